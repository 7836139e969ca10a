/*
 * Base screen for scanning a bank card with the camera. onCreate checks camera permission, reads
 * the holder name and orientation from the launching intent, sizes a 3:4 preview and overlay, and
 * wires the back and light buttons. onResume starts the preview with the shared SenseCamera, sends
 * its frames to the subclass's onPreviewFrame and starts BankCardApi. onPause stops and releases
 * both and finishes the activity, so each instance scans only once.
 */
package com.netease.epay.brick.ocrkit.bank;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.epay.brick.ocrkit.BaseCardActivity;
import com.netease.epay.brick.ocrkit.CardOverlayView;
import com.netease.epay.brick.ocrkit.R;
import com.netease.epay.brick.ocrkit.camera.SenseCamera;
import com.netease.epay.brick.ocrkit.camera.SenseCameraPreview;
import com.netease.epay.sdk.base.util.UiUtil;
import com.sensetime.senseid.sdk.ocr.bank.BankCardApi;

import tracking.ViewClickTracker;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Abstract, so a concrete screen must implement onPreviewFrame to feed frames to recognition; the
 * package-private constructor keeps subclasses in this package.
 */
public abstract class AbstractBankCardActivity extends BaseCardActivity implements Camera.PreviewCallback, SenseCameraPreview.StartListener {

    /**
     * Preview size requested from the SenseCamera builder in onCreate; 1280 by 960 is 4:3,
     * matching the 3:4 portrait views sized in setScanViewSize.
     */
    protected static final int DEFAULT_PREVIEW_WIDTH = 1280;
    protected static final int DEFAULT_PREVIEW_HEIGHT = 960;

    /**
     * Values for EXTRA_CARD_ORIENTATION; any value other than CARD_ORIENTATION_VERTICAL is handled
     * like horizontal.
     */
    public static final int CARD_ORIENTATION_VERTICAL = 1;
    public static final int CARD_ORIENTATION_HORIZONTAL = 2;

    /**
     * KEEPER and ORIENTATION are read from the launching intent; the other keys are written into
     * the result intent by the subclass.
     */
    public static final String EXTRA_CARD_NUMBER = "extra_card_number"; // 银行卡号
    public static final String EXTRA_BANK_NAME = "extra_bank_name"; // 银行名称
    public static final String EXTRA_BANK_ID = "extra_bank_id"; // 银行ID
    public static final String EXTRA_CARD_NAME = "extra_card_name"; // 银行卡名字
    public static final String EXTRA_CARD_TYPE = "extra_card_type"; // 银行卡类型
    public static final String EXTRA_CARD_IMAGE_RECT = "extra_card_image_rect";// 卡号区域
    public static final String EXTRA_CARD_KEEPER = "extra_card_keeper"; // 卡持有人。
    public static final String EXTRA_CARD_ORIENTATION = "extra_card_orientation"; // 卡方向。

    protected SenseCamera mCamera;
    protected SenseCameraPreview mCameraPreview;
    protected View btnBack;
    protected View btnLight = null;
    /**
     * Set only after a flash mode change has been applied, and used to pick the light button's
     * label.
     */
    private boolean isLightOpen = false;

    protected CardOverlayView mOverlayView = null;

    AbstractBankCardActivity() {
    }

