/*
 * Keeps a SlidableViewPager usable when the ViewPager base fails mid-gesture or mid-measure, by
 * catching those failures and returning a fallback. Each override first calls PatchProxy.proxy
 * and, when the result reports isSupported, returns the patched result instead of running its own
 * body. mFirstAttachToWindow is the only state, and it separates the first attach from later ones,
 * so the reflective reset runs only on re-attach.
 */
package com.netease.gl.servicemedia.imagepicker.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicemedia.imagepicker.view.SlidableViewPager;
import com.netease.xcrash.Util;

import java.lang.reflect.Field;

/**
 * 再次附加到窗口时通过反射重置ViewPager的内部状态并恢复当前页；触摸与测量中的异常会被捕获
 */
public class ViewPagerFixed extends SlidableViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True until onAttachedToWindow has run once.
     */
    private boolean mFirstAttachToWindow = true;

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115620, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        if (!mFirstAttachToWindow) {
            try {
                // The field is looked up on ViewPager.class, not on this subclass, because
                // getDeclaredField sees only fields declared by that exact class; if the lookup or
                // set throws, the catch below logs it and setCurrentItem is skipped.
                Field declaredField = ViewPager.class.getDeclaredField(Util.d(""));
                declaredField.setAccessible(true);
                declaredField.set(this, false);
                // Passes the current index back to ViewPager once the field has been set to false;
                // it runs only when both reflective steps succeeded.
                setCurrentItem(getCurrentItem());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared after the check, so the first attach never takes the reflective branch and every
        // later attach does.
        mFirstAttachToWindow = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 115623, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        boolean handled;
        try {
            handled = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            handled = false;
        }
        return handled;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The check is negated, so the measure body runs only when no patch handles the call.
        if (!PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 115621, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            try {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } catch (Throwable throwable) {
                // View.measure requires onMeasure to set a measured size, so the fallback sets one
                // from the specs with a default of 0: an EXACTLY or AT_MOST spec of 500px gives
                // 500, and an UNSPECIFIED spec gives 0.
                setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
                Log.e(ViewPagerFixed.class.getSimpleName(), Util.d(""), throwable);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 115622, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        boolean handled;
        try {
            handled = super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            handled = false;
        }
        return handled;
    }
}
