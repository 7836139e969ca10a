/*
 * Collects two device identifiers on background threads and exposes them through getters that
 * validate them. On API 28 and above, init starts two threads once: one fetches an id through
 * NetStatusListener with a 2000 ms limit, and the other stores OaidHelper2's value as
 * serialNumber. Each thread counts down the shared two-count latch when it finishes. awaitInit
 * should follow init, and it blocks for up to three seconds. Each getter reads its volatile field
 * and returns an empty string when the value fails its checks.
 */
package com.netease.mobsec.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DeviceInfoLoader {
    /**
     * Each worker thread from init counts this down once. The latch is never reset, so it only
     * describes the first and only run.
     */
    public static final CountDownLatch initLatch = new CountDownLatch(2);
    public static volatile String deviceId = null;
    public static volatile String serialNumber = null;
    /**
     * Below API 28, init and awaitInit do nothing, so both fields stay null and both getters
     * return an empty string.
     */
    public static final boolean isApi28OrAbove = Build.VERSION.SDK_INT >= 28;
    /**
     * Set under init's lock so that repeated calls start the threads only once. awaitInit reads it
     * without the lock.
     */
    public static volatile boolean initStarted = false;

    public static String getDeviceId() {
        String tmp = deviceId;
        // The id is returned only when it is non-empty, exactly 36 characters long and matches a
        // decoded regular expression. Null, which is the value before the worker finishes, yields
        // an empty string.
        if (!TextUtils.isEmpty(tmp) && tmp.length() == 36 && tmp.matches(NetStatusListener.decodeString(new char[]{}, ""))) {
            return tmp;
        }
        return "";
    }

    /**
     * Synchronized so that two concurrent callers cannot both see initStarted as false and start
     * four threads.
     */
    public synchronized static void init(final Context context) {
        if (isApi28OrAbove && !initStarted) {
            initStarted = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String id = null;
                    try {
                        id = NetStatusListener.getDeviceIdInfo(context, 2000L).id;
                    } catch (Exception e) {
                        // ignored, the id stays null
                    }
                    // Written even after a failed fetch, so a failure leaves null here and
                    // getDeviceId then returns an empty string.
                    deviceId = id;
                    CountDownLatch latch = initLatch;
                    if (latch != null) {
                        latch.countDown();
                    }
                }
            }).start();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        serialNumber = OaidHelper2.getOaid(context);
                    } catch (Exception e) {
                        // ignored
                    } finally {
                        {
                            // Counting down in finally means the latch drops whether getOaid
                            // returned or threw, so awaitInit does not sit out its full timeout.
                            CountDownLatch latch = initLatch;
                            if (latch != null) {
                                latch.countDown();
                            }
                        }
                    }
                }
            }).start();

        }
    }

    public static String getSerialNumber() {
        String result = serialNumber;
        String tmp = serialNumber;
        // Values shorter than 16 characters, or that start with a decoded prefix, are replaced by
        // an empty string.
        if (TextUtils.isEmpty(tmp) || tmp.length() < 16 || tmp.startsWith(NetStatusListener.decodeString(new char[]{}, ""))) {
            result = "";
        }

        return result;
    }

    public static void awaitInit() {
        if (isApi28OrAbove && initStarted) {
            try {
                CountDownLatch latch = initLatch;
                if (latch != null) {
                    // The result of the wait is ignored. After three seconds, or on an interrupt,
                    // the caller moves on and the getters may still see null.
                    latch.await(3, TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                // ignored
            }
        }
    }
}
