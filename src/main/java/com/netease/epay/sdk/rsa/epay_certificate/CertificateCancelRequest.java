/*
 * Sends a certificate cancellation request to the gateway endpoint certificate_cancel.htm,
 * carrying the configured certificate provider and the certificate serial number. A wrapping
 * callback forwards failure parsing and success to the caller's callback when one is given, and
 * falls back to the default failure handling when it is not.
 */
package com.netease.epay.sdk.rsa.epay_certificate;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.rsa.model.CertificateCancelResp;

import org.json.JSONObject;

/**
 * 易付通证书注销请求
 */
public class CertificateCancelRequest {

    private FragmentActivity activity;

    public CertificateCancelRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求网关
     *
     * @param certSn   证书序列号
     * @param cb       回调
     * @param autoLoad 是否自动弹出loading
     */
    public void start(String certSn, NetCallback<CertificateCancelResp> cb, boolean autoLoad) {
        // The body starts from JsonBuilder's common fields and adds the provider and serial. The
        // serial is sent as given, even if it is null.
        JSONObject json = new JsonBuilder().build();
        LogicUtil.jsonPut(json, "certificateProvider", BaseData.certificateProvider);
        LogicUtil.jsonPut(json, "certSN", certSn);
        HttpClient.startRequest("certificate_cancel.htm", json, false, activity, new NetCallback<CertificateCancelResp>() {
            @Override
            public boolean parseFailureBySelf(NewBaseResponse resp) {
                // With no caller callback, a failure gets NetCallback's default parsing and a
                // success is silently dropped.
                if (cb != null) {
                    return cb.parseFailureBySelf(resp);
                }
                return super.parseFailureBySelf(resp);
            }

            @Override
            public void success(FragmentActivity activity, CertificateCancelResp resp) {
                if (cb != null) {
                    cb.success(activity, resp);
                }
            }
        }, autoLoad);
    }

}
