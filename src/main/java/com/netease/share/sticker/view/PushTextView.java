/*
 * A text tab that keeps a normal and a pushed background resource and swaps between them when
 * setPush is called, like the image button. setPushText applies the text along with a fixed style:
 * primary text colour, 15 dp size, centred.
 */
package com.netease.share.sticker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.netease.share.sticker.R;

import skin.support.widget.SkinCompatTextView;

public class PushTextView extends SkinCompatTextView {
    /**
     * Applied at once by setNormalBkResId, while pushedBkResId is only stored until setPush(true)
     * uses it.
     */
    private int normalBkResId;
    /**
     * 按下状态背景
     */
    private int pushedBkResId;
    private boolean push;

    public PushTextView(Context context) {
        super(context);
    }

    public PushTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PushTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateBackground(int resId) {
        setBackgroundResource(resId);
    }

    public boolean isPush() {
        return push;
    }

    public void setNormalBkResId(int normalBkResId) {
        this.normalBkResId = normalBkResId;
        updateBackground(normalBkResId);
    }

    public void setPressedBkResId(int pressedBkResId) {
        this.pushedBkResId = pressedBkResId;
    }

    /**
     * When the chosen id is 0 the current background is kept, though the push flag still updates.
     */
    public void setPush(boolean push) {
        this.push = push;
        int resId = push ? pushedBkResId : normalBkResId;
        if (resId != 0) {
            updateBackground(resId);
        }
    }

    public void setPushText(String text) {
        this.setText(text);
        this.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorPrimary));
        // COMPLEX_UNIT_DIP sizes the text in dp, so the user's font scale setting does not enlarge
        // it.
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        this.setGravity(Gravity.CENTER);
    }
}
