/*
 * Runs one certificate task chosen by "businessType": the management screen (0), signing (1), a
 * local certificate check (2), signing with install (3) or uninstall (4). start first saves
 * BaseData.subBizType and sets it to the certificate kind in use. Each branch then works through
 * CertificateService callbacks. Every result, success or error, ends in deal, which clears the
 * cached core factor, exits through the callback or the SDK, and restores subBizType.
 */
package com.netease.epay.sdk.rsa;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.rsa.cert.CertificateService;
import com.netease.epay.sdk.rsa.cert.CertificateServiceFactory;
import com.netease.epay.sdk.rsa.epay_certificate.BouncyCastleHelper;
import com.netease.epay.sdk.rsa.epay_certificate.CertificateManager;
import com.netease.epay.sdk.rsa.ui.ManageRSAActivity;

import org.json.JSONObject;

public class ManageRSAController extends BaseController {
    /**
     * Stays 0, the management screen, when the input is null or has no "businessType".
     */
    private int businessType = 0;
    private String signData;
    private final CertificateService certificateService;
    private String backupBizType;

    @Keep
    public ManageRSAController(JSONObject jsonObject, ControllerCallback callback) {
        super(jsonObject, callback);
        if (jsonObject != null) {
            businessType = jsonObject.optInt("businessType", 0);

            // 1: sign, 3: sign with install
            if (businessType == 1 || businessType == 3) {
                // signData stays null for other business types; optString gives an empty string
                // when the key is absent.
                signData = jsonObject.optString("pay_rca_sign_data");
            }
        }
        // The service may be null; each process method then ends with an event instead of calling
        // it.
        certificateService = CertificateServiceFactory.getService();
    }

    @Override
    public void deal(BaseEvent event) {
        //clear cache data about coreFactorResp
        YZTVerify.coreFactorResp = null;
        RSAConstants.IDENTITY_NO_INDEX = null;
        if (callback == null) {
            exitSDK(event);
        } else {
            // Only a JSONObject payload is forwarded; any other obj reaches the callback as null
            // JSON.
            if (event.obj instanceof JSONObject) {
                exitByCallBack(new ControllerResult(event.code, event.msg, (JSONObject) event.obj, event.activity));
            } else {
                exitByCallBack(new ControllerResult(event.code, event.msg, null, event.activity));
            }
        }
        // subBizType is restored only after the exit call returns.
        BaseData.subBizType = backupBizType;
    }

    @Override
    @Keep
    public void start(Context context) {
        // The earlier value is kept so deal can put it back when the task ends.
        backupBizType = BaseData.subBizType;
        BaseData.subBizType = "cfcaCertificate";
        // A NetEase certificate takes precedence over the CFCA default, and BouncyCastle is set up
        // only on that path.
        if (CertificateManager.getInstance().hasNeteaseCertificate()) {
            BaseData.subBizType = "neteaseCertificate";
            BouncyCastleHelper.initialize();
        }
        switch (businessType) {
            case 0:
                // The management screen needs a certificate provider; without one the task ends at
                // once with FC1403.
                if (TextUtils.isEmpty(BaseData.certificateProvider)) {
                    deal(new BaseEvent("FC1403", "SDK内部出现错误退出"));
                } else {
                    context.startActivity(new Intent(context, ManageRSAActivity.class));
                }
                break;
            case 2:
                processCheckCA(context);
                break;
            case 1:
                if (!TextUtils.isEmpty(signData)) {
                    processSignData(context);
                } else {
                    deal(new BaseEvent("FC1403", "SDK内部出现错误退出"));
                }
                break;
            case 4:
                processUninstall(context);
                break;
            case 3:
                processSignWithInstall(context);
                break;
            // Example: businessType 5 reports EP0511 and ends with FC14A7 and a message naming 5.
            default:
                ExceptionUtil.uploadSentry("EP0511");
                deal(new BaseEvent("FC14A7", "未识别的业务类型：" + businessType));
        }
    }

    private void processSignData(Context context) {
        if (certificateService != null) {
            certificateService.sign(context, signData, new CertificateService.Callback<String>() {
                @Override
                public void onError(String code, String msg) {
                    deal(new BaseEvent(code, msg));
                }

                @Override
                public void onSuccess(String sign) {
                    callBackSignData(sign);
                }
            });
        } else {
            deal(new BaseEvent("FC1403", "SDK内部出现错误退出"));
        }
    }

    private void processUninstall(Context context) {
        if (certificateService != null) {
            // Both uninstall outcomes attach an empty JSONObject, so the caller receives a JSON
            // result even on error.
            certificateService.uninstall(context, new CertificateService.Callback<Boolean>() {
                @Override
                public void onError(String code, String msg) {
                    JSONObject jsonObject = new JSONObject();
                    BaseEvent event = new BaseEvent(code, msg);
                    event.obj = jsonObject;
                    deal(event);
                }

                @Override
                public void onSuccess(Boolean isInstall) {
                    JSONObject jsonObject = new JSONObject();
                    // true maps to "000000" and false to "FC14A9", both without a message.
                    BaseEvent event = new BaseEvent(isInstall ? "000000" : "FC14A9", null);
                    event.obj = jsonObject;
                    deal(event);
                }
            });
        } else {
            deal(new BaseEvent("FC14AB", "certificateService 为空： " + businessType));
        }
    }

    private void processSignWithInstall(Context context) {
        if (certificateService != null) {
            certificateService.signWithInstall(context, signData, new CertificateService.Callback<String>() {
                @Override
                public void onError(String code, String msg) {
                    deal(new BaseEvent(code, msg));
                }

                @Override
                public void onSuccess(String sign) {
                    callBackSignData(sign);
                }
            });
        } else {
            deal(new BaseEvent("FC14AB", "certificateService 为空： " + businessType));
        }
    }

    private void processCheckCA(Context context) {
        if (certificateService != null) {
            // The check always reports code "000000". A service error, a missing service or any
            // status other than ACTIVE all become rsa_has_ca false.
            certificateService.checkLocalInstalledCertificate(context, new CertificateService.Callback<CertificateService.CertificateStatus>() {
                @Override
                public void onError(String code, String msg) {
                    callCheckCaBack(false);
                }


                @Override
                public void onSuccess(CertificateService.CertificateStatus status) {
                    if (status == CertificateService.CertificateStatus.ACTIVE) {
                        callCheckCaBack(true);
                    } else {
                        callCheckCaBack(false);
                    }
                }
            });
        } else {
            callCheckCaBack(false);
        }
    }

    private void callCheckCaBack(boolean has) {
        JSONObject result = new JSONObject();
        LogicUtil.jsonPut(result, "rsa_has_ca", has);
        BaseEvent event = new BaseEvent("000000", null);
        event.obj = result;
        deal(event);
    }

    /**
     * The signature comes back under "pay_rca_sign_data", the same key the input data was read
     * from.
     */
    private void callBackSignData(String signData) {
        JSONObject result = new JSONObject();
        LogicUtil.jsonPut(result, "pay_rca_sign_data", signData);
        BaseEvent event = new BaseEvent("000000", null);
        event.obj = result;
        deal(event);
    }
}
