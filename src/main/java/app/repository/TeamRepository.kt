package app.repository

import app.api.TeamApi

class TeamRepository(val teamApi: TeamApi)
