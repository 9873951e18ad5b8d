// The request a read error is reported for: its URL.
package bg

class RequestInfo(val url: String)
