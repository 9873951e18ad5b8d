package io.buffer;

public abstract class BufferUtils {
    /**
     * Checks offset and byteCount against size, throwing ArrayIndexOutOfBoundsException if not in bounds.
     */
    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // The OR catches either value being negative in one test; comparing size - offset avoids
        // overflowing offset + byteCount. For example, size 10, offset 8, byteCount 3 throws.
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Returns true if {@code byteCount} bytes of {@code a} from {@code aOffset} equal those of {@code b} from {@code bOffset}.
     */
    public static final boolean arrayRangeEquals(int aOffset, int bOffset, int byteCount, byte[] a, byte[] b) {
        // The ranges are not checked here; an out-of-range index throws from the array access.
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Any other value, including a negative one, is returned unchanged.
     */
    public static final int resolveSize(int value, ByteString byteString) {
        // -1234567890 stands for the whole byte string
        return value == -1234567890 ? byteString.size() : value;
    }
}
