/*
 * RecyclerView whose measured height can be capped by a maximum and raised to a minimum. The
 * maximum comes from the crv_max_height attribute when the view is inflated from XML, or from
 * setMaxHeight. The minimum comes only from setMinHeight. Both bounds are applied in onMeasure,
 * and each setter calls requestLayout so the new bound takes effect on the next layout pass.
 */
package com.netease.gl.service.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;

public  class CustomRecycleView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Pixels. Zero or negative means no cap, which covers the match_parent and wrap_content values
     * that getLayoutDimension can return.
     */
    private int mMaxHeight;
    /**
     * Pixels. Stays 0, meaning no floor, until setMinHeight is called.
     */
    private int mMinHeight;
    
    /**
     * Skips initialize, so a view built in code starts with no maximum.
     */
    public CustomRecycleView(Context context) {
        super(context);
    }

    public CustomRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public CustomRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 92562, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomRecycleView);
        // When the attribute is absent, the current value 0 is kept.
        mMaxHeight = array.getLayoutDimension(R.styleable.CustomRecycleView_crv_max_height, mMaxHeight);
        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 92565, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Example: with mMaxHeight 300 and a parent offering 800 in any mode, the spec becomes
        // AT_MOST 300. With 200 offered, the original spec passes through unchanged.
        int res = (mMaxHeight > 0 && heightSize > mMaxHeight) ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, res);
        int measureHeight = getMeasuredHeight();
        // The floor is applied after measuring and overrides the cap. Content measured at 120 with
        // a minimum of 200 becomes 200, and a minimum of 400 with a maximum of 300 gives 400.
        if (mMinHeight > 0 && measureHeight < mMinHeight) {
            setMeasuredDimension(getMeasuredWidth(), mMinHeight);
        }
    }

    public void setMaxHeight(int maxHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(maxHeight)}, this, changeQuickRedirect, false, 92563, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mMaxHeight = maxHeight;
        requestLayout();
    }

    public void setMinHeight(int minHeight){
        if (PatchProxy.proxy(new Object[]{new Integer(minHeight)}, this, changeQuickRedirect, false, 92564, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mMinHeight = minHeight;
        requestLayout();
    }
}
