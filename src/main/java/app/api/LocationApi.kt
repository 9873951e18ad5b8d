/*
 * POSTs a device's string fields to devices and discards the reply body.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.POST

interface LocationApi {
    @POST("devices")
    suspend fun registerDevice(@Body device: Map<String, String?>)
}
