// Another version's lines of GlWebViewFragment (first-commit text, unchanged): the bottom padding kept for the
// home tab bar under an immersive tab bar, set up only when the argument key_avoid_home_tab_bar is set, which
// nothing in this tree sets, and driven by js.ImmersiveTabBarController, which exists in no version. Out of the build.
package com.netease.gl.serviceh5.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.netease.gl.R;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.ui.GLSecondaryPaneNavigation;
import com.netease.gl.serviceh5.js.ImmersiveTabBarController;
import com.netease.gl.serviceh5.js.RegisterHandlerHelper;
import com.netease.gl.serviceh5.webview.FixedTabNavigatorScreenLayout;
import com.netease.gl.serviceh5.webview.OverlayFixedTabNavigatorLayout;

class GlWebViewFragmentOtherVersion {

// ---- members
    /**
     * Height reserved for the home tab bar. Example: nav bar height 56 px, capsule margin 16 px,
     * system bottom inset 48 px gives 56 + max(0, 48 − 16) = 88 px. With null insets the result is
     * just the nav bar height.
     */
    private int computeBottomInset(WindowInsetsCompat insets) {
        int systemBottom = insets == null
                ? 0
                : insets.getInsets(WindowInsetsCompat.Type.navigationBars()
                | WindowInsetsCompat.Type.systemGestures()).bottom;
        int capsuleBottomMargin = getResources().getDimensionPixelSize(R.dimen.home_tab_capsule_bottom_margin);
        int capsuleOverlap = Math.max(0, systemBottom - capsuleBottomMargin);
        return getResources().getDimensionPixelSize(R.dimen.home_nav_bar_height) + capsuleOverlap;
    }

// ---- members
    private void applyBottomPadding(View rootView, int[] screenLocation) {
        int targetInset = getBottomInsetForView(rootView, screenLocation);
        if (rootView.getPaddingBottom() != targetInset) {
            rootView.setPadding(
                    rootView.getPaddingLeft(),
                    rootView.getPaddingTop(),
                    rootView.getPaddingRight(),
                    targetInset
            );
        }
    }

// ---- members
    private ImmersiveTabBarController getImmersiveTabBarController() {
        if (mWebView == null) {
            return null;
        }
        RegisterHandlerHelper helper = mWebView.getRegisterHandlerHelper_2();
        return helper == null ? null : helper.getImmersiveTabBarController();
    }

// ---- initView, after mRootView = view.findViewById(R.id.root):
        setupImmersiveTabBar();

// ---- members
    /**
     * Always returns true so the current frame still draws. A changed inset is applied on the next
     * animation frame rather than during this pre-draw pass. removeCallbacks keeps at most one
     * update queued.
     */
    private boolean updateBottomPaddingOnPreDraw(View rootView, int[] screenLocation, Runnable updateInset) {
        if (rootView.isShown()) {
            ImmersiveTabBarController controller = getImmersiveTabBarController();
            if (controller != null) {
                controller.updateState();
            }
            if (rootView.getPaddingBottom() != getBottomInsetForView(rootView, screenLocation)) {
                rootView.removeCallbacks(updateInset);
                ViewCompat.postOnAnimation(rootView, updateInset);
            }
        }
        return true;
    }

// ---- members
    /**
     * 为底部导航栏预留内边距
     */
    private void setupImmersiveTabBar() {
        // Padding is reserved only when all of these hold: the argument flag is set, this is the
        // welcome activity, the fragment is not in a secondary pane, the layout provider is one of
        // the two tab-navigator layouts, and there is no DialogFragment ancestor. readArguments
        // must already have run, because layoutProvider is checked here.
        Bundle args = getArguments();
        BaseActivityManager activityManager = BaseActivityManager.getInstance();
        if (args == null
                || !args.getBoolean("key_avoid_home_tab_bar", false)
                || activityManager == null
                || getActivity() == null
                || getActivity() != activityManager.getWelcomeActivity()
                || GLSecondaryPaneNavigation.isInSecondaryPane(this)
                || !(layoutProvider instanceof FixedTabNavigatorScreenLayout
                        || layoutProvider instanceof OverlayFixedTabNavigatorLayout)) {
            return;
        }

        for (Fragment parent = getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof DialogFragment) {
                return;
            }
        }
        final View rootView = mRootView;
        final int[] screenLocation = mInsetLocation;
        mImmersiveTabBarEligible = true;
        mHomeTabBottomInset = computeBottomInset(ViewCompat.getRootWindowInsets(rootView));
        applyBottomPadding(rootView, screenLocation);
        // The insets are passed on unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> onApplyWindowInsets(screenLocation, v, insets));

        final Runnable updateInset = () -> updateBottomPaddingIfAttached(rootView, screenLocation);
        final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> updateBottomPaddingOnPreDraw(rootView, screenLocation, updateInset);

        // The pre-draw listener follows window attachment, so a detached view never holds it.
        // Detaching also drops any queued inset update.
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                v.removeCallbacks(updateInset);
            }
        });
        // If the view is already attached, onViewAttachedToWindow will not fire for that
        // attachment, so the listener is added here directly.
        if (ViewCompat.isAttachedToWindow(rootView)) {
            rootView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
        ViewCompat.requestApplyInsets(rootView);
    }

// ---- members
    private WindowInsetsCompat onApplyWindowInsets(int[] location, View v, WindowInsetsCompat insets) {
        // The root window insets are preferred over the dispatched ones, which an ancestor may
        // already have changed. The dispatched insets are only a fallback.
        WindowInsetsCompat current = ViewCompat.getRootWindowInsets(v);
        mHomeTabBottomInset = computeBottomInset(current == null ? insets : current);
        applyBottomPadding(v, location);
        return insets;
    }

// ---- members
    private void updateBottomPaddingIfAttached(View rootView, int[] location) {
        // Skips the update when the root has been replaced or detached since the runnable was
        // posted.
        if (rootView == mRootView && ViewCompat.isAttachedToWindow(rootView)) {
            applyBottomPadding(rootView, location);
        }
    }

// ---- members
    private int getBottomInsetForView(View rootView, int[] screenLocation) {
        ImmersiveTabBarController controller = getImmersiveTabBarController();
        // Padding is only kept while the page's tab bar controller reports immersive mode;
        // otherwise it is 0.
        return controller != null && controller.isImmersive()
                ? computeImmersiveInset(rootView, screenLocation)
                : 0;
    }
}
