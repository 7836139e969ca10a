/*
 * Shows a single-button dialog with a log-off alert, only when a message is given and the context
 * is a live Activity.
 */
package com.netease.gl.serviceaccount.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.serviceaccount.R;

public class LogOffHelper {

    public static void showLogOffDialog(Context context, String alertMessage) {
        if (TextUtils.isEmpty(alertMessage)) {
            return;
        }
        // Only a living Activity can host the dialog; any other context, such as an application
        // context, shows nothing and gives no error.
        if (context instanceof Activity && ActivityUtils.isActivityAlive((Activity) context)) {
            CommonDialog dialog = new CommonDialog(context);
            dialog.setContent(alertMessage);
            dialog.setSingleAction(R.string.close, R.color.color_4C97F0,
                    v -> dialog.dismiss());
            dialog.show();
        }
    }
}
