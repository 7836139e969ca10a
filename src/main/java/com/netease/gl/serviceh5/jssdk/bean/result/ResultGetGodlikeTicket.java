package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;

/** The app's login ticket handed to a page. */
public class ResultGetGodlikeTicket {

    @SerializedName("ticket")
    public String ticket;
}
