/*
 * Sends a signatures_fail tracking event whose content parameter is the string NetSignatureUtils
 * passes on each upload signature failure. Nothing is reported until
 * registerSignatureFailureCallback has run.
 */
package com.netease.gl.ui.activity.welcome.handler;

import com.netease.gl.app.Sdks;

import java.util.HashMap;
import java.util.Map;

import com.netease.gl.glbase.util.network.NetSignatureUtils;

/**
 * 签名校验失败埋点：
 * <ul>
 *   <li>监听 signature 校验失败回调并记录事件</li>
 * </ul>
 */
public class SignatureFailReporter {

    private static void trackSignatureFailure(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        Sdks.getServiceLogSdk().eventTracker().trackEvent("signatures_fail", params);
    }

    public void registerSignatureFailureCallback() {
        NetSignatureUtils.registerUploadSignatureFail(SignatureFailReporter::trackSignatureFailure);
    }
}
