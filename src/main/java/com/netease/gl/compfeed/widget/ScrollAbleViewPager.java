/*
 * A ViewPager whose swipe paging can be switched off. While canScroll is false, both the intercept
 * and the touch handler return false without calling ViewPager, so the pager neither steals
 * gestures from its children nor drags pages itself. Only these two touch methods read the flag,
 * so setCurrentItem and other programmatic paging keep working either way.
 */
package com.netease.gl.compfeed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ScrollAbleViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ScrollAbleViewPager(@NonNull Context context) {
        super(context);
    }

    public ScrollAbleViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Defaults to true, so the pager behaves like a plain ViewPager until setCanScroll(false) is
     * called.
     */
    private boolean canScroll = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 69520, new Class[]{MotionEvent.class}, boolean.class);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }

        if (canScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        // Not intercepting leaves the whole gesture to the child views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 69521, new Class[]{MotionEvent.class}, boolean.class);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }

        if (canScroll) {
            return super.onTouchEvent(ev);
        }

        // Returning false reports the event as not consumed by the pager.
        return false;
    }

    /**
     * Takes effect on the next touch event delivered to the pager.
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
