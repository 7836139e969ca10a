/*
 * Supplies click listeners for views and dialogs that drop clicks arriving within a set interval
 * of the last accepted one, plus two small view helpers. Each listener instance keeps its own
 * last-accepted time, so one instance shared by several buttons throttles them together.
 * Subclasses put their action in onUnShiveringClick, which runs only for accepted clicks.
 */
package com.netease.ps.widget;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;
import android.os.SystemClock;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tracking.ViewClickTracker;

/**
 * 杂项Views工具类，添加一些常用但不知如何归类的方法
 */
public class ViewUtils {
    /**
     * 防止短时间内点击多次界面按钮
     */
    public static abstract class OnUnShiveringClickListener implements
            View.OnClickListener {
        /**
         * Minimum gap in milliseconds between accepted clicks.
         */
        private long mShiverInterval;
        /**
         * Starts at 0, so the first click passes once elapsed time since boot exceeds the
         * interval.
         */
        private long lastClickTime = 0;

        public OnUnShiveringClickListener() {
            this(1000);
        }

        public OnUnShiveringClickListener(long shiver_interval) {
            mShiverInterval = shiver_interval;
        }

        @Override
        public void onClick(View v) {
            // Every click is recorded, including those then dropped by the interval check.
            ViewClickTracker.recordClick(v);
            long now = SystemClock.elapsedRealtime();
            // Example with the default 1000 ms: a click accepted at 5000 drops one at 5600, and
            // one at 6000 is accepted. A dropped click does not reset the timer.
            if (now - lastClickTime >= mShiverInterval) {
                lastClickTime = SystemClock.elapsedRealtime();
                onUnShiveringClick(v);
            }
        }

        protected abstract void onUnShiveringClick(View v);
    }

    /**
     * 防止短时间内点击多次对话框
     */
    public static abstract class OnUnShiveringDlgClickListener implements
            DialogInterface.OnClickListener {
        private long mShiverInterval;
        private long lastClickTime = 0;

        public OnUnShiveringDlgClickListener() {
            this(1000);
        }

        public OnUnShiveringDlgClickListener(long shiver_interval) {
            mShiverInterval = shiver_interval;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            long now = SystemClock.elapsedRealtime();
            // Same timing rule as the view listener, applied to every dialog button through this
            // one instance.
            if (now - lastClickTime >= mShiverInterval) {
                lastClickTime = SystemClock.elapsedRealtime();
                onUnShiveringClick(dialog, which);
            }
        }

        protected abstract void onUnShiveringClick(DialogInterface dialog,
                int which);
    }

    /**
     * 在文本中设置可以启用超链接并激活语句中的超链接。
     */
    public static final void makeTextViewLinkClickable(TextView tv) {
        // Without LinkMovementMethod, links in the text are shown but do nothing when tapped.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Disable LayoutTransition add in ViewGroup.addView() method
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static final void removeLayoutTransition(ViewGroup parent) {
        // Setting null removes the group's LayoutTransition, so views added later appear without
        // animation.
        parent.setLayoutTransition(null);
    }
}
