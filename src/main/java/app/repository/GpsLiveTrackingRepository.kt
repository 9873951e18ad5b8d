package app.repository

import app.dao.ResultDao

class GpsLiveTrackingRepository(val resultDao: ResultDao)
