/*
 * Groups AES, RSA, MD5 and Base64 helpers; the cipher, digest and Base64 helpers catch their own
 * exceptions and return null, an empty string or a fallback value instead of throwing. The static
 * initializer builds three byte segments once at class load, and generateRandomIV joins them into
 * the 16-byte IV that aesEncode uses when no IV is passed. md5Encode falls back to combining the
 * results table with that IV through bitwiseOr.
 */
package com.netease.epay.brick.shareid.en;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encrypt {
    private static final byte[] SEGMENT_A;
    private static final byte[] SEGMENT_B;
    private static final byte[] SEGMENT_C;
    /**
     * Read only by getBytesA and generatePaddingB during class initialization; it masks every A
     * byte and fills every B byte.
     */
    private static byte mask;
    // MD5 计算失败时使用的备用值
    public static final byte[] results = new byte[]{19, 52, -83, 35, -104, 102, -3, -29, -121, 86, 18, 126, 51, -28, -43, 74};

    static {
        // 生成4位的a
        SEGMENT_A = getBytesA(4);
        // 生成6位的b
        SEGMENT_B = generatePaddingB();
        // 生成6位的c
        SEGMENT_C = getTailC();
    }

    /**
     * Returns null when the key is not a valid AES length, the IV is not 16 bytes, the padding
     * does not check out or the provider lacks this cipher name; decryption needs the same key and
     * IV used to encrypt.
     */
    public static byte[] aesDecode(byte[] content, byte[] key, byte[] viByte) {
        byte[] resultfinal = null;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            IvParameterSpec iv = new IvParameterSpec(viByte);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
            resultfinal = cipher.doFinal(content);
        } catch (Exception e) {
            printException(e);
        }
        return resultfinal;
    }

    // 使用默认的iv进行加密
    public static byte[] aesEncode(byte[] content, byte[] key) {
        return aesEncode(content, key, generateRandomIV());
    }

    public static byte[] aesEncode(byte[] content, byte[] key, byte[] ivByte) {
        byte[] resultFinal = null;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            IvParameterSpec iv = new IvParameterSpec(ivByte);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
            resultFinal = cipher.doFinal(content);
        } catch (Exception e) {
            printException(e);
        }
        return resultFinal;
    }

    public static String b64(byte[] input) {
        String result = "";
        try {
            result = EpayBase64.encode(input);
        } catch (Exception e) {
            printException(e);
        }
        return result;
    }

    public static byte[] b64Decode(String base64Data) {
        byte[] result = null;
        try {
            result = EpayBase64.decode(base64Data);
        } catch (Exception e) {
            printException(e);
        }
        return result;
    }

    /**
     * ORs the arrays byte by byte into a new array, e.g. 0x0F | 0xF0 gives 0xFF; when the lengths
     * differ it returns iv itself, not a copy, and a null argument throws.
     */
    public static byte[] bitwiseOr(byte[] iv, byte[] ivResults) {
        byte[] data = iv;
        if (iv.length == ivResults.length) {
            data = new byte[iv.length];
            for (int i = 0; i < iv.length; ++i) {
                data[i] = (byte) (iv[i] | ivResults[i]);
            }
        }
        return data;
    }

    private static byte[] generatePaddingB() {
        byte[] bytesB = new byte[6];
        Arrays.fill(bytesB, (byte) (mask & 0xFF));
        return bytesB;
    }

    public static byte[] generateRandomIV() {
        ByteArrayOutputStream resultOutputStream = new ByteArrayOutputStream();
        // 组装三段
        // part a
        resultOutputStream.write(SEGMENT_A, 0, 4);

        // part b
        resultOutputStream.write(SEGMENT_B, 0, 6);

        // part c
        resultOutputStream.write(SEGMENT_C, 0, 6);

        return resultOutputStream.toByteArray();
    }

    private static byte[] getBytesA(int len) {
        byte[] bytes = new byte[len];

        long millis = System.currentTimeMillis();

        for (int i = 0; i < len; i += 1) {
            // Byte i takes the time shifted right by 4i bits, so neighbouring bytes share four
            // bits, e.g. i = 2 shifts by 8; the result is then ANDed with mask.
            bytes[i] = (byte) ((millis >> (i * 4)) & mask);
        }

        return bytes;
    }

    private static byte[] getTailC() {
        byte[] bytesC = new byte[6];
        return bytesC;
    }

    /**
     * 使用md5算法计算字符串的摘要，失败时返回备用值与iv按位或的结果
     */
    public static byte[] md5Encode(String toEncryptStr) {
        byte[] md5Str = null;
        try {
            //获取md5加密算法对象
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            //加密
            md5.update(toEncryptStr.getBytes(StandardCharsets.UTF_8));
            md5Str = md5.digest();
        } catch (Exception e) {
            printException(e);
            // Also reached when toEncryptStr is null, since getBytes then throws inside the try;
            // results and the IV are both 16 bytes, so bitwiseOr returns a new 16-byte array, the
            // length of a real MD5 digest.
            md5Str = bitwiseOr(results, generateRandomIV());
        }
        return md5Str;
    }

    /**
     * Has an empty body, so exceptions passed here are dropped and callers rely only on their
     * fallback return values.
     */
    protected static void printException(Exception e) {
    }

    public static String rsaEncode(String key, byte[] content) {
        String result = "";
        try {
            // The key is a Base64 X.509 SubjectPublicKeyInfo; invalid Base64 makes decode throw,
            // which the catch turns into an empty result.
            byte[] decodedKey = EpayBase64.decode(key); // 还原密钥
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(decodedKey);
            KeyFactory keyFactory;
            keyFactory = KeyFactory.getInstance("RSA");
            RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(x509EncodedKeySpec);
            // 对数据加密
            //Cipher的modulesize是通过publickey的modulesize传入的
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 v1.5 padding limits content to the modulus size minus 11 bytes, e.g. 245
            // bytes for a 2048-bit key; longer content fails and an empty string is returned.
            result = EpayBase64.encode(cipher.doFinal(content));
        } catch (Exception e) {
            printException(e);
        }
        return result;
    }

}
