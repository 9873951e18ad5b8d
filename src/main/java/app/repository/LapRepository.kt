package app.repository

import app.api.LocationApi
import app.config.ConfigStore

class LapRepository(val locationApi: LocationApi, val configStore: ConfigStore)
