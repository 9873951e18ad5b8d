/*
 * Holds the config API and event DAO and has no methods.
 */
package app.repository

import app.api.ConfigApi
import app.dao.EventDao

class ConfigRepository(val configApi: ConfigApi, val eventDao: EventDao)
