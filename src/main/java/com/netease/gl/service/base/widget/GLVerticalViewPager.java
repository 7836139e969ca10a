package com.netease.gl.service.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A ViewPager whose pages follow one another top to bottom: its pages are turned by a vertical drag (the touch
 * events reach the pager with x and y swapped) and laid one under another. A listener may keep the pager from
 * leaving for a page; subclasses may shorten the scroll of {@link #setCurrentItem(int, boolean)}.
 */
public class GLVerticalViewPager extends ViewPager {

    public interface OnItemScrollEnabledListener {
        /** Whether the pager may move to {@code position}. */
        boolean isItemScrollable(int position);

        /**
         * Where a drag by {@code offset} (1 forward, -1 back) from {@code currentPosition} goes instead when the
         * next page may not be reached; {@code currentPosition} means nowhere.
         */
        default int getItemSkipTarget(int currentPosition, int offset) {
            return currentPosition;
        }

        /** Told when a forward drag is refused and no page to skip to exists. */
        default void onForwardScrollBlocked(int currentPosition) {
        }
    }

    private OnItemScrollEnabledListener onItemScrollEnabledListener;
    private boolean useDefaultDuration;
    private float downY;
    private boolean blocked;

    public GLVerticalViewPager(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GLVerticalViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(false, null);
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(context, new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, useDefaultDuration ? duration : hackScrollDuration(duration));
                }
            });
        } catch (ReflectiveOperationException | RuntimeException e) {
            // the pager keeps its own scroller and durations
        }
    }

    /** The duration of a programmatic page change, from the one ViewPager would use. */
    public int hackScrollDuration(int duration) {
        return duration;
    }

    /** Moves to {@code item} with ViewPager's own scroll duration. */
    public void setCurrentItemSmooth(int item, boolean smoothScroll) {
        useDefaultDuration = true;
        try {
            setCurrentItem(item, smoothScroll);
        } finally {
            useDefaultDuration = false;
        }
    }

    public void setOnItemScrollEnabledListener(OnItemScrollEnabledListener listener) {
        this.onItemScrollEnabledListener = listener;
    }

    /** The pages stand one under another; {@code transformer} then works on each page as in a plain ViewPager. */
    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, @Nullable final PageTransformer transformer) {
        super.setPageTransformer(reverseDrawingOrder, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
                if (transformer != null) {
                    transformer.transformPage(page, position);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isBlocked(ev)) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isBlocked(ev)) {
            return true;
        }
        return super.onTouchEvent(swapXY(ev));
    }

    /** Whether the drag under way heads for a page that the listener does not let the pager reach. */
    private boolean isBlocked(MotionEvent ev) {
        if (onItemScrollEnabledListener == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            blocked = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !blocked && ev.getY() != downY) {
            int offset = ev.getY() < downY ? 1 : -1;
            int current = getCurrentItem();
            blocked = !onItemScrollEnabledListener.isItemScrollable(current + offset);
            if (blocked) {
                int skipTarget = onItemScrollEnabledListener.getItemSkipTarget(current, offset);
                if (skipTarget != current) {
                    setCurrentItem(skipTarget, true);
                } else if (offset > 0) {
                    onItemScrollEnabledListener.onForwardScrollBlocked(current);
                }
            }
        }
        return blocked;
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        }
        return ev;
    }
}
