/*
 * Coordinates the certificate lifecycle and reports every result as a
 * CertificateService.CertificateStatus through Callback. install runs three steps in order: a
 * fresh token, a pre-apply request that returns a signature and subject name, then an issue
 * request that generates keys and saves the certificate. verify checks local storage first, then
 * queries the server and records the certificate number and status. cancel sends the number
 * recorded by the last verify, so verify must run before it. The provider in BaseData decides
 * whether the NETEASE path or the CFCA check in Utils is used.
 */
package com.netease.epay.sdk.rsa.epay_certificate;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.UIDispatcher;
import com.netease.epay.sdk.biz.DataCollectBiz;
import com.netease.epay.sdk.rsa.CertificateDataCollectBiz;
import com.netease.epay.sdk.rsa.Utils;
import com.netease.epay.sdk.rsa.cert.CertificateInstallHelper;
import com.netease.epay.sdk.rsa.cert.CertificateService;
import com.netease.epay.sdk.rsa.model.CertificateCancelResp;
import com.netease.epay.sdk.rsa.model.CertificatePreApplyResp;
import com.netease.epay.sdk.rsa.model.CertificateQueryResp;
import com.netease.epay.sdk.rsa.ui.ManageRSAActivity;

import org.json.JSONObject;

/**
 * 证书操作中间层，cfca与易付通转换层
 */
public class CertificateManager {

    /**
     * Lazily created process-wide instance, guarded by double-checked locking in getInstance.
     */
    private static CertificateManager instance = null;

    /**
     * Set only by a successful verify and read by cancel. It stays null until a verify response
     * carries a status.
     */
    private String certNo; // 证书编号

    /**
     * Written by install and passed to both the pre-apply and the issue requests, so both steps
     * send the same value.
     */
    private String random; // 生成的随机数

    /**
     * The raw status string from the last successful query. It is not reset when a query fails.
     */
    public String certStatus;

    private CertificateManager() {
    }

    public static CertificateManager getInstance() {
        if (instance == null) {
            synchronized (CertificateManager.class) {
                if (instance == null) {
                    instance = new CertificateManager();
                }
            }
        }
        return instance;
    }

    public void cancel(final FragmentActivity activity, final Callback callback) {
        if (callback == null) {
            return;
        }
        // certNo is whatever the last verify stored, possibly null.
        new CertificateCancelRequest(activity).start(certNo, new NetCallback<CertificateCancelResp>() {
            @Override
            public void success(FragmentActivity activity, CertificateCancelResp resp) {
                // The local certificate is deleted and NOTINSTALLED is reported only when the
                // server confirms the cancellation. Otherwise the callback is not called on
                // success.
                if (resp.cencelPersonalCert) {
                    BouncyCastleHelper.deleteCertificate();
                    callback.onSuccess(CertificateService.CertificateStatus.NOTINSTALLED);
                }
            }

            @Override
            public void onUnhandledFail(FragmentActivity activity, NewBaseResponse resp) {
                // The callback fires before the default failure handling runs.
                callback.onSuccess(CertificateService.CertificateStatus.ACTIVE);//若请求吊销处理失败则保持不变
                super.onUnhandledFail(activity, resp);
            }
        }, false);

    }

    public boolean hasCertificate(FragmentActivity activity) {
        // The NETEASE provider checks the locally stored SM2 certificate. Any other provider value
        // uses Utils.hasCa.
        if (hasNeteaseCertificate()) {
            return BouncyCastleHelper.hasCertificateInstalled();
        } else {
            return Utils.hasCa(activity);
        }
    }

    public boolean hasNeteaseCertificate() {
        return "NETEASE".equals(BaseData.certificateProvider);
    }

    public void install(final FragmentActivity activity, final Callback callback) {
        install(activity, true, callback);
    }

