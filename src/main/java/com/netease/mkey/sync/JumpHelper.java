package com.netease.mkey.sync;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.mkey.migrate.Constant;
import com.netease.gl.mkey.util.Utils;
import com.netease.mkey.migrate.MkeyHelper;

import java.util.Map;

/**
 * Opens the stand-alone key app with a request: mkey://migrate_v2 with the action and the
 * parameters, names and values hex-encoded (the form the key app's requests to this app take).
 */
public final class JumpHelper {
    private JumpHelper() {
    }

    public static void jumpMkey(Context context, String action, Map<String, String> params) {
        if (context == null) {
            return;
        }
        Uri.Builder builder = new Uri.Builder().scheme(Constant.Mkey.SCHEME).authority(Constant.Mkey.HOST_MIGRATE_V2)
                .appendQueryParameter(hex(Constant.ACTION), hex(action));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.appendQueryParameter(hex(entry.getKey()), hex(entry.getValue()));
                }
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.setPackage(Constant.Mkey.PACKAGE);
        try {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, MkeyHelper.REQUEST_CODE);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, "未安装手机将军令APP");
        }
    }

    /** Asks the key app to hand its key's data to this app (it answers with gl://coexistSync). */
    public static void jumpForUpload(Activity activity) {
        jumpMkey(activity, Constant.Action.REPORT, null);
    }

    /** Asks the key app to check this app's key and take it over (gl://checkCoexist, gl://coexistUpload). */
    public static void jumpForCheck(Activity activity) {
        jumpMkey(activity, Constant.Action.CHECK, null);
    }

    private static String hex(String s) {
        return Utils.hexlify(s.getBytes());
    }
}
