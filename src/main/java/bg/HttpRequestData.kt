// Ktor's HttpRequestData (ktor-client-core is not on the class path): the request a read error is reported for.
package bg

class HttpRequestData(val url: String)
