/*
 * Takes a snapshot of system and app memory in whole megabytes, then may report it to Sentry as a
 * transaction with tags and three percentage measurements. getMemoryInfo must run first: it stores
 * the snapshot in one shared field that each call overwrites, and sentToSentry returns quietly
 * while that field is null. The ReportCounters fields serve only as storage slots, so their names
 * do not match what they hold. Whether a report is sent depends on a configured sample rate, and
 * the finished transaction is captured on a background dispatcher.
 */
package com.netease.epay.sdk.base.memory;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.Keep;

import com.netease.epay.lib.sentry.EpaySentry;
import com.netease.epay.lib.sentry.SentryTransaction;
import com.netease.epay.sdk.base.qconfig.SentrySampleRateConfig;
import com.netease.epay.sdk.base.util.BackgroundDispatcher;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogUtil;

import java.util.Map;

import app.diagnostics.ReportCounters;

/**
 * singleton to monitor memory
 */
@Keep
public class MemoryMonitor {

    /**
     * The holder class is initialised on first access, so the single instance is created lazily,
     * with thread safety from class initialisation.
     */
    public static final class InstanceHolder {
        static final MemoryMonitor instance = new MemoryMonitor();
    }

    @Keep
    public static MemoryMonitor getInstance() {
        return MemoryMonitor.InstanceHolder.instance;
    }

    /**
     * Latest snapshot: null until getMemoryInfo first runs, and replaced whole by each later call.
     */
    private ReportCounters memoryInfo = null;

    /**
     * 获取内存相关信息
     *
     * @param context context
     */
    @Keep
    public void getMemoryInfo(Context context) {
        // Created before the try so that it is stored even if a system call throws; fields set
        // before the failure keep their values and the rest stay at defaults.
        ReportCounters memInfo = new ReportCounters();

        try {
            // 系统内存
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            // Bytes are divided by 1024*1024 and truncated to whole MB; for example, 3,221,225,472
            // bytes gives 3072.
            memInfo.sampleCount = (int) (mi.totalMem / (1024 * 1024));
            memInfo.successCount = (int) (mi.availMem / (1024 * 1024));
            memInfo.failCount = (int) (mi.threshold / (1024 * 1024));
            memInfo.isCached = mi.lowMemory;

            // 当前app最大可用内存
            Runtime rt = Runtime.getRuntime();
            memInfo.retryCount = (int) (rt.maxMemory() / (1024 * 1024));
            // 当前app内存
            memInfo.timeoutCount = (int) (rt.totalMemory() / (1024 * 1024));
            // 当前app空闲内存
            memInfo.bytesCount = (int) (rt.freeMemory() / (1024 * 1024));

        } catch (Exception e) {
            ExceptionUtil.handleException(e,"EP0102");
        }
        this.memoryInfo = memInfo;
    }

    /**
     * 向sentry上报memory采样信息
     */
    @Keep
    public void sentToSentry() {

        try {
            if (memoryInfo == null) {
                return;
            }

            SentrySampleRateConfig sampleConfig = SentrySampleRateConfig.query();

            double rand = Math.random();
            // Math.random is in [0,1), so a rate of 0.1 lets about one call in ten through, and a
            // rate of 1.0 or more never skips.
            if (rand > sampleConfig.getMemorySampleRate()) {
                return;
            }

            SentryTransaction memoryLog = EpaySentry.startTransaction("sdk_performance_memory", "source.memory");
            if (memoryLog != null) {
                Map<String, String> mapTags = memoryLog.getTags();
                mapTags.put("systemTotalMemory", String.valueOf(memoryInfo.sampleCount));
                mapTags.put("systemAvailableMemory", String.valueOf(memoryInfo.successCount));
                mapTags.put("systemMemoryThreshold", String.valueOf(memoryInfo.failCount));
                mapTags.put("systemNowIsLowMemory", String.valueOf(memoryInfo.isCached));
                mapTags.put("maxMemory", String.valueOf(memoryInfo.retryCount));
                mapTags.put("totalMemory", String.valueOf(memoryInfo.timeoutCount));
                mapTags.put("freeMemory", String.valueOf(memoryInfo.bytesCount));
                // fp is used heap over current heap, fcp is used heap over max heap, and lcp is
                // available system memory over total. For example, total 256, free 64 and max 512
                // give fp 75 and fcp round(37.5)=38. A zero divisor yields infinity or NaN, which
                // Math.round turns into Long.MAX_VALUE or 0.
                long fp = Math.round((memoryInfo.timeoutCount - memoryInfo.bytesCount) * 100.0 / memoryInfo.timeoutCount);
                long fcp = Math.round((memoryInfo.timeoutCount - memoryInfo.bytesCount) * 100.0 / memoryInfo.retryCount);
                long lcp = Math.round(memoryInfo.successCount * 100.0 / memoryInfo.sampleCount);
                memoryLog.addMeasurement("fp", fp);
                memoryLog.addMeasurement("fcp", fcp);
                memoryLog.addMeasurement("lcp", lcp);
                // The transaction is finished on the calling thread, and only its capture is
                // handed off.
                memoryLog.finish("ok");

                // The anonymous Runnable can capture only a final or effectively final local.
                final SentryTransaction finalTransaction = memoryLog;
                BackgroundDispatcher.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        EpaySentry.captureTransaction(finalTransaction);
                    }
                });
            }
        } catch (Exception e) {
            LogUtil.e("内存信息上报异常", e);
        }
    }
}
