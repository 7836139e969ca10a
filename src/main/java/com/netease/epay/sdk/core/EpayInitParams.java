package com.netease.epay.sdk.core;

/** What EpayHelper.initParams sets at once: the user, the app's order parameter and its signature, the business info. */
public class EpayInitParams {

    final UserCredentials userCredentials;
    final String appParam;
    final String platformSign;
    String bizParamInfo;

    public EpayInitParams(UserCredentials userCredentials, String appParam, String platformSign) {
        this.userCredentials = userCredentials;
        this.appParam = appParam;
        this.platformSign = platformSign;
    }

    public void setBizParamInfo(String bizParamInfo) {
        this.bizParamInfo = bizParamInfo;
    }
}
