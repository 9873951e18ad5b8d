/*
 * Holds the results API for injection; the class declares no methods.
 */
package app.repository

import app.api.ResultApi

class ResultRepository(val resultApi: ResultApi)
