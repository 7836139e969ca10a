/*
 * Requests information about an image by rewriting its URL. The constructor drops any existing
 * query and sets a fixed query from Util.d, and url() returns that result. unpackResults leaves
 * response handling to the parent.
 */
package com.netease.gl.service.base.proto;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLUrlProto;
import com.netease.xcrash.Util;

/**
 * @Description: 获取nos图片base信息
 */
public class NosImageInfoProto extends GLUrlProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays an empty string when the constructor gets a null or blank URL, so url() never returns
     * null.
     */
    private String imageUrl = "";

    public NosImageInfoProto(String url){
        if(url != null && !TextUtils.isEmpty(url.trim())){
            Uri uri = Uri.parse(url);
            // clearQuery removes every existing parameter before the new query is set. The scheme,
            // host, path and fragment carry over from buildUpon.
            imageUrl = uri.buildUpon().clearQuery().query(Util.d("")).build().toString();
        }
    }

    @Override
    public String url() {
        return imageUrl;
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 88919, new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(results);
    }

}
