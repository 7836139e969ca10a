/*
 * Builds a feedback request. The constructor only stores the user's text, contact, image list,
 * category fields, game code and account value. packParams first lets the base class pack its
 * fields, then nests the advice, the contact and the device details (app version, network type,
 * model, OS release, device id) in a child object, and then adds the images and the optional
 * category and game fields at the top level. Device details are read when packParams runs, not
 * when the object is built.
 */
package com.netease.gl.serviceuser.proto;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.util.AppUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class FeedbackProto extends GLApiProto {

    @Override
    public String api() {
        return Util.d("");
    }

    private String advice, phone, imgUrls, adviceType, adviceChildType;
    private String urs;
    private String gameCode;

    public FeedbackProto(String advice, String phone, String imgUrls,
                         String adviceType, String adviceChildType,
                         String gameCode, String urs) {
        this.advice = advice;
        this.phone = phone;
        this.imgUrls = imgUrls;
        this.adviceType = adviceType;
        this.adviceChildType = adviceChildType;
        this.gameCode = gameCode;
        this.urs = urs;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);

        // Advice and phone go inside this nested object together with the device data, not at the
        // top level of the request.
        JsonObject deviceInfo = new JsonObject();
        deviceInfo.addProperty(Util.d(""), this.advice);
        deviceInfo.addProperty(Util.d(""), AppUtils.getAppVersionName(AppProfile.getContext()));
        deviceInfo.addProperty(Util.d(""), NetworkUtil.getNetworkTypeName(AppProfile.getContext()));
        deviceInfo.addProperty(Util.d(""), Build.MODEL);
        deviceInfo.addProperty(Util.d(""), Util.d(""));
        deviceInfo.addProperty(Util.d(""), "");
        deviceInfo.addProperty(Util.d(""), this.phone);
        deviceInfo.addProperty(Util.d(""), Build.VERSION.RELEASE);
        deviceInfo.addProperty(Util.d(""), YXFDeviceInfo.getDeviceId());

        // The account value is added only when it is non-null and non-empty, so a missing account
        // leaves the key out instead of sending an empty field.
        if (!TextUtils.isEmpty(this.urs)) {
            deviceInfo.addProperty(Util.d(""), this.urs);
        }

        jsonObject.add(Util.d(""), deviceInfo);

        // imgUrls is added unconditionally; Gson stores a null value as JSON null, so the key is
        // always present.
        jsonObject.addProperty(Util.d(""), imgUrls);

        // Each of the three optional fields below is skipped when null or empty.
        if (!TextUtils.isEmpty(this.adviceType)) {
            jsonObject.addProperty(Util.d(""), this.adviceType);
        }
        if (!TextUtils.isEmpty(this.adviceChildType)) {
            jsonObject.addProperty(Util.d(""), this.adviceChildType);
        }

        if (!TextUtils.isEmpty(this.gameCode)) {
            jsonObject.addProperty(Util.d(""), this.gameCode);
        }
    }
}
