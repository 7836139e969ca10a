/*
 * Adapts the IMkeyLoginHelper interface onto LoginManager. Both login and reLogin pass the account
 * and password to the matching LoginManager call. Each wraps the caller's callback in a
 * LoginManager.SimpleCallback built from that callback's key object, and the wrapper relays
 * success, cancel and login-screen jumps back to the caller.
 */
package com.netease.mkey.component;

import android.app.Activity;

import com.netease.gl.mkey.helper.IMkeyLoginHelper;
import com.netease.mkey.core.EkeyDb;
import com.netease.mkey.util.LoginManager;

public class MkeyLoginHelper implements IMkeyLoginHelper {

    @Override
    public void login(Activity activity, String account, String password, final SimpleCallback callback) {
        // A null callback skips the LoginManager call entirely, so no login starts unless someone
        // is listening for its result.
        if (callback != null) {
            LoginManager.login(activity, account, password, new LoginManager.SimpleCallback(callback.getKeyObject()) {

                @Override
                public void onLoginSuccess(EkeyDb.UrsLoginDevInfo info, String urs, String udid, boolean isNewAccount) {
                    // Only devId is taken from the UrsLoginDevInfo; the caller never sees its
                    // other fields.
                    callback.onLoginSuccess(info.devId, urs, udid, isNewAccount);
                }

                @Override
                public void onLoginCancel() { callback.onLoginCancel(); }

                @Override
                public void onJumpLoginActivity() {
                    callback.onJumpLoginActivity();
                }
            });
        }
    }

    @Override
    public void reLogin(Activity activity, String account, String password, final SimpleCallback callback) {
        if (callback != null) {
            // Same forwarding as login, but the flow runs through LoginManager.reLogin instead.
            LoginManager.reLogin(activity, account, password, new LoginManager.SimpleCallback(callback.getKeyObject()) {

                @Override
                public void onLoginSuccess(EkeyDb.UrsLoginDevInfo info, String urs, String udid, boolean isNewAccount) {
                    callback.onLoginSuccess(info.devId, urs, udid, isNewAccount);
                }

                @Override
                public void onLoginCancel() {
                    callback.onLoginCancel();
                }

                @Override
                public void onJumpLoginActivity() {
                    callback.onJumpLoginActivity();
                }
            });
        }
    }
}
