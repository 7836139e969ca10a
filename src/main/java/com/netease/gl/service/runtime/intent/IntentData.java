package com.netease.gl.service.runtime.intent;

import android.content.Intent;
import android.os.Parcelable;

import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The Parcelable extras that {@link IntentCompat#before} takes off an intent, kept in this process under the id
 * ({@link #value}) that the intent carries instead, and put back on it by {@link IntentCompat#after}.
 */
public class IntentData {
    private static final AtomicLong sNextValue = new AtomicLong(System.currentTimeMillis());

    final long value = sNextValue.incrementAndGet();
    private final Map<String, Parcelable> parcelables = new HashMap<>();
    private final Map<String, Parcelable[]> parcelableArrays = new HashMap<>();
    private final Map<String, ArrayList<? extends Parcelable>> parcelableLists = new HashMap<>();

    public void put(String key, Parcelable parcelable) {
        parcelables.put(key, parcelable);
    }

    public void put(String key, Parcelable[] array) {
        parcelableArrays.put(key, array);
    }

    public void put(String key, ArrayList<? extends Parcelable> list) {
        parcelableLists.put(key, list);
    }

    public boolean isContainParcelableData() {
        return !parcelables.isEmpty() || !parcelableArrays.isEmpty() || !parcelableLists.isEmpty();
    }

    /** The intent with the id under the key that {@link IntentCompat} reads back, when extras were taken off. */
    public Intent make(Intent intent) {
        if (isContainParcelableData()) {
            intent.putExtra(Util.d(""), value);
        }
        return intent;
    }

    /** Puts the extras that were taken off back on the intent. */
    public void reset(Intent intent) {
        for (Map.Entry<String, Parcelable> entry : parcelables.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, Parcelable[]> entry : parcelableArrays.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, ArrayList<? extends Parcelable>> entry : parcelableLists.entrySet()) {
            intent.putParcelableArrayListExtra(entry.getKey(), entry.getValue());
        }
    }
}
