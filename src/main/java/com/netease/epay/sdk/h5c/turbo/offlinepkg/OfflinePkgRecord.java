/*
 * Collects timing data for the offline package flow in static state and writes the resulting
 * durations to the debug log. Global phase timestamps (init, check update, compare) sit in static
 * longs, while per-package download, install and verify data sits in Record objects kept in a map
 * keyed by package name and created on first use by getRecordByName. Callers stamp start and end
 * values; recordCompareEndTime logs the global durations and recordVerifyEndTime logs that
 * package's record, so each should be called after its matching start stamps. A hedge factor
 * integer is also saved to and read from SharedPreferences, and clear resets all recorded times.
 */
package com.netease.epay.sdk.h5c.turbo.offlinepkg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.util.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * class for recording offline pkg info
 */
public class OfflinePkgRecord {
    private static final String TAG = "OfflinePkgRecord";
    private static final String HEDGE_FACTOR_NAME = "hedge_factor";
    private static final String OFFLINE_PKG_HEDGE_SP_NAME = "_nep_h5c_offline_pkg_hedge_";
    /**
     * Global phase timestamps where 0 means not yet recorded; logged durations are plain
     * differences, so a missing start stamp makes a duration equal the raw end value.
     */
    private static long initTime, checkUpdateStartTime, checkUpdateEndTime,
            compareStartTime, compareEndTime;
    /**
     * One Record per package name, created lazily; entries live until clear is called.
     */
    private static final Map<String, Record> updateTimeMap = new ConcurrentHashMap<>(8);

    /**
     * clear all recorded time
     */
    public static void clear() {
        // Resets every global stamp to 0 and drops all per-package records so the next run's
        // differences are not mixed with stale values.
        initTime = checkUpdateStartTime = checkUpdateEndTime
                = compareStartTime = compareEndTime = 0;
        updateTimeMap.clear();
    }

    /**
     * Returns the stored hedge factor, 0 when none was saved, or 1 when reading preferences
     * throws, for example when activity is null.
     */
    public static int getOfflinePkgInitHedgeFactor(FragmentActivity activity) {
        SharedPreferences sp;
        int hedgeFactor = 0;
        try {
            sp = activity.getSharedPreferences(
                    OFFLINE_PKG_HEDGE_SP_NAME, Context.MODE_PRIVATE
            );
            hedgeFactor = sp.getInt(HEDGE_FACTOR_NAME, 0);
        } catch (Throwable e) {
            hedgeFactor = 1;
            LogUtil.e(e.getMessage());
        }
        return hedgeFactor;
    }

    public static Record getRecordByName(String offlinePkgName) {
        Record record;
        // The lock makes the lookup and insert one step, so two threads asking for the same new
        // name receive the same Record instead of each creating one and one overwriting the other.
        synchronized (updateTimeMap) {
            record = updateTimeMap.get(offlinePkgName);
            if (record == null) {
                record = new Record();
                updateTimeMap.put(offlinePkgName, record);
            }
        }
        return record;
    }

    @SuppressLint("DefaultLocale")
    private static void print() {
        LogUtil.d(TAG, String.format(
                "initTime: %d ms, checkUpdateTime: %d ms, " +
                        "compareTime: %d ms",
                checkUpdateStartTime - initTime,
                checkUpdateEndTime - checkUpdateStartTime,
                compareEndTime - compareStartTime
        ));
    }

    @SuppressLint("DefaultLocale")
    public static void printRecord(Record record) {
        LogUtil.d(TAG, String.format(
                "isPatch: %s, downloadTime: %d ms, " +
                        "installTime: %d ms, verifyTime: %d ms, verifyResult: %s",
                record.isPatch,
                record.downloadEndTime - record.downloadStartTime,
                record.installEndTime - record.installStartTime,
                record.verifyEndTime - record.verifyStartTime,
                record.isVerifySuccess
        ));
    }

    public static void recordCheckUpdateEndTime(long time) {
        checkUpdateEndTime = time;
        LogUtil.d(TAG, String.format(
                "recordCheckUpdateEndTime in %s",
                Thread.currentThread().getName()
        ));
    }

    public static void recordCheckUpdateStartTime(long time) {
        checkUpdateStartTime = time;
        LogUtil.d(TAG, String.format(
                "recordCheckUpdateStartTime in %s",
                Thread.currentThread().getName()
        ));
    }

    /**
     * Logging the global summary here means compare end should be the last global stamp taken,
     * after init, check update and compare start.
     */
    public static void recordCompareEndTime(long time) {
        compareEndTime = time;
        LogUtil.d(TAG, String.format(
                "recordCompareEndTime in %s",
                Thread.currentThread().getName()
        ));
        print();
    }

