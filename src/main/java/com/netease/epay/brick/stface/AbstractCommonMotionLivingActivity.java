/*
 * Base activity for the motion liveness screen: it lays the window out under a transparent status
 * bar, starts the camera preview in onResume with itself as frame and error callback, and while
 * mStartInputData is true feeds each NV21 frame, with the view and face-mask areas mapped into
 * picture coordinates, to InteractiveLivenessApi. onPause stops input and releases the SDK,
 * MediaController and preview. Subclasses must set the preview, camera and overlay fields before
 * use and implement the exit callbacks; both camera failure paths end in failExit with "-203".
 */
package com.netease.epay.brick.stface;

import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.brick.stface.camera.OnCameraErrorCallback;
import com.netease.epay.brick.stface.camera.SenseCamera;
import com.netease.epay.brick.stface.fragment.MotionStepControlFragment;
import com.netease.epay.brick.stface.type.StepBean;
import com.netease.epay.brick.stface.util.MediaController;
import com.netease.epay.brick.stface.util.ResultCodeUtil;
import com.netease.epay.brick.stface.view.AbstractOverlayView;
import com.netease.epay.brick.stface.view.SenseCameraPreview;
import com.sensetime.senseid.sdk.liveness.interactive.InteractiveLivenessApi;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;
import com.sensetime.senseid.sdk.liveness.interactive.type.BoundInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractCommonMotionLivingActivity extends FragmentActivity implements Camera.PreviewCallback, OnCameraErrorCallback {
    protected final List<StepBean> mCurrentStepBeans = new ArrayList<>(); //动作列表
    protected boolean mMotionDetecting; //正在检测动作步骤
    protected boolean mIsVoiceOn = true; //是否开启语音
    protected int mDifficulty = 2; //检测难度
    // 动作序列：0 眨眼，1 张嘴，3 点头，2 摇头
    protected int[] mSequences = {0, 1, 3, 2};
    protected int mCurrentMotionIndex = -1; //当前检测的动作索引

    /**
     * Gates onPreviewFrame: frames reach the SDK only while this is true, and onPause resets it.
     */
    protected boolean mStartInputData = false;
    protected TextView mTipsView = null;
    protected MotionStepControlFragment mMotionStepControlFragment; //展示动作的描述视图
    protected AbstractOverlayView mOverlayView = null;
    protected SenseCameraPreview mCameraPreviewView = null;
    protected SenseCamera mSenseCamera = null;

    AbstractCommonMotionLivingActivity() {}

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
        // setStatusBarColor take effect; the layout flags let content draw under the status bar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Cleared before InteractiveLivenessApi.release so any frame delivered afterwards skips
        // inputData instead of reaching the released SDK.
        mStartInputData = false;
        InteractiveLivenessApi.release();

        MediaController.getInstance().release();

        mCameraPreviewView.stop();
        mCameraPreviewView.release();

        super.onPause();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mStartInputData) {
            int width = mCameraPreviewView.getWidth();
            int height = mCameraPreviewView.getHeight();

            // 坐标映射
            Rect rect = mCameraPreviewView.convertViewRectToPicture(new Rect(0, 0, width, height));
            Rect maskBounds = mOverlayView.getMaskBounds();
            // Frames are dropped while the overlay has no mask bounds yet.
            if (maskBounds != null) {
                // The expected face width is three eighths of the mask width in integer math, e.g.
                // an 800-pixel mask gives 800 * 3 / 8 = 300; with the mask centre it forms the
                // BoundInfo, mapped into picture coordinates like rect.
                int tagFaceWidth = maskBounds.width() * 3 / 8;
                int tagMaskCX = maskBounds.centerX();
                int tagMaskCY = maskBounds.centerY();
                int previewWidth = mSenseCamera.getPreviewSize().getWidth();
                int previewHeight = mSenseCamera.getPreviewSize().getHeight();

                BoundInfo boundInfo = mCameraPreviewView
                        .convertBoundInfoToPicture(new BoundInfo(tagMaskCX, tagMaskCY, tagFaceWidth));

                // Preview size and rotation come from the camera rather than the view, because
                // data is a raw camera buffer, while rect and boundInfo were already converted to
                // that buffer's coordinates.
                InteractiveLivenessApi.inputData(data, PixelFormat.NV21,
                        new Size(previewWidth, previewHeight),
                        rect, true, mSenseCamera.getRotationDegrees(), boundInfo);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The error callback is registered before start and the frame callback after; an
            // exception from any of these three calls, including a null camera or preview field,
            // ends the screen through failExit.
            mCameraPreviewView.setOnCameraErrorCallback(this);
            mCameraPreviewView.start(mSenseCamera);
            mSenseCamera.setOnPreviewFrameCallback(this);
        } catch (Exception e) {
            failExit("-203", "打开相机出错");
        }
    }

    @Override
    public void onCameraError() {
        failExit("-203", "打开相机出错");
    }

    /**
     * This class itself calls only failExit, from both camera error paths.
     */
    abstract public void failExit(String resultCode, String message);
    abstract public void failWithResultCode(ResultCode errResultCode, String message);
    abstract public void successExit(String retCode, @Nullable byte[] processedImage, String resultMessage, List<byte[]> imageList);
    /**
     * Both notice helpers delegate to ResultCodeUtil with this activity as the Context.
     */
    protected String getRealErrorNotice(ResultCode errorCode) {
        return ResultCodeUtil.getRealErrorNotice(this, errorCode);
    }
    protected String getMapErrorNotice(ResultCode errorCode) {
        return ResultCodeUtil.getMapErrorNotice(this, errorCode);
    }
    /**
     * Uses the same codes as mSequences, 0 blink, 1 mouth, 2 yaw, 3 nod, and returns null for any
     * other value; getMotionDescription follows the same mapping.
     */
    protected String getMotionName(int motionType) {
        switch (motionType) {
            case 0:
                return getResources().getString(R.string.epaystface_common_blink_tag);
            case 1:
                return getResources().getString(R.string.epaystface_common_mouth_tag);
            case 2:
                return getResources().getString(R.string.epaystface_common_yaw_tag);
            case 3:
                return getResources().getString(R.string.epaystface_common_nod_tag);
            default:
                break;
        }
        return null;
    }
    protected String getMotionDescription(int motionType) {
        switch (motionType) {
            case 0:
                return getResources().getString(R.string.epaystface_common_blink_description);
            case 1:
                return getResources().getString(R.string.epaystface_common_mouth_description);
            case 2:
                return getResources().getString(R.string.epaystface_common_yaw_description);
            case 3:
                return getResources().getString(R.string.epaystface_common_nod_description);
            default:
                break;

        }
        return null;
    }
}
