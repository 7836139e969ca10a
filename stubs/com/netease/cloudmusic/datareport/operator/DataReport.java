/*
 * Stand-in for the entry point of the data-report (exposure tracking) SDK
 * (com.netease.cloudmusic.datareport.operator.DataReport), which no registry serves: no page or
 * element is tracked, so there is no child page oid; the layout-observer switch is kept per activity
 * and observes nothing.
 */
package com.netease.cloudmusic.datareport.operator;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class DataReport {
    private static final DataReport INSTANCE = new DataReport();

    private final Map<Activity, Boolean> layoutObserver = Collections.synchronizedMap(new WeakHashMap<>());

    public static DataReport getInstance() {
        return INSTANCE;
    }

    /** The oid of the child page on show; null, as no page is tracked. */
    public String getChildPageOid() {
        return null;
    }

    public void setEnableLayoutObserver(Activity activity, boolean enable) {
        if (activity != null) {
            layoutObserver.put(activity, enable);
        }
    }
}
