/*
 * Queues analytics events that failed to send, keeps a disk copy of each, and periodically hands
 * the whole queue back to the HTTP sender. addEvents drains the caller's queue. It keeps only
 * events that CountlyUtil classes as cacheable, records each to disk, appends it to the in-memory
 * queue and remembers it, so that a repeat of an overwritable event id replaces it. startResend
 * runs a timer that, after a one-second delay and then every five seconds, moves everything queued
 * into a new batch and posts it. The queue and the last-event reference are shared between the
 * caller's thread and the timer thread.
 */
package com.privilin.hmcp.countly;

import android.text.TextUtils;

import com.privilin.hmcp.utils.LogUtils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CountlyResendFailEventsManager {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Both timer values are in milliseconds.
     */
    private final int DELAY_TIME = 1000;
    private final int PERIOD_TIME = 5000;
    private ConcurrentLinkedQueue<Map> eventQueue = new ConcurrentLinkedQueue<Map>();
    /**
     * The most recently cached event, used only to decide and perform overwrites; it is not
     * cleared when the timer drains the queue.
     */
    private Map mLastEvent;
    private Timer mResendTimer;
    private SendFailEventTimerTask mSendFailEventTimerTask;

    private CountlyResendFailEventsManager() {
    }

    private static volatile CountlyResendFailEventsManager reSendFailEventManager;

    public static CountlyResendFailEventsManager getInstance() {
        if (reSendFailEventManager == null) {
            synchronized (CountlyResendFailEventsManager.class) {
                if (reSendFailEventManager == null) {
                    reSendFailEventManager = new CountlyResendFailEventsManager();
                }
            }
        }
        return reSendFailEventManager;
    }

    /**
     * Empties the given queue as a side effect.
     */
    public void addEvents(ConcurrentLinkedQueue<Map> queue) {
        while (!queue.isEmpty()) {
            addEvent(queue.poll());
        }
    }


    private void addEvent(Map<String, Object> event) {
        // The casts assume string values; a value of another type throws ClassCastException.
        String eventID = (String) event.get("eventID");
        String timeStamp = (String) event.get("timeStamp");
        if (CountlyUtil.isCacheEvent(eventID)) {
            // Example: two consecutive events with the same overwritable id; the second removes
            // the first from the queue and from disk before it is stored.
            if (needOverWritten(eventID)) {
                removeLastEvent();
                LogUtils.d(TAG, "OverWritten last event, eventID=" + eventID);
            }
            /** document disk caching processing*/
            CountlyUtil.recordToDisk(eventID, timeStamp, event);
            eventQueue.add(event);
            /** Backup the most recent data*/
            mLastEvent = event;
            LogUtils.d(TAG, "addEvent()"
                    + "  eventQueue count :" + eventQueue.size() + " eventID" + event.get("eventID"));
        }
    }

    private boolean needOverWritten(String eventID) {
        boolean needOverWritten = false;
        if (!TextUtils.isEmpty(eventID) && mLastEvent != null) {
            String lastEventID = (String) mLastEvent.get("eventID");
            if (CountlyUtil.isOverWrittenEvent(eventID) && eventID.equals(lastEventID)) {
                needOverWritten = true;
            }
        }
        return needOverWritten;
    }

    private void removeLastEvent() {
        if (eventQueue != null && !eventQueue.isEmpty()) {
            // remove matches by equals, so it drops the first queued map equal to the last event.
            // If the timer has already taken that event, the queue is unchanged, but the disk row
            // is still deleted below.
            eventQueue.remove(mLastEvent);
        }

        CountlyUtil.deleteDiskCacheEvent(mLastEvent);
    }

    public void startResend() {
        LogUtils.d(TAG, "startResend()");
        // A cancelled TimerTask cannot be scheduled again, so stopResend clears the task and a
        // fresh one is built here.
        stopResend();
        mResendTimer = new Timer();
        if (mSendFailEventTimerTask == null) {
            mSendFailEventTimerTask = new SendFailEventTimerTask();
        }
        mResendTimer.schedule(mSendFailEventTimerTask, DELAY_TIME, PERIOD_TIME);
    }

    public void stopResend() {
        if (this.mResendTimer != null) {
            this.mResendTimer.cancel();
            this.mResendTimer = null;
            this.mSendFailEventTimerTask = null;
        }
    }

    public class SendFailEventTimerTask extends TimerTask {
        private SendFailEventTimerTask() {
        }

        @Override
        public void run() {
            // An exception escaping run would end the Timer's thread and stop all later resends.
            try {
                CountlyResendFailEventsManager.this.sendFailEvents();
            } catch (Exception e) {
                LogUtils.e(CountlyResendFailEventsManager.this.TAG, e.getMessage());
            }
        }
    }

    private void sendFailEvents() {
        try {
            if (CountlyUtil.httpCountly != null && eventQueue != null && eventQueue.size() > 0) {
                ConcurrentLinkedQueue failEvents = new ConcurrentLinkedQueue();
                Map event;
                // poll moves each event out once even while addEvent appends; events added after
                // this loop wait for the next tick.
                while ((event = eventQueue.poll()) != null) {
                    failEvents.add(event);
                }
                LogUtils.d(TAG, "failEvents count :" + failEvents.size());
                // The events have already left the queue, and this method does not put them back
                // if posting fails.
                CountlyUtil.httpCountly.postEventData("HMCPAndroidEvent", failEvents, failEvents.size(), true);
            } else {
                LogUtils.d(TAG, "not need send eventQueue :" + eventQueue);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }
}
