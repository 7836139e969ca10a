/*
 * Request for checking a topic admin application. It sends only the topic name on top of the base
 * GLApiProto parameters and parses no results of its own.
 */
package com.netease.gl.servicefeed.feed.proto.topic;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

/**
 * 议题管理员申请检查接口
 */
public class TopicAdminApplyCheckProto extends GLApiProto {

    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    private String topicName;

    public TopicAdminApplyCheckProto(String topicName) {
        this.topicName = topicName;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 106094,
                new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        // A null or empty name is sent as the empty string, so the key is always present and its
        // value is never JSON null.
        String topicNameParam = TextUtils.isEmpty(topicName) ? "" : topicName;
        params.addProperty(Util.d(""), topicNameParam);
    }

}
