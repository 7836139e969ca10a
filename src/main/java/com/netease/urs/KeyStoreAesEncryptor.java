/*
 * Encrypts and decrypts strings with AES-GCM using a 256-bit key kept in the Android keystore
 * under the inherited alias. The key is generated once per alias: initialize creates it eagerly,
 * and encrypt and decrypt also create it if it is missing, so they can be called without
 * initialize. encrypt returns the hex form of the IV followed by the GCM output, and decrypt
 * splits that same layout back apart. Empty or null input yields null from both methods.
 */
package com.netease.urs;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import com.netease.urs.utils.LogcatUtils;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * 基于 AndroidKeyStore 的 AES GCM 加密，密钥由默认密钥链生成并保存。
 * 密文格式: 12 字节 IV + 加密数据。
 */
public class KeyStoreAesEncryptor extends AbstractEncryptor {

    private static final String TAG = "c";

    public KeyStoreAesEncryptor(Context context, String alias) {
        super(context, alias);
    }

    /**
     * Does nothing when the alias already exists, so repeated calls keep the same key and earlier
     * ciphertext stays readable.
     */
    private void createKey() throws Exception {
        if (!keyStore.containsAlias(alias)) {
            long t = System.currentTimeMillis();
            LogcatUtils.i(TAG, "GenerateKey Start...");
            KeyGenParameterSpec keyGenParameterSpec;
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            end.add(Calendar.YEAR, 999);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // The key may be used only for GCM with no padding, matching the "AES/GCM/NoPadding"
            // transformation used below.
            keyGenParameterSpec = new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setKeySize(256)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setCertificateNotBefore(start.getTime())
                    .setCertificateNotAfter(end.getTime())
                    .build();
            keyGenerator.init(keyGenParameterSpec);
            keyGenerator.generateKey();
            LogcatUtils.ih(TAG, "GenerateKey End, cost: " + (System.currentTimeMillis() - t) + "ms");
        }
    }

    private SecretKey getSecretKey() throws Exception {
        return (SecretKey) keyStore.getKey(alias, null);
    }

    @Override
    public String getName() {
        return "AESKeyStoreEncryptor";
    }

    @Override
    public String encrypt(String plainText) throws Exception {
        if (TextUtils.isEmpty(plainText)) return null;
        if (!keyStore.containsAlias(alias)) {
            createKey();
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // No IV is supplied, so the cipher picks its own; getIV reads it back so it can be stored
        // with the ciphertext.
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey());
        byte[] iv = cipher.getIV();
        byte[] encryption = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        // Example: a 12-byte IV, the 5-byte plaintext "hello" and a 16-byte tag (the 128-bit
        // length decrypt expects) give 12 + 5 + 16 = 33 bytes, which is 66 hex characters.
        byte[] combined = new byte[iv.length + encryption.length];
        System.arraycopy(iv, 0, combined, 0, iv.length);
        System.arraycopy(encryption, 0, combined, iv.length, encryption.length);
        return HexUtils.toHexString(combined);
    }

    @Override
    public String decrypt(String cipherText) throws Exception {
        if (TextUtils.isEmpty(cipherText)) return null;
        // If the key is missing, a new one is made so the key lookup succeeds; ciphertext made
        // under an earlier key then fails authentication in doFinal.
        if (!keyStore.containsAlias(alias)) {
            createKey();
        }
        byte[] combined = HexUtils.fromHexString(cipherText);
        // The IV length is fixed at 12 to match what encrypt stores; decoded input shorter than 12
        // bytes makes the array size negative and throws NegativeArraySizeException.
        byte[] iv = new byte[12];
        byte[] encryption = new byte[combined.length - iv.length];
        System.arraycopy(combined, 0, iv, 0, iv.length);
        System.arraycopy(combined, iv.length, encryption, 0, combined.length - iv.length);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // doFinal checks the 128-bit tag and throws AEADBadTagException if the data was altered or
        // the key differs.
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), new GCMParameterSpec(128, iv));
        byte[] plainTextBytes = cipher.doFinal(encryption);
        return new String(plainTextBytes, StandardCharsets.UTF_8);
    }

    @Override
    public void initialize() throws Exception {
        // Generating here moves the cost of key creation out of the first encrypt or decrypt call.
        createKey();
    }
}
