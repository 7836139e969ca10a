/*
 * Sends feedback about a video feed item. packParams adds two fixed top-level entries, a nested
 * feed object with the feed id and a fixed value, the advice type, and a nested app-info object.
 * The app-info object holds the app version, device id, OS release, model, network type and the
 * advice text. These device values are read inside packParams, so they describe the device when
 * the request is packed, not when the object was built.
 */
package com.netease.gl.serviceuser.proto;

import android.os.Build;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.util.AppUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class VideoFeedbackProto extends GLApiProto {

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
        super.packParams(params);

        params.addProperty(Util.d(""), Util.d(""));
        params.addProperty(Util.d(""), "");

        JsonObject feed = new JsonObject();
        feed.addProperty(Util.d(""), feedId);
        feed.addProperty(Util.d(""), Util.d(""));
        params.add(Util.d(""), feed);

        JsonObject appInfo = new JsonObject();

        appInfo.addProperty(Util.d(""), Util.d(""));
        // AppProfile.getContext() supplies the context for both the version name lookup and the
        // network type lookup below.
        appInfo.addProperty(Util.d(""), AppUtils.getAppVersionName(AppProfile.getContext()));
        appInfo.addProperty(Util.d(""), YXFDeviceInfo.getDeviceId());
        appInfo.addProperty(Util.d(""), "");
        appInfo.addProperty(Util.d(""), Build.VERSION.RELEASE);
        appInfo.addProperty(Util.d(""), Build.MODEL);
        appInfo.addProperty(Util.d(""), NetworkUtil.getNetworkTypeName(AppProfile.getContext()));
        appInfo.addProperty(Util.d(""), "");
        // The user's advice text is placed inside the app-info object, while its type is sent as a
        // top-level parameter.
        appInfo.addProperty(Util.d(""), advice);

        params.addProperty(Util.d(""), adviceType);
        params.add(Util.d(""), appInfo);

    }
}
