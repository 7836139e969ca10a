package com.netease.gl.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch of the settings pages.
 */
public class SwitchButton extends SwitchCompat {

    public interface OnChangedListener {
        void OnChanged(View v, boolean checkState);
    }

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text shown on the switch's track, for both states (the page sets it on each change). */
    public void setTrackText(CharSequence text) {
        setTextOn(text);
        setTextOff(text);
        setShowText(true);
    }
}
