/*
 * Limits how often keyed actions may run: each registered FrequencyEvent allows at most limit runs
 * within a sliding window of interval milliseconds of elapsed realtime.
 */
package com.netease.mkey.widget;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;

// 这个类用于动作执行的频率限制，例如限制每隔5秒只能执行1次。
public class FrequencyLimitor {

    private static HashMap<String, ExecuteHistory> mHistoryMap = new HashMap<>();
    private static HashMap<String, FrequencyEvent> mEventMap = new HashMap<>();

    public static void addFrequencyEvent(FrequencyEvent event) {
        // A key already registered keeps its first event and history; later events with that key
        // are ignored.
        if (mEventMap.get(event.key) == null) {
            mEventMap.put(event.key, event);
            mHistoryMap.put(event.key, new ExecuteHistory());
        }
    }

    // 检查对应的事件是否满足规则，如果满足规则则更新计时器并返回true
    public static boolean tryExecute(String key) {
        if (mEventMap.get(key) == null) {
            // Unregistered keys are never limited and leave no history.
            return true;
        }

        int limit = mEventMap.get(key).limit;
        long interval = mEventMap.get(key).interval;

        long currentTime = SystemClock.elapsedRealtime();
        ExecuteHistory history = mHistoryMap.get(key);
        // Example with limit 1 and interval 5000: a run at 1000 is recorded; at 6000 the cutoff is
        // 1000, which is not older, so false; at 6001 it is dropped and the call returns true.
        history.clearRecordsBefore(currentTime - interval);
        if (history.size() < limit) {
            history.add(currentTime);
            return true;
        }
        return false;
    }

    public static class ExecuteHistory {
        private ArrayList<Long> mHistoryTimes = new ArrayList<>();

        public void add(long time) {
            mHistoryTimes.add(time);
        }

        // 清理时间在startTime之前的记录
        public void clearRecordsBefore(long startTime) {
            int i = 0;
            // i stays 0 because times are appended in rising order, so removing the head until a
            // recent one appears clears exactly the old prefix.
            while (i < mHistoryTimes.size() && mHistoryTimes.get(i) < startTime) {
                mHistoryTimes.remove(i);
            }
        }

        public int size() {
            return mHistoryTimes.size();
        }
    }

    public static class FrequencyEvent {
        public String key;
        public int limit;
        public long interval;

        public FrequencyEvent(String key, int limit, long interval) {
            this.key = key;
            this.limit = limit;
            this.interval = interval;
        }
    }
}
