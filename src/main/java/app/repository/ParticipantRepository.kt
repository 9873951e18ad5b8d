package app.repository

import app.api.ParticipantApi
import app.dao.AthleteDao
import app.dao.ResultSyncDao

class ParticipantRepository(val athleteDao: AthleteDao, val resultSyncDao: ResultSyncDao, val participantApi: ParticipantApi)
