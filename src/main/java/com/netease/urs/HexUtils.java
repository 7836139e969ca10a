/*
 * Static helpers that convert between bytes, text and hexadecimal strings, and that compare hex
 * strings by numeric value through BigInteger. toHexString writes lowercase pairs, fromHexString
 * reads pairs of either case back into bytes, and stringToHexUpper encodes a string's UTF-8 bytes
 * as uppercase pairs.
 */
package com.netease.urs;

import androidx.annotation.NonNull;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

public class HexUtils {

    /**
     * 比较两个十六进字符串，数值的大小
     *
     * @param hexString1 必须都是正整数
     * @param hexString2 必须都是正整数
     * @return n>0 表示1>2, 0表示相等，n<0表示1<2
     */
    public static int compareHexStrings(@NonNull String hexString1, @NonNull String hexString2) {
        // BigInteger throws NumberFormatException on an empty string or a non-hex character;
        // leading zeros don't change the result, so "0ff" and "FF" compare as equal.
        return new BigInteger(hexString1, 16).compareTo(new BigInteger(hexString2, 16));
    }

    public static int compareBigIntegerToHex(@NonNull BigInteger bigInteger, @NonNull String hex) {
        // The same comparison, with one side already a BigInteger; the result sign follows
        // compareTo.
        BigInteger bigInteger2 = new BigInteger(hex, 16);
        return bigInteger.compareTo(bigInteger2);
    }

    public static String toHexString(byte[] buffer) {
        if (buffer == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder(buffer.length * 2);
        for (byte b : buffer) {
            // b >> 4 sign-extends a negative byte, so the 0xf mask keeps only the high nibble; for
            // example, byte -1 gives "ff".
            sb.append("0123456789abcdef".charAt(0xf & (b >> 4)));
            sb.append("0123456789abcdef".charAt(b & 0xf));
        }

        return sb.toString();
    }

    /**
     * @param hexString 辅助函数，用来把生成的字符串重新转换成二进制
     * @return byte[]
     */
    public static byte[] fromHexString(String hexString) {
        if (hexString == null) return null;
        // Two characters per byte; with an odd length the last character is dropped, so "abc"
        // yields the single byte 0xab.
        byte[] byteArray = new byte[hexString.length() / 2];
        for (int i = 0; i < byteArray.length; i++) {
            String subStr = hexString.substring(2 * i, 2 * i + 2);
            // Integer.valueOf("ff", 16) is 255, and byteValue narrows it to -1.
            byteArray[i] = Integer.valueOf(subStr, 16).byteValue();
        }
        return byteArray;
    }

    public static String stringToHexUpper(String s) {
        if (s == null) {
            return null;
        }
        byte[] arr = s.getBytes(StandardCharsets.UTF_8);
        return bytesToHexUpper(arr);
    }

    private static String bytesToHexUpper(byte[] b) {
        StringBuilder hs = new StringBuilder();
        String temp;
        // A null array gives an empty string rather than null.
        if (b == null) {
            return hs.toString().toUpperCase();
        }
        for (byte value : b) {
            // The 0xFF mask avoids a negative value, and one-digit results are padded; 0x0a
            // becomes "0a", then "0A" after toUpperCase.
            temp = Integer.toHexString(value & 0XFF);
            if (temp.length() == 1) {
                hs.append("0").append(temp);
            } else {
                hs.append(temp);
            }
        }
        return hs.toString().toUpperCase();
    }
}
