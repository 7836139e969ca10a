/*
 * Shows a blocking dialog when the user is in minor mode and logs its exposure and click through
 * TeenModeLogHelper. checkShowGuideDialog is the entry point: it asks MinorHelper, and only in
 * minor mode does it call showExitDialog and report true, so the caller can skip its own flow. The
 * dialog's one button dismisses it and finishes the activity, unless SettingRouter says the
 * activity is the welcome screen. The private time helpers read and write a timestamp in shared
 * preferences, under a key built from a fixed prefix plus the caller's key.
 */
package com.netease.gl.compsetting.utils;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compsetting.SettingRouter;
import com.netease.gl.compsetting.interfaces.TeenModeGuideDialogListener;
import com.netease.gl.compsetting.log.TeenModeLogHelper;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.setting.R;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class TeenModeGuideHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns true only when the dialog was shown, so the result tells the caller whether the
     * screen is now covered; a patch result takes precedence.
     */
    public static boolean checkShowGuideDialog(FragmentActivity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 71038, new Class[]{FragmentActivity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (MinorHelper.isMinorMode()) {
            showExitDialog(activity);
            return true;
        }
        return false;
    }

    public static boolean checkShowGuideDialogByJs(FragmentActivity activity, TeenModeGuideDialogListener listener) {
        return false;
    }

    private static long getLastShowTime(Context context, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 71039, new Class[]{Context.class, String.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // Returns 0 when nothing has been stored under the prefixed key, so a caller comparing
        // times sees "never shown".
        return GlSharePreferencesUtil.getLong(context, Util.d("") + key,
                0L);
    }

    private static void setShowTime(Context context, String key) {
        if (PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 71040, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Records the current wall-clock time in milliseconds under the same prefixed key that
        // getLastShowTime reads.
        GlSharePreferencesUtil.putLong(context, Util.d("") + key, System.currentTimeMillis());
    }

    public static void showExitDialog(FragmentActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 71041, new Class[]{FragmentActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        CommonDialog dialog = new CommonDialog(activity, R.style.dark_background_dialog);
        // Neither the back key nor a touch outside closes it, so the single action button is the
        // only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContent(Util.d(""));
        dialog.setSingleAction(Util.d(""), R.color.color_4C97F0, view -> {
            // The click is tracked before the patch check, so it is recorded even when a patch
            // takes over the handler.
            ViewClickTracker.trackClick(view);
            if (PatchProxy.proxy(new Object[]{dialog, activity, view}, null, changeQuickRedirect, true, 71042, new Class[]{CommonDialog.class, FragmentActivity.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            TeenModeLogHelper.clk_teenager_mode_exit_popups();
            dialog.dismiss();
            // On the welcome activity the dialog is only dismissed and that screen stays open; on
            // any other activity the activity is finished.
            if (SettingRouter.router.isWelcomeActivity(activity)) {
                return;
            }
            activity.finish();

        });
        dialog.show();
        // Exposure is logged right after show(), once per call, whether or not the button is later
        // pressed.
        TeenModeLogHelper.expo_teenager_mode_exit_popups();
    }
}
