/*
 * Builds color state lists and rounded state-list backgrounds from a pressed/enabled/disabled
 * color triple. It also derives color variants by halving alpha or shifting the RGB channels with
 * clamping. getStateColor's output can feed getStateDrawable, and the channel helpers compute
 * companion colors from one base color.
 */
package com.netease.epay.sdk.base.theme;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.netease.epay.sdk.base.core.SdkConfig;

public class ColorUtil {


    /**
     * The corner radius is in pixels, so 8 is not scaled for screen density.
     */
    private static GradientDrawable getCustomDrawableAllRadius(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(8);
        return drawable;
    }

    /**
     * Expects colors in the order pressed, enabled, disabled. ColorStateList takes the first state
     * set that matches, and the empty set matches anything, so a view that is neither pressed nor
     * enabled gets colors[2].
     */
    public static ColorStateList getStateColor(int[] colors) {
        int pressed = colors[0];
        int enabled = colors[1];
        int disable = colors[2];
        int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{android.R.attr.state_enabled};
        states[2] = new int[]{};
        int[] colors1 = new int[]{pressed, enabled, disable};
        return new ColorStateList(states, colors1);
    }

    /**
     * Each state's color is read back from colorList, with SdkConfig.BTN_COLOR entries as
     * fallbacks. The empty state is added last because StateListDrawable also picks the first
     * matching entry.
     */
    public static StateListDrawable getStateDrawable(ColorStateList colorList) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable pressedDrawable = getCustomDrawableAllRadius(colorList.getColorForState(new int[]{android.R.attr.state_pressed}, SdkConfig.BTN_COLOR[0]));
        GradientDrawable enableDrawable = getCustomDrawableAllRadius(colorList.getColorForState(new int[]{android.R.attr.state_enabled}, SdkConfig.BTN_COLOR[1]));
        GradientDrawable disableDrawable = getCustomDrawableAllRadius(colorList.getColorForState(new int[]{}, SdkConfig.BTN_COLOR[2]));
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, enableDrawable);
        stateListDrawable.addState(new int[]{}, disableDrawable);
        return stateListDrawable;
    }

    /**
     * Only alpha is scaled, and the result is truncated: alpha 255 becomes 127.
     */
    public static int halfAlpha(int color) {
        int alpha = Color.alpha(color);
        return Color.argb((int) (alpha * 0.5), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Each channel is clamped at 255 and alpha is kept, e.g. red 250 plus 20 gives 255.
     */
    public static int rgbAdd(int color, int num) {
        int alpha = Color.alpha(color);
        int r = Color.red(color) + num;
        r = r > 255 ? 255 : r;
        int g = Color.green(color) + num;
        g = g > 255 ? 255 : g;
        int b = Color.blue(color) + num;
        b = b > 255 ? 255 : b;
        return Color.argb(alpha, r, g, b);
    }

    /**
     * Each channel is clamped at 0, e.g. blue 10 minus 20 gives 0.
     */
    public static int rgbSubtract(int color, int num) {
        int alpha = Color.alpha(color);
        int r = Color.red(color) - num;
        r = r < 0 ? 0 : r;
        int g = Color.green(color) - num;
        g = g < 0 ? 0 : g;
        int b = Color.blue(color) - num;
        b = b < 0 ? 0 : b;
        return Color.argb(alpha, r, g, b);
    }
}
