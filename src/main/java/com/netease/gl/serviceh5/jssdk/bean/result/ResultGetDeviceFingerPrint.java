package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultGetDeviceFingerPrint {
    public static final TypeToken<Result<ResultGetDeviceFingerPrint>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultGetDeviceFingerPrint>>() {
    };

    public String deviceFingerPrint;

    public ResultGetDeviceFingerPrint() {
    }

    public ResultGetDeviceFingerPrint(String deviceFingerPrint) {
        this.deviceFingerPrint = deviceFingerPrint;
    }
}
