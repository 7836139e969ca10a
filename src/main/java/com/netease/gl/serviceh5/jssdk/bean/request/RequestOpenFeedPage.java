/*
 * Gson maps a JSON request onto these fields, and isCbgConsultFeed tests the type string after
 * giving a Robust patch the first chance to answer through PatchProxy. The ext field keeps
 * arbitrary keys as a raw map instead of a fixed class.
 */
package com.netease.gl.serviceh5.jssdk.bean.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.xcrash.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public class RequestOpenFeedPage {

    // Robust hot-fix hook
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final TypeToken<Request<RequestOpenFeedPage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestOpenFeedPage>>() {
    };

    /**
     * SOURCE retention means the annotation exists only in source, as a marker for the values type
     * may take.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String CBG_CONSULT_FEED = "CbgConsultFeed";
    }

    @SerializedName("id")
    public String id;

    @SerializedName("type")
    public String type;

    /**
     * Parsed as a generic map, so nested objects arrive as maps and JSON numbers as Double values.
     */
    @SerializedName("ext")
    public Map<String, Object> ext;

    @SerializedName("linkCard")
    public RequestLinkCard linkCard;

    public boolean isCbgConsultFeed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111828,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Null-safe comparison of type against the string returned by Util.d.
        return TextUtils.equals(type, Util.d(""));
    }
}
