package app.repository

import app.api.SportApi

class SportRepository(val sportApi: SportApi)
