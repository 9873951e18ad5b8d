// Stand-in for the event/user server, for tests and the start command: JSON, query and multipart coding.
package stubserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Wire {
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class).serializeNulls();

    record Part(String name, String filename, String contentType, byte[] bytes) {}

    private Wire() {}

    static Object parse(String json) throws IOException { return normalize(JSON.fromJson(json)); }

    @SuppressWarnings("unchecked")
    static Map<String, Object> parseObject(String json) throws IOException {
        Object value = parse(json);
        if (!(value instanceof Map)) throw new IOException("expected a JSON object");
        return (Map<String, Object>) value;
    }

    static String write(Object value) { return JSON.toJson(value); }

    /** Moshi reads every number as Double; whole numbers become Long so ids print without ".0". */
    @SuppressWarnings("unchecked")
    private static Object normalize(Object value) {
        if (value instanceof Double d && d == Math.rint(d) && !d.isInfinite() && Math.abs(d) < 1e15) return d.longValue();
        if (value instanceof Map<?, ?> map) {
            Map<String, Object> out = new LinkedHashMap<>();
            map.forEach((k, v) -> out.put((String) k, normalize(v)));
            return out;
        }
        if (value instanceof List<?> list) {
            List<Object> out = new ArrayList<>();
            list.forEach(v -> out.add(normalize(v)));
            return out;
        }
        return value;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    static Map<String, Part> multipart(byte[] raw, String contentType) throws IOException {
        Matcher b = BOUNDARY.matcher(contentType);
        if (!b.find()) throw new IOException("multipart without boundary");
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int pos = indexOf(raw, delim, 0);
        if (pos < 0) throw new IOException("multipart body without boundary");
        pos += delim.length;
        while (pos + 2 <= raw.length && !(raw[pos] == '-' && raw[pos + 1] == '-')) {
            int start = pos + 2;
            int headerEnd = indexOf(raw, blank, start);
            int end = indexOf(raw, next, start);
            if (headerEnd < 0 || end < 0 || headerEnd > end) throw new IOException("malformed multipart body");
            String name = null, filename = null, type = null;
            for (String line : new String(raw, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase(java.util.Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = NAME.matcher(line.substring(20)), f = FILENAME.matcher(line);
                    if (n.find()) name = n.group(1);
                    if (f.find()) filename = f.group(1);
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name == null) throw new IOException("multipart part without name");
            parts.put(name, new Part(name, filename, type, Arrays.copyOfRange(raw, headerEnd + blank.length, end)));
            pos = end + next.length;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = from; i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) if (data[i + j] != target[j]) continue outer;
            return i;
        }
        return -1;
    }
}
