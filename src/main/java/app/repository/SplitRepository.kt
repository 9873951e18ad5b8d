/*
 * Bundles the split API and the location cache for injection; declares no methods.
 */
package app.repository

import app.api.SplitApi
import app.dao.LocationDao

class SplitRepository(val splitApi: SplitApi, val locationDao: LocationDao)
