/*
 * Obtains, caches and clears the SDK app id that isInited checks. ensureInit queues the caller's
 * callback and, unless an id is already held, sends a single init request; callers arriving while
 * it is in flight only add callbacks, and each queued callback is answered once, with the id or
 * the error, when the request finishes. The id is kept in a volatile field and mirrored to shared
 * preferences; loadAppId and getAppIdFromCache read it back, and clearAppId also empties the
 * observable login result.
 */
package com.netease.urs;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.android.extension.servicekeeper.service.IServiceTick;
import com.netease.android.extension.servicekeeper.service.observable.IObservableService;
import com.google.gson.JsonObject;
import com.netease.urs.constants.SpKey;
import com.netease.urs.ext.http.HttpRequest2;
import com.netease.urs.err.URSException;
import com.netease.urs.export.URSCallback;
import com.netease.urs.utils.LogcatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SdkInitManager extends BaseModule implements AppIdManager, InitModule {

    /**
     * A synchronized list, because callbacks are added from callers while notifyCallbacks iterates
     * it from request threads under its lock.
     */
    private final List<URSCallback<String>> callbacks = Collections.synchronizedList(new ArrayList<>());

    private final Context context;

    private volatile String appId;
    /**
     * Set under the instance lock and cleared in the request callbacks; volatile so that the
     * clearing is seen by the next startInit.
     */
    private volatile boolean initializing;

    public SdkInitManager(HttpInterceptorChain baseChain, IServiceKeeperMaster serviceKeeperMaster, Context ctx) {
        super(baseChain, serviceKeeperMaster);
        this.context = ctx;
    }

    private void addCallback(URSCallback<String> callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    private void notifyCallbacks(String appId, URSException e) {
        synchronized (callbacks) {
            for (Iterator<URSCallback<String>> itr = callbacks.iterator(); itr.hasNext(); ) {
                URSCallback<String> cb = itr.next();
                // Each callback is removed before it is invoked, so it is answered at most once;
                // an Activity callback that is finishing is dropped without a call.
                itr.remove();
                if (cb != null && (!(cb instanceof Activity) || !((Activity) cb).isFinishing())) {
                    if (!TextUtils.isEmpty(appId)) {
                        cb.onSuccess(200, appId);
                    } else {
                        cb.onError(e);
                    }
                }
            }
        }
    }

    private void saveAppId(String appId) {
        this.appId = appId;
        // The id is also persisted, so clearAppId stores null through the same path.
        SpUtils.putString(serviceKeeperMaster, context, SpKey.APP_ID, appId);
    }

    private void startInit() {
        // Unlocked fast path; the check is repeated inside the lock because another thread may
        // have finished init in between.
        if (!TextUtils.isEmpty(appId)) {
            notifyCallbacks(appId, null);
            return;
        }
        synchronized (this) {
            if (!TextUtils.isEmpty(appId)) {
                notifyCallbacks(appId, null);
            } else if (!initializing) {
                EventTracker2.event("START_INIT")
                        .message("SDKInitManager::apiInit")
                        .report(serviceKeeperMaster);
                initializing = true;
                DeviceInfo info;
                try {
                    // A device info failure does not stop init; the request is then sent without
                    // the sdv param.
                    info = ModuleAccessor.getDeviceInfoModule(serviceKeeperMaster).getDeviceInfo();
                } catch (URSException e) {
                    e.printStackTrace();
                    info = null;
                }
                HttpRequest2 request = new HttpRequest2()
                        .path("/uns/sdk/app/v1/ini");
                if (info != null) {
                    request.param("sdv", info.getSdkVersion());
                }
                request.build();
                requestExecutor
                        .enqueue(request,
                                new TypedCallback<JsonObject>(JsonObject.class) {
                                    @Override
                                    public void onSuccess(
                                            int code, JsonObject response) {
                                        try {
                                            // A missing appId field throws inside the try, and an
                                            // empty one is rejected explicitly; both are reported
                                            // as 661001.
                                            String appId =
                                                    response.get("appId").getAsString();
                                            if (TextUtils.isEmpty(appId)) {
                                                throw URSException.create(
                                                        661001, "初始化appId解析为空");
                                            }
                                            saveAppId(appId);
                                            // The id is saved before the flag is cleared, so a
                                            // concurrent startInit sees either the flag or the
                                            // saved id.
                                            initializing = false;
                                            EventTracker2.event("INIT_SUCCESS").report(serviceKeeperMaster);
                                            notifyCallbacks(appId,
                                                    null);
                                        } catch (Exception e) {
                                            initializing = false;
                                            URSException ex =
                                                    URSException.create(
                                                            661001, "初始化Response解析异常", e);
                                            EventTracker2.event("INIT_FAILED")
                                                    .error(ex)
                                                    .throwable(e)
                                                    .report(serviceKeeperMaster);
                                            notifyCallbacks(null, ex);
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NonNull URSException e) {
                                        initializing = false;
                                        EventTracker2.event("INIT_FAILED")
                                                .error(e)
                                                .throwable(e)
                                                .report(serviceKeeperMaster);
                                        notifyCallbacks(null, e);
                                    }
                                });
            }
        }
    }

    @Override
    public void clearAppId() {
        saveAppId(null);
        // The same clearing of the login result that the response interceptor performs on an
        // expired app id.
        IServiceTick loginResult = serviceKeeperMaster.obtainServiceOrNull(ServiceKeys.LOGIN_RESULT);
        try {
            ((IObservableService) loginResult).send(null);
        } catch (Exception e) {
            LogcatUtils.e("SDKInitManager clearAppId clear LoginResult error", e);
            e.printStackTrace();
        }
    }

    @Override
    public void loadAppId() {
        appId = SpUtils.getString2(serviceKeeperMaster, context, SpKey.APP_ID);
    }

    @Override
    public void release() {
    }

    @Override
    public void ensureInit(URSCallback<String> callback) {
        // The callback is queued before startInit, so even the fast path answers it.
        addCallback(callback);
        startInit();
    }

    @Deprecated
    public void setAppId(String appId) {
        saveAppId(appId);
    }

    @Override
    public boolean isInited() {
        // Checks only the in-memory field; it stays false until init, loadAppId or
        // getAppIdFromCache fills it.
        return !TextUtils.isEmpty(appId);
    }

    @Override
    public String getAppIdFromCache() {
        // Storage is read only when the cached id is empty.
        if (CommonUtils2.hasAnyEmpty(appId)) {
            appId = SpUtils.getString2(serviceKeeperMaster, context, SpKey.APP_ID);
        }
        return appId;
    }

}
