package app.repository

import app.api.OverlayApi
import app.dao.SportDao

class OverlayRepository(val sportDao: SportDao, val overlayApi: OverlayApi)
