/*
 * Converts between byte arrays and uppercase hexadecimal text. SharedId uses hexToBytes to turn a
 * caller's uuid into bytes and toHexString to print the 16 id bytes.
 */
package com.netease.epay.brick.shareid;

public class Bytes {

    Bytes() {
    }

    public static byte[] hexToBytes(String data) {

        // An odd-length string gets a leading zero, so "abc" is parsed as "0abc" into the bytes
        // 0x0A and 0xBC.
        if (data.length() % 2 != 0) {
            data = "0" + data;
        }

        byte[] result = new byte[data.length() / 2];

        for (int i = 0; i < result.length; i++) {
            int index = i * 2;
            result[i] = (byte) Integer.parseInt(data.substring(index, index + 2), 16);
        }

        return result;
    }

    private final static char[] hexArray = "0123456789ABCDEF".toCharArray();

    static String toHexString(byte[] data) {
        char[] hexChars = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xFF drops sign extension, so byte -1 becomes 255 and prints as "FF".
            int v = data[i] & 0xFF;
            hexChars[i * 2] = hexArray[v >>> 4];
            hexChars[i * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
}
