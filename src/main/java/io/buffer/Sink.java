// okio.Sink as the Okio copy uses it.
package io.buffer;

public interface Sink {
    void write(Buffer source, long byteCount);

    Timeout timeout();

    void flush();

    void close();
}
