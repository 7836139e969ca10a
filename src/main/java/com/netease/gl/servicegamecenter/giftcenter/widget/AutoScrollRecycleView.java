/*
 * A RecyclerView that, once start is called, drifts its content one pixel on each axis every 6 ms.
 * It pauses while a finger is down and resumes when the touch ends. A single AutoScrollRunnable
 * reposts itself through the view's message queue for as long as both mIsRunning and
 * mCanAutoScroll are true. stop clears mIsRunning and removes the pending post.
 */
package com.netease.gl.servicegamecenter.giftcenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoScrollRecycleView extends RecyclerView {

    private static final long TIME_AUTO_SCROLL = 6L;

    protected AutoScrollRunnable mRunnable;

    /**
     * Only start sets this flag and nothing here clears it, so after the first start every touch
     * release restarts scrolling.
     */
    protected boolean mCanAutoScroll;

    protected boolean mIsRunning;

    public static class AutoScrollRunnable implements Runnable {
        /**
         * Held weakly so a pending post does not keep a detached view in memory; once the view is
         * collected, run does nothing and the chain ends.
         */
        private final WeakReference<AutoScrollRecycleView> mReference;

        public AutoScrollRunnable(AutoScrollRecycleView rvhs) {
            this.mReference = new WeakReference<>(rvhs);
        }

        @Override
        public void run() {
            AutoScrollRecycleView autoRecyclerView = this.mReference.get();
            if (autoRecyclerView != null && autoRecyclerView.mIsRunning && autoRecyclerView.mCanAutoScroll) {
                autoRecyclerView.scrollBy(1, 1);
                autoRecyclerView.postDelayed(autoRecyclerView.mRunnable, TIME_AUTO_SCROLL);
            }
        }
    }

    public AutoScrollRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public AutoScrollRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        this.mRunnable = new AutoScrollRunnable(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mIsRunning) {
                    stop();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (mCanAutoScroll) {
                    start();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    public void start() {
        // Removing the pending post first keeps exactly one chain alive; calling start twice
        // without this would queue two self-reposting runnables and double the scroll speed.
        if (mIsRunning) {
           stop();
        }
        this.mCanAutoScroll = true;
        this.mIsRunning = true;
        this.postDelayed(mRunnable, TIME_AUTO_SCROLL);
    }

    public void stop() {
        this.mIsRunning = false;
        removeCallbacks(mRunnable);
    }
}
