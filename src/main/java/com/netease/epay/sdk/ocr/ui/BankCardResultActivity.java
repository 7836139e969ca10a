/*
 * Screen that obtains camera permission, launches the bank card OCR scan and turns its outcome
 * into an event for the bankcardScan controller. Granting permission starts the scan, while
 * cancelling or denying sends code FC0105. The scan result arrives in onActivityResult, which
 * tracks it and then passes either the card number with code 000000 or an error code and message
 * to the controller. Whenever the controller is missing, the activity finishes instead. The back
 * button records a data point and restarts the scan rather than leaving.
 */
package com.netease.epay.sdk.ocr.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.netease.epay.brick.ocrkit.ModelCopyTask;
import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.datacoll.DataCollect;
import com.netease.epay.sdk.base.datacoll.DataPointWrapper;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.util.FileUtil;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.datac.DATrackUtil;
import com.netease.epay.sdk.datac.SWBuilder;
import com.netease.epay.sdk.datac.SdkDataPointWrapper;
import com.netease.epay.sdk.datac.soldier.PacManHelper;
import com.netease.epay.sdk.datac.soldier.Watch;
import com.netease.epay.sdk.ocr.R;
import com.netease.epay.sdk.ocr.controller.BankScanController;
import com.netease.epay.sdk.ocr.net.OcrBillRequest;
import com.netease.epay.sdk.ocr.util.SpUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BankCardResultActivity extends SdkActivity {

    public static final String EXTRA_KEY_KEEPER_NAME = "keeper_name";
    public static final String EXTRA_KEY_ONLY_SCAN = "onlyScan";

    private static final int REQ_CODE_BANKSCAN_CAMERA = 12;

    /**
     * Looked up once at construction and possibly null; every path that sends an event checks it
     * and finishes the activity in that case.
     */
    BankScanController controller = (BankScanController) ControllerRouter.getController("bankcardScan");

    private void go2ScanBank() {

        // A stored name N builds the path <senseTime2 dir>/N#SenseTime_Ocr.lic; the default empty
        // name means no licence path.
        String senseIdLicFileName = SpUtil.readString(getApplicationContext(),"shared_st_ocr_lic_file_updatetime", "");
        String licFilePath = null;
        if(!TextUtils.isEmpty(senseIdLicFileName)){
            licFilePath = FileUtil.getFilePath(getApplicationContext(), "senseTime2") + File.separator +
                    senseIdLicFileName
                    + "#SenseTime_Ocr.lic";
        }
        // only pass a licence file that is actually present on disk
        if(TextUtils.isEmpty(licFilePath) || !new File(licFilePath).exists()){
            licFilePath = null;
        }

        // Launches the scan with the licence path (possibly null), the OCR request class for its
        // network calls, and the keeper name from the launching intent.
        new ModelCopyTask(this, licFilePath)
                .bizNetCallerClazz(OcrBillRequest.class)
                .bankCardKeeper(getIntent().getStringExtra(EXTRA_KEY_KEEPER_NAME))
                .execute();
    }

    private void initViews() {
        // The content layout is set only here, on a successful result, together with the enter
        // data point.
        setContentView(R.layout.epaysdk_actv_bankcard_result);
        DataPointWrapper dataPointWrapper = new SdkDataPointWrapper();
        dataPointWrapper.category("bankOCR")
                .eventId("enter")
                .label("bankOCRVerify")
                .appendAttrs("bizType", "内嵌epaysdk");
        DataCollect.append(dataPointWrapper.build());
    }

    /**
     * 埋点，上报扫描结果
     *
     * @param errorMessage 非空表示失败
     */
    private void trackScanResultData(String status, String errorMessage) {
        // Example: a null or empty message gives result=success, a message M gives result=fail and
        // error=M; bizType is added in both cases.
        Map<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(errorMessage)) {
            hashMap.put("result", "fail");
            hashMap.put("error", errorMessage);
        } else {
            hashMap.put("result", "success");
        }
        hashMap.put("bizType", CoreData.biz.getEpayNetReqVal(false));
        DATrackUtil.trackEvent(status, "bankCardOCR", "bankCardScan", hashMap);
    }

    @Override
    public void back(View v) {
        DataPointWrapper dataPointWrapper = new SdkDataPointWrapper();
        dataPointWrapper.category("bankOCR")
                .eventId("backButtonClicked")
                .label("bankOCRVerify")
                .appendAttrs("bizType", "内嵌epaysdk");
        DataCollect.append(dataPointWrapper.build());
        // Back starts a new scan instead of closing the screen.
        go2ScanBank();
    }

    @Override
    protected boolean checkBasicDataLost() {
        return false;
    }

    @Override
    protected String getPermissionWarmingInfo() {
        return getString(R.string.epaysdk_permission_open_camera_warming);
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // These stay empty and null only when the card number was read; that event is then already
        // sent and the error branch below is skipped.
        String errCode = "";
        String errorMessage = null;
        //识别成功
        if (resultCode == RESULT_OK) {
            initViews();
            // Used only if the result intent or the card number turns out missing.
            errCode = "FC0103";
            // OCR识别成功
            if (data == null) {
                // A missing result intent is reported like an SDK error, with resultCode, here
                // RESULT_OK, formatted into the message.
                errorMessage = getString(R.string.epaysdk_ocr_sdk_error_desc, resultCode);
            } else {
                // 获取银行卡凸字
                String cardNum = data.getStringExtra("extra_card_number");

                if (TextUtils.isEmpty(cardNum)) {
                    errorMessage = getString(R.string.epaysdk_ocr_bank_num_null);
                } else {
                    // Success event: code 000000 with the card number as its message.
                    BaseEvent event = new BaseEvent("000000", cardNum, BankCardResultActivity.this);
                    if (controller != null) {
                        controller.deal(event);
                    } else {
                        finish();
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // 用户返回
            errCode = "FC0000";
            errorMessage = "用户手动退出该业务";

        } else {
            // OCR识别发生SDK内部错误
            Watch.Builder builder = new SWBuilder();
            builder.action("EPayOCRError").errorCode(String.valueOf(resultCode)).errorDes("bankCardOCRError");
            PacManHelper.eat(builder.build());
            errCode = String.valueOf(resultCode);
            errorMessage = getString(R.string.epaysdk_ocr_sdk_error_desc, resultCode);
        }

        // Tracking runs for every result, success included.
        trackScanResultData("scanResult", errorMessage);

        if (errorMessage != null) {
            BaseEvent event = new BaseEvent(errCode, errorMessage, BankCardResultActivity.this);
            if (controller != null) {
                controller.deal(event);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreateSdkActivity(Bundle savedInstanceState) {
        // The scan starts only after the permission is granted, in onSDKPermissionGranted.
        requestSDKPermission(REQ_CODE_BANKSCAN_CAMERA, Manifest.permission.CAMERA);
    }

    @Override
    protected void onSDKPermissionCanceled() {
        super.onSDKPermissionCanceled();
        // Cancel and deny share code FC0105; only the deny event carries a message.
        BaseEvent event = new BaseEvent("FC0105", null, BankCardResultActivity.this);
        if (controller != null) {
            controller.deal(event);
        } else {
            finish();
        }
    }

    @Override
    protected void onSDKPermissionDenied(int requestCode, String permission) {
        super.onSDKPermissionDenied(requestCode, permission);
        BaseEvent event = new BaseEvent("FC0105", "未授予App相关权限", BankCardResultActivity.this);
        if (controller != null) {
            controller.deal(event);
        } else {
            finish();
        }
    }

    @Override
    protected void onSDKPermissionGranted(int requestCode) {
        super.onSDKPermissionGranted(requestCode);
        go2ScanBank();
    }
}
