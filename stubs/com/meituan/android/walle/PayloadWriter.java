/*
 * Stand-in for Walle's payload writer (the APK channel writer/reader, not served by Maven Central): puts or
 * removes a value under an id in the APK Signing Block of an APK, moving the central directory after the
 * rewritten block and pointing the End of Central Directory record at it (the v2 signature stays valid).
 */
package com.meituan.android.walle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class PayloadWriter {

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final byte[] MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    interface Edit {
        void apply(Map<Integer, byte[]> pairs);
    }

    private PayloadWriter() {
    }

    public static void put(File apkFile, int id, String string) throws IOException, SignatureNotFoundException {
        byte[] value = string.getBytes(StandardCharsets.UTF_8);
        rewrite(apkFile, pairs -> pairs.put(id, value));
    }

    public static void put(File apkFile, int id, ByteBuffer buffer) throws IOException, SignatureNotFoundException {
        byte[] value = new byte[buffer.remaining()];
        buffer.duplicate().get(value);
        rewrite(apkFile, pairs -> pairs.put(id, value));
    }

    public static void remove(File apkFile, int id) throws IOException, SignatureNotFoundException {
        rewrite(apkFile, pairs -> pairs.remove(id));
    }

    static void rewrite(File apkFile, Edit edit) throws IOException, SignatureNotFoundException {
        try (RandomAccessFile apk = new RandomAccessFile(apkFile, "rw")) {
            long cdOffset = ApkUtil.findCentralDirStartOffset(apk);
            byte[] block = ApkUtil.findApkSigningBlock(apk);
            Map<Integer, byte[]> pairs = ApkUtil.findIdValues(block);
            edit.apply(pairs);
            byte[] tail = new byte[(int) (apk.length() - cdOffset)];
            apk.seek(cdOffset);
            apk.readFully(tail);

            long size = 8 + MAGIC.length;
            for (byte[] value : pairs.values()) {
                size += 12 + value.length;
            }
            ByteBuffer out = ByteBuffer.allocate((int) (size + 8)).order(ByteOrder.LITTLE_ENDIAN);
            out.putLong(size);
            for (Map.Entry<Integer, byte[]> pair : pairs.entrySet()) {
                out.putLong(4 + pair.getValue().length);
                out.putInt(pair.getKey());
                out.put(pair.getValue());
            }
            out.putLong(size);
            out.put(MAGIC);

            long blockStart = cdOffset - block.length;
            long newCdOffset = blockStart + out.capacity();
            ByteBuffer t = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
            for (int i = tail.length - 22; i >= 0; i--) {
                if (t.getInt(i) == EOCD_SIGNATURE) {
                    t.putInt(i + 16, (int) newCdOffset);
                    break;
                }
            }
            apk.seek(blockStart);
            apk.write(out.array());
            apk.write(tail);
            apk.setLength(newCdOffset + tail.length);
        }
    }
}
