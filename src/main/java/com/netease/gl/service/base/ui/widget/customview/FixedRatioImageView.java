/*
 * An ImageView whose size follows a width-to-height ratio set in XML: one side comes from its
 * measure spec and the other is derived from it. The constructors that take attributes read the
 * fixed side and the ratio, and onMeasure applies them.
 */
package com.netease.gl.service.base.ui.widget.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;

public class FixedRatioImageView extends ImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 keeps the width from the spec and derives the height; any other value keeps the height and
     * derives the width.
     */
    private int mFixedDimension;
    /**
     * Width divided by height; without attributes it stays 1.0, which gives a square.
     */
    private float mWhRation = 1.0f;

    public FixedRatioImageView(Context context) {
        super(context);
    }

    public FixedRatioImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.FixedRatioImageView, 0, 0);
        try {
            this.mFixedDimension = obtainStyledAttributes.getInteger(R.styleable.FixedRatioImageView_fixed_dimension, 0);
            this.mWhRation = obtainStyledAttributes.getFloat(R.styleable.FixedRatioImageView_wh_ratio, 1.0f);
            // Ratios outside 0.01 to 100 fall back to 1.0, which also keeps the divisor in
            // onMeasure at 0.01 or more.
            if (this.mWhRation < 0.01f || this.mWhRation > 100.0f) {
                this.mWhRation = 1.0f;
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public FixedRatioImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.FixedRatioImageView, 0, 0);
        try {
            this.mFixedDimension = obtainStyledAttributes.getInteger(R.styleable.FixedRatioImageView_fixed_dimension, 0);
            this.mWhRation = obtainStyledAttributes.getFloat(R.styleable.FixedRatioImageView_wh_ratio, 1.0f);
            if (this.mWhRation < 0.01f || this.mWhRation > 100.0f) {
                this.mWhRation = 1.0f;
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Integer num = new Integer(widthMeasureSpec);
        Integer num2 = new Integer(heightMeasureSpec);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, Integer.TYPE};
        if (!PatchProxy.proxy(new Object[]{num, num2}, this, changeQuickRedirect2, false, 91162, clsArr, Void.TYPE).isSupported) {
            // The spec mode is ignored and only its size is used.
            if (this.mFixedDimension == 0) {
                int size = View.MeasureSpec.getSize(widthMeasureSpec);
                // e.g. width 300 with ratio 1.5 gives height 200; the int cast drops any fraction.
                setMeasuredDimension(size, (int) (((float) size) / this.mWhRation));
                return;
            }
            int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
            // e.g. height 200 with ratio 1.5 gives width 300.
            setMeasuredDimension((int) (((float) size2) * this.mWhRation), size2);
        }
    }
}