    @Override
    public void onBackPressed() {
        dataCollect("bankOCR", "backButtonClicked", "bankOCRCollect", null);
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Shared by the back and light buttons; the clicked view is matched by identity to choose the
     * action.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewClickTracker.onViewClick(v);
            final AbstractBankCardActivity mActivity = AbstractBankCardActivity.this;
            if (v == mActivity.btnBack) {
                mActivity.onBackPressed();
            } else if (v == mActivity.btnLight) {
                mActivity.flashlightUtils();
                TextView tv = mActivity.findViewById(R.id.lightText);
                if (tv != null) {
                    // Runs after the toggle, so the label follows the new state: epayocr_light_off
                    // is shown while the torch is on.
                    tv.setText(mActivity.isLightOpen ? R.string.epayocr_light_off : R.string.epayocr_light_on);
                }
            }
        }
    };

    /**
     * 如果尚未授权相机权限
     */
    private static final int ERROR_CAMERA = 2;

    /**
     * 如果无法开启相机
     */
    private static final int ERROR_UNKNOWN = 3;

    @Override
    protected void onCreate(final Bundle state) {
        super.onCreate(state);


        // Without camera permission the screen exits before any layout or camera setup, returning
        // result code 2 (ERROR_CAMERA).
        if (!checkPermission(Manifest.permission.CAMERA)) {
            setResult(ERROR_CAMERA);
            finish();
            return;
        }

        String keeper = null;

        // Stays horizontal when there is no intent or no such extra.
        int cardOrientation = CARD_ORIENTATION_HORIZONTAL;

        if (getIntent() != null) {
            keeper = getIntent().getStringExtra(EXTRA_CARD_KEEPER);
            cardOrientation = getIntent().getIntExtra(EXTRA_CARD_ORIENTATION, CARD_ORIENTATION_HORIZONTAL);
        }

        setContentView(R.layout.epayocr_act_bankcard);

        mOverlayView = findViewById(R.id.overlay);
        // The overlay gets the other constant: a requested vertical card sets it to
        // CARD_ORIENTATION_HORIZONTAL, and any other value sets it to CARD_ORIENTATION_VERTICAL.
        mOverlayView.setOrientation(cardOrientation == CARD_ORIENTATION_VERTICAL
                ? CARD_ORIENTATION_HORIZONTAL
                : CARD_ORIENTATION_VERTICAL);
        // The holder name is formatted into epayocr_keep_name and shown as the top text only when
        // it is non-empty.
        if (!TextUtils.isEmpty(keeper)) {
            mOverlayView.setTopText(null, getString(R.string.epayocr_keep_name, keeper));
        }

        mCameraPreview = findViewById(R.id.camera_preview);
        mCameraPreview.setStartListener(this);
        // Built here but started only in onResume, through the preview.
        mCamera = new SenseCamera.Builder(this).setRequestedPreviewSize(DEFAULT_PREVIEW_WIDTH, DEFAULT_PREVIEW_HEIGHT).build();

        // Overlay and preview get the same size, so the overlay's mask bounds cover the same area
        // of the preview.
        setScanViewSize(mOverlayView);
        setScanViewSize(mCameraPreview);
        setTipsViewMarginSize();

        // 返回键
        btnBack = findViewById(R.id.btnBack);
        btnLight = this.findViewById(R.id.btnLight);
        btnBack.setOnClickListener(clickListener);
        btnLight.setOnClickListener(clickListener);
    }

    /**
     * True for a null or empty list; otherwise true only when every permission is granted,
     * stopping at the first one denied.
     */
    protected boolean checkPermission(String... permissionList) {
        if (permissionList == null || permissionList.length < 1) {
            return true;
        }

        for (String perm : permissionList) {
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(perm)) {
                return false;
            }
        }

        return true;
    }

    private void setScanViewSize(View scanView) {
        // A 3:4 box spanning the inherited screen width, e.g. 1080 px wide gives 1080 * 4 / 3 =
        // 1440 px tall; integer division drops any remainder.
        int width = screenWidth;
        int height = width * 4 / 3;
        ViewGroup.LayoutParams params = scanView.getLayoutParams();
        params.width = width;
        params.height = height;
        scanView.setLayoutParams(params);
    }

    /**
     * 动态调整文字距离扫描框的距离
     */
    private void setTipsViewMarginSize() {
        // Posted so it runs after the overlay has been laid out; any exception is only logged.
        mOverlayView.post(() -> {
            try {
                TextView tips = findViewById(R.id.tips);

                if (tips != null && mOverlayView != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tips.getLayoutParams();
                    // Places the tips text 18 dp below the position the overlay reports through
                    // getRectBottomMarginTop.
                    params.topMargin = (int) mOverlayView.getRectBottomMarginTop() + UiUtil.dp2px(this, 18);
                    tips.setLayoutParams(params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // An IOException here is only logged, and BankCardApi is started anyway.
            mCameraPreview.start(mCamera);
            mCamera.setOnPreviewFrameCallback(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        BankCardApi.start();
    }


    @Override
    protected void onPause() {
        super.onPause();

        // The recognizer is stopped and released before the preview, then the screen finishes with
        // RESULT_CANCELED unless it is already finishing.
        BankCardApi.stop();
        BankCardApi.release();
        mCameraPreview.stop();
        mCameraPreview.release();
        setResult(RESULT_CANCELED);
        if (!isFinishing()) {
            finish();
        }
    }


    /**
     * Start failure from the preview: records a fail event with desc 3&CAMERA_ERROR and returns
     * result code 3 (ERROR_UNKNOWN).
     */
    @Override
    public void onFail() {
        Map<String, String> data = new HashMap<>();
        data.put("result", "fail");
        data.put("resultdesc", "3" + "&" + "CAMERA_ERROR");
        dataCollect("bankOCR", "bankOCRDetectResult", "bankOCRDetectResult", data);
        setResult(ERROR_UNKNOWN);
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * 切换闪光灯模式
     */
    private void flashlightUtils() {
        if (isLightOpen)
            closeShoudian();
        else
            openShoudian();
    }

    /**
     * 打开手电筒
     */
    private void openShoudian() {
        // Does nothing while the camera is not open; an error while setting torch mode is logged
        // and leaves isLightOpen false.
        Camera mCameras = mCamera.getCamera();
        if (mCameras != null) {
            try {
                Camera.Parameters parameters = mCameras.getParameters();
                parameters.setFlashMode("torch");
                mCameras.setParameters(parameters);// 设置相机参数
                isLightOpen = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭手电筒
     */
    private void closeShoudian() {
        // Does nothing while the camera is not open; the flag is cleared only after the parameters
        // are applied.
        Camera mCameras = mCamera.getCamera();
        if (mCameras != null) {
            Camera.Parameters parameters = mCameras.getParameters();
            parameters.setFlashMode("off");
            mCameras.setParameters(parameters);
            isLightOpen = false;
        }
    }
}
