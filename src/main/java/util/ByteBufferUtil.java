package util;

import java.util.concurrent.atomic.AtomicReference;

/** Helpers for turning byte buffers into arrays. */
public final class ByteBufferUtil {
    /** A temporary array that copies may reuse. */
    public static final AtomicReference<byte[]> BUFFER_REF = new AtomicReference<>();

    private ByteBufferUtil() {
    }

    /** The part of a backing array that a buffer covers. */
    public static final class ByteArraySlice {
        public final byte[] data;
        public final int offset;
        public final int limit;

        public ByteArraySlice(byte[] data, int offset, int limit) {
            this.data = data;
            this.offset = offset;
            this.limit = limit;
        }
    }
}
