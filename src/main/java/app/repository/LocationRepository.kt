package app.repository

import app.api.SessionApi
import app.dao.EventSettingsDao

class LocationRepository(val sessionApi: SessionApi, val eventSettingsDao: EventSettingsDao)
