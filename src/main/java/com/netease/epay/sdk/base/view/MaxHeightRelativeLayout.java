/*
 * Caps the height this RelativeLayout measures to maxHeight, which is read from XML attributes or,
 * when the MinHeightWrap flag is set, derived from the screen height together with a minimum
 * height. The cap is set once during construction and applied on every measure pass by shrinking
 * the size in the incoming height spec while keeping its mode.
 */
package com.netease.epay.sdk.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.netease.epay.sdk.base.R;
import com.netease.epay.sdk.base.util.UiUtil;

public class MaxHeightRelativeLayout extends RelativeLayout {

    /**
     * When true, the XML maxHeight is ignored and both bounds are fractions of the screen height.
     */
    private boolean miniHeightWrapped = false;

    /**
     * Pixel cap; 0 disables capping, which is the case for the code-only constructor.
     */
    private int maxHeight;

    public MaxHeightRelativeLayout(Context context) {
        super(context);
        maxHeight = 0;
    }

    public MaxHeightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaxHeightRelativeLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }


    private void init(final Context context, final AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.epaysdk_MaxHeightRelativeLayout);
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.epaysdk_MaxHeightRelativeLayout_epaysdk_maxHeight, 0);
        miniHeightWrapped = typedArray.getBoolean(R.styleable.epaysdk_MaxHeightRelativeLayout_epaysdk_MinHeightWrap, false);

        // Example: a 2000px screen gives a minimum height of 700 and a cap of 1900.
        if (miniHeightWrapped) {
            double screenHeight = UiUtil.getScreenHeightInPixels(context);
            int miniHeight = (int) (0.35 * screenHeight);
            this.setMinimumHeight(miniHeight);
            maxHeight = (int) (0.95 * screenHeight);
        }
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int unLimitedHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int heightMeasureSpec2 = heightMeasureSpec;
        // Only a smaller, positive cap replaces the size; with AT_MOST 2000 and maxHeight 1200 the
        // spec becomes AT_MOST 1200, while a spec size of 0 is never capped.
        if (maxHeight > 0 && maxHeight < unLimitedHeight) {
            int mode = View.MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(maxHeight, mode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec2);
    }
}
