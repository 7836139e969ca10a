package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import java.util.List;

public class PreviewImageItem {
    public static final TypeToken<Request<PreviewImageItem>> REQUEST_TYPE_TOKEN = new TypeToken<Request<PreviewImageItem>>() {
    };

    public String current;
    public List<String> urls;
}
