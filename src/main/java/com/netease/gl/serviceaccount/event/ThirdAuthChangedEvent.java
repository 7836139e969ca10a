package com.netease.gl.serviceaccount.event;

import com.netease.gl.serviceaccount.model.ThirdAuthType;

/**
 * 三方授权结果：ThirdAuthPlatform 发出，授权页面接收
 */
public class ThirdAuthChangedEvent {

    public enum Result {
        Success, Fail, Cancel
    }

    private final ThirdAuthType thirdAuthType;
    private final Result result;

    public ThirdAuthChangedEvent(ThirdAuthType thirdAuthType, Result result) {
        this.thirdAuthType = thirdAuthType;
        this.result = result;
    }

    public ThirdAuthType getThirdAuthType() {
        return thirdAuthType;
    }

    public Result getResult() {
        return result;
    }
}
