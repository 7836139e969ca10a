/*
 * Provides a lazily created singleton that implements IBuildConfigHelper, holds an ABI string set
 * by callers and writes an environment flag into the debug config cache. Each guarded method first
 * asks PatchProxy whether a patch handles the call and, if so, returns that result instead of
 * running its own body.
 */
package com.netease.gl.service.base.helper;

import android.annotation.SuppressLint;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.component.BaseSdks;
import com.netease.gl.service.sdk.base.IBuildConfigHelper;
import com.netease.xcrash.Util;

public class BuildConfigHelper implements IBuildConfigHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String abi = null;
    private boolean reverse = false;
    private static final String SP_TAG = "environment_reverse";

    private static volatile BuildConfigHelper sInstance;

    public static BuildConfigHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87874, new Class[0],
                BuildConfigHelper.class);
        if (result.isSupported) {
            return (BuildConfigHelper) result.result;
        }
        // Double-checked locking: the volatile field lets the fast path skip the lock once the
        // instance exists, and the second null check inside the lock keeps two threads that both
        // saw null from creating two instances.
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (BuildConfigHelper.class) {
            if (sInstance == null) {
                sInstance = new BuildConfigHelper();
            }
        }
        return sInstance;
    }

    private BuildConfigHelper() {
    }

    @Override
    public boolean isTest() {
        return false;
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void reverse(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 87875, new Class[]{Context.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Writes the negation of the in-memory reverse field to the debug config block under the
        // key returned by Util.d.
        BaseSdks.serviceCacheSdk.getDebugConfig().putBlock(Util.d(""), !reverse);
    }

    @Override
    public void readReverse(Context context) {
    }

    @Override
    public String getAbi() {
        return abi;
    }

    @Override
    public void setAbi(String abi) {
        this.abi = abi;
    }
}
