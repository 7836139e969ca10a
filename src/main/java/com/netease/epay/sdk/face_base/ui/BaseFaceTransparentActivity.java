/*
 * A transparent activity that prepares face detection. It first requests the face main config for
 * the controller's bizType and stores the liveness settings for subclasses. It then either opens
 * the face screen directly or fetches the user's identity first. Subclasses supply the controller
 * and go2FaceActivity, and getFaceController is called again at each step rather than cached.
 * Failure paths end in closeFaceController, which finishes the activity and hands code and message
 * to the controller's deal. An FC0104 identity failure offers adding a card through the "card"
 * route instead.
 */
package com.netease.epay.sdk.face_base.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.model.IdentityData;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.qconfig.ConfigQuery;
import com.netease.epay.sdk.base.ui.OnlyMessageFragment;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.ui.TwoButtonMessageFragment;
import com.netease.epay.sdk.base.util.AppUtils;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.face.model.FaceMain;
import com.netease.epay.sdk.face_base.R;
import com.netease.epay.sdk.face_base.controller.BaseFaceController;
import com.netease.epay.sdk.model.JsonBuilder;

import org.json.JSONObject;

public abstract class BaseFaceTransparentActivity extends SdkActivity {

    /**
     * True only when the response's faceDegrade is non-null and true, and it is checked only on
     * the H5C path.
     */
    protected boolean faceDegraded = false;
    protected FaceMain.AgreementInfo agreementInfo;
    protected String suggestChannel;
    /**
     * Filled from the main-config response before go2FaceActivity is called, so subclasses can
     * read them there.
     */
    protected String livenessSeq;
    protected String livenessLevel;
    protected String hackThreshold;
    protected String detectTimeout;
    protected String checkType;

    public abstract BaseFaceController getFaceController();

    @Override
    protected void onCreateSdkActivity(Bundle savedInstanceState) {
        setContentView(R.layout.epaysdk_actv_transparent);
        // savedInstanceState is ignored, so each creation requests the config again.
        getMainInfo();
    }

    private void getMainInfo() {
        JSONObject data = new JsonBuilder().build();
        BaseFaceController controller = getFaceController();
        // With no controller, the request goes out without faceDetectBizType, and goNext later
        // just finishes.
        if (controller != null) {
            LogicUtil.jsonPut(data, "faceDetectBizType", controller.getBizType());
        }
        HttpClient.startRequest("faceDetect_main_config.data", data, false, this, new NetCallback<FaceMain>() {
            @Override
            public void success(FragmentActivity act, FaceMain faceMain) {
                if (controller != null) {
                    // Shared with the controller so that deal and result tracking can report the
                    // channel.
                    controller.suggestChannel = faceMain.suggestChannel;
                }
                suggestChannel = faceMain.suggestChannel;
                livenessSeq = faceMain.livenessSeq;
                livenessLevel = faceMain.livenessLevel;
                hackThreshold = faceMain.hackThreshold;
                detectTimeout = faceMain.detectTimeout;
                checkType = faceMain.checkType;
                agreementInfo = faceMain.agreementInfo;
                // faceDegrade is a boxed Boolean, so the null check prevents an unboxing
                // exception.
                faceDegraded = faceMain.faceDegrade != null && faceMain.faceDegrade;

                goNext();
            }

            @Override
            public void onUnhandledFail(FragmentActivity act, NewBaseResponse res) {
                // retdesc serves as both the dialog's code and its message; the dialog's callback
                // values go on to closeFaceController.
                String msg = res.retdesc;
                LogicUtil.showFragmentInActivity(
                        OnlyMessageFragment.getInstance(msg, msg, new OnlyMessageFragment.IOnlyMessageCallback() {
                            @Override
                            public void callback(String code, String msg) {
                                closeFaceController(code, msg);
                            }
                        }), BaseFaceTransparentActivity.this
                );
            }
        }, !AppUtils.isEpayApp(this));
    }

    protected abstract void go2FaceActivity(String trueName);

