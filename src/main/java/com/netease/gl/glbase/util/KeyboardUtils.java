/*
 * Shows, hides and detects the soft keyboard for Android views and windows. Visibility is inferred
 * by getDecorViewInvisibleHeight, which compares the decor view's bottom with the window's visible
 * display frame and subtracts a baseline held in the static sDecorViewDelta. isSoftInputVisible
 * and the layout listener installed by registerSoftInputChangedListener both call it, so any call
 * can reset that baseline for the others. Every static method first offers its call to
 * PatchProxy.proxy and returns that result when isSupported is set.
 */
package com.netease.gl.glbase.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class KeyboardUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last decor-view delta small enough to be only system bars; larger deltas have it subtracted.
     * Being static, it is shared by every window, and the most recent small reading wins.
     */
    private static int sDecorViewDelta = 0;

    /**
     * Private and always throwing, so the class is used only through its static methods.
     */
    private KeyboardUtils() {
        throw new UnsupportedOperationException(Util.d(""));
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity appears. A context
     * that is neither an Activity nor a ContextWrapper ends the walk with null.
     */
    private static Activity getActivityByContext(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 74569, new Class[]{Context.class}, Activity.class);
        if (proxy.isSupported) {
            return (Activity) proxy.result;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        Context context2 = context;
        while (context2 instanceof ContextWrapper) {
            if (context2 instanceof Activity) {
                return (Activity) context2;
            }
            context2 = ((ContextWrapper) context2).getBaseContext();
        }
        return null;
    }

    /**
     * Resolves through the view's own context, so a view created with a non-Activity context
     * yields null.
     */
    private static Activity getActivityByView(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 74568, new Class[]{View.class}, Activity.class);
        if (proxy.isSupported) {
            return (Activity) proxy.result;
        }
        return getActivityByContext(view.getContext());
    }

    private static int getDecorViewInvisibleHeight(@NonNull Window window) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{window}, null, changeQuickRedirect, true, 74563, new Class[]{Window.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            // A missing decor view returns 0 without touching the shared baseline.
            return 0;
        }
        Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect);
        // Logs the signed difference before abs is applied.
        Log.d(Util.d(""), Util.d("") + (decorView.getBottom() - outRect.bottom));
        // abs keeps the size positive even if the visible frame reaches below the decor view's
        // bottom.
        int delta = Math.abs(decorView.getBottom() - outRect.bottom);
        // A delta no larger than the system bars is remembered as the baseline, not a keyboard
        if (delta <= getNavBarHeight(decorView.getContext()) + getStatusBarHeight(decorView.getContext())) {
            sDecorViewDelta = delta;
            return 0;
        }
        // Example: a decor bottom of 2400 and a frame bottom of 2280 give a delta of 120. With
        // bars summing to 200, 120 becomes the baseline and 0 is returned. Once a keyboard lifts
        // the frame bottom to 1400, the delta of 1000 exceeds 200 and 1000 - 120 = 880 is
        // returned.
        return delta - sDecorViewDelta;
    }

    /**
     * Looks up a dimension resource by name with getIdentifier and returns its pixel size. It
     * returns 0 when the identifier is 0, meaning no such resource exists.
     */
    public static int getNavBarHeight(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 74567, new Class[]{Context.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int result = 0;
        Resources res = context.getResources();
        int resourceId = res.getIdentifier(Util.d(""), Util.d(""), Util.d(""));
        if (resourceId != 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Same lookup pattern as getNavBarHeight. The two results are summed to form the threshold in
     * getDecorViewInvisibleHeight.
     */
    private static int getStatusBarHeight(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 74566, new Class[]{Context.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int result = 0;
        Resources res = context.getResources();
        int resourceId = res.getIdentifier(Util.d(""), Util.d(""), Util.d(""));
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * A null view does nothing. Otherwise focus is dropped and the keyboard is hidden for the
     * view's window, with flag 0 adding no extra hide conditions.
     */
    public static void hideKeyboard(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 74572, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Util.d(""));
            view.clearFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when the input method manager is serving focusView. focusView must be non-null because
     * its context is read first.
     */
    public static boolean isActiveForInput(View focusView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{focusView}, null, changeQuickRedirect, true, 74573, new Class[]{View.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        InputMethodManager imm = (InputMethodManager) focusView.getContext().getSystemService(Util.d(""));
        return imm.isActive(focusView);
    }

    /**
     * Any positive invisible height counts as visible. The call can also overwrite the shared
     * baseline as a side effect.
     */
    public static boolean isSoftInputVisible(@NonNull Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 74562, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return getDecorViewInvisibleHeight(activity.getWindow()) > 0;
    }

    public static void registerSoftInputChangedListener(@NonNull Activity activity, @NonNull final OnSoftInputChangedListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, listener}, null, changeQuickRedirect, true, 74564, new Class[]{Activity.class, OnSoftInputChangedListener.class}, Void.TYPE).isSupported) {
            return;
        }
        Window window = activity.getWindow();
        // The Activity overload only forwards its window, so both overloads behave the same.
        registerSoftInputChangedListener(window, listener);
    }

    public static void registerSoftInputChangedListener(@NonNull final Window window, @NonNull final OnSoftInputChangedListener listener) {
        if (PatchProxy.proxy(new Object[]{window, listener}, null, changeQuickRedirect, true, 74565, new Class[]{Window.class, OnSoftInputChangedListener.class}, Void.TYPE).isSupported) {
            return;
        }
        int flags = window.getAttributes().flags;
        // Clears FLAG_LAYOUT_NO_LIMITS on the caller's window before measuring, and the flag stays
        // cleared after registration.
        if ((flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // The content view must be a FrameLayout or the cast throws ClassCastException. The
        // listener is attached to its tree observer, and nothing here removes it.
        View contentView = (FrameLayout) window.findViewById(android.R.id.content);
        // A one-element array lets the anonymous listener update the last reported height, because
        // captured locals must be final. It starts from the height at registration, so no callback
        // fires until the height changes.
        final int[] decorViewInvisibleHeightPre = {getDecorViewInvisibleHeight(window)};
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74575, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                int height = KeyboardUtils.getDecorViewInvisibleHeight(window);
                // Reports changes only. For example, 0 to 880 fires once when the keyboard opens
                // and 880 to 0 once when it closes, while repeated layouts at the same height stay
                // silent.
                if (decorViewInvisibleHeightPre[0] != height) {
                    listener.onSoftInputChanged(height);
                    decorViewInvisibleHeightPre[0] = height;
                }
            }
        });
    }

    public static void showKeyboard(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 74570, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            // A null view does nothing. Focus is requested before showSoftInput, so the request is
            // made for the now-focused view.
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Util.d(""));
            imm.showSoftInput(view, 0);
        }
    }

    public static void showKeyboardEx(View requestFocusView) {
        if (PatchProxy.proxy(new Object[]{requestFocusView}, null, changeQuickRedirect, true, 74571, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) requestFocusView.getContext().getSystemService(Util.d(""));
        // Acts only when the view is not already the active input target. The toggle can hide the
        // keyboard if it was already showing for another view.
        if (!imm.isActive(requestFocusView)) {
            requestFocusView.requestFocus();
            imm.toggleSoftInput(0, 0);
        }
    }

    public static class KeyboardHeightWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private KeyboardHeightWatcher() {
        }

        public void onGlobalLayout() {
        }
    }

    public interface OnSoftInputChangedListener {
        /**
         * Receives the new invisible height in pixels, or 0 when the keyboard is considered
         * hidden.
         */
        void onSoftInputChanged(int height);
    }
}
