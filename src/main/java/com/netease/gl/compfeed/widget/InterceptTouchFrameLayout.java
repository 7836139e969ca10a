/*
 * A FrameLayout whose intercept decision can be handed to an outside touch listener, plus a
 * recursive test of whether any view under a point can scroll vertically. When a listener is set,
 * its onTouch result alone decides whether this layout takes the gesture from its children;
 * otherwise FrameLayout's default applies. canScroll works on any view and does not depend on the
 * listener.
 */
package com.netease.gl.compfeed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Description： 触摸事件拦截FrameLayout
 **/
public class InterceptTouchFrameLayout extends FrameLayout {

    private OnTouchListener mInterceptListener;

    public InterceptTouchFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public InterceptTouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptTouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Renders this layout through an offscreen hardware layer from construction on.
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The listener's result fully replaces the default decision; returning true makes Android
        // send the rest of the gesture to this layout's onTouchEvent instead of the children.
        if (mInterceptListener != null) {
            return mInterceptListener.onTouch(this, ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setInterceptListener(OnTouchListener interceptListener) {
        mInterceptListener = interceptListener;
    }


    /**
     * Walks children from topmost down, shifting (x, y) into each child's coordinates with this
     * group's scroll offset added, and returns true as soon as some view under the point can
     * scroll; checkV false skips the test on v itself so only its descendants count.
     */
    public boolean canScroll(View v, boolean checkV, int dy, int x,
                             int y) {
        if (v instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) v;
            final int scrollX = v.getScrollX();
            final int scrollY = v.getScrollY();
            final int count = group.getChildCount();
            // Count backwards - let topmost views consume scroll distance
            // first.
            for (int i = count - 1; i >= 0; i--) {
                final View child = group.getChildAt(i);
                if (x + scrollX >= child.getLeft()
                        && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop()
                        && y + scrollY < child.getBottom()
                        && canScroll(child, true, dy,
                        x + scrollX - child.getLeft(), y + scrollY
                                - child.getTop())) {
                    return true;
                }
            }
        }

        // The direction is the negation of dy, so dy 10 asks whether v can scroll up (direction
        // -10).
        return checkV && v.canScrollVertically(-dy);
    }
}
