package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

import java.util.LinkedHashMap;

/** The page's parameters as they came, handed on as JSON. */
public class RequestShowComposeItem extends LinkedHashMap<String, Object> {
    public static final TypeToken<Request<RequestShowComposeItem>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestShowComposeItem>>() {
    };
}