    private void goNext() {
        BaseFaceController controller = getFaceController();
        // Branches are checked in order: H5C first, then a missing controller, then unidentified
        // scenes, then the identity lookup. Example: an H5C call with faceDegraded set closes with
        // "FC01d9".
        if (controller != null && controller.isInvokeByH5c()) {
            if (faceDegraded) {
                closeFaceController("FC01d9", "降级阻断");
            } else {
                // H5C 调用时不查询身份信息，直接进入刷脸流程
                go2FaceActivity(controller.trueName);
            }
        } else if (controller == null) {
            finish();
        } else if (controller.checkUnidentified()) {
            go2FaceActivity(controller.trueName);
        } else {
            HttpClient.startRequest("get_identity_info.htm", controller.getDataForFace(), false, this, new NetCallback<IdentityData>() {
                @Override
                public boolean parseFailureBySelf(NewBaseResponse response) {
                    String code = response.retcode;
                    String msg = response.retdesc;
                    if ("FC0104".equals(code)) {
                        TwoButtonMessageFragment.getInstance(new TwoButtonMessageFragment.ITwoBtnFragCallback() {
                            @Override
                            public String getCode() {
                                return code;
                            }

                            @Override
                            public String getMsg() {
                                return msg;
                            }

                            @Override
                            public String getRight() {
                                return getString(R.string.epaysdk_need_add_card);
                            }

                            @Override
                            public void leftClick() {
                                closeFaceController(code, msg);
                            }

                            @Override
                            public void rightClick() {
                                goAddCard();
                            }
                        }).show(getSupportFragmentManager(), "TwoButtonMessageFragment");
                    } else {
                        LogicUtil.showFragmentInActivity(
                                OnlyMessageFragment.getInstance(code, msg, new OnlyMessageFragment.IOnlyMessageCallback() {
                                    @Override
                                    public void callback(String code, String msg) {
                                        closeFaceController(code, msg);
                                    }
                                }), BaseFaceTransparentActivity.this
                        );
                    }
                    return true;
                }

                @Override
                public void success(FragmentActivity act, IdentityData identityData) {
                    // Name and identity are stored globally in BaseData first. An empty name is
                    // then treated as an FC0104 failure, with the configured tip, through the same
                    // dialog.
                    BaseData.setUserName(identityData.identityInfo.trueName);
                    BaseData.identityInfo = identityData.identityInfo;
                    if (!TextUtils.isEmpty(BaseData.userName)) {
                        go2FaceActivity(BaseData.userName);
                    } else {
                        parseFailureBySelf(new NewBaseResponse<>("FC0104", getNonIdentityTip()));
                    }
                }
            });
        }
    }

    protected void closeFaceController(String code, String msg) {
        // The activity finishes before deal runs, so it closes whatever the controller does with
        // the event.
        finish();
        BaseFaceController controller = getFaceController();
        if (controller != null) {
            controller.deal(new BaseEvent(code, msg, null));
        }
    }

    private String getNonIdentityTip() {
        // The config value is read as JSON with a "msg" field. A missing, unparsable or empty
        // value falls back to the string resource.
        String fromQConfig = ConfigQuery.getInstance().query("NEPFaceNoneIdentityConfig");
        String tip = null;
        if (!TextUtils.isEmpty(fromQConfig)) {
            try {
                tip = new JSONObject(fromQConfig).optString("msg");
            } catch (Exception e) {
                ExceptionUtil.handleException(e, "EP0202_P");
            }
        }
        return TextUtils.isEmpty(tip) ? getString(R.string.epaysdk_none_identity) : tip;
    }

    private void goAddCard() {
        // Whatever the card flow returns, the face flow then closes with "FC0104" and the card
        // result's message.
        JSONObject data = ControllerJsonBuilder.getCardJson(false, 3, null);
        ControllerRouter.route("card", this, data, new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult result) {
                closeFaceController("FC0104", result.msg);
            }
        });
    }

}
