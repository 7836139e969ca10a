/*
 * Asks the server for a share link. commandType and url go into the post body only when they are
 * non-empty. The response is read as a single JSON primitive whose string value becomes resultUrl.
 * getResultUrl returns an empty string until a response has been unpacked, and also when reading
 * it failed.
 */
package com.netease.gl.servicefeed.feed.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GetShareUrlProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String COMMAND_TYPE_CBG="CBG_SHARE_LINK";
    /**
     * Source-retention marker annotation with no members; COMMAND_TYPE_CBG is the one constant
     * declared beside it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommandType{}

    private String resultUrl = "";
    private String commandType;
    private String url;

    public GetShareUrlProto(String commandType,String url){
        this.commandType=commandType;
        this.url=url;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public String getResultUrl() {
        return this.resultUrl;
    }

    @Override
    public void packParams(JsonObject post) {
        if (PatchProxy.proxy(new Object[]{post}, this, changeQuickRedirect, false, 105418, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(post);
        // Null or empty values are left out of the body rather than sent as blank fields.
        if (!TextUtils.isEmpty(commandType)) {
            post.addProperty(Util.d(""), commandType);
        }
        if (!TextUtils.isEmpty(url)) {
            post.addProperty(Util.d(""), url);
        }
    }

    @Override
    public void unpackResults(JsonPrimitive result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 105419, new Class[]{JsonPrimitive.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(result);
        // If the primitive cannot be read as a string, the error is printed and resultUrl keeps
        // its earlier value.
        try {
            this.resultUrl = result.getAsString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
