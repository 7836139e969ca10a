/*
 * Picks and initializes the encryptor used for one isolated instance's local data.
 * initializeEncryptor asks createEncryptor for a candidate and then initializes it. If either step
 * throws, it logs the error and falls back to a keystore-file encryptor at the same per-instance
 * path. createEncryptor prefers key material that already exists, checking the keystore file, then
 * an RSA key in the Android key store, then an AES key. Only when none of these is ready does the
 * configured local security mode choose between AES and RSA. The key aliases and the file path are
 * all built from the instance string.
 */
package com.netease.urs;

import android.content.Context;

import com.netease.urs.model.URSConfig;
import com.netease.urs.utils.LogcatUtils;

import java.io.File;

/**
 * Implementation by FileEncryptor and KeyStore Encryptor
 */
public final class LocalDataEncryptorFactory {

    private static final String TAG = "r0";

    /**
     * 通过指定模式进行数据加密时的机制选择策略
     *
     * @param context  上下文
     * @param config   URS配置
     * @param instance 数据隔离实例
     */
    public static Encryptor initializeEncryptor(Context context, URSConfig config, String instance) throws Exception {
        Encryptor encryptor = null;
        try {
            // Choosing and initializing are separate steps. An exception from either one sends
            // control to the fallback below.
            encryptor = createEncryptor(context, config, instance);
            encryptor.initialize();
        } catch (Exception exp2) {
            LogcatUtils.w(TAG, "initializeLocalDataEncryptor error and use AESKeyStoreFileEncryptor as default", exp2);
            // The fallback builds the same keystore-file encryptor that createEncryptor checks
            // first. If its initialize also throws, the exception reaches the caller.
            encryptor = new KeyStoreFileEncryptor(context, new KeyStoreFileEncryptor.KeyStoreConfig(
                    getKeystorePath(context, instance), "urs-keystore-alias", "urssdkkeystorepwd"));
            encryptor.initialize();
        }
        return encryptor;
    }

    /**
     * Checks run in a fixed order and the first ready one wins. Example: no keystore file, no RSA
     * key and no AES key, with mode PERFORMANCE_PREFER, gives the AES encryptor. Any other mode,
     * null included, keeps the RSA encryptor.
     */
    private static Encryptor createEncryptor(Context context, URSConfig config, String instance) {
        KeyStoreFileEncryptor fileEncryptor = new KeyStoreFileEncryptor(context, new KeyStoreFileEncryptor.KeyStoreConfig(
                getKeystorePath(context, instance), "urs-keystore-alias", "urssdkkeystorepwd"));
        Encryptor encryptor = fileEncryptor;

        if (fileEncryptor.isReady()) {
            LogcatUtils.i(TAG, "createLocalDataEncryptor, Keystore is exist and available, use AESKeyStoreFileEncryptor");
        } else {
            String rsaAlias = getRsaKeyAlias(instance);
            RsaKeyStoreEncryptor rsaEncryptor = new RsaKeyStoreEncryptor(context, rsaAlias);
            // RSA becomes the result before its readiness is known, so it stays the choice unless
            // an AES branch replaces it.
            encryptor = rsaEncryptor;
            if (rsaEncryptor.isReady()) {
                LogcatUtils.i(TAG, "createLocalDataEncryptor, Keystore has RSA Key[" + rsaAlias + "] and available, use RSAKeyStoreEncryptor");
            } else {
                String aesAlias = getAesKeyAlias(instance);
                AbstractEncryptor aesEncryptor = new KeyStoreAesEncryptor(context, aesAlias);
                if (aesEncryptor.isReady()) {
                    LogcatUtils.i(TAG, "createLocalDataEncryptor, Keystore has AES Key[" + aesAlias + "] and available, use AESKeyStoreEncryptor");
                    encryptor = aesEncryptor;
                } else {
                    URSConfig.LocalSecurityMode localSecurityMode = config.getLocalSecurityMode();
                    if (URSConfig.LocalSecurityMode.PERFORMANCE_PREFER == localSecurityMode) {
                        LogcatUtils.i(TAG, "createLocalDataEncryptor, LocalSecurityMode is " + localSecurityMode + ", use AESKeyStoreEncryptor");
                        encryptor = aesEncryptor;
                    } else {
                        LogcatUtils.i(TAG, "createLocalDataEncryptor, LocalSecurityMode is " + localSecurityMode + ", use RSAKeyStoreEncryptor");
                    }
                }
            }
        }
        return encryptor;
    }

    /**
     * Example: instance "main" gives "urs_main_aes_local".
     */
    private static String getAesKeyAlias(String instance) {
        return "urs_" + instance + "_aes_local";
    }

    /**
     * Example: instance "main" gives "urs_main_local", which differs from the AES alias only by
     * the missing "_aes".
     */
    private static String getRsaKeyAlias(String instance) {
        return "urs_" + instance + "_local";
    }

    /**
     * Example: instance "main" gives the app's files directory plus "/main_urs_local.keystore" on
     * Android.
     */
    private static String getKeystorePath(Context context, String instance) {
        return context.getFilesDir().getAbsoluteFile() + File.separator + instance + "_urs_local.keystore";
    }

}
