/*
 * Adapts the HKE SDK's HKEApi to the IHKEService interface. initialize passes the application
 * context and a service type to HKEApi.initialize, and the other methods then reach the SDK
 * through HKEApi.getInstance(). Each asynchronous method wraps the caller's Callback in an SDK
 * callback that forwards results to onSuccess and HKEException to onError unchanged. sign instead
 * runs YZTVerify first and signs only when the certificate status is ACTIVE.
 */
package com.netease.epay.sdk.rsa.hke;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import cn.com.cfca.sdk.hke.HKEApi;
import cn.com.cfca.sdk.hke.HKEException;
import cn.com.cfca.sdk.hke.HKEServiceType;
import cn.com.cfca.sdk.hke.data.AuthenticateInfo;
import cn.com.cfca.sdk.hke.data.CFCACertificate;

import com.netease.epay.sdk.base.api.IHKEService;
import com.netease.epay.sdk.base.core.SdkConfig;
import com.netease.epay.sdk.base.util.AppUtils;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.rsa.YZTVerify;
import com.netease.epay.sdk.rsa.cert.CertificateService;

/**
 * IHKEService 基于 CFCA HKE SDK 的实现类
 */
public class HKEHandler implements IHKEService {

    private HKEServiceType getServiceType(Context context) {
        // An epay SDK host app always gets TEST; any other host gets TEST when SdkConfig points at
        // test URLs, else PRODUCT.
        return AppUtils.isEpaySDK(context) ? HKEServiceType.TEST : SdkConfig.isTestUrl() ? HKEServiceType.TEST : HKEServiceType.PRODUCT ;
    }

    @Override
    public void authenticateWithServerSignature(String serverSignature, Callback callback) {
        HKEApi.getInstance().authenticateWithServerSignature(serverSignature, new cn.com.cfca.sdk.hke.Callback<AuthenticateInfo>() {
            public void onError(HKEException exception) {
                callback.onError(exception);
            }

            @Override
            public void onResult(AuthenticateInfo value) {
                callback.onSuccess(value);
            }
        });
    }

    @Override
    public void downloadCertificate(Callback callback) {
        HKEApi.getInstance().downloadCertificate(new cn.com.cfca.sdk.hke.Callback<CFCACertificate>() {
            public void onError(HKEException exception) {
                callback.onError(exception);
            }

            @Override
            public void onResult(CFCACertificate value) {
                callback.onSuccess(value);
            }
        });
    }

    @Override
    public void initialize(Context context) {
        // Passing the application context keeps the SDK from holding a reference to the given
        // activity.
        HKEApi.initialize(context.getApplicationContext(), "NETEASE_FINANCIAL", "NETEASE_FINANCIAL_APP", getServiceType(context));
    }

    @Override
    public void requestHKEServerRandom(String businessSerialNo, String version, String certMode, String productCode, String promptContent, Callback callback) {
        HKEApi.getInstance().requestHKEServerRandom(businessSerialNo, version, certMode, productCode, promptContent, new cn.com.cfca.sdk.hke.Callback<String>() {
            public void onError(HKEException exception) {
                callback.onError(exception);
            }

            @Override
            public void onResult(String value) {
                callback.onSuccess(value);
            }
        });
    }

    @Override
    public void sign(FragmentActivity activity, String signData, Callback<String> callback) {
        // Loading UI is hidden before verification starts, so no loading indicator is shown during
        // it.
        YZTVerify yztVerify = new YZTVerify(activity);
        yztVerify.setHideLoading();
        yztVerify.verify(new YZTVerify.Callback() {
            @Override
            public void onSuccess(CertificateService.CertificateStatus code, AuthenticateInfo authenticateInfo) {
                // ACTIVE goes on to sign with the returned AuthenticateInfo; EXPIRED and
                // NOTINSTALLED end with FC1402; any other status is only reported through
                // uploadSentry.
                switch (code) {
                    case ACTIVE:
                        yztVerify.getP1SignThenSignMessageWithBusinessMessage(signData, authenticateInfo, activity, callback);
                        break;
                    case EXPIRED:
                    case NOTINSTALLED:
                        callback.onError(new IHKEService.HkeException("FC1402", "SDK内部出现错误退出"));
                        break;
                    default:
                        ExceptionUtil.uploadSentry("EP0509");
                        break;
                }
            }

            @Override
            public void onError(int code, Object object) {
                // Every verification error maps to FC1403, whatever code and object are passed in.
                ExceptionUtil.uploadSentry("EP0510_P");
                callback.onError(new IHKEService.HkeException("FC1403", "SDK内部出现错误退出"));
            }
        });
    }

    @Override
    public void signMessageWithBusinessMessage(String promptContent, String businessMessage, Callback callback) {
        // The prompt and business message go to the SDK as given, and the signature string comes
        // back unchanged through onSuccess.
        HKEApi.getInstance().signMessageWithBusinessMessage(promptContent, businessMessage, new cn.com.cfca.sdk.hke.Callback<String>() {
            public void onError(HKEException exception) {
                callback.onError(exception);
            }

            @Override
            public void onResult(String value) {
                callback.onSuccess(value);
            }
        });
    }
}
