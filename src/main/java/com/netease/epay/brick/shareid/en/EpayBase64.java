/*
 * Implements Base64 with the + and / alphabet and = padding, with no line wrapping on encode.
 * Decoding skips characters up to and including space before each four-character group, turns each
 * group into up to three bytes and stops at the first padding character; the public decode
 * collects those bytes into an array and turns I/O failures into unchecked exceptions.
 */
package com.netease.epay.brick.shareid.en;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class EpayBase64 {

    private static final char[] legalChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    /**
     * Maps 'A'..'Z' to 0..25, 'a'..'z' to 26..51 and '0'..'9' to 52..61, e.g. 'a' gives 97 - 97 +
     * 26 = 26; '=' counts as 0 so padded groups still combine, and any other character throws.
     */
    private static int decode(char c) {
        if (c >= 'A' && c <= 'Z') {
            return ((int) c) - 65;
        } else if (c >= 'a' && c <= 'z') {
            return ((int) c) - 97 + 26;
        } else if (c >= '0' && c <= '9') {
            return ((int) c) - 48 + 26 + 26;
        } else {
            switch (c) {
                case '+':
                    return 62;
                case '/':
                    return 63;
                case '=':
                    return 0;
                default:
                    throw new RuntimeException("unexpected code: " + c);
            }
        }
    }

    /**
     * Decodes the given Base64 encoded String and writes the decoded bytes
     * to the given stream.
     */

    private static void decode(String s, OutputStream ostream)
            throws IOException {
        int i = 0;

        int len = s.length();

        while (true) {
            while (i < len && s.charAt(i) <= ' ')
                i++;

            if (i == len)
                break;

            // Assumes four characters remain, so a trailing group of one to three characters makes
            // charAt throw; for "TWE=" the values 19, 22, 4 and 0 give the bytes 'M' and 'a'.
            int tri = (decode(s.charAt(i)) << 18)
                    + (decode(s.charAt(i + 1)) << 12)
                    + (decode(s.charAt(i + 2)) << 6)
                    + (decode(s.charAt(i + 3)));

            ostream.write((tri >> 16) & 255);
            // A '=' in the third position yields one byte and in the fourth two; the loop ends
            // there, so anything after the padding is ignored.
            if (s.charAt(i + 2) == '=')
                break;
            ostream.write((tri >> 8) & 255);
            if (s.charAt(i + 3) == '=')
                break;
            ostream.write(tri & 255);

            i += 4;
        }
    }

    public static byte[] decode(String s) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            decode(s, bos);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte[] decodedBytes = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException ex) {
            Encrypt.printException(ex);
        }
        return decodedBytes;
    }

    public static String encode(byte[] data) {
        return encode(data, data.length);
    }

    public static String encode(byte[] data, int len) {
        StringBuffer buf = new StringBuffer(len * 3 / 2);

        // end is the last index that can start a full triple; e.g. len 5 gives end 2, one triple
        // at 0, then i = 3 = end + 1 leaves two bytes, len 4 leaves one byte, and len 0 appends
        // nothing.
        int end = len - 3;
        int i = 0;

        while (i <= end) {
            int d = ((((int) data[i]) & 0x0ff) << 16)
                    | ((((int) data[i + 1]) & 0x0ff) << 8)
                    | (((int) data[i + 2]) & 0x0ff);

            buf.append(legalChars[(d >> 18) & 63]);
            buf.append(legalChars[(d >> 12) & 63]);
            buf.append(legalChars[(d >> 6) & 63]);
            buf.append(legalChars[d & 63]);
            i += 3;
        }
        if (i == end + 1) {
            int d = ((((int) data[i]) & 0x0ff) << 16)
                    | ((((int) data[i + 1]) & 0x0ff) << 8);
            buf.append(legalChars[(d >> 18) & 63]);
            buf.append(legalChars[(d >> 12) & 63]);
            buf.append(legalChars[(d >> 6) & 63]);
            buf.append("=");
        } else if (i == end + 2) {
            int d = (((int) data[i]) & 0x0ff) << 16;
            buf.append(legalChars[(d >> 18) & 63]);
            buf.append(legalChars[(d >> 12) & 63]);
            buf.append("==");
        }
        return buf.toString();
    }

}
