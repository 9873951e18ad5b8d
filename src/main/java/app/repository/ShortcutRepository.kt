package app.repository

import app.api.CheckpointApi
import app.dao.AthleteDao
import app.dao.ShortcutDao

class ShortcutRepository(val checkpointApi: CheckpointApi, val athleteDao: AthleteDao, val shortcutDao: ShortcutDao)
