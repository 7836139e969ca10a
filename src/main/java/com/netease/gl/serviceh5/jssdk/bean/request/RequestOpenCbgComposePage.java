/*
 * Gson maps a JSON request onto these fields, and isCbgConsultFeed answers whether the sent type
 * matches a given value. As in the other request beans, the check first defers to a Robust patch
 * through PatchProxy before running its own comparison.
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

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RequestOpenCbgComposePage implements Serializable {

    // Robust hot-fix hook
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Anonymous subclass so the generic type Request<RequestOpenCbgComposePage> survives erasure
     * and Gson can read the payload as this class.
     */
    public static final TypeToken<Request<RequestOpenCbgComposePage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestOpenCbgComposePage>>() {
    };

    /**
     * SOURCE retention drops the annotation at compile time, so it only marks in source which
     * constants the type field is meant to hold.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String CBG_CONSULT_FEED = "CbgConsultFeed";
    }
    @SerializedName("openCbgPage")
    public boolean openCbgPage;

    @SerializedName("type")
    public String type;

    @SerializedName("appKey")
    public String appKey; // oa appkey

    @SerializedName("consultGroupId")
    public String consultGroupId; // 咨询群id

    /**
     * The class keeps its no-argument constructor, so Gson runs this initializer and a request
     * that omits needEquip keeps true.
     */
    @SerializedName("needEquip")
    public boolean needEquip = true;

    @SerializedName("text")
    public String text;

    /**
     * 盒子对应的congifId
     */
    @SerializedName("squareId")
    public String squareId;

    public boolean isCbgConsultFeed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111824,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Argument order does not matter to TextUtils.equals, and a null type causes no exception.
        return TextUtils.equals(Util.d(""), type);
    }
}
