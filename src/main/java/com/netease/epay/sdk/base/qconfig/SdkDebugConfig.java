package com.netease.epay.sdk.base.qconfig;

import com.netease.epay.sdk.base.core.BaseData;

import org.json.JSONArray;
import org.json.JSONObject;

// SDK内动态切换日志开关，仅对配置中的包名和SDK版本生效
public class SdkDebugConfig implements IConfigFromJson {
    public boolean enableLog = false;
    public int miniprogramType = 0;

    private static SdkDebugConfig instance;

    public static SdkDebugConfig query() {
        // Lazy init without synchronization.
        if (instance == null) {
            instance = new SdkDebugConfig();
            ConfigQuery.getInstance().queryCfg("EP_SDK_AOS_DEBUG_Config", instance);
        }
        return instance;
    }

    @Override
    public IConfigFromJson json(JSONObject jsonObject) {
        if (jsonObject != null) {
            JSONArray pkgArray = jsonObject.optJSONArray("pkgList");
            boolean inPkg = false;
            if (pkgArray != null) {
                for (int i = 0; i < pkgArray.length(); i++) {
                    // Precondition: BaseData.appId must be set before this runs, since equals is
                    // called on it.
                    if (BaseData.appId.equals(pkgArray.optString(i))) {
                        inPkg = true;
                        break;
                    }
                }
            }
            if (inPkg) {
                JSONArray verArray = jsonObject.optJSONArray("sdkVersionList");
                boolean inVer = false;
                if (verArray != null) {
                    for (int i = 0; i < verArray.length(); i++) {
                        if ("7.12.28.0".equals(verArray.optString(i))) {
                            inVer = true;
                            break;
                        }
                    }
                }
                if (inVer) {
                    enableLog = jsonObject.optBoolean("enableLog");
                    miniprogramType = jsonObject.optInt("miniprogramType");
                }
            }
        }
        return this;
    }
}
