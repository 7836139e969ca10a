package com.netease.ps.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * Click handling that lets one click through and drops the repeats ("shivering") that follow it
 * within INTERVAL ms.
 */
public class NoShiveringClick {
    public static final long INTERVAL = 500;

    public abstract static class Listener implements View.OnClickListener {
        private long lastClickTime = -INTERVAL;

        @Override
        public final void onClick(View v) {
            long now = SystemClock.elapsedRealtime();
            if (now - lastClickTime < INTERVAL) {
                return;
            }
            lastClickTime = now;
            onUnShiveringClick(v);
        }

        protected abstract void onUnShiveringClick(View v);
    }
}
