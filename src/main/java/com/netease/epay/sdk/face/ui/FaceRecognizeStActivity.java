/*
 * Runs the interactive liveness check on top of the base motion-liveness activity and turns its
 * outcome into an SDK result. On success, successExit builds the validation request on a
 * background thread and startRequest posts it. A livenessId in the response body is stored on the
 * "face" controller and also triggers a separate image upload. Detector failures are reported to
 * the error-tracking and monitor channels before the base class handles them, while server
 * failures are tracked and then shown as retry or single-button dialogs. The activity registers
 * with FaceExitUtil in onCreate and unregisters in onDestroy, and exits made through finishFace
 * are passed on to FaceExitUtil.
 */
package com.netease.epay.sdk.face.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.brick.stface.MotionLivenessActivity;
import com.netease.epay.brick.stface.util.JsonUtils;
import com.netease.epay.brick.stface.util.LicenseUtil;
import com.netease.epay.brick.stface.util.ResultCodeUtil;
import com.netease.epay.sdk.ExitUtil;
import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.datacoll.EpayDaTrackUtil;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.nighthawk.BizParamGenerator;
import com.netease.epay.sdk.base.nighthawk.NightHawkMonitor;
import com.netease.epay.sdk.base.nighthawk.NightHawkParams;
import com.netease.epay.sdk.base.util.BackgroundDispatcher;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.FileUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.SdkBase64;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.datac.SWBuilder;
import com.netease.epay.sdk.datac.soldier.PacManHelper;
import com.netease.epay.sdk.datac.soldier.Watch;
import com.netease.epay.sdk.face.R;
import com.netease.epay.sdk.face.controller.FaceController;
import com.netease.epay.sdk.face.model.FaceValidateResp;
import com.netease.epay.sdk.face.util.FaceExitUtil;
import com.netease.epay.sdk.face.view.SdkFaceDialogHolder;
import com.netease.epay.sdk.face_base.controller.BaseFaceController;
import com.netease.epay.sdk.model.JsonBuilder;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceRecognizeStActivity extends MotionLivenessActivity {

    private void finishFace(String retcode, String retdesc) {
        finishFace(retcode, retdesc, null);
    }

    /**
     * Fire-and-forget upload with an empty success body: it passes null where startRequest passes
     * this activity, so nothing on screen depends on its outcome.
     */
    private void uploadImg(JSONObject param) {
        HttpClient.startRequest("liveness_img_upload.data", param, false, null, new NetCallback<Object>() {
            @Override
            public void success(FragmentActivity context, Object response) {

            }
        });
    }

    /**
     * Left empty, so this three-argument form records nothing from this class.
     */
    @Override
    protected void dataCollect(String page, String action, Map<String, String> params) {

    }

    @Override
    public void failExit(String errorCode, String errorMessage) {
        // "-200" is the code finishFace treats as a user-initiated exit, so that case is not
        // logged as an error, though the base handling still runs.
        if (!"-200".equals(errorCode)) {
            Watch.Builder builder = new SWBuilder();
            builder.action("EPayFaceError")
                    .errorCode(errorCode)
                    .errorDes("FaceRecognizeStActivity.failExit:" + errorMessage);
            PacManHelper.eat(builder.build());
        }
        super.failExit(errorCode, errorMessage);
    }

    @Override
    public void failWithResultCode(ResultCode resultCode, String requestId) {
        Watch.Builder builder = new SWBuilder();
        builder.action("EPayFaceError")
                .errorCode(ResultCodeUtil.resultCodeToString(resultCode))
                .errorDes("FaceRecognizeStActivity.failWithResultCode:" + resultCode.name());
        // The motion step is attached only when the index points inside the sequence; for example,
        // index 2 with 4 steps adds mSequences[2], while index -1 adds nothing.
        if (mSequences != null && mCurrentMotionIndex >= 0 && mCurrentMotionIndex < mSequences.length) {
            builder.extra("STActionStep", String.valueOf(mSequences[mCurrentMotionIndex]));
        }
        if (requestId != null)
            builder.extra("STReqId", requestId);
        if (resultCode == ResultCode.STID_E_LICENSE_INVALID) {
            // For an invalid license, the report carries the license file's MD5 or, when no path
            // is set, a marker string in its place.
            String md5;
            if (LicenseUtil.livenessLicPath != null) {
                File file = new File(LicenseUtil.livenessLicPath);
                md5 = FileUtil.getMd5(file);
                if (file.exists()) {
                    // The file's Base64 content is added to the report before the file is deleted
                    // on the next line.
                    builder.extra("STLicFile", FileUtil.fileToBase64(file));
                    file.delete();
                }
            } else {
                md5 = "LicenseUtil.livenessLicPath_is_null";
            }
            builder.extra("STLicFileMd5", md5);
        } else if (resultCode == ResultCode.STID_E_MODEL_INVALID) {
            /**
             * 端上捕获进行md5数据记录
             */
            builder.extra("st_file_align_model_md5", FileUtil.getMd5(LicenseUtil.alignModelPath));
            builder.extra("st_file_detect_model_md5", FileUtil.getMd5(LicenseUtil.detectModelPath));
            builder.extra("st_file_liveness_model_md5", FileUtil.getMd5(LicenseUtil.frameModelPath));
            builder.extra("st_file_interactive_lic_md5", FileUtil.getMd5(LicenseUtil.livenessLicPath));
        }

        PacManHelper.eat(builder.build());

        // License and model failures (invalid, expired, or bundle-id mismatch) are reported with
        // category "3" and every other result code with "1". The code sent is the enum ordinal and
        // the description is its name.
        NightHawkParams params = BizParamGenerator.genFailParams("st"
                , (resultCode == ResultCode.STID_E_LICENSE_INVALID
                || resultCode == ResultCode.STID_E_LICENSE_EXPIRE
                || resultCode == ResultCode.STID_E_MODEL_INVALID
                || resultCode == ResultCode.STID_E_MODEL_EXPIRE
                || resultCode == ResultCode.STID_E_LICENSE_BUNDLE_ID_INVALID) ? "3" : "1", String.valueOf(resultCode.ordinal()), resultCode.name());
        NightHawkMonitor.getInst().report(params, null);

        // Base failure handling runs only after both the tracking event and the monitor report
        // have been sent.
        super.failWithResultCode(resultCode, requestId);
    }

    @Override
    protected void finishFace(String code, String msg, String from) {
        // Replaces the user-cancel code "-200" with "FC0000" and a fixed message; every other code
        // and message passes through unchanged.
        if ("-200".equals(code))
            FaceExitUtil.finishFace(this, "FC0000", "\u7528\u6237\u624b\u52a8\u9000\u51fa\u8be5\u4e1a\u52a1");
        else
            FaceExitUtil.finishFace(this, code, msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the SDK dialog decorator on the inherited dialog holder that the retry dialogs
        // in startRequest use.
        mDialogHolder.setDecorator(new SdkFaceDialogHolder(this));
        FaceExitUtil.regActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, pairing the registration made in onCreate.
        FaceExitUtil.unRegActivity(this);
    }

    /**
     * Posts the liveness result for server validation. The retry dialog calls this method again
     * with the same bodyJson and imgParam, so each retry resends identical data.
     */
    protected void startRequest(JSONObject bodyJson, JSONObject imgParam) {
        dataCollect("requestFaceDetect", null);
        HttpClient.startRequest("validate_liveness_info_v2.data", bodyJson, false, this, new NetCallback<FaceValidateResp>() {
            @Override
            public FaceValidateResp onBodyJson(String body) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String livenessId = jsonObject.optString("livenessId");
                    // optString yields an empty string when the key is missing, so only a
                    // non-empty livenessId is stored and triggers the image upload.
                    if (!TextUtils.isEmpty(livenessId)) {
                        BaseFaceController controller = (FaceController) ControllerRouter.getController("face");
                        if (controller != null) {
                            controller.verifyId = livenessId;
                        } else {
                            ExceptionUtil.uploadSentry("EP0207");
                            ExitUtil.failCallback("FC0106", "SDK\u5185\u90e8\u51fa\u73b0\u9519\u8bef\u9000\u51fa");
                            return super.onBodyJson(body);
                        }
                        JsonUtils.jsonPut(imgParam, "livenessId", livenessId);
                        uploadImg(imgParam);
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged, and parsing still falls through to the base
                    // parser below.
                    ExceptionUtil.handleException(e, "EP0206_P");
                }
                // The returned response object always comes from the base callback's parser,
                // whatever happened above.
                return super.onBodyJson(body);
            }

            @Override
            public void onUnhandledFail(FragmentActivity context, NewBaseResponse response) {
                // Server-side failures are tracked with errorSource "after" together with the
                // server's code, its message and the client request id.
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("result", "FAILED");
                paramMap.put("errorSource", "after");
                paramMap.put("errorCode", response.retcode);
                paramMap.put("errorMsg", response.retdesc);
                paramMap.put("frid", clientRequestId);
                trackData(null, "faceResult", "callResult", paramMap);

                NightHawkParams params = BizParamGenerator.genFailParams("st", "1", response.retcode, response.retdesc);
                NightHawkMonitor.getInst().report(params, null);

                // Dialogs are shown only while the activity is still alive and not finishing.
                if (context != null && !context.isFinishing()) {
                    switch (response.retcode) {
                        // For these three codes, the retry button resends the same request and the
                        // other button ends the flow with the server's code and message.
                        case "090107":
                        case "090108":
                        case "090109":
                            mDialogHolder.showRetryDialog(response.retdesc, new Runnable() {
                                @Override
                                public void run() {
                                    startRequest(bodyJson, imgParam);
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    finishFace(response.retcode, response.retdesc);
                                }
                            });
                            break;
                        // Here the retry button calls the base rebegin() instead of resending the
                        // request.
                        case "090082":
                            mDialogHolder.showRetryDialog(response.retdesc, new Runnable() {
                                @Override
                                public void run() {
                                    rebegin();
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    finishFace(response.retcode, response.retdesc);
                                }
                            });
                            break;
                        // Codes 090083 and 090084 get a single button labelled with epaysdk_known;
                        // any other code falls to the default, which uses epaysdk_ok.
                        case "090083":
                        case "090084":
                            showSingleButtonDialog(response.retcode, response.retdesc, getString(R.string.epaysdk_known));
                            break;
                        default:
                            showSingleButtonDialog(response.retcode, response.retdesc, getString(R.string.epaysdk_ok));
                            break;
                    }
                }
            }

            @Override
            public void success(FragmentActivity context, FaceValidateResp response) {
                HashMap<String, String> paramMap = new HashMap<>();
                paramMap.put("result", "SUCCESS");
                paramMap.put("frid", clientRequestId);
                trackData(null, "faceResult", "callResult", paramMap);

                NightHawkParams params = BizParamGenerator.genFaceSuccessParams("st");
                NightHawkMonitor.getInst().report(params, null);

                // Success finishes the flow with "000000" only if the activity has not already
                // started finishing.
                if (context != null && !context.isFinishing()) {
                    finishFace("000000", getResources().getString(R.string.epaysdk_face_succ));
                }
            }
        });
    }

    @Override
    public void successExit(String requestId, byte[] encodeFile, String signature, List<byte[]> imgs) {
        HashMap<String, String> data = new HashMap<>();
        data.put("result", "success");
        dataCollect("livingDetectResult", data);
        // Base64 encoding and JSON assembly run on a background thread, so startRequest is also
        // called from that thread.
        BackgroundDispatcher.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject bodyJson = FaceController.getJsonForFace();
                String encode = SdkBase64.encode(encodeFile);

                JSONObject detailInfo = new JSONObject();
                LogicUtil.jsonPut(detailInfo, "livenessEncodeFile", encode);
                LogicUtil.jsonPut(bodyJson, "livenessInfo", detailInfo);
                LogicUtil.jsonPut(bodyJson, "signature", signature);
                BaseFaceController controller = (FaceController) ControllerRouter.getController("face");

                // With no face controller, bizType and uuid are left out, but the request is still
                // sent.
                if (controller != null) {
                    LogicUtil.jsonPut(bodyJson, "faceDetectBizType", controller.getBizType());
                    LogicUtil.jsonPut(bodyJson, "uuid", controller.uuid);
                }

                // Images travel in a separate payload and are uploaded only after validation
                // returns a livenessId.
                JSONObject imgParam = new JsonBuilder().build();
                LogicUtil.jsonPut(imgParam, "livenessImgs", getLivenessImgs(imgs));
                startRequest(bodyJson, imgParam);
            }
        });
    }

    /**
     * Adds the real-name flag, tracking biz type and service provider before sending the event. A
     * caller's non-null map is changed in place, and nothing is tracked when the face controller
     * is absent.
     */
    public void trackData(String action, String eventId, String type, Map<String, String> parameters) {
        BaseFaceController controller = (FaceController) ControllerRouter.getController("face");
        if (controller != null) {
            Map<String, String> paramsWithLflag;
            if (parameters == null) {
                paramsWithLflag = new HashMap<>();
            } else {
                paramsWithLflag = parameters;
            }
            paramsWithLflag.put("isRealName", String.valueOf(BaseData.isRealName()));
            paramsWithLflag.put("bizType", controller.getTrackDataBizType());
            paramsWithLflag.put("faceServiceProvider", controller.suggestChannel);
            EpayDaTrackUtil.trackEvent("faceDetect", "verifyResult", action, eventId, type, paramsWithLflag);
        }
    }
}
