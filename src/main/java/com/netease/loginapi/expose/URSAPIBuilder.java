/*
 * Collects options for a login API object and builds it. The constructor looks up a URSInstance by
 * account app id. build() picks UninitializedUrsApi, given only the callback, when that lookup
 * returned null. Otherwise it picks URSdkImpl, which receives this builder. Options should be set
 * before build() so they are in place when the implementation is created.
 */
package com.netease.loginapi.expose;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.loginapi.expose.URSAPIs;
import com.netease.loginapi.NEConfig;
import com.netease.loginapi.URSdk;
import com.netease.loginapi.URSdkImpl;
import com.netease.loginapi.UninitializedUrsApi;
import com.netease.urs.URSInstance;

import java.util.concurrent.TimeUnit;

/**
 * Collects options for a URSAPIs. URSdkImpl receives the builder itself and reads these
 * fields through the getters.
 */
public class URSAPIBuilder {

    private final Context             appContext;
    private       URSAPICallback      mCallback;
    private       boolean             isInterruptErrorDisallowed;
    private final URSInstance         mURSInstance;
    private       NEConfig            mConfig;
    private       Progress            progress;
    private       Object              tag;
    private       int                 minInterval;

    public URSAPIBuilder(@NonNull Context appContext,
            @Nullable URSAPICallback callback, @NonNull String accountAPPID) {
        this.appContext = appContext;
        this.mCallback = callback;
        // A null result here sends build() down the uninitialized path.
        this.mURSInstance = URSdk.getURSInstance(accountAPPID);
    }

    /**
     * Each call creates a new API object from the builder's current state.
     */
    public URSAPIs build() {
        URSAPIs api =
                (mURSInstance == null)
                        ? new UninitializedUrsApi(mCallback)
                        : new URSdkImpl(appContext, this);
        return api;
    }

    public URSAPIBuilder config(NEConfig config) {
        this.mConfig = config;
        return this;
    }

    /**
     * Once set, this flag stays true, because the builder has no setter that clears it.
     */
    public URSAPIBuilder disallowInterceptError() {
        this.isInterruptErrorDisallowed = true;
        return this;
    }

    public URSAPICallback getCallback() {
        return mCallback;
    }

    public NEConfig getConfig() {
        return mConfig;
    }

    /**
     * Returns null exactly when build() produces UninitializedUrsApi.
     */
    public URSInstance getDatUrsInstance() {
        return mURSInstance;
    }

    /**
     * Stays 0 unless setMinInterval is called.
     */
    public int getMinInterval() {
        return minInterval;
    }

    public Progress getProgress() {
        return progress;
    }

    public Object getTag() {
        return tag;
    }

    public boolean isInterruptErrorDisallowed() {
        return isInterruptErrorDisallowed;
    }

    /**
     * Unlike the other setters, this returns void, so it cannot be chained.
     */
    public void setCallback(URSAPICallback callback) {
        this.mCallback = callback;
    }

    public URSAPIBuilder setMinInterval(int minInterval, TimeUnit unit) {
        // Stores the interval in milliseconds. For example, (2, SECONDS) gives 2000. The cast
        // keeps only the low 32 bits of the long, so results above Integer.MAX_VALUE wrap around.
        this.minInterval = (int) unit.toMillis(minInterval);
        return this;
    }

    public URSAPIBuilder setProgress(Progress progress) {
        this.progress = progress;
        return this;
    }

    public URSAPIBuilder setTag(Object tag) {
        this.tag = tag;
        return this;
    }
}
