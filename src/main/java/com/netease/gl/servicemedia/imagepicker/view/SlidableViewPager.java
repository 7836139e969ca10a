/*
 * Lets a ViewPager's horizontal swiping be switched off at run time through setSlidable. While
 * mSlidable is false, canScrollHorizontally, onInterceptTouchEvent and onTouchEvent return false
 * without calling ViewPager, so drags are neither claimed nor handled. Each of the three first
 * defers to PatchProxy and returns a patch's result when one is installed.
 */
package com.netease.gl.servicemedia.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SlidableViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to true, so a new pager swipes like a plain ViewPager until setSlidable(false) is
     * called.
     */
    private boolean mSlidable = true;

    public SlidableViewPager(@NonNull Context context) {
        super(context);
    }

    public SlidableViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(direction)}, this, changeQuickRedirect, false, 115626, new Class[]{Integer.TYPE}, Boolean.TYPE);
        // The && short-circuits, so with mSlidable false the base is never asked and this pager
        // reports that it cannot scroll in either direction.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.mSlidable && super.canScrollHorizontally(direction);
    }

    public boolean getSlidable() {
        return this.mSlidable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 115624, new Class[]{MotionEvent.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.mSlidable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 115625, new Class[]{MotionEvent.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.mSlidable && super.onTouchEvent(event);
    }

    /**
     * Read on each later touch and scroll query, so a change also affects a drag already in
     * progress, whose further onTouchEvent calls then return false.
     */
    public void setSlidable(boolean slidable) {
        this.mSlidable = slidable;
    }
}
