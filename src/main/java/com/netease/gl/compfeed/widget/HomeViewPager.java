/*
 * A ViewPager whose paging can be switched off and which leaves horizontal drags to inner views
 * that can take them. ViewPager asks canScroll before starting a page drag; this override answers
 * true over a view with the cards id or over a descendant that can scroll the requested way,
 * shifting the hit test for children marked as translated. Touches over a visible control_progress
 * view are never intercepted, and a registered swipe listener hears of moves more than 50 pixels
 * left or right of the down point.
 */
package com.netease.gl.compfeed.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.netease.gl.compfeed.R;

public class HomeViewPager extends ViewPager {

    public final static String TAG = "HomeViewPager";

    public HomeViewPager(@NonNull Context context) {
        super(context);
    }

    public HomeViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean canScroll = true;
    private boolean isSlideAble = true;
    private boolean disallowNestedScroll = false;
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setScrollY(int value) {
        super.setScrollY(value);
    }

    /**
     * Only while nested scrolling is disallowed does a child that can scroll in either direction
     * claim the drag, whichever way the finger moves.
     */
    private boolean nestedViewScrollable(View childAt) {
        if (disallowNestedScroll) {
            if (childAt.canScrollHorizontally(1)) {
                return true;
            }
            if (childAt.canScrollHorizontally(-1)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            try {
                // Any failure in this lookup is swallowed and the child walk below runs as usual.
                View targetView = vg.findViewById(R.id.cards);
                if (targetView != null) {
                    Rect rect = new Rect();
                    targetView.getGlobalVisibleRect(rect);
                    if (rect.left <= x && rect.right >= x && rect.top <= y && rect.bottom >= y) {
                        return true;
                    }
                }
            } catch (Exception e) {
            }
            int scrollX = v.getScrollX();
            int scrollY = v.getScrollY();
            // Children are tested from last to first, so the one drawn on top is asked first.
            for (int i = vg.getChildCount() - 1; i >= 0; i--) {
                final View child = vg.getChildAt(i);
                //带位移标记的子View按其纵向平移量修正触点位置
                Object ignoreScroll = child.getTag(R.id.translation_layout);
                if ((ignoreScroll instanceof Boolean && (Boolean) ignoreScroll) || child.getId() == R.id.rl_layout_for_transform) {
                    // The translation is truncated to whole pixels and subtracted from y; for a
                    // child moved down 40 pixels, a touch at y 140 is tested as if it were at 100.
                    int childY = (int)child.getTranslationY();
                    if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && y + scrollY - childY >= child.getTop() && y + scrollY - childY < child.getBottom()) {
                        if (nestedViewScrollable(child) ||
                                canScroll(child, true, dx, x + scrollX - child.getLeft(), y + scrollY - child.getTop() - childY)) {
                            return true;
                        }
                    }
                    // A marked child that misses the shifted point is skipped rather than tested
                    // again against its untranslated bounds.
                    continue;
                }
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop() && y + scrollY < child.getBottom()) {
                    if (nestedViewScrollable(child) ||
                            canScroll(child, true, dx, x + scrollX - child.getLeft(), y + scrollY - child.getTop())) {
                        return true;
                    }
                }
            }
        }
        // The sign flips because a positive dx, a finger moving right, needs content that can
        // scroll toward its start, so dx 30 checks direction -1.
        return checkV && v.canScrollHorizontally(-dx);
    }

    /**
     * 仅在允许滑动时才响应横向滑动判断
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        // With sliding switched off the pager reports it cannot scroll either way, even when more
        // pages exist.
        if (isSlideAble && super.canScrollHorizontally(direction))  return true;
        return false;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev){
        final Rect rect=new Rect();
        View v = findViewById(R.id.control_progress);
        if(v !=null && v.getVisibility() == View.VISIBLE) {
            v.getHitRect(rect);
            // Returning false keeps events over the progress control from starting a page drag.
            if (rect.contains((int) ev.getX(), (int) ev.getY())) {
                return false;
            }
        }
        try {
            if (swipeListener!=null) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The down position is recorded only while a listener is set; onTouchEvent
                        // measures swipes against it.
                        downX = ev.getX();
                        break;
                }
            }
            if(canScroll && isSlideAble) {
                return super.onInterceptTouchEvent(ev);
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev){
        try{
            if(swipeListener!=null&&ev.getAction()==MotionEvent.ACTION_MOVE){
                float x = ev.getX();
                // Fires on each move past 50 pixels, not once per gesture: with downX 100, moves
                // to 160 and then 170 call onSwipeRight twice.
                if(x-downX>50){
                    if(swipeListener!=null){
                        swipeListener.onSwipeRight();
                    }
                }else if(x-downX<-50){
                    if(swipeListener!=null){
                        swipeListener.onSwipeLeft();
                    }
                }
            }
            // The listener is still notified when paging is disabled; only the pager's own
            // handling is skipped.
            if(canScroll && isSlideAble) {
                return super.onTouchEvent(ev);
            }
        }catch (Exception e) {
        }
        return false;
    }


    /**
     * Unlike setSlideAble, this flag only gates touch handling and leaves canScrollHorizontally
     * unchanged.
     */
    public void setCanScroll(boolean canScroll){
        this.canScroll = canScroll;
    }

    public void setSlideAble(boolean isSlideAble){
        this.isSlideAble= isSlideAble;
    }

    public void setDisallowNestedScroll(boolean disallowNestedScroll) {
        this.disallowNestedScroll = disallowNestedScroll;
    }

    private float downX;
    private OnSwipeListener swipeListener;

    public void setOnSwipeListener(OnSwipeListener listener){
        swipeListener = listener;
    }

    public interface OnSwipeListener{
        void onSwipeRight();
        void onSwipeLeft();
    }

}
