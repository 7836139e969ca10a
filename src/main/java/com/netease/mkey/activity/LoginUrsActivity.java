package com.netease.mkey.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.netease.gl.mkey.core.StInfo;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.util.LoginManager;

/**
 * The URS password screen that LoginManager.login opens when no login token is stored: the password goes
 * to LoginManager.loginUrs, a success stores the credential (the device too when asked) and reports it to
 * the callback parked under the key; leaving without a login reports a cancel.
 */
public class LoginUrsActivity extends UrsActivity {
    public static final String EXTRA_UPDATE_DEVICE = "updateDevice";
    public static final String EXTRA_CALLBACK_KEY = "callbackKey";

    private boolean mUpdateDevice = true;
    private String mCallbackKey;
    private boolean mReported;

    public static void start(Activity activity, String urs, String ursDisplay, boolean updateDevice, String callbackKey) {
        Intent intent = new Intent(activity, LoginUrsActivity.class);
        intent.putExtra(EXTRA_URS, urs);
        intent.putExtra(EXTRA_URS_DISPLAY, ursDisplay);
        intent.putExtra(EXTRA_UPDATE_DEVICE, updateDevice);
        intent.putExtra(EXTRA_CALLBACK_KEY, callbackKey);
        activity.startActivity(intent);
    }

    @Override
    protected void onGetExtraData(Intent intent) {
        mUpdateDevice = intent.getBooleanExtra(EXTRA_UPDATE_DEVICE, true);
        mCallbackKey = intent.getStringExtra(EXTRA_CALLBACK_KEY);
    }

    @Override
    protected void login(String urs, String password) {
        LiveData<StInfo<DataStructure.LoginCredential>> result = LoginManager.loginUrs(this, urs, password);
        result.observe(this, info -> {
            if (info != null && info.success && info.data != null) {
                LoginManager.saveLoginCredential(info.data, mUpdateDevice);
                mReported = true;
                LoginManager.notifySuccess(mCallbackKey, MkeyManager.instance().getEkeyDb().getLoginDeviceInfo(),
                        info.data.masterUrs, info.data.token);
                onLoginSuccess();
            } else {
                onLoginFailed(info == null ? null : info.err_msg);
            }
        });
    }

    @Override
    public void finish() {
        if (!mReported) {
            mReported = true;
            LoginManager.notifyCancel(mCallbackKey);
        }
        super.finish();
    }
}
