/*
 * Moves Parcelable extras out of an Intent in before and restores them in after, holding them in a
 * static set in between. before strips single Parcelables, Parcelable arrays and lists that start
 * with a Parcelable into a new IntentData, and keeps that record only if it holds such data. after
 * reads a long extra stored under the Util.d key and removes it. It then takes the record whose
 * value matches out of the set and lets it reset the intent.
 */
package com.netease.gl.service.runtime.intent;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class IntentCompat {
    /**
     * Records stay here until a matching after call removes them.
     */
    private static Set<IntentData> intentDataSet = new HashSet<>();

    public static Intent before(@NonNull Intent intent) {
        IntentData intentData = new IntentData();
        BaseBundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof Parcelable) {
                    intent.removeExtra(key);
                    intentData.put(key, (Parcelable) value);
                }
                if (value instanceof Parcelable[]) {
                    intent.removeExtra(key);
                    intentData.put(key, (Parcelable[]) value);
                }
                if (value instanceof ArrayList) {
                    ArrayList arrayList = (ArrayList) value;
                    // Only the first element is checked, so an empty list, or one that starts with
                    // a non-Parcelable, stays in the intent.
                    if (!arrayList.isEmpty() && arrayList.get(0) instanceof Parcelable) {
                        intent.removeExtra(key);
                        intentData.put(key, arrayList);
                    }
                }
            }
        }
        if (intentData.isContainParcelableData()) {
            intentDataSet.add(intentData);
        }

        return intentData.make(intent);
    }

    public static Intent after(@NonNull Intent intent) {
        IntentData intentData = getIntentData(intent);
        if (intentData != null) {
            intentData.reset(intent);
        }
        return intent;
    }

    @Nullable
    private static IntentData getIntentData(@NonNull Intent intent) {
        IntentData result = null;
        BaseBundle bundle = intent.getExtras();
        if (bundle == null) {
            return result;
        }
        Set<String> keys = bundle.keySet();
        String charKey = Util.d("");

        if (!keys.contains(charKey)) {
            return result;
        }

        long data = bundle.getLong(charKey);
        intent.removeExtra(charKey);

        for (IntentData intentData : intentDataSet) {
            if (intentData.value == data) {
                intentDataSet.remove(intentData);
                return intentData;
            }
        }
        return result;
    }


}
