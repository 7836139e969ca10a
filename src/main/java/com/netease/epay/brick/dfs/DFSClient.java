package com.netease.epay.brick.dfs;

import android.app.Application;
import android.content.Context;

import com.netease.epay.brick.dfs.environment.AppInfoHelper;
import com.netease.epay.brick.dfs.environment.DeviceInfoHelper;
import com.netease.epay.brick.dfs.environment.RuntimeHelper;
import com.netease.epay.brick.dfs.environment.SystemHelper;
import com.netease.epay.brick.dfs.identifier.IdentifierHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device fingerprint: registered once with the app (its runtime watch starts), then read as
 * one JSON of the app, hardware, system, network and identifier details, with the caller's own
 * values under "custom".
 */
public final class DFSClient {
    private DFSClient() {
    }

    public static void register(Application application, DFSRom.Config config) {
        if (config != null) {
            DFSRom.init(config);
        }
        RuntimeHelper.register();
    }

    public static JSONObject getDeviceInfo(Context context, JSONObject custom) {
        JSONObject info = new JSONObject();
        try {
            info.put("app", AppInfoHelper.getAppInfo(context));
            info.put("cpu", DeviceInfoHelper.getCpuInfo());
            info.put("gpu", DeviceInfoHelper.getGPUInfo(context));
            info.put("hardware", DeviceInfoHelper.getHardwareInfo(context));
            info.put("storage", DeviceInfoHelper.getStorageInfo());
            info.put("runtime", RuntimeHelper.getRuntimeInfo());
            info.put("cfg", SystemHelper.getCfgInfo(context));
            info.put("net", SystemHelper.getNetInfo(context));
            info.put("sys", SystemHelper.getSysInfo(context));
            JSONObject ids = new JSONObject();
            ids.put("androidId", IdentifierHelper.getAndroidID(context));
            ids.put("guid", IdentifierHelper.getGUID(context));
            ids.put("pseudoId", IdentifierHelper.getPseudoID());
            ids.put("widevineId", IdentifierHelper.getWidevineID(context));
            info.put("ids", ids);
            if (custom != null) {
                info.put("custom", custom);
            }
        } catch (JSONException e) {
            DFSLog.print(e);
        }
        DFSRom.deviceInfo = info;
        return info;
    }
}
