package com.netease.epay.sdk.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.netease.epay.sdk.base.R;

/**
 * The SDK's full-width main button: filled in the button colour, darker while pressed, pale
 * while disabled.
 */
public class LongCommonButton extends AppCompatButton {

    public LongCommonButton(Context context) {
        this(context, null);
    }

    public LongCommonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float radius = 4 * getResources().getDisplayMetrics().density;
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{-android.R.attr.state_enabled}, fill(R.color.epaysdk_v2_button_disable_bg, radius));
        background.addState(new int[]{android.R.attr.state_pressed}, fill(R.color.epaysdk_v2_button_click_bg, radius));
        background.addState(new int[]{}, fill(R.color.epaysdk_v2_button_bg, radius));
        setBackground(background);
        setTextColor(new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}},
                new int[]{color(R.color.epaysdk_v2_button_disable_title), color(R.color.epaysdk_v2_button_click_title),
                        color(R.color.epaysdk_v2_button_title)}));
        setGravity(Gravity.CENTER);
        setAllCaps(false);
    }

    private int color(int res) {
        return ContextCompat.getColor(getContext(), res);
    }

    private GradientDrawable fill(int colorRes, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color(colorRes));
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
