// Stand-in for the event/user server, for tests and the start command: one request as the server received it.
package stubserver;

import java.util.Map;

/**
 * Query values are URL-decoded; body is the parsed JSON object, the form fields, or for multipart
 * requests one entry per part: {"filename", "content_type", "size"}. Header names are lower case.
 */
public record RecordedRequest(String method, String path, Map<String, String> query,
        Map<String, Object> body, Map<String, String> headers) {

    public String header(String name) { return headers.get(name.toLowerCase(java.util.Locale.ROOT)); }
}
