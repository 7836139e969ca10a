/*
 * Encrypts certificate private keys with an AES-256 GCM key kept in the Android Keystore, and
 * stores them and the certificate as Base64 strings in shared preferences. getOrCreateKey creates
 * the keystore key the first time it is needed, and encrypt and decrypt share one blob layout: a
 * 12-byte IV followed by the ciphertext and tag. Preference keys are MD5 digests of a fixed prefix
 * plus the current account id, so each account has its own slots and every read depends on the
 * account id at call time. On InvalidKeyException the keystore key is deleted and regenerated,
 * then the operation is retried under the new key.
 */
package com.netease.epay.sdk.rsa.epay_certificate;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.crypto.Base64Wrapper;
import com.netease.epay.sdk.base.util.DigestUtil;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.SharedPreferencesUtil;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Android KeyStore 密钥管理类
 * 使用 Android Keystore System 中的 AES 密钥加密存储证书私钥
 */
public class SecureKeyStorage {

    /**
     * Prefix that getKeyAlias hashes with the account id to form the preference key holding the
     * Base64 DER certificate.
     */
    public static final String SP_CER = "epay_cer_";
    /**
     * Prefix for the preference slot holding the Base64 of the IV-plus-ciphertext blob of the
     * private key.
     */
    public static final String SP_KEY = "epay_cerpk_";


    /**
     * Changing this alias leaves existing blobs encrypted under a key that getOrCreateKey no
     * longer finds, so they cannot be decrypted.
     */
    private static final String KEY_ALIAS = "epay_secure_data_key";

    private static final String ANDROID_KEYSTORE = "AndroidKeyStore";

    private static final String AES_GCM_NO_PADDING = "AES/GCM/NoPadding";

    /**
     * Tag length in bits, so GCM appends 16 bytes to every ciphertext.
     */
    private static final int GCM_TAG_LENGTH = 128;

    /**
     * Length in bytes of the IV, which is also the fixed header that decrypt strips from every
     * blob.
     */
    private static final int GCM_IV_LENGTH = 12;

    private static final int KEY_SIZE = 256;

    /**
     * 获取或创建主密钥
     */
    private static SecretKey getOrCreateKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
        // The Android Keystore needs load with a null parameter before any lookup.
        keyStore.load(null);

        if (!keyStore.containsAlias(KEY_ALIAS)) {
            generateKey();
        }

        // The second check covers an alias that exists but yields no key: the entry is generated
        // again under the same alias and fetched once more.
        Key key = keyStore.getKey(KEY_ALIAS, null);
        if (key == null) {
            generateKey();
            key = keyStore.getKey(KEY_ALIAS, null);
        }

