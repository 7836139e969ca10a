/*
 * Sends the certificate pre-apply request to the gateway endpoint certificate_pre_apply.htm,
 * carrying the configured provider and the caller's random value. The response gives the signature
 * and subject name that CertificateManager.install passes on to the issue request. Callback
 * forwarding works the same way as in the cancel and query requests.
 */
package com.netease.epay.sdk.rsa.epay_certificate;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.rsa.model.CertificatePreApplyResp;

import org.json.JSONObject;

/**
 * 证书预申请
 */
public class CertificatePreApplyRequest {

    private FragmentActivity activity;

    public CertificatePreApplyRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求网关
     *
     * @param random   随机数
     * @param cb       回调
     * @param autoLoad 是否自动弹出loading
     */
    public void start(String random, NetCallback<CertificatePreApplyResp> cb, boolean autoLoad) {
        // The body is built immediately from JsonBuilder's common fields plus the provider and
        // random value.
        JSONObject json = new JsonBuilder().build();
        LogicUtil.jsonPut(json, "certificateProvider", BaseData.certificateProvider);
        LogicUtil.jsonPut(json, "random", random);
        HttpClient.startRequest("certificate_pre_apply.htm", json, false, activity, new NetCallback<CertificatePreApplyResp>() {
            @Override
            public boolean parseFailureBySelf(NewBaseResponse resp) {
                // Without a caller callback, failures get NetCallback's default parsing and
                // successful responses are dropped.
                if (cb != null) {
                    return cb.parseFailureBySelf(resp);
                }
                return super.parseFailureBySelf(resp);
            }

            @Override
            public void success(FragmentActivity activity, CertificatePreApplyResp resp) {
                if (cb != null) {
                    cb.success(activity, resp);
                }
            }
        }, autoLoad);
    }

}
