/*
 * Computes a file's MD5 as a lowercase hex string and can abort partway through. It also packs two
 * ints into one long and unpacks them again.
 */
package com.netease.cloudmusic.reactnative.utils;

import android.util.Pair;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;

public class TransferUtils {
    public static final int BUFFER_SIZE = 8 * 1024;

    private static String bytesToHex(byte[] bytes) {
        final char[] hexArray = "0123456789abcdef".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            // Each byte gives two hex characters, high nibble first; for example, 0xAB becomes
            // "ab".
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static String calcMD5(File file, QuitGuard quitGuard) throws Throwable {
        MD5CalculateInputStream in = new MD5CalculateInputStream(new FileInputStream(file));
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            // read(byte[]) on a FilterInputStream goes through the overridden read(byte[], int,
            // int), so every chunk is hashed. The quit flag is checked after each 8 KB chunk.
            while (in.read(buffer) != -1) {
                if (quitGuard != null && quitGuard.isQuit()) {
                    throw new TransferException(1);
                }
            }
            return bytesToHex(in.getMd5Digest());
        } finally {
            closeSilently(in);
        }
    }

    private static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
                // do nothing
            }
        }
    }

    public static long parcelInt(int A, int B) {
        // A sits in the high 32 bits and B in the low 32. The mask stops a negative B from
        // sign-extending over A: parcelInt(1, -1) gives 0x00000001FFFFFFFF.
        return ((long) A << 32) | (B & 0xFFFFFFFFL);
    }

    public static Pair<Integer, Integer> unParcelInt(long num) {
        // >>> 32 recovers A, and the int cast keeps the low 32 bits as B, so 0x00000001FFFFFFFF
        // becomes (1, -1).
        return new Pair<>((int) (num >>> 32), (int) num);
    }
}
