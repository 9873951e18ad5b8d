/*
 * Holds one result's data and its error together; either may be null.
 */
package app.flow

data class ResultState(val data: Any?, val error: Throwable?)
