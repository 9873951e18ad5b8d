package app.repository

import app.api.WaypointApi
import app.dao.ParticipantDao

class WaypointRepository(val waypointApi: WaypointApi, val participantDao: ParticipantDao)