        return (SecretKey) key;
    }

    /**
     * 生成密钥
     */
    private static void generateKey() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE);

        KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(KEY_SIZE)
                .setRandomizedEncryptionRequired(true)
                .build();

        keyGenerator.init(keyGenParameterSpec);
        keyGenerator.generateKey();
    }

    /**
     * 加密数据
     */
    public static byte[] encrypt(byte[] plainData) {
        // Null or empty input gives null, and savePrivateKey passes that result straight to
        // Base64Wrapper.encode.
        if (plainData == null || plainData.length == 0) {
            return null;
        }

        try {
            SecretKey key = getOrCreateKey();
            Cipher cipher = Cipher.getInstance(AES_GCM_NO_PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, key);

            // The IV generated by the keystore on init; it must be stored because decrypt needs
            // it.
            byte[] iv = cipher.getIV();

            // Only when the keystore gives no IV or one of the wrong length is a local random IV
            // supplied explicitly.
            if (iv == null || iv.length != GCM_IV_LENGTH) {
                iv = generateSecureIv();
                GCMParameterSpec spec = new GCMParameterSpec(GCM_TAG_LENGTH, iv);
                cipher.init(Cipher.ENCRYPT_MODE, key, spec);
            }

            // Output is ciphertext plus the 16-byte tag, so the blob holds 12 + n + 16 bytes; for
            // example, 138 plaintext bytes give 166.
            byte[] cipherText = cipher.doFinal(plainData);

            // 格式：IV(12字节) + 密文
            byte[] result = new byte[iv.length + cipherText.length];
            System.arraycopy(iv, 0, result, 0, iv.length);
            System.arraycopy(cipherText, 0, result, iv.length, cipherText.length);

            return result;

        } catch (InvalidKeyException e) {
            // The key is deleted and regenerated, then encrypt runs again with the fresh key.
            handleInvalidKey();
            return encrypt(plainData);
        } catch (Exception e) {
            handleCryptoException(e);
            return null;
        }
    }

    /**
     * 解密数据
     */
    public static byte[] decrypt(byte[] encryptedData) {
        // A blob exactly 12 bytes long passes this check, but its empty ciphertext fails in
        // doFinal, and the generic catch then returns null.
        if (encryptedData == null || encryptedData.length < GCM_IV_LENGTH) {
            return null;
        }

        try {
            SecretKey key = getOrCreateKey();

            // 提取 IV
            byte[] iv = new byte[GCM_IV_LENGTH];
            System.arraycopy(encryptedData, 0, iv, 0, GCM_IV_LENGTH);

            // 提取密文
            byte[] cipherText = new byte[encryptedData.length - GCM_IV_LENGTH];
            System.arraycopy(encryptedData, GCM_IV_LENGTH, cipherText, 0, cipherText.length);

            Cipher cipher = Cipher.getInstance(AES_GCM_NO_PADDING);
            GCMParameterSpec spec = new GCMParameterSpec(GCM_TAG_LENGTH, iv);
            // The same IV and tag length as encryption; a wrong key or changed bytes fail
            // authentication in doFinal and end in the generic catch with null.
            cipher.init(Cipher.DECRYPT_MODE, key, spec);

            return cipher.doFinal(cipherText);

        } catch (InvalidKeyException e) {
            // After regeneration the retry runs under the new key, so blobs made with the old key
            // fail authentication and give null.
            handleInvalidKey();
            return decrypt(encryptedData);
        } catch (Exception e) {
            handleCryptoException(e);
            return null;
        }
    }

    /**
     * 保存私钥
     */
    public static void savePrivateKey(Context context, PrivateKey privateKey) {
        // The PKCS#8 encoding, the same form restorePrivateKey parses back.
        byte[] keyBytes = privateKey.getEncoded();
        byte[] encryptedKey = encrypt(keyBytes);
        String encoded = Base64Wrapper.encode(encryptedKey);

        // Overwrites any private key saved earlier for the same account.
        SharedPreferencesUtil.writeString(context, getKeyAlias(SP_KEY), encoded);
    }

    /**
     * 读取私钥
     */
    public static PrivateKey restorePrivateKey(Context context, Provider provider) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Finds the value only if the current account id matches the one used when the key was
        // saved.
        String encoded = SharedPreferencesUtil.readString(context, getKeyAlias(SP_KEY), null);
        if (encoded != null) {
            byte[] encryptedKey = Base64Wrapper.decode(encoded);
            byte[] keyBytes = decrypt(encryptedKey);
            if (keyBytes == null) {
                return null;
            }
            // Parses the key only as an EC key, using the provider the caller passes in.
            KeyFactory factory = KeyFactory.getInstance("EC", provider);
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(keyBytes);
            return factory.generatePrivate(spec);
        }
        return null;
    }

    /**
     * 保存证书
     */
    public static void saveCertificateToPrefs(Context context, X509Certificate cert) {
        try {
            // The certificate is stored as DER in Base64 without encryption; on failure the
            // exception is reported and nothing is written.
            byte[] certBytes = cert.getEncoded();

            String encoded = Base64Wrapper.encode(certBytes);
            SharedPreferencesUtil.writeString(context, getKeyAlias(SP_CER), encoded);
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP0525");
        }
    }

    /**
     * 加载证书
     */
    public static String loadCertificateFromPrefs(Context context) {
        // Returns the Base64 string rather than a parsed certificate, or null when none is stored
        // for this account.
        return SharedPreferencesUtil.readString(context, getKeyAlias(SP_CER), null);
    }

    /**
     * 删除所有存储的数据
     */
    public static void delete(Context context) {
        // Writes null to both slots of the current account only; the keystore AES key stays in
        // place.
        SharedPreferencesUtil.writeString(context, getKeyAlias(SP_CER), null);
        SharedPreferencesUtil.writeString(context, getKeyAlias(SP_KEY), null);
    }

    /**
     * 检查是否存在证书和私钥
     */
    public static boolean isContain(Context context) {
        String cert = SharedPreferencesUtil.readString(context, getKeyAlias(SP_CER), null);
        String key = SharedPreferencesUtil.readString(context, getKeyAlias(SP_KEY), null);
        // True only when both slots are set; it does not check that the key blob still decrypts.
        return cert != null && key != null;
    }

    /**
     * 生成安全的随机 IV
     */
    private static byte[] generateSecureIv() {
        // Used only on the fallback path in encrypt.
        SecureRandom random = new SecureRandom();
        byte[] iv = new byte[GCM_IV_LENGTH];
        random.nextBytes(iv);
        return iv;
    }

    /**
     * 处理密钥无效
     */
    private static void handleInvalidKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
            keyStore.load(null);
            // Deletes before generating so the new key takes the alias; failures are only
            // reported, and the caller's retry still runs.
            if (keyStore.containsAlias(KEY_ALIAS)) {
                keyStore.deleteEntry(KEY_ALIAS);
            }
            generateKey();
        } catch (Exception e) {
            handleCryptoException(e);
        }
    }

    private static void handleCryptoException(Exception e) {
        ExceptionUtil.handleException(e, "EP0527");
    }

    /**
     * 生成包含 AccountId 的存储键名
     *
     * @param baseKey 基础键名
     * @return 基础键名与 AccountId 拼接后的 MD5 摘要
     */
    private static String getKeyAlias(String baseKey) {
        // Because cert and key slots differ only by prefix, both derive from one account id; a
        // null account id is concatenated as the text "null".
        return DigestUtil.getMD5(baseKey + BaseData.getCurrentAccountId());
    }
}
