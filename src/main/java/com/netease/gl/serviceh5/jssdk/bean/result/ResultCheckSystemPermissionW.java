package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultCheckSystemPermissionW {

    public static final TypeToken<Result<ResultCheckSystemPermissionW>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultCheckSystemPermissionW>>() {
    };

    @SerializedName("open")
    public boolean open;

    @SerializedName("read")
    public boolean read;

    @SerializedName("write")
    public boolean write;
}
