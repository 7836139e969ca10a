/*
 * Submits a feedback report to the endpoint from api(); the constructor only stores the inputs.
 * packParams nests the feedback text, contact phone, app version, network type, device model, OS
 * release and device id, plus urs when given, in one sub-object. It puts the image URLs and the
 * optional type, subtype and game code at the top level.
 */
package com.netease.gl.servicefeed.user.proto;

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

    private String advice;  // 反馈内容
    private String phone; // 联系电话
    private String imgUrls; // 图片

    private String adviceType; // 意见反馈类型
    private String adviceChildType; // 意见反馈子类型

    private String gameCode;//遇到问题的游戏
    private String urs;

    public FeedbackProto(String advice, String phone, String imgUrls, String type, String childType, String gameCode, String urs) {
        this.advice = advice;
        this.phone = phone;
        this.imgUrls = imgUrls;

        this.adviceType = type;
        this.adviceChildType = childType;

        this.gameCode = gameCode;

        this.urs = urs;
    }


    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);

        // Besides device details, this object also carries the feedback text and phone. It is
        // added to the request as one nested value.
        JsonObject deviceInfo = new JsonObject();
        deviceInfo.addProperty(Util.d(""), advice);
        deviceInfo.addProperty(Util.d(""), AppUtils.getAppVersionName(AppProfile.getContext()));
        deviceInfo.addProperty(Util.d(""), NetworkUtil.getNetworkTypeName(AppProfile.getContext()));
        deviceInfo.addProperty(Util.d(""), Build.MODEL);
        // One key gets a fixed value and the next gets an empty string, so both keys appear in
        // every request whatever the input.
        deviceInfo.addProperty(Util.d(""), Util.d(""));
        deviceInfo.addProperty(Util.d(""), "");
        deviceInfo.addProperty(Util.d(""), phone);
        // The OS release and device id are read when the request is packed, not at construction.
        deviceInfo.addProperty(Util.d(""), Build.VERSION.RELEASE);
        deviceInfo.addProperty(Util.d(""), YXFDeviceInfo.getDeviceId());
        // urs is sent only when non-empty, so both null and "" leave the key out.
        if(!TextUtils.isEmpty(urs)){
            deviceInfo.addProperty(Util.d(""), urs);
        }

        params.add(Util.d(""), deviceInfo);
        // imgUrls is added unconditionally, so a null value goes out as JSON null.
        params.addProperty(Util.d(""), imgUrls);

        // Type, subtype and game code are each left out when null or empty, so the server sees no
        // key rather than a blank value.
        if (!TextUtils.isEmpty(adviceType)) {
            params.addProperty(Util.d(""), adviceType);
        }

        if (!TextUtils.isEmpty(adviceChildType)) {
            params.addProperty(Util.d(""), adviceChildType);
        }

        if (!TextUtils.isEmpty(gameCode)) {
            params.addProperty(Util.d(""), gameCode);
        }

    }
}
