package com.netease.epay.sdk.base.util;

import com.netease.epay.sdk.base.core.BaseConstants;
import com.netease.epay.sdk.base.model.CustomerDataBus;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digests and the keys derived from them that requests are signed and encrypted with.
 */
public class DigestUtil {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** Lower-case hex MD5 of the text's UTF-8 bytes; "" for null or on failure. */
    public static String getMD5(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return toHexString2(md.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP0101");
            return "";
        }
    }

    /** Lower-case hex, two digits a byte. */
    public static String toHexString2(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(out);
    }

    /** The signature of a message: MD5 of the message followed by the secret. */
    public static String getMd5WithSecret(String msg, String secret) {
        return getMD5(msg + (secret == null ? "" : secret));
    }

    /** The signing secret of a session: MD5 of the session id followed by the SDK's code. */
    public static String getFlexibleSecret(String sessionId) {
        return getMD5((sessionId == null ? "" : sessionId) + BaseConstants.SECRET_CODE);
    }

    /** The AES key of a session: the first 16 characters of getFlexibleSecret(sessionId). */
    public static String getAesKey(CustomerDataBus bus) {
        String sessionId = bus == null ? null : bus.sessionId;
        return getFlexibleSecret(sessionId).substring(0, 16);
    }

    /** The text AES-encrypted with the session's key, Base64-encoded; the text itself when it can't be
     * encrypted. */
    public static String aesEncode(String text, CustomerDataBus bus) {
        try {
            return SdkBase64.encode(AES.encode(text, getAesKey(bus)));
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP0102");
            return text;
        }
    }
}
