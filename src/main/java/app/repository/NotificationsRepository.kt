package app.repository

import app.api.StageApi
import app.dao.StageDao

class NotificationsRepository(val stageApi: StageApi, val stageDao: StageDao)