    /**
     * 申购证书
     *
     * @param autoload 是否自动弹出loading
     */
    public void install(final FragmentActivity activity, final boolean autoload, final Callback callback) {
        if (callback == null) {
            return;
        }

        // A new token is generated on every install attempt, overwriting the previous one.
        random = BouncyCastleHelper.generateToken();
        if (callback instanceof ProgressCallback){
            // Progress 0 is posted to the UI thread before the first request starts.
            UIDispatcher.runOnUiThread(null, new Runnable() {
                @Override
                public void run() {
                    ((ProgressCallback)callback).onProgress(0);
                }
            });
        }
        new CertificatePreApplyRequest(activity).start(random, new NetCallback<CertificatePreApplyResp>() {
                    @Override
                    public void success(FragmentActivity activity, CertificatePreApplyResp resp) {
                        // The signature and subject name from pre-apply feed the issue request,
                        // which builds the CSR from certDn.
                        new CertificateIssuedRequest(activity).start(random, resp.sign, resp.certDn, new NetCallback<Object>() {

                            @Override
                            public boolean parseFailureBySelf(NewBaseResponse resp) {
                                // An issue failure reports NOTINSTALLED and logs a FAILED
                                // CERTIFICATE_VERIFY event with the server's retcode and retdesc.
                                callback.onSuccess(CertificateService.CertificateStatus.NOTINSTALLED);
                                new CertificateDataCollectBiz("CERTIFICATE_VERIFY", new DataCollectBiz.DataProvider() {
                                    @Override
                                    public JSONObject provideData() {
                                        JSONObject dataJson = new JSONObject();
                                        LogicUtil.jsonPut(dataJson, "accountId", BaseData.getBus().accountId);
                                        LogicUtil.jsonPut(dataJson, "certProvider", BaseData.getCertificateProvider());
                                        LogicUtil.jsonPut(dataJson, "result", "FAILED");
                                        LogicUtil.jsonPut(dataJson, "errorMsg", resp.retdesc);
                                        LogicUtil.jsonPut(dataJson, "errorCode", resp.retcode);
                                        return dataJson;
                                    }
                                }).execute(activity);
                                // The default parsing result is returned, so a failure is both
                                // reported here and left to NetCallback's usual handling.
                                return super.parseFailureBySelf(resp);
                            }

                            @Override
                            public void success(FragmentActivity activity, Object o) {
                                // Reached only after the certificate has been saved, because
                                // CertificateIssuedRequest forwards success only then. Progress 10
                                // is followed by ACTIVE.
                                if (callback instanceof ProgressCallback) {
                                    ((ProgressCallback) callback).onProgress(10);
                                }
                                callback.onSuccess(CertificateService.CertificateStatus.ACTIVE);
                                new CertificateDataCollectBiz("CERTIFICATE_VERIFY", new DataCollectBiz.DataProvider() {
                                    @Override
                                    public JSONObject provideData() {
                                        JSONObject dataJson = new JSONObject();
                                        LogicUtil.jsonPut(dataJson, "accountId", BaseData.getBus().accountId);
                                        LogicUtil.jsonPut(dataJson, "certProvider", BaseData.getCertificateProvider());
                                        LogicUtil.jsonPut(dataJson, "result", "SUCCESS");
                                        return dataJson;
                                    }
                                }).execute(activity);
                            }
                        }, autoload);
                    }
                }
                , autoload);
    }

    public boolean isCfCaProvider() {
        return "CFCA".equals(BaseData.certificateProvider);
    }

    public void verify(FragmentActivity activity, Callback callback) {
        // Loading shows automatically unless the activity is an H5C web view.
        verify(activity, !CertificateInstallHelper.isH5cWebView(activity), callback);
    }

    public void verify(final FragmentActivity activity, final boolean autoload, final Callback callback) {
        if (callback == null) {
            return;
        }

        // 是否安装本地证书
        if (!BouncyCastleHelper.hasCertificateInstalled()) {
            // With no certificate stored locally, NOTINSTALLED is returned at once and the server
            // is never queried.
            callback.onSuccess(CertificateService.CertificateStatus.NOTINSTALLED);
            return;
        }


        // 向服务端查询证书状态
        new CertificateQueryRequest(activity).start(new NetCallback<CertificateQueryResp>() {


            @Override
            public boolean parseFailureBySelf(NewBaseResponse resp) {
                // A query failure always reports NOTINSTALLED.
                callback.onSuccess(CertificateService.CertificateStatus.NOTINSTALLED);
                // Returning false inside ManageRSAActivity leaves the error to the default
                // handling. Elsewhere, true marks it as handled.
                if (activity instanceof ManageRSAActivity) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public void success(FragmentActivity activity, CertificateQueryResp resp) {
                // The number and status are recorded only when a status is present. Otherwise
                // NOTINSTALLED is reported and the stored values are left unchanged.
                if (resp != null && resp.certStatus != null) {
                    certNo = resp.certNo;
                    certStatus = resp.certStatus;
                } else {
                    callback.onSuccess(CertificateService.CertificateStatus.NOTINSTALLED);
                    return;
                }
                // Only ACTIVE, NOTINSTALLED and EXPIRED produce a callback. Any other status
                // string is recorded without notifying the caller.
                if ("ACTIVE".equals(certStatus)) {
                    // 本地有证书且有效
                    callback.onSuccess(CertificateService.CertificateStatus.ACTIVE);
                } else if ("NOTINSTALLED".equals(resp.certStatus)) {
                    // 本地有证书但服务端说没有
                    callback.onSuccess(CertificateService.CertificateStatus.NOTINSTALLED);
                } else if ("EXPIRED".equals(resp.certStatus)) {
                    // 本地有证书，服务端也有证书，但已过期
                    callback.onSuccess(CertificateService.CertificateStatus.EXPIRED);
                }
            }
        }, autoload);
    }

    /**
     * 申购证书回调
     */
    public interface Callback {

        /**
         * The single result channel for install, verify and cancel. Failures arrive here too, as a
         * status rather than an error.
         */
        void onSuccess(CertificateService.CertificateStatus status);
    }

    public interface ProgressCallback extends Callback {

        /**
         * install reports 0 before its requests start and 10 after the certificate is saved.
         */
        void onProgress(int progress);
    }

}
