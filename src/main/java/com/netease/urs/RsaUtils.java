/*
 * Static helpers for RSA with keys given as Base64 text. encryptRsa takes an X.509 public key and
 * returns Base64 ciphertext. decryptRsa takes a PKCS#8 private key and Base64 ciphertext and
 * returns the plaintext string. Both work in blocks sized from the key's modulus and collect each
 * block's output in a byte stream. Any failure is wrapped in a URSException: 661002 for
 * encryption, 661003 for decryption. A null source returns null, and an empty or null key throws
 * before any cipher work.
 */
package com.netease.urs;

import android.text.TextUtils;
import android.util.Base64;

import com.netease.urs.err.URSException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {
    /**
     * 解密
     * 
     * @param src 密文
     * @param key 私钥
     * 
     * @return 解密后的文本
     * @throws URSException
     */
    public static String decryptRsa(String src, String key) throws URSException {
        if (src == null) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            throw URSException.create(661003, "RSA解密Key为空");
        }

        ByteArrayOutputStream writer = null;
        try {
            // base64decode
            byte[] encryptedData = Base64.decode(src.replace("\n", ""), Base64.NO_WRAP);
            byte[] keyBytes = Base64.decode(key, Base64.NO_WRAP);
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            RSAPrivateKey privateKey = (RSAPrivateKey) keyFactory.generatePrivate(spec);
            // Each ciphertext block is as long as the modulus in bytes. A 2048-bit key gives 256,
            // so 512 bytes of input decrypt as two blocks.
            int key_len = privateKey.getModulus().bitLength() / 8;
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // 最大块
            int inputLen = encryptedData.length;
            int offSet = 0;
            byte[] cache;
            int n = 0;
            writer = new ByteArrayOutputStream();
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > key_len) {
                    cache = cipher.doFinal(encryptedData, offSet, key_len);
                } else {
                    cache = cipher.doFinal(encryptedData, offSet, inputLen - offSet);
                }
                writer.write(cache, 0, cache.length);
                n++;
                // offSet is recomputed as n times the block length rather than incremented. This
                // gives the same position, since every step except the last consumes key_len
                // bytes.
                offSet = n * key_len;
            }
            // ByteArrayOutputStream.toString decodes with the platform default charset, which is
            // UTF-8 on Android and matches encryptRsa's encoding.
            return writer.toString();
        } catch (Exception e) {
            // Any failure, including bad Base64 or a key of the wrong type, is reported under one
            // code with the cause attached.
            throw URSException.create(661003, "RSA解密失败", e);
        } finally {
            // Closing a ByteArrayOutputStream has no effect, so errors here are ignored.
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    // ignored
                }
            }
        }
    }

    /**
     * 加密
     * 
     * @param src 原文
     * @param key 公钥
     * 
     * @return 加密后密文
     * @throws URSException
     */
    public static String encryptRsa(String src, String key) throws URSException {
        if (src == null) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            throw URSException.create(661002, "RSA加密Key为空");
        }

        ByteArrayOutputStream writer = null;
        try {
            // base64decode
            byte[] keyBytes = Base64.decode(key, Base64.NO_WRAP);
            X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(spec);
            // 加密最大块
            int key_len = publicKey.getModulus().bitLength() / 8 - 11;
            byte[] encryptedData = src.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            int inputLen = encryptedData.length;
            int offSet = 0;
            byte[] cache;
            int n = 0;
            writer = new ByteArrayOutputStream();
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > key_len) {
                    cache = cipher.doFinal(encryptedData, offSet, key_len);
                } else {
                    cache = cipher.doFinal(encryptedData, offSet, inputLen - offSet);
                }
                writer.write(cache, 0, cache.length);
                n++;
                offSet = n * key_len;
            }
            // The joined ciphertext blocks are Base64-encoded without line breaks, which
            // decryptRsa accepts directly.
            return Base64.encodeToString(writer.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw URSException.create(661002, "RSA加密失败", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    // ignored
                }
            }
        }
    }
}
