// Stand-in for ShadowLayout (com.lihang, lihangleo2/ShadowLayout), which only JitPack serves: a
// FrameLayout that draws a shadow and rounded background around its child. The app uses it only as a
// container in its layouts and bindings; this one is a plain FrameLayout with no shadow, which keeps the
// shadow's colour and shown state that the app sets.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private int shadowColor;
    private boolean shadowHidden;
    private int cornerRadius;

    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShadowHidden(boolean hidden) {
        shadowHidden = hidden;
        invalidate();
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setLayoutBackground(int color) {
        setBackgroundColor(color);
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }
}
