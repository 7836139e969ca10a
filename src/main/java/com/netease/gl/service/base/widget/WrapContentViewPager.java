/*
 * A ViewPager that sizes itself to its tallest child whenever its height is not fixed exactly.
 * onMeasure asks getHeight for that height and passes it on as an EXACTLY spec, and it measures
 * again with the current specs if anything throws. On every attach after the first, it clears a
 * ViewPager boolean field by reflection and re-selects the current page.
 */
package com.netease.gl.service.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.lang.reflect.Field;

public class WrapContentViewPager extends  ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts true and is cleared at the end of the first onAttachedToWindow, so the reflection
     * step runs only on later attaches.
     */
    private boolean mFirstAttachToWindow = true;

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this,
                changeQuickRedirect, false, 92895, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            // Both AT_MOST and UNSPECIFIED are replaced; for example an AT_MOST 800 spec with a
            // tallest child of 300 becomes EXACTLY 300, and the 800 limit is no longer applied.
            if (mode != MeasureSpec.EXACTLY) {
                int height = getHeight(widthMeasureSpec);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
            e.printStackTrace();
            // heightMeasureSpec may already hold the EXACTLY value here if the exception came from
            // the first super.onMeasure call.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private int getHeight(int widthMeasureSpec) {
        PatchProxyResult patchProxyResult =
                PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec)}, this, changeQuickRedirect, false, 92896,
                        new Class[]{Integer.TYPE}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        int height = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Each child gets the pager's width spec but an unbounded height, so it reports its
            // natural height; with no children the loop never runs and the result is 0.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) {
                height = h;
            }
        }

        return height;
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92897, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        if (!mFirstAttachToWindow) {
            // on re-attach, clear a ViewPager boolean field by reflection and restore the current item
            try {
                Field isLayout = ViewPager.class.getDeclaredField(Util.d(""));
                isLayout.setAccessible(true);
                isLayout.set(this, false);
                this.setCurrentItem(this.getCurrentItem());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mFirstAttachToWindow = false;
    }
}
