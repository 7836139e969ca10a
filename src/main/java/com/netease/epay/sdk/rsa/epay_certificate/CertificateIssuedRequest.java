/*
 * Asks the gateway endpoint certificate_issued.htm to issue a certificate, then saves it locally.
 * The request body is built lazily through IParamsCallback. At that moment a fresh SM2 key pair is
 * generated and kept in a field, and its CSR is sent with the random value and its signature. On
 * success, the returned certificate is stored together with that same key pair through
 * BouncyCastleHelper.saveCertificate. The caller's callback sees success only if saving succeeded.
 */
package com.netease.epay.sdk.rsa.epay_certificate;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.IParamsCallback;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.rsa.model.CertificateIssuedResp;

import java.security.KeyPair;

import org.json.JSONObject;

/**
 * 易付通证书下发请求
 */
public class CertificateIssuedRequest {

    private FragmentActivity activity;
    /**
     * Shared between parameter building and the success handler. It holds the key pair made by the
     * most recent getJsonObject call, which is the pair the returned certificate must match.
     */
    private KeyPair keyPair;

    public CertificateIssuedRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求网关
     *
     * @param random   随机数
     * @param sign     sm2算法对随机数签名
     * @param certDn   证书主体信息
     * @param cb       回调
     * @param autoLoad 是否自动显示请求背景
     */
    public void start(final String random, final String sign, final String certDn, NetCallback<Object> cb, boolean autoLoad) {
        // Parameters are supplied through a callback rather than a prebuilt object, so key
        // generation and CSR creation run when HttpClient asks for the body.
        HttpClient.startRequest("certificate_issued.htm",
                new IParamsCallback() {
                    @Override
                    public JSONObject getJsonObject() {
                        JSONObject json = new JsonBuilder().build();
                        LogicUtil.jsonPut(json, "certificateProvider", BaseData.certificateProvider);
                        LogicUtil.jsonPut(json, "random", random);
                        LogicUtil.jsonPut(json, "sign", sign);
                        // The key pair is regenerated on every call to getJsonObject. If key
                        // generation fails, keyPair is null and the CSR value comes from
                        // generatePemCSR(null, ...).
                        keyPair = BouncyCastleHelper.generateKeyPair();
                        LogicUtil.jsonPut(json, "csr", BouncyCastleHelper.generatePemCSR(keyPair, certDn));
                        return json;
                    }
                }, false, activity, new NetCallback<CertificateIssuedResp>() {
                    @Override
                    public boolean parseFailureBySelf(NewBaseResponse resp) {
                        if (cb != null) {
                            return cb.parseFailureBySelf(resp);
                        }
                        return super.parseFailureBySelf(resp);
                    }

                    // Success is forwarded only when a key pair exists, the response is present
                    // and the certificate saves. A failed save leaves the callback without any
                    // call.
                    @Override
                    public void success(FragmentActivity activity, CertificateIssuedResp resp) {
                        // 保存证书
                        if (keyPair != null && resp != null &&
                                BouncyCastleHelper.saveCertificate(activity, keyPair, resp.x509Certificate) && cb != null) {
                            cb.success(activity, resp);
                        }
                    }
                }, autoLoad ? 1 : 0);
    }
}
