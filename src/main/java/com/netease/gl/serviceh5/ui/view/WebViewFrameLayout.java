/*
 * Wraps a web view in a FrameLayout that acts as a nested scrolling child. Each
 * NestedScrollingChild2 call is handed to a NestedScrollingChildHelper, which finds and talks to a
 * nested scrolling parent. Only the typed dispatchNestedScroll changes data on the way: it drops
 * upward leftover scroll while the first child can still scroll up. Touch events are shown to a
 * GlNestedScrollHelper before normal dispatch, and its isParentConsumedY flag decides whether this
 * layout intercepts the gesture. Every override first asks the hot-patch proxy and, when a patch
 * is supported, returns the patched result without running its own body.
 */
package com.netease.gl.serviceh5.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.helper.GlNestedScrollHelper;

public class WebViewFrameLayout extends FrameLayout implements NestedScrollingChild2 {
    public static final String TAG = "WebViewFrameLayout";
    // Hot-patch redirect; when a patch supports a method, its result replaces the original body.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created at field initialisation, before any constructor body runs, so initView can enable
     * it. It keeps the nested parent that startNestedScroll finds for each scroll type until
     * stopNestedScroll is called.
     */
    private final NestedScrollingChildHelper helper = new NestedScrollingChildHelper(this);

    /**
     * Set only in initView. dispatchTouchEvent and onInterceptTouchEvent call it without a null
     * check, so every constructor must run initView.
     */
    private GlNestedScrollHelper mScrollHelper;
    /**
     * Lazily cached first child, read only by the typed dispatchNestedScroll. Once found it is
     * never refreshed, so replacing the first child later leaves this pointing at the old view.
     */
    private View mWebView;

    public WebViewFrameLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Shared by all three constructors. Nested scrolling starts disabled in the helper, and until
     * it is enabled here startNestedScroll returns false without looking for a parent.
     */
    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112369, new Class[0], Void.TYPE).isSupported) {
            mScrollHelper = new GlNestedScrollHelper(this);
            helper.setNestedScrollingEnabled(true);
        }
    }

    public WebViewFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WebViewFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // The boolean reaches the proxy boxed as a Byte of 1 or 0, while the type list still names
        // Boolean.TYPE. Disabling while enabled makes the helper stop any nested scroll in
        // progress.
        if (!PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 112370, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            helper.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112371, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return helper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(axes)}, this, changeQuickRedirect, false, 112372, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The helper treats the untyped overloads in this block as touch-type scrolls.
        return helper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112373, new Class[0], Void.TYPE).isSupported) {
            helper.stopNestedScroll();
        }
    }

    @Override
    public boolean hasNestedScrollingParent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112374, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return helper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable @Size(2) int[] offsetInWindow) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow}, this, changeQuickRedirect, false, 112375, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Passes the unconsumed distance through unchanged; the web view check applies only to the
        // overload that takes a type.
        return helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable @Size(2) int[] consumed, @Nullable @Size(2) int[] offsetInWindow) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow}, this, changeQuickRedirect, false, 112376, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A parent that takes part of dx or dy writes that amount into consumed. The result is
        // true when the parent consumed anything, and the caller should then scroll only the
        // remainder.
        return helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 112377, new Class[]{Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return helper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 112378, new Class[]{Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return helper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public void stopNestedScroll(int type) {
        if (!PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 112380, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            helper.stopNestedScroll(type);
        }
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 112381, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return helper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow, new Integer(type)}, this, changeQuickRedirect, false, 112382, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Don't pass upward overscroll to the parent while the web view can still scroll up.
        if (dyUnconsumed < 0) {
            // Negative dy means scrolling toward the top. Example: dyUnconsumed arrives as -30. If
            // the child can still scroll up, the parent receives 0 and stays put; once the child
            // is at its very top, the -30 reaches the parent, which may then move.
            if (mWebView == null) {
                // getChildAt(0) returns null while the layout has no children, so the lookup is
                // retried on later calls.
                mWebView = getChildAt(0);
            }
            if (mWebView != null && mWebView.canScrollVertically(-1)) {
                dyUnconsumed = 0;
            }
        }
        // The parameters are locals, so zeroing dyUnconsumed changes only what the parent sees,
        // not the caller's values.
        return helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow, new Integer(type)}, this, changeQuickRedirect, false, 112383, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(axes), new Integer(type)}, this, changeQuickRedirect, false, 112379, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Returns true once it finds a parent that accepts these axes for this type; later
        // dispatch calls of the same type go to that parent.
        return helper.startNestedScroll(axes, type);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 112384, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The scroll helper sees every event before the children do, including the down event and
        // events a child later consumes. onInterceptTouchEvent reads the state it builds here.
        mScrollHelper.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 112385, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Once the helper reports that the parent has taken the vertical movement, returning true
        // cancels the child's gesture and sends the rest of the event stream to this view's
        // onTouchEvent.
        return mScrollHelper.isParentConsumedY() ? true : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 112386, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Uses plain FrameLayout handling, so events intercepted above are consumed here only if
        // the layout is clickable.
        return super.onTouchEvent(event);
    }
}
