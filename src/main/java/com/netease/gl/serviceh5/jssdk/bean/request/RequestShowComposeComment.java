package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

/** The page asks for the comment keyboard on a feed: the feed, its author and type, a draft text and a picture. */
public class RequestShowComposeComment {
    public static final TypeToken<Request<RequestShowComposeComment>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestShowComposeComment>>() {
    };

    public String fid;
    public String uid;
    public int type;
    public String text;
    public String localId;
}
