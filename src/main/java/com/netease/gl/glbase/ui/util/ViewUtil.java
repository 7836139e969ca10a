/*
 * Static helpers for views: finding a view's window position as an anchor point or rectangle,
 * walking up to an ancestor of a given class, removing a global-layout listener, and changing
 * visibility only when it differs, optionally with a fade. Each public method first passes its
 * arguments to PatchProxy and returns at once when that reports the call as handled, returning the
 * proxy's result where one is expected. The three position methods share one lazily created
 * two-element array as the buffer for getLocationInWindow, so each call overwrites the values left
 * by the previous one.
 */
package com.netease.gl.glbase.ui.util;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ViewUtil {
    // Robust热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reused buffer for window coordinates; created on first use by whichever position method runs
     * first, then overwritten on each call.
     */
    private static int[] sViewLocation;

    /**
     * Writes into point the horizontal centre of the view's bottom edge in window coordinates,
     * shifted up by offset; a 100x40 view at (20, 300) with offset 10 gives (20+50, 300-10+40) =
     * (70, 330).
     */
    public static void findPositionBottom(@NonNull View view,int offset, @NonNull Point point) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(offset), point}, null, changeQuickRedirect, true, 74066,
                new Class[]{View.class, int.class, Point.class}, void.class).isSupported) {
            return;
        }
        if(sViewLocation == null){
            sViewLocation = new int[2];
        }

        final int width = view.getWidth();
        final int height = view.getHeight();
        view.getLocationInWindow(sViewLocation);
        point.x = sViewLocation[0] + (width >> 1);
        point.y = sViewLocation[1] - offset + height;
    }

    /**
     * Like findPositionBottom but for the top edge, so the height is not needed; the same view and
     * offset give (70, 290).
     */
    public static void findPositionTop(@NonNull View view,int offset, @NonNull Point point) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(offset), point}, null, changeQuickRedirect, true, 74067,
                new Class[]{View.class, int.class, Point.class}, void.class).isSupported) {
            return;
        }
        if(sViewLocation == null){
            sViewLocation = new int[2];
        }

        final int width = view.getWidth();
        view.getLocationInWindow(sViewLocation);
        point.x = sViewLocation[0] + (width >> 1);
        point.y = sViewLocation[1] - offset;
    }

    /**
     * Fills rect with the view's bounds in window coordinates, moved up by offset; the same 100x40
     * view at (20, 300) with offset 10 gives left 20, top 290, right 120, bottom 330.
     */
    public static void findRect(@NonNull View view, int offset, @NonNull Rect rect) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(offset), rect}, null, changeQuickRedirect, true, 74068,
                new Class[]{View.class, int.class, Rect.class}, void.class).isSupported) {
            return;
        }
        if(sViewLocation == null){
            sViewLocation = new int[2];
        }

        final int height = view.getHeight();
        final int width = view.getWidth();
        view.getLocationInWindow(sViewLocation);
        rect.left = sViewLocation[0];
        rect.top = sViewLocation[1] - offset;
        rect.right = rect.left + width;
        rect.bottom = rect.top + height;
    }

    /**
     * Returns the nearest ancestor that is an instance of parentCls, starting at the direct
     * parent, or null when the chain ends without a match; the view itself is never tested.
     */
    public static ViewParent getParent(View view, Class parentCls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, parentCls}, null, changeQuickRedirect, true, 74065,
                new Class[]{View.class, Class.class}, ViewParent.class);
        if (result.isSupported) {
            return (ViewParent) result.result;
        }
        ViewParent parent = view.getParent();
        while(parent != null){
            if(parentCls.isInstance(parent)){
                return parent;
            }
            parent = parent.getParent();
        }

        return null;
    }

    /**
     * Delegates straight to the API 16 variant, removeOnGlobalLayoutListener, without checking the
     * SDK level.
     */
    public static void removeLayoutListener(ViewTreeObserver vto, ViewTreeObserver.OnGlobalLayoutListener listener){
        if (PatchProxy.proxy(new Object[]{vto, listener}, null, changeQuickRedirect, true, 74069,
                new Class[]{ViewTreeObserver.class, ViewTreeObserver.OnGlobalLayoutListener.class}, void.class).isSupported) {
            return;
        }
        removeLayoutListenerPost16(vto, listener);
    }

    @SuppressWarnings("deprecation")
    private static void removeLayoutListenerPre16(ViewTreeObserver vto, ViewTreeObserver.OnGlobalLayoutListener listener){
        if (PatchProxy.proxy(new Object[]{vto, listener}, null, changeQuickRedirect, true, 74070,
                new Class[]{ViewTreeObserver.class, ViewTreeObserver.OnGlobalLayoutListener.class}, void.class).isSupported) {
            return;
        }
        vto.removeGlobalOnLayoutListener(listener);
    }

    @TargetApi(16)
    private static void removeLayoutListenerPost16(ViewTreeObserver vto, ViewTreeObserver.OnGlobalLayoutListener listener){
        if (PatchProxy.proxy(new Object[]{vto, listener}, null, changeQuickRedirect, true, 74071,
                new Class[]{ViewTreeObserver.class, ViewTreeObserver.OnGlobalLayoutListener.class}, void.class).isSupported) {
            return;
        }
        vto.removeOnGlobalLayoutListener(listener);
    }

    /**
     * @description  设置view可见和不可见，visiblity可以传 0，4，8；仅在可见性需要改变时才调用setVisibility
     */
    public static void setVisibility(View view, final int visibility){
        if (PatchProxy.proxy(new Object[]{view, new Integer(visibility)}, null, changeQuickRedirect, true, 74072,
                new Class[]{View.class, int.class}, void.class).isSupported) {
            return;
        }
        if(view == null){
            return;
        }
        // VISIBLE is applied only when the view is currently INVISIBLE or GONE, and hiding below
        // proceeds only from VISIBLE, so a direct switch between INVISIBLE and GONE is ignored, as
        // is any other value.
        if(visibility == View.VISIBLE){
            if(view.getVisibility() == View.VISIBLE){
                return;
            }
            view.setVisibility(View.VISIBLE);
        }
        if((visibility == View.INVISIBLE || visibility == View.GONE) && view.getVisibility() == View.VISIBLE){
            view.setVisibility(visibility);
        }
    }


    /**
     * Fades the view in or out over 500 ms; it returns early when already visible and asked to
     * show, or already GONE and asked to hide, so an INVISIBLE view asked to hide still fades out
     * and ends GONE.
     */
    public static void setVisibleWithAlpha(final View view, final boolean visible) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(visible ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 74073,
                new Class[]{View.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (view == null)
            return;

        if (view.getVisibility() == View.VISIBLE && visible)
            return;

        if (view.getVisibility() == View.GONE && !visible)
            return;

        Animation animation = visible ? new AlphaAnimation(0, 1) : new AlphaAnimation(1, 0);
        // The listener makes the view VISIBLE when a fade-in starts and GONE only once a fade-out
        // ends, so a fading-out view stays drawn for the whole animation.
        animation.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 74074,
                        new Class[]{Animation.class}, void.class).isSupported) {
                    return;
                }
                if (visible && view != null)
                    view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 74075,
                        new Class[]{Animation.class}, void.class).isSupported) {
                    return;
                }
                if (!visible && view != null)
                    view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animation.setDuration(500);
        view.startAnimation(animation);
    }
}
