/*
 * Takes over a touch gesture for paging once the finger has moved 3dp horizontally from where it
 * went down, so child views lose sideways drags early.
 */
package com.netease.share.sticker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.netease.gl.glbase.util.sys.ScreenUtil;

public class StickerInnerViewPager extends ViewPager {

    /**
     * Converted to pixels once in the constructor; on a density-2 screen this gives 6px.
     */
    private final float MINIMUM_DISTANCE = 3f;
    private int distance;
    private float xPosition;

    public StickerInnerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public StickerInnerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        distance = ScreenUtil.dip2px(MINIMUM_DISTANCE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Each new gesture resets the reference x.
            xPosition = ev.getX();
        }
        // Only horizontal travel counts, so a vertical drag never triggers interception here; with
        // 6px, a move from x=100 to x=94 is claimed.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - xPosition) >= distance) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