    public static void recordCompareStartTime(long time) {
        compareStartTime = time;
        LogUtil.d(TAG, String.format(
                "recordCompareStartTime in %s",
                Thread.currentThread().getName()
        ));
    }

    public static void recordDownloadEndTime(String offlinePkgName, long time) {
        // A null or empty name is ignored, so no Record is ever created under an empty key; every
        // per-package recorder below uses the same guard.
        if (TextUtils.isEmpty(offlinePkgName))
            return;
        getRecordByName(offlinePkgName).downloadEndTime = time;
        LogUtil.d(TAG, String.format(
                "recordDownloadEndTime in %s",
                Thread.currentThread().getName()
        ));
    }

    public static void recordDownloadPkgType(String offlinePkgName, boolean isPatch) {
        if (TextUtils.isEmpty(offlinePkgName))
            return;
        getRecordByName(offlinePkgName).isPatch = isPatch;
        LogUtil.d(TAG, String.format(
                "recordDownloadPkgType in %s",
                Thread.currentThread().getName()
        ));
    }

    public static void recordDownloadStartTime(String offlinePkgName, long time) {
        if (TextUtils.isEmpty(offlinePkgName))
            return;
        getRecordByName(offlinePkgName).downloadStartTime = time;
        LogUtil.d(TAG, String.format(
                "recordDownloadStartTime in %s",
                Thread.currentThread().getName()
        ));
    }

    public static void recordInitTime(long time) {
        initTime = time;
        LogUtil.d(TAG, String.format(
                "initTime in %s",
                Thread.currentThread().getName()
        ));
    }

    public static void recordInstallEndTime(String offlinePkgName, long time) {
        if (TextUtils.isEmpty(offlinePkgName))
            return;
        getRecordByName(offlinePkgName).installEndTime = time;
        LogUtil.d(TAG, String.format(
                "recordInstallEndTime in %s",
                Thread.currentThread().getName()
        ));
    }

    public static void recordInstallStartTime(String offlinePkgName, long time) {
        if (TextUtils.isEmpty(offlinePkgName))
            return;
        getRecordByName(offlinePkgName).installStartTime = time;
        LogUtil.d(TAG, String.format(
                "recordInstallStartTime in %s",
                Thread.currentThread().getName()
        ));
    }

    /**
     * apply queues the write asynchronously; any failure, such as a null activity, is logged and
     * swallowed, so callers get no signal that the value was not stored.
     */
    public static void recordOfflinePkgInitHedgeFactor(FragmentActivity activity, int hedgeFactor) {
        SharedPreferences sp;
        try {
            sp = activity.getSharedPreferences(OFFLINE_PKG_HEDGE_SP_NAME, Context.MODE_PRIVATE);
            sp.edit().putInt(HEDGE_FACTOR_NAME, hedgeFactor).apply();
        } catch (Throwable e) {
            LogUtil.e(e.getMessage());
        }
    }

    public static void recordVerifyEndTime(String offlinePkgName, long time) {
        if (TextUtils.isEmpty(offlinePkgName))
            return;
        // The reference is kept so the same Record can be logged once its final verify stamp is
        // set.
        Record record = getRecordByName(offlinePkgName);
        record.verifyEndTime = time;
        LogUtil.d(TAG, String.format(
                "recordVerifyEndTime in %s",
                Thread.currentThread().getName()
        ));
        // Verify end is treated as the last stage of a package, so the full record is logged here.
        printRecord(record);
    }

    public static void recordVerifyResult(String offlinePkgName, boolean isVerifySuccess) {
        if (TextUtils.isEmpty(offlinePkgName))
            return;
        getRecordByName(offlinePkgName).isVerifySuccess = isVerifySuccess;
        LogUtil.d(TAG, String.format(
                "recordVerifyResult in %s",
                Thread.currentThread().getName()
        ));
    }

    public static void recordVerifyStartTime(String offlinePkgName, long time) {
        if (TextUtils.isEmpty(offlinePkgName))
            return;
        getRecordByName(offlinePkgName).verifyStartTime = time;
        LogUtil.d(TAG, String.format(
                "recordVerifyStartTime in %s",
                Thread.currentThread().getName()
        ));
    }

    /**
     * Mutable holder whose public fields are written directly by the per-package recorders; values
     * are in whatever time unit callers pass, though the log labels them as ms.
     */
    public static class Record {

        public long downloadStartTime;
        public long downloadEndTime;
        public long installStartTime;
        public long installEndTime;
        public long verifyStartTime;
        public long verifyEndTime;

        public boolean isPatch;
        public boolean isVerifySuccess;

    }

}
