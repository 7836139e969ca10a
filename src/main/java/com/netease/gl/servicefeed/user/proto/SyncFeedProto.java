/*
 * Sends one feed sync message. The constructor stores a post id, a message type and a content
 * value, and packParams adds them, together with a source entry, after the parent's parameters.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class SyncFeedProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String tid;
    private String value;
    private String msgType;

    /**
     * The argument order is tid, msgType, value, so callers must pass the type second and the
     * content last.
     */
    public SyncFeedProto(String tid, String msgType, String value) {
        this.tid = tid;
        this.value = value;
        this.msgType = msgType;
    }
    @Override
    public String api() {
        return Util.d("");
    }


    @Override
    public void packParams(JsonObject param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 94699,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(param);
        final String CONTENT_KEY = Util.d("");
        // value goes under the content key and tid under the post id key, so the field names
        // differ from the keys they fill.
        param.addProperty(CONTENT_KEY, value);
        final String POST_ID_KEY = Util.d("");
        param.addProperty(POST_ID_KEY, tid);
        final String TYPE_KEY = Util.d("");
        param.addProperty(TYPE_KEY, msgType);
        final String SOURCE = Util.d("");
        // The source entry does not depend on any constructor argument.
        param.addProperty(SOURCE, Util.d(""));
    }

}
