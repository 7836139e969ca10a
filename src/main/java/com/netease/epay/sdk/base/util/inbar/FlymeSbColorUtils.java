package com.netease.epay.sdk.base.util.inbar;

import android.app.Activity;
import android.view.WindowManager;

import com.netease.epay.sdk.base.util.ExceptionUtil;

import java.lang.reflect.Field;

/**
 * Status-bar icon colour on Flyme, which reads its own flag in the window attributes
 * (meizuFlags / MEIZU_FLAG_DARK_STATUS_BAR_ICON) instead of the light-status-bar flag.
 */
public class FlymeSbColorUtils {

    public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            value = dark ? (value | bit) : (value & ~bit);
            meizuFlags.setInt(lp, value);
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            ExceptionUtil.printException(e, "FlymeSbColorUtils");
        }
    }
}
