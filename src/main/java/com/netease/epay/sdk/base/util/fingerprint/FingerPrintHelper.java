package com.netease.epay.sdk.base.util.fingerprint;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import com.netease.epay.sdk.base.core.BaseData;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Fingerprint payment on this phone. Each account's pay token is kept encrypted with a key of the
 * Android key store that only a fingerprint unlocks: opening makes a new token and stores it after
 * a scan; verifying (purpose 2) decrypts it after a scan and hands it to the callback.
 */
@SuppressWarnings("deprecation")
public class FingerPrintHelper {
    private static final String PREFS = "epay_fingerprint_tokens";
    private static final String KEY_PREFIX = "epay_fp_";
    private static final int PURPOSE_VERIFY = 2;

    /** Why a scan failed. */
    public static class ErrorInfo {
        public final int code;
        public final String msg;

        public ErrorInfo(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    public interface SimpleAuthenticationCallback {
        /** isLocked: too many failures, the sensor is locked for a while. */
        void onAuthenticationFail(boolean isLocked, ErrorInfo errorInfo);

        /** The account's pay token. */
        void onAuthenticationSucceeded(String token);
    }

    private final Context context;
    private String accountId;
    private SimpleAuthenticationCallback callback;
    private int purpose;
    private String newToken;
    private CancellationSignal cancellation;

    public FingerPrintHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setRequestAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCallback(SimpleAuthenticationCallback callback) {
        this.callback = callback;
    }

    public void setPurpose(int purpose) {
        this.purpose = purpose;
    }

    /** Makes the new token that the next successful scan stores. */
    public void generateToken() {
        byte[] raw = new byte[16];
        new SecureRandom().nextBytes(raw);
        StringBuilder sb = new StringBuilder();
        for (byte b : raw) {
            sb.append(String.format("%02x", b & 0xff));
        }
        newToken = sb.toString();
    }

    private String account() {
        return TextUtils.isEmpty(accountId) ? BaseData.getCurrentAccountId() : accountId;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean containsToken() {
        return containsToken(account());
    }

    public boolean containsToken(String accountId) {
        return !TextUtils.isEmpty(accountId) && prefs(context).contains(accountId);
    }

    public static void deleteToken(String accountId, Context context) {
        if (TextUtils.isEmpty(accountId) || context == null) {
            return;
        }
        prefs(context).edit().remove(accountId).apply();
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            keyStore.deleteEntry(KEY_PREFIX + accountId);
        } catch (Exception ignored) {
            // no key: nothing to delete
        }
    }

    /** True when the device has a fingerprint sensor and at least one fingerprint enrolled. */
    public static boolean isSupportFingerPrint(Context context) {
        if (context == null || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return false;
        }
        return new FingerPrintHelper(context.getApplicationContext()).checkFingerprintAvailable(context) == 1;
    }

    /** 0 when opening fingerprint pay may be offered, -1 when not. */
    public static int isShowOpenFinger(boolean isCanShow, Context context) {
        return isCanShow && isSupportFingerPrint(context) ? 0 : -1;
    }

    /** 1 when fingerprints can be used; 0 without a sensor, 2 with none enrolled. */
    public int checkFingerprintAvailable(Context context) {
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        if (manager == null || !manager.isHardwareDetected()) {
            return 0;
        }
        return manager.hasEnrolledFingerprints() ? 1 : 2;
    }

    private SecretKey key(String alias, boolean create) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        if (create || !keyStore.containsAlias(alias)) {
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            generator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setUserAuthenticationRequired(true)
                    .build());
            return generator.generateKey();
        }
        return (SecretKey) keyStore.getKey(alias, null);
    }

    /** Starts a scan; false when none can start (no sensor, no fingerprint, no token to verify). */
    public boolean authenticate() {
        final String account = account();
        if (TextUtils.isEmpty(account) || checkFingerprintAvailable(context) != 1) {
            return false;
        }
        final boolean verify = purpose == PURPOSE_VERIFY;
        final Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/GCM/NoPadding");
            if (verify) {
                String stored = prefs(context).getString(account, null);
                if (stored == null) {
                    return false;
                }
                byte[] iv = Base64.decode(stored.split(":", 2)[0], Base64.NO_WRAP);
                cipher.init(Cipher.DECRYPT_MODE, key(KEY_PREFIX + account, false), new GCMParameterSpec(128, iv));
            } else {
                if (newToken == null) {
                    generateToken();
                }
                cipher.init(Cipher.ENCRYPT_MODE, key(KEY_PREFIX + account, true));
            }
        } catch (Exception e) {
            return false;
        }
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        cancellation = new CancellationSignal();
        manager.authenticate(new FingerprintManager.CryptoObject(cipher), cancellation, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (callback != null && errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    callback.onAuthenticationFail(errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                                    || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT,
                            new ErrorInfo(errorCode, errString == null ? null : errString.toString()));
                }
            }

            @Override
            public void onAuthenticationFailed() {
                if (callback != null) {
                    callback.onAuthenticationFail(false, null);
                }
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                try {
                    Cipher c = result.getCryptoObject().getCipher();
                    String token;
                    if (verify) {
                        String stored = prefs(context).getString(account, "");
                        byte[] data = Base64.decode(stored.split(":", 2)[1], Base64.NO_WRAP);
                        token = new String(c.doFinal(data), StandardCharsets.UTF_8);
                    } else {
                        byte[] data = c.doFinal(newToken.getBytes(StandardCharsets.UTF_8));
                        prefs(context).edit().putString(account, Base64.encodeToString(c.getIV(), Base64.NO_WRAP)
                                + ":" + Base64.encodeToString(data, Base64.NO_WRAP)).apply();
                        token = newToken;
                    }
                    if (callback != null) {
                        callback.onAuthenticationSucceeded(token);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onAuthenticationFail(false, new ErrorInfo(-1, e.getMessage()));
                    }
                }
            }
        }, null);
        return true;
    }

    public void stopAuthenticate() {
        if (cancellation != null) {
            cancellation.cancel();
            cancellation = null;
        }
    }
}
