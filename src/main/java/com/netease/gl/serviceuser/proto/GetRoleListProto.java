package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.RoleAuthInfo;
import com.netease.gl.serviceuser.proto.model.UserRoleInfo;

@NeteaseJ2CProtect
public class GetRoleListProto extends GLApiProto {
    public static final int CODE_ACCOUNT_ABNORMAL = 869;
    public static ChangeQuickRedirect changeQuickRedirect;

    private final RoleAuthInfo mAuthInfo;
    private final String smsOtp;
    private final String smsChannel;
    private final String serverType;
    private UserRoleInfo mUserRoleInfo;

    private boolean showFilterTips = false;

    public GetRoleListProto(RoleAuthInfo authinfo, String smsCodeOtp, String channel, String type) {
        mAuthInfo = authinfo;
        smsOtp = smsCodeOtp;
        smsChannel = channel;
        serverType = type;
    }

    @Override
    public native String api();

    @Override
    public native void packParams(JsonObject params);

    @Override
    public native void unpackResults(JsonObject results);

    public native UserRoleInfo getUserRoleInfo();

    public native boolean isShowFilterTips();
}
