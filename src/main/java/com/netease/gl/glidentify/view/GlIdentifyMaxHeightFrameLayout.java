/*
 * Caps the measured height of a FrameLayout at a pixel value read from the maxHeight layout
 * attribute. All three constructors funnel into the three-argument one, which reads that value
 * once; onMeasure then shrinks the incoming height spec before normal FrameLayout measuring runs.
 */
package com.netease.gl.glidentify.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glidentify.R;

public class GlIdentifyMaxHeightFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cap in pixels; stays 0 when the attribute is absent, and 0 turns the cap off.
     */
    private int maxHeight;

    public GlIdentifyMaxHeightFrameLayout(Context context) {
        this(context, null);
    }

    public GlIdentifyMaxHeightFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlIdentifyMaxHeightFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GlIdentifyMaxHeightFrameLayout, defStyle, 0);
        if (a != null) {
            maxHeight = a.getDimensionPixelSize(R.styleable.GlIdentifyMaxHeightFrameLayout_maxHeight, 0);
            // The TypedArray is recycled right after the single read so it returns to the shared
            // pool.
            a.recycle();
        }
    }

    /**
     * 相当于在 {@link #onMeasure(int, int)} 之前，根据 {@link #maxHeight} 的值修改heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the patch proxy reports the call as supported, the patch has already measured, so
        // the default body must not run.
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 76918, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // Only the size is replaced and the mode is kept, e.g. AT_MOST 800 with maxHeight 500
        // becomes AT_MOST 500, while maxHeight 900 leaves the spec as is. An offered size of 0
        // also skips the cap.
        if (maxHeight >= 1 && maxHeight <= heightSize) {
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, heightMode));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
