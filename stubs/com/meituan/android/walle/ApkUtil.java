/*
 * Stand-in for Walle's APK helper (the APK channel writer/reader, not served by Maven Central): finds the
 * APK Signing Block (v2 signature scheme) of an APK and the id-value pairs it holds.
 */
package com.meituan.android.walle;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ApkUtil {

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final byte[] MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    private ApkUtil() {
    }

    /** The offset of the central directory, read from the End of Central Directory record. */
    public static long findCentralDirStartOffset(RandomAccessFile apk) throws IOException {
        long length = apk.length();
        if (length < EOCD_MIN_SIZE) {
            throw new IOException("not a zip file");
        }
        int window = (int) Math.min(length, EOCD_MIN_SIZE + 0xffff);
        byte[] tail = new byte[window];
        apk.seek(length - window);
        apk.readFully(tail);
        ByteBuffer buf = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = window - EOCD_MIN_SIZE; i >= 0; i--) {
            if (buf.getInt(i) == EOCD_SIGNATURE) {
                return buf.getInt(i + 16) & 0xffffffffL;
            }
        }
        throw new IOException("no End of Central Directory record");
    }

    /** The whole APK Signing Block (both size fields and the magic included). */
    public static byte[] findApkSigningBlock(RandomAccessFile apk) throws IOException, SignatureNotFoundException {
        long cdOffset = findCentralDirStartOffset(apk);
        if (cdOffset < 32) {
            throw new SignatureNotFoundException("APK too small for an APK Signing Block");
        }
        byte[] footer = new byte[24];
        apk.seek(cdOffset - 24);
        apk.readFully(footer);
        ByteBuffer f = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < MAGIC.length; i++) {
            if (footer[8 + i] != MAGIC[i]) {
                throw new SignatureNotFoundException("no APK Signing Block before the central directory");
            }
        }
        long size = f.getLong(0);
        long total = size + 8;
        if (size < 24 || total > cdOffset || total > Integer.MAX_VALUE) {
            throw new SignatureNotFoundException("APK Signing Block size out of range: " + size);
        }
        byte[] block = new byte[(int) total];
        apk.seek(cdOffset - total);
        apk.readFully(block);
        if (ByteBuffer.wrap(block).order(ByteOrder.LITTLE_ENDIAN).getLong(0) != size) {
            throw new SignatureNotFoundException("APK Signing Block sizes differ");
        }
        return block;
    }

    /** The id-value pairs of an APK Signing Block, in their order. */
    public static Map<Integer, byte[]> findIdValues(byte[] block) throws SignatureNotFoundException {
        Map<Integer, byte[]> pairs = new LinkedHashMap<>();
        ByteBuffer buf = ByteBuffer.wrap(block).order(ByteOrder.LITTLE_ENDIAN);
        int pos = 8;
        int end = block.length - 24;
        while (pos < end) {
            if (end - pos < 12) {
                throw new SignatureNotFoundException("truncated id-value pair at " + pos);
            }
            long len = buf.getLong(pos);
            if (len < 4 || len > end - pos - 8) {
                throw new SignatureNotFoundException("id-value pair length out of range at " + pos);
            }
            int id = buf.getInt(pos + 8);
            byte[] value = new byte[(int) len - 4];
            System.arraycopy(block, pos + 12, value, 0, value.length);
            pairs.put(id, value);
            pos += 8 + (int) len;
        }
        return pairs;
    }
}
