package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultFaceSecurityRecognition {
    public static final TypeToken<Result<ResultFaceSecurityRecognition>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultFaceSecurityRecognition>>() {
    };

    public String token;
    public String bizNo;
    public String code;
    public boolean needManualRepair;
    public boolean personVertifyPassed;

    public ResultFaceSecurityRecognition() {
    }

    public ResultFaceSecurityRecognition(String token, String bizNo, String code) {
        this.token = token;
        this.bizNo = bizNo;
        this.code = code;
    }
}
