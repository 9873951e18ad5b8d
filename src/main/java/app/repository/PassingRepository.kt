package app.repository

import app.dao.PassingDao

class PassingRepository(val passingDao: PassingDao)
