package com.netease.epay.sdk.base.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.netease.epay.sdk.base.util.UiUtil;

/**
 * A button drawn as a rounded outline in its text colour; subclasses and callers may draw it
 * otherwise through {@link #getCustomDrawableAllRadius(int)}.
 */
public class StrokeColorButton extends AppCompatButton {

    public StrokeColorButton(Context context) {
        super(context);
        setBackground(getCustomDrawableAllRadius(getCurrentTextColor()));
    }

    public StrokeColorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(getCustomDrawableAllRadius(getCurrentTextColor()));
    }

    /**
     * A rounded outline of the given colour with no fill.
     */
    public GradientDrawable getCustomDrawableAllRadius(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(UiUtil.dp2px(getContext(), 3));
        drawable.setStroke(UiUtil.dp2px(getContext(), 1), color);
        return drawable;
    }
}
