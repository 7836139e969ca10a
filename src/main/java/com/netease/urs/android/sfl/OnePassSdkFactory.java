/*
 * Hands out one-pass login objects per app id. When URSdk has no instance for the id, getInstance
 * returns an UninitializedOnePassSdk; otherwise it returns a cached OnePassSdkImpl, which it
 * creates on the first request. init drops the cached object, so the next getInstance builds a
 * fresh one, and it pushes the config's business id to the existing URSInstance.
 */
package com.netease.urs.android.sfl;

import androidx.annotation.NonNull;

import com.netease.loginapi.URSdk;
import com.netease.urs.URSInstance;
import com.netease.urs.err.URSException;

import java.util.concurrent.ConcurrentHashMap;

public class OnePassSdkFactory {
    /**
     * Keyed by app id; entries are added only in getInstance and removed only in init.
     */
    private static final ConcurrentHashMap<String, OnePassSdk> onePassInstanceMap = new ConcurrentHashMap<>();

    public static OnePassSdk getInstance(String appId) {
        OnePassSdk sdk;
        URSInstance instance = URSdk.getURSInstance(appId);
        // The uninitialized object is never cached, so a call made after URSdk registers the app
        // gets a real implementation.
        if (instance == null) {
            // Application not initialized.
            sdk = new UninitializedOnePassSdk();
        } else {
            sdk = onePassInstanceMap.get(appId);
            if (sdk == null) {
                sdk = new OnePassSdkImpl(appId);
                onePassInstanceMap.put(appId, sdk);
            }
        }
        return sdk;
    }

    public static void init(@NonNull String appId, @NonNull OnePassSdkConfig config) {
        // Removing first makes the next getInstance construct a new OnePassSdkImpl, which reads
        // URSdk's instance and config again.
        onePassInstanceMap.remove(appId);

        URSInstance instance = URSdk.getURSInstance(appId);
        if (instance != null) {
            // Propagate business id change to URSInstance.
            try {
                instance.updateBusinessId(config.getBizId());
            } catch (URSException e) {
                // A failed business id update is only printed, and init still returns normally.
                e.printStackTrace();
            }
        }
    }
}
