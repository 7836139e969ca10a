package com.netease.mkey.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A hint laid over the whole screen (e.g. pointing at a menu action) until it is removed.
 */
public class OverlayHint {

    private final Activity mActivity;
    private View mHint;

    public OverlayHint(Activity activity) {
        mActivity = activity;
    }

    /**
     * Shows the layout over the screen and hands it back to set up. A modal hint takes every touch
     * that its own views do not, so that the screen under it cannot be used meanwhile.
     */
    public View showHint(int layoutRes, boolean modal) {
        removeHint();
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        mHint = LayoutInflater.from(mActivity).inflate(layoutRes, decor, false);
        mHint.setClickable(modal);
        decor.addView(mHint, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return mHint;
    }

    public void removeHint() {
        if (mHint != null && mHint.getParent() instanceof ViewGroup) {
            ((ViewGroup) mHint.getParent()).removeView(mHint);
        }
        mHint = null;
    }
}
