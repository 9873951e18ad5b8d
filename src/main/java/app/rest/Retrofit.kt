package app.rest

/** A built retrofit2.Retrofit (final, so wrapped) that creates the API interfaces. */
class Retrofit(private val retrofit: retrofit2.Retrofit) {
    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
