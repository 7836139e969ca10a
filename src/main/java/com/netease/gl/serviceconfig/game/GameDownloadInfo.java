/*
 * Holds the live state of one download: status, failure reason, byte counts, progress, speed and
 * remaining time. It also turns speed and remaining time into display text. The fields are
 * volatile, so each write is visible to other threads, though related fields are not updated
 * together atomically. Status codes and failure reasons are separate int ranges: FAIL_SPACE and
 * FAIL_NETWORK reuse 1 and 2, which also mean START and DOWNLOADING as statuses. The text methods
 * pick a Util.d format string by range and fill it with computed numbers.
 */
package com.netease.gl.serviceconfig.game;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class GameDownloadInfo {

    public static final int DECOMPRESSING = 12;
    public static final int DELETED = 6;
    public static final int DOWNLOADING = 2;
    public static final int FAIL = 5;
    public static final int FAIL_NETWORK = 2;
    public static final int FAIL_SPACE = 1;
    public static final int LAUNCH_SANDBOX = 11;
    public static final int MERGING = 9;
    public static final int ORIGIN = 0;
    public static final int PAUSE = 3;
    public static final int PENDING = 8;
    public static final int SANDBOX_ING = 10;
    public static final int START = 1;
    public static final int SUCCESS = 4;
    public static final int WAITING_WIFI = 7;
    public static ChangeQuickRedirect changeQuickRedirect;
    public volatile String downloadFileName;
    /**
     * Starts at 0, the ORIGIN code, until a caller sets another status.
     */
    @DownloadStatus
    public volatile int status = 0;
    public @interface DownloadStatus {
    }
    @FailReason
    public volatile int failReason;
    public @interface FailReason {
    }
    public volatile int downloadId;
    public volatile long soFarBytes;
    public volatile long totalBytes;
    public volatile long periodDownloadByte;
    public volatile long periodSoFarByte;
    public volatile int progress;
    public volatile float speed;
    public volatile long restTime;

    /**
     * Only DECOMPRESSING gets its own text; every other status, including values with no constant,
     * falls to the second string.
     */
    public static String getProcessingText(@DownloadStatus int status) {
        return status == DECOMPRESSING ? Util.d("") : Util.d("");
    }

    public String getRestTimeString(Context context) {
        ChangeQuickRedirect changeQuickRedirect = GameDownloadInfo.changeQuickRedirect;
        Class[] clsArr = {Context.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 102610, clsArr, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Each branch passes its numbers as strings. Example: restTime 45 fills one value, "45";
        // 125 gives "2" and "5" from 125/60 and 125%60. Negative values also take this first
        // branch.
        if (this.restTime < 60) {
            return String.format(Util.d(""), this.restTime + "");
        } else if (this.restTime < 3600) {
            return String.format(Util.d(""), (this.restTime / 60) + "", (this.restTime % 60) + "");
        } else if (this.restTime < 356400) {
            // Split into hours, minutes and seconds
            long hours = this.restTime / 3600;
            // Example: restTime 3725 gives hours 1, minutes (3725-3600)/60 = 2, and a remainder of
            // 3725-3600-120 = 5.
            long minutes = (this.restTime - hours * 60 * 60) / 60;
            return String.format(Util.d(""), hours + "", minutes + "", (this.restTime - hours * 60 * 60 - 60 * minutes) + "");
        } else {
            // From 356400 upward, one fixed string is returned with no numbers filled in.
            return Util.d("");
        }
    }


    public String getSpeedText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102609, new Class[0], String.class);
        // Divides by 1048576 when speed is above that value, otherwise by 1024 when above 1024,
        // otherwise uses speed as is. Examples: 2621440 gives 2.5, 2048 gives 2.0, and exactly
        // 1024 gives 1024.0 because the tests are strict. The float is boxed for String.format.
        return proxy.isSupported ? (String) proxy.result : this.speed > 1048576.0f ? String.format(Util.d(""), Float.valueOf(this.speed / 1048576.0f)) : this.speed > 1024.0f ? String.format(Util.d(""), Float.valueOf(this.speed / 1024.0f)) : String.format(Util.d(""), Float.valueOf(this.speed));
    }
}
