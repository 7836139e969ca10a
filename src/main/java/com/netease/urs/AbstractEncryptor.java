package com.netease.urs;

import android.content.Context;

import com.netease.urs.utils.LogcatUtils;

import java.security.KeyStore;

/**
 * An Encryptor whose key lives in the AndroidKeyStore under alias.
 */
public abstract class AbstractEncryptor implements Encryptor {
    protected final Context context;
    protected final String alias;
    protected KeyStore keyStore;

    public AbstractEncryptor(Context context, String alias) {
        this.context = context;
        this.alias = alias;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
        } catch (Exception e) {
            LogcatUtils.e("AndroidKeyStore unavailable", e);
        }
    }

    @Override
    public boolean isReady() {
        try {
            return keyStore != null && keyStore.containsAlias(alias);
        } catch (Exception e) {
            return false;
        }
    }
}
