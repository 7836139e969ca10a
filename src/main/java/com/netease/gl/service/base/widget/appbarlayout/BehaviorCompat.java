/*
 * An AppBarLayout.Behavior that stops a scroller animation when a new touch goes down and reports
 * the start and stop of nested scrolls to an optional listener. onInterceptTouchEvent gets the
 * scroller object from getScrollerField, which reads a private field by reflection three
 * superclass steps above the runtime class. If that object is an OverScroller, the handler aborts
 * it before the base behavior sees the event. onStartNestedScroll and onStopNestedScroll send true
 * and false, along with the scroll type, to the listener set through setOnScrollListener.
 */
package com.netease.gl.service.base.widget.appbarlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.lang.reflect.Field;

public class BehaviorCompat extends AppBarLayout.Behavior {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setOnScrollListener is called; both nested-scroll callbacks skip the notification
     * while it is null.
     */
    private OnScrollListener onScrollListener = null;

    public BehaviorCompat() {
    }

    public BehaviorCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The walk starts from the runtime class rather than BehaviorCompat itself, so a subclass
     * changes which class is searched. The fallback name is tried only on NoSuchFieldException.
     * The method returns null if both lookups fail or if access is refused.
     */
    private Object getScrollerField(String filename) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{filename}, this, changeQuickRedirect, false,
                92899, new Class[]{String.class}, Object.class);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        Object result = null;
        try {

            Class<?> class_ = this.getClass().getSuperclass();
            class_ = class_ != null ? class_.getSuperclass() : null;
            Field pbi = class_.getSuperclass().getDeclaredField(filename);
            pbi.setAccessible(true);
            result = pbi.get(this);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            // fall back to an alternative field name
            Class<?> class_ = this.getClass().getSuperclass();
            class_ = class_ != null ? class_.getSuperclass() : null;
            try {
                Field pbi = class_.getSuperclass().getDeclaredField(Util.d(""));
                pbi.setAccessible(true);
                result = pbi.get(this);
            } catch (NoSuchFieldException ex) {
                ex.printStackTrace();
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, child, ev}, this,
                changeQuickRedirect, false, 92898,
                new Class[]{CoordinatorLayout.class, AppBarLayout.class, MotionEvent.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // Only ACTION_DOWN triggers the abort, so a running scroller animation halts as soon as a
        // finger touches; later move and up events pass straight to the base behavior.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            Object scrollerField = getScrollerField(Util.d(""));
            // The instanceof check also rejects null, and it rejects a field that holds some other
            // type.
            if (scrollerField != null && scrollerField instanceof OverScroller) {
                ((OverScroller) scrollerField).abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
            @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{coordinatorLayout, child, directTargetChild,
                        target, new Integer(nestedScrollAxes), new Integer(type)}, this, changeQuickRedirect, false,
                92900,
                new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class,
                        View.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // The listener is notified before the base method runs, so it hears true even when the
        // base behavior declines to start the nested scroll.
        if (this.onScrollListener != null) {
            this.onScrollListener.onScroll(true, type);
        }
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target,
            int type) {
        if (PatchProxy
                .proxy(new Object[]{coordinatorLayout, child, target, new Integer(type)}, this, changeQuickRedirect, false,
                        92901,
                        new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Sends false with this call's type, pairing with the true sent from onStartNestedScroll.
        if (this.onScrollListener != null) {
            this.onScrollListener.onScroll(false, type);
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollListener {

        /**
         * isScroll is true when a nested scroll starts and false when it stops; type is the value
         * the nested-scroll callbacks received.
         */
        void onScroll(boolean isScroll, int type);
    }
}
