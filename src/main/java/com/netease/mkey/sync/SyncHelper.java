package com.netease.mkey.sync;

import android.app.Activity;

import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.mkey.migrate.Constant;

/**
 * What the key's main page shows once it was opened by a finished sync with the stand-alone key
 * app.
 */
public final class SyncHelper {
    private SyncHelper() {
    }

    public static void showSyncSuccess(Activity activity, String fromCoexistScene) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ToastUtil.showToast(activity, Constant.MigrateInfo.SYNC_SUCCESS);
    }
}
