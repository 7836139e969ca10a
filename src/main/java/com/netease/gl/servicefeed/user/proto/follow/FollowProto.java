/*
 * Sends a follow request for one uid and reads back whether that user follows back and whether a
 * message should be sent. packParams adds the uid and, when present, a relation-source string.
 * unpackResults fills followMe, needSendMsg and msgText, which the getters expose after the
 * response is unpacked. On a non-batch call, a follow-back with the ice-break flag set triggers an
 * automatic tips message through the user SDK.
 */
package com.netease.gl.servicefeed.user.proto.follow;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class FollowProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String uid;

    private boolean followMe;
    private boolean needSendMsg;
    private String msgText;
    private String relationSourceData;

    /**
     * When true, unpackResults skips the automatic ice-break message; only the three-argument
     * constructor can set it.
     */
    private boolean batchState = false;

    public FollowProto(String uid) {
        this.uid = uid;
    }

    public FollowProto(String uid, String relationSourceData, boolean batchState) {
        this.uid = uid;
        this.relationSourceData = relationSourceData;
        this.batchState = batchState;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    /**
     * Returns the send flag paired with its text; both keep their defaults (false and null) until
     * unpackResults has run, unless a PatchProxy redirect supplies the pair.
     */
    public Pair<Boolean, String> getNeedSendMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94724, new Class[0],
                Pair.class);
        return result.isSupported ? (Pair) result.result : new Pair<>(needSendMsg, msgText);
    }

    public String getUid() {
        return uid;
    }

    public boolean isFollowMe() {
        return followMe;
    }

    @Override
    public void packParams(JsonObject params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 94722,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.packParams(params);
            params.addProperty(Util.d(""), uid);
            // A null or empty source string is left out of the request instead of being sent as an
            // empty value.
            if (!TextUtils.isEmpty(relationSourceData)) {
                params.addProperty(Util.d(""), relationSourceData);
            }
        }
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        if (!PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 94723,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.unpackResults(jsonObject);
            followMe = JsonUtil.getBoolean(jsonObject, Util.d(""), false);
            needSendMsg = JsonUtil.getBoolean(jsonObject, Util.d(""), false);
            msgText = JsonUtil.getString(jsonObject, Util.d(""));
            boolean iceBreakEnabled = JsonUtil.getBoolean(jsonObject, Util.d(""), false); // 是否允许发送打破冰点消息
            // The message is sent only when all of these hold: not a batch call, the user follows
            // back, and ice-break is allowed. The SDK is also checked for null before use.
            if (!batchState) {
                if (followMe && iceBreakEnabled && Sdks.getServiceUserSdk() != null) {
                    Sdks.getServiceUserSdk().autoMsgUtil().sendFollowTipsIceBreakMessage(uid);
                }
            }
        }
    }
}
