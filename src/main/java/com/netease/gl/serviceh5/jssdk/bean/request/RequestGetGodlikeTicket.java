package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

/** Asks for the app's login ticket of one signed-in account. */
public class RequestGetGodlikeTicket {

    public static final TypeToken<Request<RequestGetGodlikeTicket>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestGetGodlikeTicket>>() {
    };

    @SerializedName("accountId")
    private String accountId;

    public String getAccountId() {
        return accountId;
    }
}
