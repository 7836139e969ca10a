/*
 * Coordinates offline web packages. init opens the package database and sends the server each
 * locally recorded package id and version. On success, the update utility runs on the background
 * dispatcher and reports packages back through the OfflinePkgLoadListener methods. Each package
 * that verifies gets a WebResourceManager stored under its name. interceptRequest serves requests
 * from those managers while the remote gray config enables the feature. A crash-guard flag is set
 * before setup and cleared after it; if it is still set at the next init, offline packages are
 * skipped. In prefetch mode, packages are only logged, and finishing the download destroys the
 * cached turbo instance.
 */
package com.netease.epay.sdk.h5c.turbo.offlinepkg;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.DemoteCfgData;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.util.BackgroundDispatcher;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.SdkGson;
import com.netease.epay.sdk.h5c.AbsWebTurbo;
import com.netease.epay.sdk.model.JsonBuilder;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfflinePkgManager implements OfflinePkgLoadListener {

    private static final String TAG = "OfflinePkgManager";
    private OfflinePkgUpdateUtil pkgUpdateUtil;
    private Context context;
    /**
     * Keyed by package name. It is filled from listener callbacks started on the background
     * dispatcher and read by interceptRequest, hence the concurrent map.
     */
    private final Map<String, WebResourceManager> resourceManagerMap = new ConcurrentHashMap<>(16);
    /**
     * Set by init. When true, packages are logged but never verified or served.
     */
    private boolean enableOfflinePkgPrefetch;

    private void initWebResources(OfflinePkgInfo bean) {
        if (bean == null) {
            return;
        }

        if (enableOfflinePkgPrefetch) {
            OfflinePkgRecord.printRecord(OfflinePkgRecord.getRecordByName(bean.name));
        } else {
            try {
                // 记录开始校验离线包时间
                OfflinePkgRecord.recordVerifyStartTime(bean.name, SystemClock.elapsedRealtime());
                // A new manager is built per package, and only one whose init succeeds enters the
                // map, replacing any earlier one with the same name. A package that fails is
                // deleted from the table, so the next checkUpdate does not report it again. An
                // exception skips the end-time record.
                WebResourceManager manager = new WebResourceManager(context);
                boolean verify = manager.init(bean);
                if (verify) {
                    resourceManagerMap.put(bean.name, manager);
                    OfflinePkgRecord.recordVerifyResult(bean.name, true);
                } else {
                    // 验证失败的防止下次又走同一个包
                    OfflinePkgInfo.delete(bean);
                    OfflinePkgRecord.recordVerifyResult(bean.name, false);
                }
                OfflinePkgRecord.recordVerifyEndTime(bean.name, SystemClock.elapsedRealtime());
            } catch (Exception e) {
                ExceptionUtil.handleException(e, "EP5C42");
            }
        }
    }

    private boolean isAndroidVersionBelow8() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    /**
     * Read on every intercepted request, so a config change applies without reloading packages;
     * false while no config is loaded.
     */
    private static boolean isOfflinePkgEnable() {
        DemoteCfgData sCfgData = BaseData.sCfgData;
        return sCfgData != null && DemoteCfgData.isGray(sCfgData.h5cOfflinePkgConfig);
    }

    /**
     * Needs context already set by init; otherwise no update utility is created and a successful
     * response changes nothing. The callbacks capture localPkgInfoMap so the update can compare
     * server entries with local rows by id.
     */
    public void checkUpdate(FragmentActivity activity) {
        // 记录开始校验离线包是否更新的时间
        OfflinePkgRecord.recordCheckUpdateStartTime(SystemClock.elapsedRealtime());
        List<OfflinePkgInfo> localPkgs = OfflinePkgInfo.queryAll();
        Map<String, OfflinePkgInfo> localPkgInfoMap = new HashMap<>(8);
        // queryAll never returns null, so the request is always sent; with no local rows,
        // packageList is an empty array.
        if (localPkgs != null) {
            JSONObject params = new JsonBuilder().addNoSession().build();
            String appId = BaseData.appId != null ? BaseData.appId : activity.getPackageName();
            LogicUtil.jsonPut(params, "appId", appId);
            JSONArray pkgs = new JSONArray();
            for (int i = 0; i < localPkgs.size(); i++) {
                OfflinePkgInfo item = localPkgs.get(i);
                localPkgInfoMap.put(item.id, item);
                JSONObject object = new JSONObject();

                LogicUtil.jsonPut(object, "packageId", item.id);
                LogicUtil.jsonPut(object, "version", item.version);
                pkgs.put(object);
            }
            LogicUtil.jsonPut(params, "packageList", pkgs);

            HttpClient.startRequest("offline_package_check_update.htm", params, false, activity, new NetCallback<OfflinePkgUpdateResponse>() {
                @Override
                public OfflinePkgUpdateResponse onBodyJson(String bodyJson) {
                    try {
                        JSONObject json = new JSONObject(bodyJson);
                        String resultStr = json.optString("result");
                        if (!TextUtils.isEmpty(resultStr)) {
                            return SdkGson.getGson().fromJson(resultStr, OfflinePkgUpdateResponse.class);
                        }
                    } catch (Exception e) {
                        ExceptionUtil.handleException(e, "EP5C49");
                    }
                    return super.onBodyJson(bodyJson);
                }

                @Override
                public void success(FragmentActivity activity, OfflinePkgUpdateResponse response) {
                    // 记录请求结束时间点
                    OfflinePkgRecord.recordCheckUpdateEndTime(SystemClock.elapsedRealtime());
                    // A missing or disabled response ends the flow at once, so the prefetch
                    // cleanup in onCompleteDownload still runs.
                    if (response == null || response.disable()) {
                        OfflinePkgManager.this.onCompleteDownload();
                        return;
                    }
                    try {
                        if (context != null) {
                            // A new utility is made per successful response. The background task
                            // reads the field again when it runs, so if destroy nulls it first,
                            // the update is skipped.
                            pkgUpdateUtil = new OfflinePkgUpdateUtil(context);
                        }
                    } catch (Throwable e) {
                        ExceptionUtil.handleException(e, "EP5C63");
                    }
                    List<OfflinePkgModel> originPkgs = response.packageList;
                    BackgroundDispatcher.getInstance().execute(() -> {
                        OfflinePkgUpdateUtil updateUtil = pkgUpdateUtil;
                        if (updateUtil != null && originPkgs != null) {
                            updateUtil.update(localPkgInfoMap, originPkgs, OfflinePkgManager.this);
                        }
                    });
                }

                @Override
                public void onUnhandledFail(FragmentActivity activity, NewBaseResponse response) {
                    // Failure also ends the flow through onCompleteDownload.
                    OfflinePkgManager.this.onCompleteDownload();
                }
            }, 0);
        }
    }

    public void clearAllResources() {
        try {
            Collection<WebResourceManager> resources = resourceManagerMap.values();
            for (WebResourceManager resource : resources) {
                if (resource != null) {
                    resource.clear();
                }
            }
            resourceManagerMap.clear();
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C54");
        }
    }

    public void destroy() {
        // Managers are cleared before the update utility is destroyed and the records are wiped.
        clearAllResources();
        if (pkgUpdateUtil != null) {
            pkgUpdateUtil.destroy();
            pkgUpdateUtil = null;
        }
        OfflinePkgRecord.clear();
    }

    public void init(FragmentActivity activity, boolean enableOfflinePkgPrefetch) {
        try {
            // Skips devices below API 26. Also skips when the guard flag from the previous init is
            // still above zero, meaning that run never reached the reset below.
            if (isAndroidVersionBelow8() || OfflinePkgRecord.getOfflinePkgInitHedgeFactor(activity) > 0) {
                return;
            }

            this.enableOfflinePkgPrefetch = enableOfflinePkgPrefetch;

            // 记录防止离线包闪退标志：用于下次判断是否由离线包导致的闪退
            OfflinePkgRecord.recordOfflinePkgInitHedgeFactor(activity, 1);
            // 记录进入离线包初始化时间
            OfflinePkgRecord.recordInitTime(SystemClock.elapsedRealtime());

            // Only the application context is kept, so the manager does not hold on to the
            // activity.
            this.context = activity.getApplicationContext();
            OfflinePkgDb.init(context);
            // checkUpdate only starts an asynchronous request, so the flag is cleared once setup
            // returns, not after packages load.
            checkUpdate(activity);
            // 离线包能走到这里，说明没有闪退，故取消闪退标志
            OfflinePkgRecord.recordOfflinePkgInitHedgeFactor(activity, 0);
        } catch (Throwable e) {
            ExceptionUtil.handleException(e, "EP5C57");
        }
    }

    public WebResourceResponse interceptRequest(WebView view, String packageName, String url) {
        // A null return lets the web view load the url normally. That happens for empty arguments,
        // a disabled feature, an unknown package or any error.
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(url)) {
            return null;
        }

        try {
            if (!isOfflinePkgEnable()) {
                return null;
            }
            if (!resourceManagerMap.containsKey(packageName)) {
                return null;
            }
            WebResourceManager manager = resourceManagerMap.get(packageName);
            return manager == null ? null : manager.getResourceResponse(view, packageName, url);
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C53");
        }
        return null;
    }

    @Override
    public void loadPackage(OfflinePkgInfo bean) {
        if (bean != null) {
            initWebResources(bean);
        }
    }

    @Override
    public void loadPackages(List<OfflinePkgInfo> list) {
        if (list != null && !list.isEmpty()) {
            for (OfflinePkgInfo bean : list) {
                initWebResources(bean);
            }
        }
    }

    @Override
    public void onCompleteDownload() {
        // Only prefetch mode acts here, and only when a turbo instance is cached; the shared cache
        // data is reset after destroying it.
        if (enableOfflinePkgPrefetch) {
            AbsWebTurbo h5cWebTurbo = BaseData.h5cWebTurbo;
            if (h5cWebTurbo != null) {
                h5cWebTurbo.destroy();
                BaseData.resetCacheData();
            }
        }
    }
}
