/*
 * Lets the outer pager claim a sideways swipe that the current page cannot continue. After 3dp of
 * horizontal travel it records the direction, then intercepts a right swipe on the first page or a
 * left swipe on the last one. The owner must keep isFirst and isLast current through setFirst and
 * setLast.
 */
package com.netease.share.sticker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.netease.gl.glbase.util.sys.ScreenUtil;

public class StickerViewPager extends ViewPager {
    private final float MINIMUM_DISTANCE = 3f;
    private int distance;
    private float xPosition;
    /**
     * Null until the finger passes the threshold; true means the finger is moving left, with x
     * falling below the down position.
     */
    private Boolean toLeft;
    public boolean isLast = false;
    public boolean isFirst = false;

    public StickerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public StickerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        distance = ScreenUtil.dip2px(MINIMUM_DISTANCE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            xPosition = ev.getX();
            // Cleared on each ACTION_DOWN so a direction from the previous gesture cannot trigger
            // interception.
            toLeft = null;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float number = ev.getX() - xPosition;
            // Recomputed on every qualifying move relative to the down x; with 6px, down at 100
            // and move to 90 gives -10, so toLeft is true.
            if (Math.abs(number) >= distance) {
                if (number > 0) {
                    toLeft = false;
                } else {
                    toLeft = true;
                }
            }
        }
        // 在第一页右滑或最后一页左滑时拦截事件
        if (toLeft != null && ((!toLeft && isFirst) || (toLeft && isLast))) {
            return true;
        }
        // Mid-range pages, or moves below the threshold, fall back to normal ViewPager handling.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Should be updated whenever the current page changes, since interception reads these flags
     * directly.
     */
    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

}
