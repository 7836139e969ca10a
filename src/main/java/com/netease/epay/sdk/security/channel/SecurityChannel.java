package com.netease.epay.sdk.security.channel;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the pay server's secure channel library (a native library this build does not
 * have). Timestamps, nonces, the symmetric key, AES-GCM encryption and SHA-256 signatures work;
 * the key exchange needs the pay server's public key, which the build does not hold, so
 * asymmetricEncrypt always fails with a SecurityException and SecurityInterceptor sends the
 * request the plain way.
 */
public class SecurityChannel {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static String sdkVersion;
    private static int releaseFlag;

    public static void init(String version, int release) {
        sdkVersion = version;
        releaseFlag = release;
    }

    public static long getT() {
        return System.currentTimeMillis();
    }

    public static String getN() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return hex(bytes);
    }

    public static byte[] genSymmetricEncryptKey() {
        byte[] key = new byte[16];
        RANDOM.nextBytes(key);
        return key;
    }

    public static byte[] asymmetricEncrypt(byte[] symmetricKey) {
        throw new SecurityException("no public key of the pay server (sdk " + sdkVersion + ", release " + releaseFlag + ")");
    }

    public static byte[] encrypt(byte[] data, String sessionId, long t, String nonce, byte[] key) {
        return gcm(Cipher.ENCRYPT_MODE, data, key, nonce + t, sessionId);
    }

    public static byte[] decrypt(byte[] data, String sessionId, long t, String nonce, String tag, byte[] key) {
        return gcm(Cipher.DECRYPT_MODE, data, key, nonce + t, sessionId + tag);
    }

    public static byte[] reqSig(byte[] data, String sessionId, long t, String nonce, String key) {
        return sha256(data, sessionId, String.valueOf(t), nonce, key);
    }

    public static byte[] respSig(byte[] data, String sessionId, long t, String nonce, String code, String tag) {
        return sha256(data, sessionId, String.valueOf(t), nonce, code, tag);
    }

    private static byte[] gcm(int mode, byte[] data, byte[] key, String ivSeed, String aad) {
        try {
            byte[] iv = Arrays.copyOf(sha256(new byte[0], ivSeed), 12);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            cipher.updateAAD(String.valueOf(aad).getBytes(StandardCharsets.UTF_8));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new SecurityException(e.getMessage());
        }
    }

    private static byte[] sha256(byte[] data, String... fields) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(data);
            for (String field : fields) {
                md.update((byte) '|');
                md.update(String.valueOf(field).getBytes(StandardCharsets.UTF_8));
            }
            return md.digest();
        } catch (Exception e) {
            throw new SecurityException(e.getMessage());
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
