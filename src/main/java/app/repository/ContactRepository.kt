package app.repository

import app.api.RankingApi
import app.dao.RankingDao

class ContactRepository(val rankingApi: RankingApi, val rankingDao: RankingDao)
