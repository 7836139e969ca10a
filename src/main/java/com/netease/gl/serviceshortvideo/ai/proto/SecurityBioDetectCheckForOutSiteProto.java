/*
 * Submits a token, a NOS bucket, a video object name and a zip object name with a usage type, plus
 * an optional id type, servNo and servKey, and reads back a boolean check result. Every input is
 * final and fixed in the constructor. packParams always writes the five required values and adds
 * each optional one only when it is set. unpackResults fills checkResult for isCheckResult. The
 * structure matches SecurityBioDetectCheckProto, except that this class sends servNo and servKey
 * where that one sends idNum and name.
 */
package com.netease.gl.serviceshortvideo.ai.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class SecurityBioDetectCheckForOutSiteProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String token;
    private final String nosBucket;
    private final String videoObjectName;
    private final String zipObjectName;
    private final String usageType;
    private final int idType;
    private final String servNo;
    private final String servKey;
    private boolean checkResult;

    public SecurityBioDetectCheckForOutSiteProto(String token, String nosBucket, String videoObjectName, String zipObjectName, String usageType, int idType, String servNo, String servKey) {
        this.token = token;
        this.nosBucket = nosBucket;
        this.videoObjectName = videoObjectName;
        this.zipObjectName = zipObjectName;
        this.usageType = usageType;
        this.idType = idType;
        this.servNo = servNo;
        this.servKey = servKey;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public boolean isCheckResult() {
        return checkResult;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 120167,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        // The base parameters go in first. The five required keys below are always added, and a
        // null value becomes JSON null.
        super.packParams(params);
        params.addProperty(Util.d(""), usageType);
        params.addProperty(Util.d(""), token);
        params.addProperty(Util.d(""), nosBucket);
        params.addProperty(Util.d(""), videoObjectName);
        params.addProperty(Util.d(""), zipObjectName);
        // A negative idType leaves the key out entirely. For example, -1 is omitted while 0 is
        // sent.
        if (idType >= 0) {
            params.addProperty(Util.d(""), idType);
        }
        // TextUtils.isEmpty treats null and "" alike, so either one omits the key; the same holds
        // for servKey below.
        if (!TextUtils.isEmpty(servNo)) {
            params.addProperty(Util.d(""), servNo);
        }
        if (!TextUtils.isEmpty(servKey)) {
            params.addProperty(Util.d(""), servKey);
        }
    }

    @Override
    public void unpackResults(JsonObject results) {
        // The result key is read once from Util.d and reused for both the lookup and the read.
        String xprop = Util.d("");
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 120168,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(results);
        // A missing key leaves checkResult unchanged. A value that getAsBoolean cannot read, such
        // as a JSON null or an object, is caught, and checkResult is set to false instead of being
        // kept.
        try {
            if (results != null && results.get(xprop) != null) {
                checkResult = results.get(xprop).getAsBoolean();
            }
        } catch (Exception e) {
            checkResult = false;
            e.printStackTrace();
        }
    }
}
