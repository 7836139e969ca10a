/*
 * Sends a request for one target user, optionally with extra source data. After the reply arrives,
 * it keeps whether the target follows back, plus a send-message flag and text, and exposes them
 * through getters. unpackResults may also send an automatic ice-break message through the user
 * SDK. Read isFollowMe and getNeedSendMsg only after unpackResults has run; before that they give
 * false and a pair of false and null.
 */
package com.netease.gl.serviceuser.proto.follow;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.sdk.Sdks;
import com.netease.xcrash.Util;

public class FollowProto extends GLApiProto {
    // Robust hot-patch entry point
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String uid;
    private boolean followMe;
    private boolean needSendMsg;
    private String msgText;
    /**
     * When true, unpackResults never sends the automatic message. Only the three-argument
     * constructor can set it; the one-argument form keeps it false.
     */
    private boolean batchState = false;
    /**
     * Optional extra parameter. Only the three-argument constructor sets it, so it is null
     * otherwise.
     */
    private String relationSourceData;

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

    @SuppressWarnings("unchecked")
    public Pair<Boolean, String> getNeedSendMsg() {
        // A patch may supply the pair. Otherwise a new Pair is built on each call from the values
        // that unpackResults last stored.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124187,
                new Class[0], Pair.class);
        if (proxyResult.isSupported) {
            return (Pair<Boolean, String>) proxyResult.result;
        }
        return new Pair<>(needSendMsg, msgText);
    }

    public String getUid() {
        return uid;
    }

    public boolean isFollowMe() {
        return followMe;
    }


    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124185,
                new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), uid);
        // TextUtils.isEmpty is true for both null and empty, so in either case the key is left out
        // of the request entirely.
        if (!TextUtils.isEmpty(relationSourceData)) {
            params.addProperty(Util.d(""), relationSourceData);
        }
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 124186,
                new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        // Both booleans fall back to false when their key is missing, so a reply without them
        // reads as "not following back, no message".
        followMe = JsonUtil.getBoolean(results, Util.d(""), false);
        needSendMsg = JsonUtil.getBoolean(results, Util.d(""), false);
        msgText = JsonUtil.getString(results, Util.d(""));

        boolean sendIceBreak = JsonUtil.getBoolean(results, Util.d(""), false);
        // All four conditions must hold: not batch mode, target follows back, server flag set, and
        // an SDK instance present. For example, batchState=false, followMe=true and
        // sendIceBreak=true with an SDK present sends one message for uid, while the same reply
        // with batchState=true sends none.
        if (!batchState && followMe && sendIceBreak && Sdks.getServiceUserSdk() != null) {
            Sdks.getServiceUserSdk().autoMsgUtil().sendFollowTipsIceBreakMessage(uid);
        }
    }

}
