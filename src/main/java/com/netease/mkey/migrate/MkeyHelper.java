package com.netease.mkey.migrate;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.netease.gl.mkey.migrate.Constant;
import com.netease.gl.mkey.migrate.IMkeyHelper;

/**
 * The stand-alone key app on this phone: whether it is installed, and the answers it returns to
 * the requests this app starts in it (request code REQUEST_CODE; extras Constant.Extra.CODE and
 * Constant.Extra.INFO, codes Constant.MigrateCode).
 */
public final class MkeyHelper {
    public static final int REQUEST_CODE = 0x6d6b;

    private MkeyHelper() {
    }

    public static boolean isMkeyInstalled(PackageManager pm) {
        if (pm == null) {
            return false;
        }
        try {
            pm.getPackageInfo(Constant.Mkey.PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Returns true when the result is the key app's answer, which then goes to callback. */
    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data, IMkeyHelper.ResultCallback callback) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        if (callback == null) {
            return true;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.onResponseFailed(Constant.MigrateCode.USER_CANCELED, Constant.MigrateInfo.USER_CANCELED);
            return true;
        }
        int code = data.getIntExtra(Constant.Extra.CODE, Constant.MigrateCode.PARAMETER_INVALID);
        String info = data.getStringExtra(Constant.Extra.INFO);
        if (code == Constant.MigrateCode.SUCCESS) {
            callback.onResponseSuccess(info);
        } else {
            callback.onResponseFailed(code, info);
        }
        return true;
    }
}
