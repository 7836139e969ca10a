/*
 * Queries the gateway endpoint certificate_query.htm for the status of the current user's
 * certificate, sending only the configured provider alongside JsonBuilder's common fields. Failure
 * parsing and success are forwarded to the caller's callback when one is present, and default
 * handling applies otherwise.
 */
package com.netease.epay.sdk.rsa.epay_certificate;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.rsa.model.CertificateQueryResp;

import org.json.JSONObject;

/**
 * 易付通证书查询请求
 */
public class CertificateQueryRequest {

    private FragmentActivity activity;

    public CertificateQueryRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求网关
     *
     * @param cb       回调
     * @param autoLoad 是否自动弹出loading
     */
    public void start(NetCallback<CertificateQueryResp> cb, boolean autoLoad) {
        // No certificate number is sent. The server identifies the certificate from the common
        // fields and the provider.
        JSONObject json = new JsonBuilder().build();
        LogicUtil.jsonPut(json, "certificateProvider", BaseData.certificateProvider);
        HttpClient.startRequest("certificate_query.htm", json, false, activity, new NetCallback<CertificateQueryResp>() {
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
            public void success(FragmentActivity activity, CertificateQueryResp resp) {
                if (cb != null) {
                    cb.success(activity, resp);
                }
            }
        }, autoLoad);
    }

}
