/*
 * Packs a feedback request about one feed item: the user's advice text, its type and the feed id,
 * with a block of device and app facts. Those facts come from Android Build, AppUtils,
 * YXFDeviceInfo and NetworkUtil at packing time. Everything happens in packParams, and the class
 * keeps no response state.
 */
package com.netease.gl.servicefeed.user.proto;

import android.os.Build;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.util.AppUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class VideoFeedbackProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String advice;
    private String adviceType;
    private String feedId;

    public VideoFeedbackProto(String advice, String adviceType, String feedId) {
        this.advice = advice;
        this.adviceType = adviceType;
        this.feedId = feedId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        // The body runs only when PatchProxy reports that no redirect handled the call; otherwise
        // the params are left to the redirect.
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 94715,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.packParams(params);

            params.addProperty(Util.d(""), Util.d(""));
            params.addProperty(Util.d(""), "");

            // The feed id goes into a nested object rather than the top level, grouped with a
            // fixed Util.d value.
            JsonObject feedInfo = new JsonObject();
            feedInfo.addProperty(Util.d(""), feedId);
            feedInfo.addProperty(Util.d(""), Util.d(""));
            params.add(Util.d(""), feedInfo);

            // Version name and network type are read from the application context when the params
            // are packed, so they reflect state at send time, not at construction. The advice text
            // goes inside this device object, while adviceType is written at the top level.
            JsonObject deviceInfo = new JsonObject();
            deviceInfo.addProperty(Util.d(""), Util.d(""));
            deviceInfo.addProperty(Util.d(""), AppUtils.getAppVersionName(AppProfile.getContext()));
            deviceInfo.addProperty(Util.d(""), YXFDeviceInfo.getDeviceId());
            deviceInfo.addProperty(Util.d(""), "");
            deviceInfo.addProperty(Util.d(""), Build.VERSION.RELEASE);
            deviceInfo.addProperty(Util.d(""), Build.MODEL);
            deviceInfo.addProperty(Util.d(""), NetworkUtil.getNetworkTypeName(AppProfile.getContext()));
            deviceInfo.addProperty(Util.d(""), "");
            deviceInfo.addProperty(Util.d(""), advice);
            params.addProperty(Util.d(""), adviceType);
            params.add(Util.d(""), deviceInfo);
        }
    }

}
