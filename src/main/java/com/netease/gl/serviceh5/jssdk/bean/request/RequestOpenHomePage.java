package com.netease.gl.serviceh5.jssdk.bean.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.xcrash.Util;

public class RequestOpenHomePage {
    public static final TypeToken<Request<RequestOpenHomePage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestOpenHomePage>>() {
    };

    public String tab;

    public boolean isFollowedTab() {
        return TextUtils.equals(tab, Util.d(""));
    }

    public boolean isRecommandTab() {
        return TextUtils.equals(tab, Util.d(""));
    }
}
