/*
 * Stand-in for Walle's payload reader (the APK channel writer/reader, not served by Maven Central): reads
 * the value stored under an id in the APK Signing Block of an APK; null when the APK has none.
 */
package com.meituan.android.walle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public final class PayloadReader {

    private PayloadReader() {
    }

    public static byte[] get(File apkFile, int id) {
        try (RandomAccessFile apk = new RandomAccessFile(apkFile, "r")) {
            return ApkUtil.findIdValues(ApkUtil.findApkSigningBlock(apk)).get(id);
        } catch (IOException | SignatureNotFoundException e) {
            return null;
        }
    }

    public static String getString(File apkFile, int id) {
        byte[] value = get(apkFile, id);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }
}
