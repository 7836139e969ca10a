package com.netease.epay.sdk;

import android.content.Context;

import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.core.SdkExitKeeper;
import com.netease.epay.sdk.base.model.EpayBiz;
import com.netease.epay.sdk.base.simpleimpl.SdkExit;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.core.EpayCallBack;

import java.util.Map;

/**
 * One launch of the SDK: the biz it runs, the callback told its result and the controller
 * manifest. trigger puts them in place before the first route, with the SDK's exit, which hands the
 * end of a business to the callback through ExitUtil.
 */
public class SdkInit {
    private final EpayBiz biz;
    private final EpayCallBack callBack;
    private final Map<String, String> ctrlManifest;
    private final ResponseParser responseParser;

    private SdkInit(Builder builder) {
        biz = builder.biz;
        callBack = builder.callBack;
        ctrlManifest = builder.ctrlManifest;
        responseParser = builder.responseParser;
    }

    public void trigger(Context context) {
        if (biz != null) {
            CoreData.biz = biz;
            ExitUtil.registerCallBack(biz, callBack);
        }
        ControllerRouter.initCtrlManifest(ctrlManifest);
        SdkExitKeeper.setExitCallback(new SdkExit() {
            @Override
            public void successCallback(String code, Object addition) {
                ExitUtil.successCallback(code, addition);
            }

            @Override
            public void failCallback(String code, String msg, Object addition) {
                ExitUtil.failCallback(code, msg, addition);
            }
        });
    }

    public ResponseParser getResponseParser() {
        return responseParser;
    }

    public static class Builder {
        private EpayBiz biz;
        private EpayCallBack callBack;
        private Map<String, String> ctrlManifest;
        private ResponseParser responseParser;

        public Builder setBiz(EpayBiz biz) {
            this.biz = biz;
            return this;
        }

        public Builder setCallBack(EpayCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setCtrlManifest(Map<String, String> ctrlManifest) {
            this.ctrlManifest = ctrlManifest;
            return this;
        }

        public Builder setResponseParser(ResponseParser responseParser) {
            this.responseParser = responseParser;
            return this;
        }

        public SdkInit build() {
            return new SdkInit(this);
        }
    }
}
