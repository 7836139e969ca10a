package com.netease.epay.sdk.base.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * A link span drawn in the given colour, underlined or not; the user of it supplies onClick.
 */
public abstract class EpayClickableSpan extends ClickableSpan {
    private final boolean underline;
    @ColorInt
    private final int color;

    public EpayClickableSpan(boolean underline, @ColorInt int color) {
        this.underline = underline;
        this.color = color;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
