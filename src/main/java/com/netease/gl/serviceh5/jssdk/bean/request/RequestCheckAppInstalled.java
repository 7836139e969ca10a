package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

/** An app a page asks about, by package name or by a scheme it opens. */
public class RequestCheckAppInstalled {

    public static final TypeToken<Request<RequestCheckAppInstalled>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestCheckAppInstalled>>() {
    };

    @SerializedName("androidPackageName")
    public String androidPackageName;

    @SerializedName("androidSchemeProtocol")
    public String androidSchemeProtocol;
}
