package com.netease.gl.service.base.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * A banner pager that loops: its BannerPageAdapter pads the data with a copy of the last item in front and
 * of the first at the end, and the pager jumps from a copy to the item it copies once a swipe settles.
 * With auto turning on it moves to the next page every turningDuration ms while attached and not touched.
 */
public class LoopViewPager extends ViewPager {

    private BannerPageAdapter adapter;
    private boolean autoTurning;
    private long turningDuration = 3500L;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getRealCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            postDelayed(this, turningDuration);
        }
    };

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE) {
                    jumpFromCopy();
                }
            }
        });
    }

    /** Makes each page's view. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setViewHolder(BannerPageAdapter.ViewHolder viewHolder) {
        adapter = new BannerPageAdapter(viewHolder);
        setAdapter(adapter);
    }

    /** Shows the data from its first item. */
    @SuppressWarnings("unchecked")
    public void setData(List data) {
        if (adapter == null) {
            return;
        }
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        setCurrentItem(adapter.getRealCount() > 1 ? 1 : 0, false);
        restartTurning();
    }

    public boolean getAutoTurning() {
        return autoTurning;
    }

    public void setAutoTurning(boolean autoTurning) {
        this.autoTurning = autoTurning;
        restartTurning();
    }

    public void setTurningDuration(long turningDuration) {
        this.turningDuration = turningDuration;
    }

    public void startTurning() {
        removeCallbacks(turnTask);
        if (autoTurning && adapter != null && adapter.getRealCount() > 1) {
            postDelayed(turnTask, turningDuration);
        }
    }

    public void stopTurning() {
        removeCallbacks(turnTask);
    }

    private void restartTurning() {
        stopTurning();
        startTurning();
    }

    private void jumpFromCopy() {
        if (adapter == null || adapter.getRealCount() <= 1) {
            return;
        }
        int count = adapter.getCount();
        int current = getCurrentItem();
        if (current == 0) {
            setCurrentItem(count - 2, false);
        } else if (current == count - 1) {
            setCurrentItem(1, false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopTurning();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startTurning();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTurning();
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            startTurning();
        } else {
            stopTurning();
        }
    }
}
