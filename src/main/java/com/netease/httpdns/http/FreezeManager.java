/*
 * Tracks the times of failed HTTP DNS requests. When two failures arrive less than a second apart,
 * it sets either a downgrade flag or a 20-second freeze, chosen by the reported error type. One
 * lazily created instance holds this state, and each public method locks on that instance, so
 * threads share one failure window, flag and freeze start time. Callers report failures through
 * judgeFreeze and later poll isDowngrade or isHttpDnsFrozen; initFreeze and
 * initTriggeredFreezeTime reset the state.
 */
package com.netease.httpdns.http;

import com.netease.httpdns.log.DNSLog;

import java.util.LinkedList;
import java.util.List;

public class FreezeManager {
    public  static final int ERROR_TYPE_DOWNGRADE = 0b1100100;
    public  static final int ERROR_TYPE_FREEZE = 0b1100101;
    private static final long ERROR_GAP_TIME = 1 * 1000;
    private static final long FREEZE_TIME = 20 * 1000;
    private static final int MAX_ERROR_TIME = 2;
    private static final long DEFAULT_TIME = -1;

    private static volatile FreezeManager instance;

    /**
     * -1 means no freeze is active, and isHttpDnsFrozen checks for it before comparing times.
     */
    private long triggeredFreezeTime = DEFAULT_TIME;
    private boolean isDowngrade = false;
    /**
     * Holds at most one earlier failure time (MAX_ERROR_TIME - 1), because once it is non-empty
     * judgeFreeze either clears it or replaces its entry.
     */
    private List<Long> mErrorList = new LinkedList<>();

    public static FreezeManager getInstance() {
        if (instance == null) {
            synchronized (FreezeManager.class) {
                if (instance == null) {
                    instance = new FreezeManager();
                }
            }
        }
        return instance;
    }

    private FreezeManager() {
    }

    private void setDowngrade(boolean downgrade) {
        isDowngrade = downgrade;
    }

    private void setTriggeredFreezeTime(long triggeredFreezeTime) {
        this.triggeredFreezeTime = triggeredFreezeTime;
    }

    public void initFreeze() {
        synchronized (this) {
            setTriggeredFreezeTime(DEFAULT_TIME);
            setDowngrade(false);
        }
    }


    public void initTriggeredFreezeTime() {
        synchronized (this) {
            setTriggeredFreezeTime(DEFAULT_TIME);
        }
    }

    public boolean isDowngrade() {
        synchronized (this) {
            return isDowngrade;
        }
    }

    /**
     * Example: a freeze triggered at 10000 ms and checked at 25000 ms gives 15000 < 20000, so it
     * is frozen; checked at 30000 ms the gap equals 20000 and it is no longer frozen.
     */
    public boolean isHttpDnsFrozen() {
        synchronized (this) {
            long currentTime = System.currentTimeMillis();
            return triggeredFreezeTime != DEFAULT_TIME && currentTime - triggeredFreezeTime < FREEZE_TIME;
        }
    }



    // 判断逻辑 失败与失败的时间间隔不应该多于1s 即连续失败
    public  void judgeFreeze(long time, int errorType) {
        synchronized (this) {
            if (mErrorList == null) {
                return;
            }
            // With MAX_ERROR_TIME of 2, this only records the first failure and waits for a second
            // one.
            if (mErrorList.size() < MAX_ERROR_TIME - 1) {
                mErrorList.add(time);
                return;
            }

            // 时间差 在连续失败范围内
            if ((time - mErrorList.get(0)) < ERROR_GAP_TIME) {
                switch (errorType) {
                    case ERROR_TYPE_DOWNGRADE:
                        setDowngrade(true);
                        DNSLog.d("trigger downgrade:ipv6 --> ipv4");
                        break;
                    case ERROR_TYPE_FREEZE:
                        // A freeze also clears any earlier downgrade.
                        setTriggeredFreezeTime(time);
                        setDowngrade(false);
                        DNSLog.d("trigger freeze:20000ms");
                        break;
                }

                // Clearing makes the next failure start a fresh pair; an unknown error type clears
                // the pair too, with no action.
                mErrorList.clear();
            } else {
                mErrorList.remove(0);
                mErrorList.add(time);
            }
        }
    }

}
