/*
 * Runs an interactive face-liveness check and turns the liveness engine's callbacks into on-screen
 * tips, voice prompts, step progress and a final success or failure. onCreate reads the
 * difficulty, motion sequence and timeout from the intent, sizes the preview, adds the step
 * fragment, then initializes and starts the engine with the listener. onAligned hands the
 * configured motions to the engine, onMotionSet advances the steps, and onSuccess or onFailure
 * route to successExit or failWithResultCode. Failure and back-press dialogs from
 * failWithResultCode and onBackPressed are gated by mDialogShowFlag. Their retry paths call
 * rebegin, which resets state and restarts the engine, while their exit paths call finishFace,
 * which subclasses implement along with the three-argument dataCollect.
 */
package com.netease.epay.brick.stface;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.netease.epay.brick.stface.camera.SenseCamera;
import com.netease.epay.brick.stface.fragment.MotionStepControlFragment;
import com.netease.epay.brick.stface.type.StepBean;
import com.netease.epay.brick.stface.util.JsonUtils;
import com.netease.epay.brick.stface.util.LicenseUtil;
import com.netease.epay.brick.stface.util.MediaController;
import com.netease.epay.brick.stface.util.ResultCodeUtil;
import com.netease.epay.brick.stface.util.SdkBase64;
import com.netease.epay.brick.stface.view.AbstractOverlayView;
import com.netease.epay.brick.stface.view.FaceDialogWrapper;
import com.netease.epay.brick.stface.view.SenseCameraPreview;
import com.sensetime.senseid.sdk.liveness.interactive.CloudInfo;
import com.sensetime.senseid.sdk.liveness.interactive.FaceOcclusion;
import com.sensetime.senseid.sdk.liveness.interactive.InteractiveLivenessApi;
import com.sensetime.senseid.sdk.liveness.interactive.LivenessResult;
import com.sensetime.senseid.sdk.liveness.interactive.OnAdvancedLivenessListener;
import com.sensetime.senseid.sdk.liveness.interactive.VerifiedFrame;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class MotionLivenessActivity extends AbstractCommonMotionLivingActivity {

    /**
     * Created in onCreate and used for the retry, single-button and two-button dialogs.
     */
    protected FaceDialogWrapper mDialogHolder;

    /**
     * Set true when failWithResultCode or onBackPressed opens a dialog and cleared only by their
     * retry or cancel-back callbacks after rebegin; exit paths leave it set.
     */
    protected boolean mDialogShowFlag;

    /**
     * Passed to InteractiveLivenessApi.init in onCreate, so these callbacks drive the tips, mask
     * colour, step fragment and exit paths.
     */
    private OnAdvancedLivenessListener mLivenessListener = new OnAdvancedLivenessListener() {

        // Starts at 0, so the first status update always passes the 300 ms throttle.
        private long mLastStatusUpdateTime;

        @Override
        public void onInitialized() {
            // Set true once initialization succeeds; the stop, restart and reporting paths below
            // clear it again.
            mStartInputData = true;
            HashMap<String, String> map = new HashMap<>();
            map.put("result", "success");
            dataCollect("initFaceDetectResult", map);
        }

        @Override
        public void onFailure(LivenessResult livenessResult, CloudInfo cloudInfo) {
            // A null result or cloud info becomes a null code or request id, which
            // failWithResultCode still handles.
            mStartInputData = false;
            ResultCode resultCode = null;

            if (livenessResult != null) {
                resultCode = livenessResult.getResultCode();
            }

            String requestId = null;
            if (cloudInfo != null) {
                requestId = cloudInfo.getRequestId();
            }

            failWithResultCode(resultCode, requestId);
        }

        @Override
        public void onSuccess(LivenessResult livenessResult, CloudInfo cloudInfo) {
            mStartInputData = false;
            String requestId = null;
            if (cloudInfo != null) {
                requestId = cloudInfo.getRequestId();
            }
            if (livenessResult != null) {
                // Success needs both an OK code and a protobuf payload; an OK result without a
                // payload is reported as a failure with its OK code.
                if (ResultCode.OK == livenessResult.getResultCode() && livenessResult.getProtobufData() != null) {
                    byte[] bytes = livenessResult.getProtobufData().getContent();
                    String sign = livenessResult.getProtobufData().getSignature();
                    List<byte[]> imgList = new ArrayList<>();
                    // Frames are kept in the order returned, because getLivenessImgs pairs frame i
                    // with mSequences[i].
                    if (livenessResult.getFrameList() != null && !livenessResult.getFrameList().isEmpty()) {
                        for (VerifiedFrame verifiedFrame : livenessResult.getFrameList()) {
                            imgList.add(verifiedFrame.getImage().getContent());
                        }
                    }
                    successExit(requestId, bytes, sign, imgList);
                } else {
                    failWithResultCode(livenessResult.getResultCode(), requestId);
                }
            } else {
                // A null result still ends the flow, with a null code left for ResultCodeUtil to
                // convert.
                failWithResultCode(null, requestId);
            }
        }

        @Override
        public void onOnlineCheckBegin() {
            // Once the online check begins, input stops and any voice prompt is released.
            mStartInputData = false;
            if (mIsVoiceOn) {
                MediaController.getInstance().release();
            }
        }

        @Override
        public void onAligned() {
            // The mask turns yellow on alignment; rebegin sets it back to light gray.
            mOverlayView.setMaskPathColor(mOverlayView.getResources().getColor(R.color.epaystface_common_interaction_ginger_yellow));
            mTipsView.setText(null);
            // onCreate and rebegin start the engine with null sequences, so the configured motions
            // are only handed over here, after the face is aligned.
            InteractiveLivenessApi.start(mSequences, mDifficulty);
        }

        @Override
        public void onStatusUpdate(final int status, final FaceOcclusion faceOcclusion,
                                   final int distanceStatus, final int lightStatus) {
            // throttle tip updates to once every 300 ms unless a motion is being detected or the status is initial
            if (!mMotionDetecting && SystemClock.elapsedRealtime() - mLastStatusUpdateTime < 300
                    && status != 0) {
                // Example: not yet detecting a motion, status 1, last tip 100 ms ago, so the
                // update is dropped; status 0, or any update while a motion is being detected,
                // always passes.
                return;
            }
            // Checks run in priority order: distance, lost face, light, occlusion, initial state,
            // then a fallback, so only the first matching tip is shown.
            if (distanceStatus == -1) //人脸太近
            {
                mTipsView.setText(R.string.epaystface_common_face_too_close);
            } else if (distanceStatus == 1) { //人脸太远
                mTipsView.setText(R.string.epaystface_common_face_too_far);
            } else if (status == 2) { //丢失人脸
                mTipsView.setText(R.string.epaystface_common_tracking_missed);
            } else if (lightStatus == -1) { //光线太暗
                mTipsView.setText(R.string.epaystface_common_face_light_dark_align);
            } else if (lightStatus == 1) { //光线太亮
                mTipsView.setText(R.string.epaystface_common_face_light_bright_align);
            } else if (faceOcclusion != null && faceOcclusion.isOcclusion()) { //五官遮挡
                // Only parts with status 2 are named, joined by the enumeration comma; for
                // example, covered eyes and mouth give the eye and mouth strings joined by one
                // comma. If isOcclusion is true but no part has status 2, the list is empty.
                boolean hasCoveredComponent = false;
                StringBuffer stringBuffer = new StringBuffer();
                if (faceOcclusion.getBrowOcclusionStatus() == 2) { //双眉遮挡
                    hasCoveredComponent = true;
                    stringBuffer.append(getString(R.string.epaystface_common_covered_brow));
                }

                if (faceOcclusion.getEyeOcclusionStatus() == 2) { //双眼遮挡
                    stringBuffer.append(hasCoveredComponent ? "、" : "");
                    hasCoveredComponent = true;
                    stringBuffer.append(getString(R.string.epaystface_common_covered_eye));
                }

                if (faceOcclusion.getNoseOcclusionStatus() == 2) { //鼻子遮挡
                    stringBuffer.append(hasCoveredComponent ? "、" : "");
                    hasCoveredComponent = true;
                    stringBuffer.append(getString(R.string.epaystface_common_covered_nose));
                }

                if (faceOcclusion.getMouthOcclusionStatus() == 2) { //嘴巴遮挡
                    stringBuffer.append(hasCoveredComponent ? "、" : "");
                    hasCoveredComponent = true;
                    stringBuffer.append(getString(R.string.epaystface_common_covered_mouth));
                }

                mTipsView.setText(getString(R.string.epaystface_common_face_covered, stringBuffer.toString()));
            } else if (status == 0) { //初始状态
                // The motion description is shown only after onMotionSet has set a valid
                // mCurrentMotionIndex and mMotionDetecting.
                mTipsView.setText(mMotionDetecting ? getMotionDescription(mSequences[mCurrentMotionIndex]) : getString(R.string.epaystface_common_detecting));
            } else {
                // Every other status falls back to the tracking-missed tip.
                mTipsView.setText(R.string.epaystface_common_tracking_missed);
            }
            // The timestamp moves only when a tip is actually applied, not when an update is
            // throttled.
            mLastStatusUpdateTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onMotionSet(int currentIndex, int motionValue) {
            mCurrentMotionIndex = currentIndex;
            // Example: currentIndex 2 marks step 2 current and step 1 completed; index 0 only
            // marks step 0 current.
            mMotionStepControlFragment.updateMotionStep(mCurrentMotionIndex, StepBean.StepState.STEP_CURRENT);
            if (mCurrentMotionIndex > 0) {
                mMotionStepControlFragment.updateMotionStep(mCurrentMotionIndex - 1, StepBean.StepState.STEP_COMPLETED);
            }
            mTipsView.setText(getMotionDescription(mSequences[mCurrentMotionIndex]));
            // From here on, status 0 shows the motion description and the 300 ms throttle no
            // longer applies.
            mMotionDetecting = true;

            if (mIsVoiceOn) {
                MediaController.getInstance().playNotice(MotionLivenessActivity.this, mSequences[mCurrentMotionIndex]);
            }
        }

    };

    /**
     * Sizes a view to the full screen width with a 4:3 portrait height; a 1080-pixel-wide screen
     * gives 1080 * 4 / 3 = 1440.
     */
    private void setPreviewSet(View view) {
        Display display = getWindowManager().getDefaultDisplay();
        int w_screen = display.getWidth();
        ViewGroup.LayoutParams para1 = view.getLayoutParams();

        para1.width = w_screen;
        // Multiplying before dividing keeps integer precision.
        para1.height = w_screen * 4 / 3;
        view.setLayoutParams(para1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epaystface_activity_liveness_motion);
        // Without an intent, the timeout stays at 10 and mDifficulty keeps its inherited value;
        // with one, a missing difficulty extra becomes 2.
        int timeout = 10;
        int[] sequences = null;
        Intent intent = getIntent();
        if (intent != null) {
            mDifficulty = intent.getIntExtra("extra_difficulty", 2);
            sequences = intent.getIntArrayExtra("extra_sequences");
            timeout = intent.getIntExtra("extra_detectTimeout", timeout);
        }

        // A missing or empty sequence extra keeps the inherited default mSequences.
        if (sequences != null && sequences.length > 0) {
            mSequences = sequences;
        }

        // One undone step per motion, in sequence order, built before the fragment is created so
        // the fragment gets the full list.
        for (int i : mSequences) {
            mCurrentStepBeans.add(new StepBean(getMotionName(i), StepBean.StepState.STEP_UNDO));
        }
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                onBackPressed();
            }
        });
        View voiceView = findViewById(R.id.btn_voice);
        voiceView.setBackgroundResource(mIsVoiceOn ? R.drawable.epaystface_icon_sound_on : R.drawable.epaystface_icon_sound_off);
        voiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                // Turning voice on replays the current motion's prompt only when the index is in
                // range; the index is -1 before the first motion and after rebegin. Turning it
                // off, or an out-of-range index, releases playback.
                mIsVoiceOn = !mIsVoiceOn;
                v.setBackgroundResource(mIsVoiceOn ? R.drawable.epaystface_icon_sound_on : R.drawable.epaystface_icon_sound_off);
                if (mIsVoiceOn) {
                    if (mCurrentMotionIndex >= 0 && mCurrentMotionIndex < mSequences.length) {
                        MediaController.getInstance().playNotice(MotionLivenessActivity.this, mSequences[mCurrentMotionIndex]);
                        return;
                    }
                }
                MediaController.getInstance().release();
            }
        });
        mTipsView = (TextView) this.findViewById(R.id.tips);
        mOverlayView = (AbstractOverlayView) findViewById(R.id.overlay_interactive);
        mCameraPreviewView = (SenseCameraPreview) findViewById(R.id.camera_preview);

        // The overlay and the preview get identical sizes so the mask lines up with the camera
        // image.
        setPreviewSet(mOverlayView);
        setPreviewSet(mCameraPreviewView);

        mMotionStepControlFragment = MotionStepControlFragment.newInstance();
        mMotionStepControlFragment.addMotionStepBeans(mCurrentStepBeans);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.layout_motion_steps, mMotionStepControlFragment, "MotionStep");
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        ft.commitAllowingStateLoss();


        // The timeout is set after init and before the first start, so the first run already uses
        // it.
        InteractiveLivenessApi.init(this, LicenseUtil.livenessLicPath, LicenseUtil.detectModelPath, LicenseUtil.alignModelPath, null, LicenseUtil.frameModelPath, mLivenessListener);
        InteractiveLivenessApi.setDetectTimeout(timeout);
        InteractiveLivenessApi.start(null, mDifficulty);

        // facing 1: front camera
        mSenseCamera = new SenseCamera.Builder(this).setFacing(1).setRequestedPreviewSize(640, 480).build();
        // Input stays off until onInitialized reports the engine ready.
        mStartInputData = false;

        mDialogHolder = new FaceDialogWrapper(this);
        // Logs the entry event through the faceDetect overload.
        dataCollect("enter", null);
    }

    /**
     * Frame i is mapped to a key by the motion code at mSequences[i]: 0 blink, 1 open mouth, 2
     * head shake, 3 nod; other codes are skipped and frames beyond the sequence length are
     * ignored. Example: sequences {3, 0} with two frames give nodImg from frame 0 and blinkImg
     * from frame 1, each Base64-encoded.
     */
    protected JSONObject getLivenessImgs(List<byte[]> imgList) {
        JSONObject imgJson = new JSONObject();
        for (int i = 0; i < imgList.size(); i++) {
            if (mSequences.length <= i)
                break;
            switch (mSequences[i]) {
                case 0:
                    JsonUtils.jsonPut(imgJson, "blinkImg", SdkBase64.encode(imgList.get(i)));
                    break;
                case 1:
                    JsonUtils.jsonPut(imgJson, "openMouthImg", SdkBase64.encode(imgList.get(i)));
                    break;
                case 2:
                    JsonUtils.jsonPut(imgJson, "headShakeImg", SdkBase64.encode(imgList.get(i)));
                    break;
                case 3:
                    JsonUtils.jsonPut(imgJson, "nodImg", SdkBase64.encode(imgList.get(i)));
                    break;
            }
        }
        return imgJson;
    }

    /**
     * Subclasses supply the event sink; the two-argument overload below fixes the event name to
     * "faceDetect".
     */
    protected abstract void dataCollect(String event, String eventType, Map<String, String> map);

    protected void dataCollect(String eventType, Map<String, String> map) {
        dataCollect("faceDetect", eventType, map);
    }


    @Override
    public void failExit(String errorCode, String errorMessage) {
        // A null code defaults to "-202" before any dialog or finish.
        if (errorCode == null) {
            errorCode = "-202";
        }
        MediaController.getInstance().release();
        // Code "-200" or the manual-cancel message finishes directly with no dialog, as the
        // back-confirm path passes both. Every other error shows a confirm dialog whose button
        // finishes with the same code.
        if (!"-200".equals(errorCode) && !"手动取消".equals(errorMessage)) {
            showSingleButtonDialog(errorCode, errorMessage, getString(R.string.epaystface_confirm));
        } else {
            if (!isFinishing()) {
                finishFace(errorCode, errorMessage, null);
            }
        }
    }

    protected void showSingleButtonDialog(String errorCode, String errorMessage, String message) {
        // The confirm button logs failPop/tryAgain with state "1", then ends the flow through
        // finishFace.
        mDialogHolder.showSingleButtonDialog(errorCode, errorMessage, message, new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("state", "1");
                dataCollect("failPop", "tryAgain", map);
                finishFace(errorCode, errorMessage, null);
            }
        });
    }

    protected abstract void finishFace(String errorCode, String errorMessage, String processId);

    @Override
    public void failWithResultCode(ResultCode errorCode, String requestId) {
        MediaController.getInstance().release();
        // The code string and the detailed description go into the log as code&desc; dialogs show
        // the mapped notice instead.
        String finalCode = ResultCodeUtil.resultCodeToString(errorCode);
        String notice = getMapErrorNotice(errorCode);
        String desc = getRealErrorNotice(errorCode);
        HashMap<String, String> map = new HashMap<>();
        map.put("result", "fail");
        map.put("resultdesc", finalCode + "&" + desc);
        dataCollect("livingDetectResult", map);

        // Acts only when no dialog is open. Retryable codes get a retry/cancel dialog and the rest
        // get a single-button dialog; the flag is set after either.
        if (mDialogShowFlag == false) {
            if (ResultCodeUtil.isTipRetry(errorCode)) {
                mDialogHolder.showRetryDialog(finalCode, notice, new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("state", "2");
                        dataCollect("failPop", "tryAgain", map);
                        // rebegin restarts the engine before the flag is cleared, so the next
                        // failure can open a dialog again.
                        rebegin();
                        mDialogShowFlag = false;
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("state", "1");
                        dataCollect("failPop", "cancel", map);
                        finishFace(finalCode, notice, null);
                    }
                });
            } else {
                showSingleButtonDialog(finalCode, notice, getString(R.string.epaystface_confirm));
            }
            mDialogShowFlag = true;
        }

    }

    @Override
    public void finish() {
        // onPause also calls finish, so any call after the activity is already finishing is
        // ignored.
        if (!isFinishing())
            super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a dialog is open. Otherwise the engine and audio stop before
        // asking; cancel restarts through rebegin, and confirm goes through failExit with "-200",
        // which finishes without a second dialog.
        if (mDialogShowFlag == false) {
            dataCollect("backButtonClicked", null);
            mStartInputData = false;
            InteractiveLivenessApi.stop();
            MediaController.getInstance().release();
            mDialogHolder.showTwoButtonDialog(null, "当前操作会退出人脸识别流程，是否确定？", new Runnable() {
                @Override
                public void run() {
                    dataCollect("cancelGoBack", null);
                    rebegin();
                    mDialogShowFlag = false;
                }
            }, new Runnable() {
                @Override
                public void run() {
                    dataCollect("confirmGoBack", null);
                    failExit("-200", "手动取消");
                }
            });
            mDialogShowFlag = true;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground ends the activity, so a check never resumes after a pause.
        finish();
    }

    /**
     * Resets to the pre-alignment state: index -1 so the voice toggle plays nothing, gray mask,
     * engine stopped then started with null sequences, so onAligned restarts the motions. Unlike
     * onCreate, input is re-enabled at once rather than after onInitialized.
     */
    public void rebegin() {
        mStartInputData = false;
        InteractiveLivenessApi.stop();
        mMotionDetecting = false;
        mCurrentMotionIndex = -1;
        mMotionStepControlFragment.resetMotionStep();
        mTipsView.setText(null);
        mOverlayView.setMaskPathColor(mOverlayView.getResources().getColor(R.color.epaystface_common_interaction_light_gray));
        MediaController.getInstance().release();
        mCameraPreviewView.setVisibility(View.VISIBLE);
        mOverlayView.setVisibility(View.VISIBLE);
        InteractiveLivenessApi.start(null, mDifficulty);
        mStartInputData = true;
    }
}
