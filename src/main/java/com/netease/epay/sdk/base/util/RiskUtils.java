package com.netease.epay.sdk.base.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.netease.epay.sdk.base.core.BaseConstants;
import com.netease.epay.sdk.base.core.BaseData;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gathers device and touch signals for risk data: boot time, battery charge, and labelled
 * touch-down positions, which it stores in the shared BaseData.riskTouchArray.
 */
public class RiskUtils {


    public static long bootTime() {
        // Subtracts the time since boot, in milliseconds, from the wall clock: a clock of
        // 1,000,000 ms with 400,000,000,000 ns elapsed gives a boot time of 600,000 ms.
        return System.currentTimeMillis() - SystemClock.elapsedRealtimeNanos() / 1000000;
    }

    /**
     * @param targetView 点击的目标view
     * @param event      触摸事件
     */
    public static void collectFingerTouch(View targetView, MotionEvent event) {
        Object v = targetView.getTag(BaseConstants.VIEW_TAG_KEY_RISK_LABEL);
        String label = null;
        if (v instanceof String) {
            label = (String) v;
        }
        // Records only touch-down events, and only on views tagged with a non-empty String label;
        // moves, ups and unlabelled views are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !TextUtils.isEmpty(label)) {
            JSONObject temp = new JSONObject();
            try {
                temp.put("l", label);
                temp.put("x", (int) event.getRawX());
                // The raw coordinates are screen-absolute and are cut to int, so 120.7 becomes
                // 120.
                temp.put("y", (int) event.getRawY());
                // The shared array is created lazily and then grows with each recorded touch.
                if (BaseData.riskTouchArray == null) {
                    BaseData.riskTouchArray = new JSONArray();
                }
                BaseData.riskTouchArray.put(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static String getBatteryInfo(Context context) {
        String batteryPct = "0.00";
        try {
            if (context != null) {
                IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                // A null receiver returns the sticky battery broadcast without registering
                // anything.
                Intent intent = context.registerReceiver(null, filter);
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                if (scale != 0) {
                    // Gives the charge as a fraction to two decimals: level 45 on scale 100 gives
                    // "0.45". A zero scale leaves the default "0.00".
                    batteryPct = String.format("%.2f", level / (double) scale);
                }
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP01C9");
        }
        return batteryPct;
    }


    public static int getBatteryLevel(Context context) {
        int batteryLevel = 0;
        try {
            if (context != null) {
                Intent batteryBroadcast = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                // Returns the raw level without dividing by the scale, and 0 when the context is
                // null or the read fails.
                batteryLevel = batteryBroadcast.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            }
        } catch (Exception e) {
            LogUtil.d(e, null);
        }
        return batteryLevel;
    }

}
