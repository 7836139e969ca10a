package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;

public class ResultGetTeenagerModeStatus {

    @SerializedName("isTeenagerMode")
    public boolean isTeenagerMode;

    public ResultGetTeenagerModeStatus(boolean isTeenagerMode) {
        this.isTeenagerMode = isTeenagerMode;
    }
}
