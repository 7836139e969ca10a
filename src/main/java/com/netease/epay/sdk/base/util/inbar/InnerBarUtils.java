/*
 * Colours the status bar and picks icon contrast to match, choosing the mechanism by ROM.
 * initStatusBarColor sets the background and then calls setStatusBarTextDark. That method checks
 * OSUtils and dispatches to one of four paths: MIUI 8 and later, older MIUI through reflection on
 * setExtraFlags, Flyme through FlymeSbColorUtils, or the standard light-status-bar visibility
 * flag. In every branch, passing true ends up requesting light icons.
 */
package com.netease.epay.sdk.base.util.inbar;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.OSUtils;
import com.netease.epay.sdk.base.util.UiUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class InnerBarUtils {

    //初始化状态栏颜色
    public static void initStatusBarColor(Activity activity, @ColorInt int color) {
        if (activity != null) {
            Window window = activity.getWindow();
            // setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);

            // For a black bar, true is passed, which clears or disables the dark-icon setting so
            // light icons show against the black.
            if (UiUtil.isBlackColor(color)) {
                setStatusBarTextDark(activity, true);
            } else {
                setStatusBarTextDark(activity, false);
            }
        }
    }

    public static void setStatusBarDarkModeAfterMiUi8(boolean dark, Activity activity) {
        if (dark) {
            // The true path keeps all other visibility bits and clears only the light flag. The
            // false path replaces visibility with the light flag alone and also clears translucent
            // status so the coloured background shows.
            int flag = activity.getWindow().getDecorView().getSystemUiVisibility();
            flag &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            activity.getWindow().getDecorView().setSystemUiVisibility(flag);
        } else {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    // MIUI 的状态栏深色模式通过反射调用 setExtraFlags 设置
    private static void setStatusBarDarkModeBelowMiUi9(boolean dark, Activity activity) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // In setExtraFlags, the second argument is the mask and the first is the value. For
            // example, dark=false passes (flag, flag), which sets dark-mode icons, while dark=true
            // passes (0, flag), which clears that bit only.
            extraFlagField.invoke(activity.getWindow(), !dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            // On ROMs without this class or method, the exception is reported and the bar is left
            // unchanged.
            ExceptionUtil.handleException(e, "EP0193");
        }
    }

    // 通用设置
    public static void setStatusBarTextDark(Activity activity, boolean isTextDark) {
        if (activity != null) {
            if (OSUtils.isMIUI()) {
                if (OSUtils.isMIUI8Later()) {
                    setStatusBarDarkModeAfterMiUi8(isTextDark, activity);
                } else {
                    setStatusBarDarkModeBelowMiUi9(isTextDark, activity);
                }
            } else if (OSUtils.isFlymeOS()) {
                FlymeSbColorUtils.setStatusBarDarkIcon(activity, !isTextDark);
            } else {
                // This mirrors setStatusBarDarkModeAfterMiUi8: true clears the light flag but
                // keeps other bits, and false overwrites all visibility bits with the light flag.
                int vis = isTextDark ? activity.getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                activity.getWindow().getDecorView().setSystemUiVisibility(vis);
            }
        }
    }
}
