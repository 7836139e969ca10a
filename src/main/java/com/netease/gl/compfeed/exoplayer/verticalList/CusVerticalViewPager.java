/*
 * A vertical pager whose scrolling can be switched off and whose scroll animations run at 30% of
 * the requested duration. While disableScroll is set, both touch methods report events as
 * unhandled. An IllegalArgumentException thrown by the superclass's touch handling is also
 * swallowed and reported as unhandled.
 */
package com.netease.gl.compfeed.exoplayer.verticalList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.widget.GLVerticalViewPager;

public class CusVerticalViewPager extends GLVerticalViewPager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by disableScroll() and cleared by enableScroll(); it defaults to false, so a new pager
     * scrolls.
     */
    private boolean disableScroll;

    public CusVerticalViewPager(Context context) {
        super(context);
    }

    public CusVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int hackScrollDuration(int duration) {
        // For example, 600 ms becomes 180; the int cast truncates.
        return (int) (duration * 0.3f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 33905, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (disableScroll) {
            return false;
        }

        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 33904, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (disableScroll) {
            return false;
        }

        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    public void disableScroll() {
        disableScroll = true;
    }

    public void enableScroll() {
        disableScroll = false;
    }
}
