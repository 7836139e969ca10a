/*
 * Watches the global layout of one anchor view and reports when its bottom edge, meaning its y
 * position plus its height, moves. The first layout pass only records a baseline and notifies
 * nobody. Each later pass that finds a different bottom edge stores it and calls the listener with
 * the new value. release removes the layout listener and drops both references, after which no
 * more callbacks are made.
 */
package com.netease.gl.serviceshortvideo.shortvideo.utils;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

public class MeasureHeightDetect implements ViewTreeObserver.OnGlobalLayoutListener {

    private MeasureHeightListener mMeasureHeightListener;
    private View mMeasureAnchorView;
    /**
     * Last seen bottom edge; 0 is treated as not yet measured.
     */
    private float mMeasureScreenHeight;

    public MeasureHeightDetect(@NonNull View view) {
        // A null view leaves the detector unregistered, and onGlobalLayout then does nothing.
        if (view != null) {
            mMeasureAnchorView = view;
            try {
                mMeasureAnchorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        if (mMeasureAnchorView != null) {
            // For example, y 100 and height 500 give a bottom edge of 600.
            float currHeight = mMeasureAnchorView.getY() + mMeasureAnchorView.getHeight();
            // Because 0 means unmeasured, a bottom edge of 0 is never reported, and the next
            // non-zero value becomes a silent baseline.
            if (mMeasureScreenHeight == 0) {
                mMeasureScreenHeight = currHeight;
            } else {
                // If the edge moves from 600 to 400, 400 is stored and passed to the listener; an
                // unchanged 600 triggers nothing.
                if (mMeasureScreenHeight != currHeight) {
                    mMeasureScreenHeight = currHeight;
                    if (mMeasureHeightListener != null) {
                        mMeasureHeightListener.onMeasureHeightChange(currHeight);
                    }
                }
            }
        }
    }

    public void release() {
        try {
            // Cleared first, so no callback can fire even if removing the layout listener throws.
            mMeasureHeightListener = null;
            if (mMeasureAnchorView != null) {
                mMeasureAnchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            mMeasureAnchorView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMeasureHeightListener(MeasureHeightListener measureHeightListener) {
        mMeasureHeightListener = measureHeightListener;
    }

    public interface MeasureHeightListener {

        void onMeasureHeightChange(float measureScreenHeight);
    }
}
