/*
 * Concrete bank card scanner: it loads the native recognizer library, initializes BankCardApi with
 * license and model paths after creation, and passes each preview frame to it with the overlay's
 * mask mapped into preview coordinates. Results come back through a single OnBankCardScanListener.
 * A success puts the card fields into the result intent, records tracking and billing events and
 * finishes. Every failure stops recognition; timeout, detection and server codes then offer a
 * retry dialog, while other codes are mapped to a result code and end the screen.
 */
package com.netease.epay.brick.ocrkit.bank;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.epay.brick.ocrkit.ActivityUtils;
import com.netease.epay.brick.ocrkit.R;
import com.sensetime.senseid.sdk.ocr.bank.BankCardApi;
import com.sensetime.senseid.sdk.ocr.bank.BankCardInfo;
import com.sensetime.senseid.sdk.ocr.bank.CloudInfo;
import com.sensetime.senseid.sdk.ocr.bank.OnBankCardScanListener;
import com.sensetime.senseid.sdk.ocr.bank.ResultStatus;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

import tracking.ViewClickTracker;

import java.util.HashMap;
import java.util.Map;

public class BankCardActivity extends AbstractBankCardActivity {

    public static final int libraryStatus;

    static {
        libraryStatus = 0;
        try {
            // Runs once, when the class is first loaded; a missing library is only logged, so the
            // screen still opens.
            System.loadLibrary("ocr_bankcard_fortified");
        } catch (final UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(final Bundle state) {
        // The entry event is recorded even when the base onCreate has already finished the
        // activity for missing camera permission.
        super.onCreate(state);

        // 使用埋点
        dataCollect("bankOCR", "enter", "bankOCRCollect", null);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the base onCreate has built the views and camera; pathLic and pathModel are
        // inherited, and mListener receives every result.
        BankCardApi.init(this, pathLic, pathModel, mListener);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Each frame goes in with the real preview size, the overlay's mask converted from view to
        // camera preview coordinates, and the camera rotation.
        BankCardApi.inputData(data, mCamera.getPreviewSize(),
                mCameraPreview.convertViewRectToCameraPreview(mOverlayView.getMaskBounds()),
                mCamera.getRotationDegrees());
    }

    private OnBankCardScanListener mListener = new OnBankCardScanListener() {
        // Created when first needed and reused for later failures.
        private Dialog dialog = null;

        @Override
        public void onOnlineCheckBegin() {

        }

        // Puts number, bank name and id, card name, type and the number's rectangle into the
        // result; the null branch returns code 3001 with a description extra.
        @Override
        public void onSuccess(@NonNull BankCardInfo cardInfo, @NonNull final CloudInfo cloudInfo) {
            Map<String, String> data = new HashMap<String, String>();
            if (cardInfo != null) {
                data.put("result", "success");
                Intent intent = new Intent();
                intent.putExtra(EXTRA_CARD_NUMBER, cardInfo.getCardNumber());
                intent.putExtra(EXTRA_BANK_NAME, cardInfo.getBankName());
                intent.putExtra(EXTRA_BANK_ID, cardInfo.getBankId());
                intent.putExtra(EXTRA_CARD_NAME, cardInfo.getCardName());
                intent.putExtra(EXTRA_CARD_TYPE, cardInfo.getCardType());
                intent.putExtra(EXTRA_CARD_TYPE, cardInfo.getCardType());
                intent.putExtra(EXTRA_CARD_IMAGE_RECT, cardInfo.getNumberRect());
                setResult(RESULT_OK, intent);
            } else {
                data.put("result", "fail");
                data.put("resultdesc", "3001" + "&" + "BankCardInfo is null");
                Intent intent = new Intent();
                intent.putExtra("intent_desc", "BankCardInfo is null");
                setResult(3001, intent);
            }
            dataCollect("bankOCR", "bankOCRDetectResult", "bankOCRDetectResult", data);

            // Billing uses the cloud request id and is recorded only when both objects are
            // present.
            if (cloudInfo != null && cardInfo != null) {
                billCount(cloudInfo.getRequestId(), "BANKCARD");
            }

            finish();
        }

        @Override
        public void onFailure(ResultStatus status, CloudInfo cloudInfo) {
            ResultCode code = status.getResultCode();
            // Runs for every failure; only the dialog's retry button starts recognition again.
            BankCardApi.stop();
            switch (code) {
                // These codes open the retry dialog instead of ending the screen.
                case STID_E_TIMEOUT:
                case STID_E_DETECT_FAIL:
                case STID_E_SERVER_ACCESS:
                case STID_E_SERVER_DETECT_FAIL:
                case STID_E_SERVER_TIMEOUT:
                    showResultDialog(code);
                    break;
                default:
                    onFailResult(code);
                    break;
            }
        }

        private void onFailResult(ResultCode code) {
            Map<String, String> data = new HashMap<String, String>();
            data.put("result", "fail");
            if (code != null) {
                // The desc joins the mapped numeric code and the enum name with &; the same mapped
                // code becomes the activity result.
                data.put("resultdesc", ActivityUtils.convertResultCode(code) + "&" + code.name());
            } else {
                data.put("resultdesc", "3001" + "&" + "ResultCode is null");
            }
            dataCollect("bankOCR", "bankOCRDetectResult", "bankOCRDetectResult", data);
            setResult(ActivityUtils.convertResultCode(code));
            finish();
        }


        private void showResultDialog(final ResultCode code) {
            if (dialog == null) {
                // The left button cancels and closes the screen; the right button only dismisses
                // and restarts BankCardApi, leaving the camera preview as it is.
                dialog = createDialog("提示", "银行卡号识别失败，是否重试？", "手动输入卡号", "再试一次", v -> {
                    ViewClickTracker.onViewClick(v);
                    dialog.dismiss();
                    if (!isFinishing()) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                }, v -> {
                    ViewClickTracker.onViewClick(v);
                    dialog.dismiss();
                    // 再试一次
                    BankCardApi.start();
                });
            }

            // Keeps a repeated failure from showing the same dialog twice.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

        // Builds a two-button dialog; title, message and each button are hidden when their text is
        // empty, and a hidden button gets no listener.
        private Dialog createDialog(String title, String msg, String left, String right, View.OnClickListener leftClick, View.OnClickListener rightClick) {
            LayoutInflater inflater = LayoutInflater.from(BankCardActivity.this);
            final Dialog dialog = new Dialog(BankCardActivity.this, R.style.popup_dialog_style);

            View view = inflater.inflate(R.layout.epayocr_dialog_with_two_button, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The back key and outside taps cannot dismiss it, so the user must pick a button.
            dialog.setCancelable(false);

            TextView titleView = (TextView) view.findViewById(R.id.tv_title);
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }

            TextView msgView = (TextView) view.findViewById(R.id.tv_msg);
            if (TextUtils.isEmpty(msg)) {
                msgView.setVisibility(View.GONE);
            } else {
                msgView.setVisibility(View.VISIBLE);
                msgView.setText(msg);
            }

            Button leftBtn = (Button) view.findViewById(R.id.btn_left);
            if (!TextUtils.isEmpty(left)) {
                leftBtn.setVisibility(View.VISIBLE);
                leftBtn.setText(left);
                leftBtn.setOnClickListener(leftClick);
            } else {
                leftBtn.setVisibility(View.GONE);
            }

            Button rightBtn = (Button) view.findViewById(R.id.btn_right);
            if (!TextUtils.isEmpty(right)) {
                rightBtn.setVisibility(View.VISIBLE);
                rightBtn.setText(right);
                rightBtn.setOnClickListener(rightClick);
            } else {
                rightBtn.setVisibility(View.GONE);
            }

            // A transparent window lets only the inflated layout's own background show.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            return dialog;
        }

    };

}
