// Stand-in for okio's ByteString.encodeUtf8 under its short name.
package do_;

import io.buffer.ByteString;

public final class u_2 {
    public static ByteString o(String string) {
        return new ByteString(okio.ByteString.encodeUtf8(string).toByteArray());
    }
}
