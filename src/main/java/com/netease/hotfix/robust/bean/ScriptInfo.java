/*
 * Holds the fetched patch script for one app package, mapping each apk hash to its VersionInfo.
 * Callers parse the JSON with parseJsonString. getTargetVersionInfo then checks the package name
 * against the running app and looks up the entry keyed by the hash read from the installed apk,
 * and getCullingVersionsInfo serializes that entry's culling rules.
 */
package com.netease.hotfix.robust.bean;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.RobustApkHashUtils;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.hotfix.robust.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 拉取的补丁配置脚本 表示apkHash对应的Patch
 */
public class ScriptInfo {
    /**
     * apk的packageName
     */
    @SerializedName("appPackageName")
    public String packageName;

    /**
     * 补丁信息
     * 外层key：apk的apkHash
     * value：版本对应的补丁信息
     */
    @SerializedName("versionPatches")
    public Map<String, VersionInfo> versionPatchList;

    @Nullable
    public static ScriptInfo parseJsonString(String json) {
        // Empty input returns null without calling the JSON parser.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        ScriptInfo scriptInfo = JsonUtil.fromJson(json, ScriptInfo.class);

        return scriptInfo;
    }

    @Nullable
    public String getCullingVersionsInfo(Context context) {
        VersionInfo versionInfo = getTargetVersionInfo(context);
        if (versionInfo == null) {
            return null;
        }
        return versionInfo.getCullingInfoString();
    }

    @Nullable
    public VersionInfo getTargetVersionInfo(Context context) {
        // A script for another package yields null, so its patches are not looked up for this app.
        if (!isTargetApp(context)) {
            return null;
        }

        String apkHash = RobustApkHashUtils.readRobustApkHash(context);
        if (TextUtils.isEmpty(apkHash) || versionPatchList == null || versionPatchList.isEmpty()) {
            return null;
        }

        // Null when the script holds no entry for this build's hash.
        VersionInfo versionInfo = versionPatchList.get(apkHash);

        return versionInfo;
    }

    public List<VersionInfo> getVersionInfos() {
        // Returns a new list, so callers can change it without touching the map.
        return new ArrayList<>(versionPatchList.values());
    }

    public boolean isTargetApp(Context context) {
        return context != null && TextUtils.equals(AppUtils.getAppInfo(context).getPackageName(), packageName);
    }
}
