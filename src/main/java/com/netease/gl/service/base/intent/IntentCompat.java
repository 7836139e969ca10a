/*
 * Pulls parcelable extras out of an intent and holds them in memory until they are put back.
 * before() moves each extra that is a Parcelable, a Parcelable array or a list whose first element
 * is a Parcelable into a new IntentData. If isContainParcelableData() reports true, that
 * IntentData is recorded in a static set. after() reads a long extra under a key from Util.d,
 * removes that extra, and takes the IntentData in the set whose value field equals it, which then
 * resets the intent. An entry stays in the set until an after() call matches it.
 */
package com.netease.gl.service.base.intent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class IntentCompat {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared across all calls; before() is the only place that adds entries, and getIntentData is
     * the only place that removes them.
     */
    private static Set<IntentData> intentDataSet = new HashSet<>();

    // Moves parcelable extras out of the intent into a tracked IntentData.
    public static Intent before(@NonNull Intent intent) {
        // When the PatchProxy hook handles the call, its result replaces the body below; the same
        // guard recurs in later methods.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, null, changeQuickRedirect, true, 76049, new Class[]{Intent.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        IntentData intentData = new IntentData();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // getExtras returns a copy of the intent's bundle, so removing extras from the intent
            // does not disturb this key iteration.
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof Parcelable) {
                    intent.removeExtra(key);
                    intentData.put(key, (Parcelable) value);
                }
                if (value instanceof Parcelable[]) {
                    intent.removeExtra(key);
                    intentData.put(key, (Parcelable[]) value);
                }
                // Only the first element is checked; an empty list, or one starting with a
                // non-Parcelable, stays in the intent.
                if (value instanceof ArrayList) {
                    ArrayList list = (ArrayList) value;
                    if (!list.isEmpty() && list.get(0) instanceof Parcelable) {
                        intent.removeExtra(key);
                        intentData.put(key, list);
                    }
                }
            }
        }
        // An IntentData with nothing moved is not tracked, so after() will find no entry for it.
        if (intentData.isContainParcelableData()) {
            intentDataSet.add(intentData);
        }
        // The intent passed through make() is returned even when nothing was moved.
        return intentData.make(intent);
    }

    // Finds and removes the tracked IntentData whose value matches the one stored in the intent.
    @Nullable
    private static IntentData getIntentData(@NonNull Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, null, changeQuickRedirect, true, 76050, new Class[]{Intent.class}, IntentData.class);
        if (result.isSupported) {
            return (IntentData) result.result;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            Set<String> keys = extras.keySet();
            String key = Util.d("");
            if (keys.contains(key)) {
                // The key extra is removed before the search, so a second lookup on the same
                // intent finds nothing.
                long json = extras.getLong(key);
                intent.removeExtra(key);
                for (IntentData intentData : intentDataSet) {
                    if (intentData.value == json) {
                        // Returning right after remove() keeps the for-each iterator from
                        // advancing over the modified set.
                        intentDataSet.remove(intentData);
                        return intentData;
                    }
                }
            }
        }
        return null;
    }

    // Restores the parcelable extras previously moved out by before().
    public static Intent after(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, null, changeQuickRedirect, true, 76051, new Class[]{Intent.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Intents that never went through before(), or whose entry was already taken, come back
        // unchanged.
        IntentData intentData = getIntentData(intent);
        if (intentData != null) {
            intentData.reset(intent);
        }
        return intent;
    }
}
