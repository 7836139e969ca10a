package com.netease.gl.glidentify.utils;

import android.app.Activity;
import android.view.View;

import com.netease.gl.glbase.util.KeyboardUtils;

/**
 * Shows and hides the soft keyboard for the identify pages.
 */
public class KeyBoardUtils {

    public static void hideSoftInput(View view) {
        KeyboardUtils.hideKeyboard(view);
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        KeyboardUtils.hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void showKeyboard(View view) {
        KeyboardUtils.showKeyboard(view);
    }
}
