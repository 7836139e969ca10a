/*
 * Generates random 32-character tokens and performs SM4 encryption and decryption in CBC mode with
 * PKCS7 padding through a Bouncy Castle provider. Keys, IVs and ciphertext are passed as hex
 * strings and converted by HexUtils. The public encryptSafe and decryptSafe wrap the private
 * methods and print any exception. On failure they return null and the unchanged ciphertext
 * respectively.
 */
package com.netease.urs;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class Sm4Utils {

    /**
     * 固定32位随机token
     */
    public static String randomToken() {
        Random random = new SecureRandom();
        StringBuilder stringBuilder = new StringBuilder();
        String dicString = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        for (int i = 0; i < 32; ++i) {
            // SecureRandom draws each of the 32 characters uniformly from the 62-character
            // alphabet. The caller receives PasswordEncoder.encode of that string, not the raw
            // characters.
            stringBuilder.append(dicString.charAt(random.nextInt(dicString.length())));
        }
        return PasswordEncoder.encode(stringBuilder.toString());
    }

    private static String decrypt(String key, String sessionToken, String encryptedData) throws Exception {
        Cipher cipher = createCipher(Cipher.DECRYPT_MODE, HexUtils.fromHexString(key), HexUtils.fromHexString(sessionToken));
        // new String uses the platform default charset, so it matches the getBytes call in encrypt
        // only when both run under the same default.
        return new String(cipher.doFinal(HexUtils.fromHexString(encryptedData)));
    }

    private static Cipher createCipher(int mode, byte[] keyBytes, byte[] ivBytes) throws InvalidKeyException,
            InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchPaddingException {
        // A fresh BouncyCastleProvider is passed on each call, so the provider does not have to be
        // registered globally.
        Cipher cipher = Cipher.getInstance("SM4/CBC/PKCS7Padding", new BouncyCastleProvider());
        cipher.init(mode, new SecretKeySpec(keyBytes, "SM4"), new IvParameterSpec(ivBytes));
        return cipher;
    }

    private static String encrypt(String key, String sessionToken, String dataToEncrypt) throws Exception {
        Cipher cipher = createCipher(Cipher.ENCRYPT_MODE, HexUtils.fromHexString(key), HexUtils.fromHexString(sessionToken));
        byte[] encryptedBytes = cipher.doFinal(dataToEncrypt.getBytes());
        return HexUtils.toHexString(encryptedBytes);
    }

    /**
     * The arguments map onto decrypt as key hex, IV hex and ciphertext hex. On any failure the
     * ciphertext itself is returned, so a non-null result does not show that decryption worked.
     */
    public static String decryptSafe(String str, String key, String str2) {
        try {
            return decrypt(str, key, str2);
        } catch (Exception e) {
            e.printStackTrace();
            return str2;
        }
    }

    public static String encryptSafe(String str, String key, String str2) {
        try {
            return encrypt(str, key, str2);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
