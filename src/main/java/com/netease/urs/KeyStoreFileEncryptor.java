/*
 * Encrypts and decrypts strings with AES-CBC through AesUtils, using a 128-bit AES key stored in a
 * keystore file at config.path. initialize writes that file once, holding a fresh key under
 * config.alias and protected by config.password. Every encrypt and decrypt reloads the file and
 * passes the key's hex form to AesUtils, so they throw if the file has not been created; isReady
 * reports whether it exists.
 */
package com.netease.urs;

import android.content.Context;

import com.netease.urs.err.URSException;
import com.netease.urs.utils.LogcatUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密，密钥保存在 KeyStore 文件中，密钥同时用作 IV。
 *
 * @see AesUtils#encryptAesCbc(String, String, String)
 */
public class KeyStoreFileEncryptor implements Encryptor {

    private static final String TAG = "d";

    private final KeyStoreConfig config;
    private final Context context;

    public KeyStoreFileEncryptor(Context context, KeyStoreConfig config) {
        this.context = context;
        this.config = config;
    }

    private void createKeyStore() throws URSException {
        // Locking on this instance stops two initialize calls on the same encryptor from both
        // writing the file; separate instances sharing a path are not covered by this lock.
        synchronized (this) {
            try {
                // File existence is the only check, so an existing file is never rewritten, even
                // if it cannot be loaded.
                if (!keyStoreFileExists()) {
                    long t = System.currentTimeMillis();
                    LogcatUtils.i(TAG, "CreateKeyStore Start...");
                    KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                    // Loading with a null stream creates an empty keystore in memory that the new
                    // key is added to.
                    keyStore.load(null, null);
                    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                    keyGenerator.init(128, new SecureRandom());
                    SecretKeySpec key = (SecretKeySpec) keyGenerator.generateKey();
                    // The entry and the file share config.password, and readSecretKey relies on
                    // this by using it for both.
                    keyStore.setKeyEntry(config.alias, key, config.password.toCharArray(), null);
                    FileOutputStream outputStream = new FileOutputStream(config.path);
                    try {
                        keyStore.store(outputStream, config.password.toCharArray());
                    } finally {
                        outputStream.close();
                    }
                    LogcatUtils.ih(TAG, "CreateKeyStore End, cost: " + (System.currentTimeMillis() - t) + "ms");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including an I/O error while writing, is wrapped in URSException
                // with code 661001.
                throw URSException.create(661001, "创建KeyStore文件失败", e);
            }
        }
    }

    private boolean keyStoreFileExists() {
        File file = new File(config.path);
        return file.exists();
    }

    /**
     * Reads the file on every call with no caching, so a replaced file takes effect on the next
     * call. A 16-byte key gives 32 hex characters.
     */
    private String readSecretKey() throws Exception {
        InputStream inputStream = new FileInputStream(config.path);
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        try {
            keyStore.load(inputStream, config.password.toCharArray());
        } finally {
            inputStream.close();
        }
        // getKey returns null for an unknown alias, and getEncoded then throws
        // NullPointerException.
        Key key = keyStore.getKey(config.alias, config.password.toCharArray());
        return HexUtils.toHexString(key.getEncoded());
    }

    @Override
    public String getName() {
        return "AESKeyStoreFileEncryptor";
    }

    @Override
    public String encrypt(String plainText) throws Exception {
        String secret = readSecretKey();
        return AesUtils.encryptAesCbc(plainText, secret, secret);
    }

    @Override
    public String decrypt(String cipherText) throws Exception {
        String secret = readSecretKey();
        return AesUtils.decryptAesCbc(cipherText, secret, secret);
    }

    /**
     * Checks only that the file exists, not that it loads or contains the alias.
     */
    public boolean isReady() {
        return keyStoreFileExists();
    }

    @Override
    public void initialize() throws Exception {
        createKeyStore();
    }

    /**
     * Holds the three values used for both creating and reading the keystore file; they must match
     * between runs.
     */
    public static class KeyStoreConfig {
        public final String path;
        public final String alias;
        public final String password;

        public KeyStoreConfig(String path, String alias, String password) {
            this.path = path;
            this.alias = alias;
            this.password = password;
        }
    }
}
