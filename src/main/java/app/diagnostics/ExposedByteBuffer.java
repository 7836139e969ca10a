/*
 * ByteArrayOutputStream that hands out its backing array; only the first size() bytes of it are
 * written data.
 */
package app.diagnostics;

import java.io.ByteArrayOutputStream;

public class ExposedByteBuffer extends ByteArrayOutputStream {
    public byte[] getBuffer() {
        return buf;
    }
}
