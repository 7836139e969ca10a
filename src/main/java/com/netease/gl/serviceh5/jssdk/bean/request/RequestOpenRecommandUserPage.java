package com.netease.gl.serviceh5.jssdk.bean.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.xcrash.Util;

public class RequestOpenRecommandUserPage {
    public static final TypeToken<Request<RequestOpenRecommandUserPage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestOpenRecommandUserPage>>() {
    };

    public String type;

    public boolean isRecommandUser() {
        return TextUtils.equals(type, Util.d(""));
    }

    public boolean isRelatedUser() {
        return TextUtils.equals(type, Util.d(""));
    }
}
