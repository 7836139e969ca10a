package com.netease.ps.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class TimeUtils {

    /**
     * A countdown on the main thread: onTick every interval while it runs, onComplete when the time
     * is up, onStopped when stop() ends it early. pause() freezes the remaining time, resume()
     * goes on from it.
     */
    public abstract static class CountDownCtl {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private long endTime;
        private long interval;
        private long remainingWhenPaused;
        private boolean counting;
        private boolean paused;

        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (!counting || paused) {
                    return;
                }
                if (getRemainingTime() <= 0) {
                    counting = false;
                    onComplete();
                    return;
                }
                onTick();
                handler.postDelayed(this, Math.min(interval, getRemainingTime()));
            }
        };

        public CountDownCtl start(long duration, long interval) {
            handler.removeCallbacks(tick);
            this.interval = interval;
            this.endTime = SystemClock.elapsedRealtime() + duration;
            this.counting = true;
            this.paused = false;
            tick.run();
            return this;
        }

        public boolean isCounting() {
            return counting;
        }

        public long getRemainingTime() {
            if (!counting) {
                return 0;
            }
            if (paused) {
                return remainingWhenPaused;
            }
            return Math.max(0, endTime - SystemClock.elapsedRealtime());
        }

        public void pause() {
            if (counting && !paused) {
                remainingWhenPaused = getRemainingTime();
                paused = true;
                handler.removeCallbacks(tick);
            }
        }

        public void resume() {
            if (counting && paused) {
                paused = false;
                endTime = SystemClock.elapsedRealtime() + remainingWhenPaused;
                tick.run();
            }
        }

        public void stop() {
            handler.removeCallbacks(tick);
            if (counting) {
                counting = false;
                paused = false;
                onStopped();
            }
        }

        public abstract void onComplete();

        public abstract void onStopped();

        public abstract void onTick();
    }

    /**
     * Polls checkIfDone on the main thread, starting at once, every interval ms until it returns
     * true (then onDone) or timeout ms have passed (then onCancel).
     */
    public abstract static class WaitTill {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final long startTime = SystemClock.elapsedRealtime();
        private final long timeout;
        private long interval;

        private final Runnable check = new Runnable() {
            @Override
            public void run() {
                if (checkIfDone()) {
                    onDone();
                } else if (getPassedTime() >= timeout) {
                    onCancel();
                } else {
                    handler.postDelayed(this, interval);
                }
            }
        };

        public WaitTill(long interval, long timeout) {
            this.interval = interval;
            this.timeout = timeout;
            handler.post(check);
        }

        public long getPassedTime() {
            return SystemClock.elapsedRealtime() - startTime;
        }

        public void setInterval(long interval) {
            this.interval = interval;
        }

        public abstract boolean checkIfDone();

        public abstract void onDone();

        public void onCancel() {
        }
    }
}
