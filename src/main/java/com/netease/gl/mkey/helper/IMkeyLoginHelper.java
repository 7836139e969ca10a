/*
 * Starts a login or re-login from an Activity and reports the outcome through a Callback;
 * SimpleCallback holds the key object and gives empty cancel and jump hooks, so subclasses need
 * only implement onLoginSuccess.
 */
package com.netease.gl.mkey.helper;

import android.app.Activity;

public interface IMkeyLoginHelper {
    void login(Activity activity, String userName, String userWord, SimpleCallback callback);

    void reLogin(Activity activity, String account, String oldToken, SimpleCallback callback);

    interface Callback {
        void onLoginSuccess(String account, String oldToken, String token, boolean isReLogin);

        void onLoginCancel();

        Object getKeyObject();
    }

    abstract class SimpleCallback implements Callback {
        /**
         * Set once in the constructor and returned unchanged by getKeyObject.
         */
        final Object keyObject;

        public SimpleCallback(Object keyObject) {
            this.keyObject = keyObject;
        }

        @Override
        public Object getKeyObject() {
            return keyObject;
        }

        @Override
        public void onLoginCancel() {
        }

        /**
         * This hook is not part of Callback, so it can only be called through a SimpleCallback
         * reference.
         */
        public void onJumpLoginActivity() {
        }
    }
}
