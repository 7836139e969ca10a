package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultSendCard {
    public static final TypeToken<Result<ResultSendCard>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultSendCard>>() {
    };

    public String targetType;
    public String cardType;

    public ResultSendCard() {
    }

    public ResultSendCard(String targetType, String cardType) {
        this.targetType = targetType;
        this.cardType = cardType;
    }
}
