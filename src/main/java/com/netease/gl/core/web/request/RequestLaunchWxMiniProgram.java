package com.netease.gl.core.web.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

/**
 * The H5 request to open a WeChat mini program: by its short link, or by its user name, type and
 * path.
 */
public class RequestLaunchWxMiniProgram {

    public static final TypeToken<Request<RequestLaunchWxMiniProgram>> REQUEST_TYPE_TOKEN
            = new TypeToken<Request<RequestLaunchWxMiniProgram>>() {
    };

    private String userName;

    private String path;

    private int miniprogramType;

    private String shortLink;

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public String getShortLink() {
        return shortLink;
    }
}
