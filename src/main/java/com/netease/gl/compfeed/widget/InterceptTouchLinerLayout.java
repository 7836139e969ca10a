/*
 * A LinearLayout whose decision to intercept touches can be given to an outside listener; without
 * one it behaves as a plain LinearLayout.
 */
package com.netease.gl.compfeed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InterceptTouchLinerLayout extends LinearLayout {

    private OnTouchListener mInterceptListener;
    public InterceptTouchLinerLayout(@NonNull Context context) {
        this(context, null);
    }

    public InterceptTouchLinerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptTouchLinerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When a listener is set, its onTouch return value replaces the default; true sends the
        // rest of the gesture here instead of to the children.
        if (mInterceptListener != null) {
            return mInterceptListener.onTouch(this, ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Passing null restores LinearLayout's own intercept behaviour.
     */
    public void setInterceptListener(OnTouchListener interceptListener) {
        mInterceptListener = interceptListener;
    }
}
