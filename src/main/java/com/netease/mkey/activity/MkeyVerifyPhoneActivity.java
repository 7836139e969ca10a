package com.netease.mkey.activity;

import androidx.annotation.IntDef;

import com.netease.mkey.core.EkeyDb;
import com.netease.mkey.util.LoginManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A phone check whose server call needs a valid URS login: when the server answers that the login token
 * is no longer valid, onTokenInvalid logs the account in again and hands the new login to refresh, which
 * retries with it.
 */
public abstract class MkeyVerifyPhoneActivity extends PhoneActivity {

    /** What the check is for: 1 turns the game lock on (needs the URS token and device id), 2 turns it off. */
    @IntDef({1, 2})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VerifyMobileType {
    }

    /** Logs the account in again; a cancelled login leaves the screen as it is. */
    protected void onTokenInvalid(String urs, String displayUrs) {
        LoginManager.login(this, urs, displayUrs, new LoginManager.SimpleCallback(this) {
            @Override
            public void onLoginSuccess(EkeyDb.UrsLoginDevInfo info, String loginUrs, String token, boolean fromNotify) {
                refresh(info, loginUrs, token, fromNotify);
            }
        });
    }

    /** Called with the new login after onTokenInvalid. */
    protected abstract void refresh(EkeyDb.UrsLoginDevInfo devInfo, String loginUrs, String token, boolean urs);
}
