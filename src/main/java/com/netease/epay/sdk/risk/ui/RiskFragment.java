/*
 * Supplies the shared submit-and-result flow for risk verification screens. onVerifyRisk merges a
 * subclass's challenge parameters with session and order fields taken from the "risk" controller's
 * intercepted parameters and posts them to getSubmitResultUrl. The shared listener then either
 * reports success to the controller through onVerifySuccess, or maps the failure retcode to
 * subclass hooks and dialogs. Subclasses change behaviour by overriding the protected and public
 * hooks. The "risk" controller, looked up from ControllerRouter on each use, is the shared state:
 * it supplies parameters and flags and receives result events, while currentUuid carries the
 * submitted uuid from request to success.
 */
package com.netease.epay.sdk.risk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.datacoll.EpayDaTrackUtil;
import com.netease.epay.sdk.base.error.ErrorConstant;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.model.SuggestAction;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.simpleimpl.TwoBtnFragCallback;
import com.netease.epay.sdk.base.ui.IPayPage;
import com.netease.epay.sdk.base.ui.SdkFragment;
import com.netease.epay.sdk.base.ui.TwoButtonMessageFragment;
import com.netease.epay.sdk.base.ui.WebViewActivity;
import com.netease.epay.sdk.base.util.AppUtils;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.ToastUtil;
import com.netease.epay.sdk.base.view.FragmentTitleBar;
import com.netease.epay.sdk.base.view.PwdErrorTipFragment;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.risk.R;
import com.netease.epay.sdk.risk.RiskController;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RiskFragment extends SdkFragment {
    public static final String IS_RISK_PASSWORD_PASS = "isEnterAssistPwd";

    /**
     * Hook the failure listener calls; in its fall-through branch the returned value becomes the
     * listener's "handled" result. The base returns false, so those failures are reported as not
     * handled here.
     */
    public boolean interceptRiskError() {
        return false;
    }

    /**
     * Called by the listener on every failure response with the response's flagAuthCodeEffective,
     * which is a Boolean and may be null; the base does nothing.
     */
    public void onSmsVerifyFail(Boolean isAuthCodeEffective) {

    }

    /**
     * True only when a "risk" controller is registered and it asks for the security-verify submit.
     * This decides whether onVerifyRisk merges extra params and records the uuid, whether success
     * data carries uuid and challengeType, and whether handleSecurityVerifyFailedBlock shows
     * anything.
     */
    protected boolean shouldUseSecurityVerifySubmit() {
        RiskController controller = (RiskController) ControllerRouter.getController("risk");
        return controller != null && controller.shouldUseSecurityVerifySubmit();
    }

    /**
     * Relative URL the merged challenge parameters are posted to; subclasses may override it.
     */
    protected String getSubmitResultUrl() {
        return "risk_challenge.htm";
    }

    /**
     * False when no "risk" controller is registered.
     */
    protected boolean allowSwitchVerifyItem2FaceDetect() {
        RiskController controller = (RiskController) ControllerRouter.getController("risk");
        return controller != null && controller.allowSwitchVerifyItem2FaceDetect();
    }

    /**
     * Reported in success data and as beforeSwitchVerifyItem when switching to face; the base
     * returns null.
     */
    protected String getChallengeType() {
        return null;
    }

    /**
     * Picks the title-bar button (back instead of close) and enables the toast on unhandled
     * failures.
     */
    protected boolean isVerifyOtherAccount() {
        RiskController controller = (RiskController) ControllerRouter.getController("risk");
        return controller != null && controller.isRiskOnOtherAccount();
    }

    /**
     * Set from the merged request params only under security-verify submit, so that success can
     * send back the same uuid that was submitted.
     */
    private String currentUuid = null;

    /**
     * Sends nothing and returns silently when the "risk" controller or its interceptedParams is
     * null. Session and order fields are written after the caller's challenge parameters.
     */
    public void onVerifyRisk(JSONObject challengeParams) {
        JSONObject params = new JsonBuilder().addBizType().build();
        LogicUtil.jsonPutAll(params, challengeParams);
        RiskController controller = (RiskController) ControllerRouter.getController("risk");
        if (controller == null) {
            return;
        }
        JSONObject odp = controller.interceptedParams;
        if (odp == null) {
            return;
        }
        // optString returns "" for a missing key, so these four fields are always sent, possibly
        // empty; ecnyWalletId is sent only when present.
        LogicUtil.jsonPut(params, "sessionId", odp.optString("sessionId"));
        LogicUtil.jsonPut(params, "orderId", odp.optString("orderId"));
        LogicUtil.jsonPut(params, "platformId", odp.optString("platformId"));
        LogicUtil.jsonPut(params, "appPlatformId", odp.optString("appPlatformId"));
        if (odp.has("ecnyWalletId")) LogicUtil.jsonPut(params, "ecnyWalletId", odp.optString("ecnyWalletId"));
        // The uuid is read after the extras are merged, so it is whatever the extras or
        // challengeParams supplied, or "" if neither did.
        if (shouldUseSecurityVerifySubmit()) {
            LogicUtil.jsonPutAll(params,controller.getSecuritySubmitExtraParams());
            currentUuid = params.optString("uuid");
        }

        LogicUtil.jsonPut(params, "scene", controller.scene);
        LogicUtil.jsonPut(params, "allowSwitchVerifyItem2FaceDetect", controller.allowSwitchVerifyItem2FaceDetect());
        // The response goes to the shared listener field below.
        HttpClient.startRequest(getSubmitResultUrl(), params, false, getActivity(), listener);

    }


    /**
     * Routes to the "face" controller and forwards its result to the "risk" controller as a
     * BaseEvent. fingerPrintDegradeToPwd is true only for a RiskShortPwdFragment whose controller
     * has a pay fingerprint.
     */
    protected void switchToFace() {
        boolean fingerPrintDegradeToPwd = false;
        if (this instanceof RiskShortPwdFragment) {
            RiskController controller = (RiskController) ControllerRouter.getController("risk");

            if (controller != null && controller.hasPayFingerPrint()) {
                fingerPrintDegradeToPwd = true;
            }
        }
        JSONObject faceDetectParams = new JSONObject();
        LogicUtil.jsonPut(faceDetectParams, "bizType", "risk");
        // The flag is reassigned above, so it is not effectively final; this copy lets the
        // anonymous callback capture it.
        boolean finalFingerPrintDegradeToPwd = fingerPrintDegradeToPwd;
        ControllerRouter.route("face", getContext(), faceDetectParams, new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult result) {
                // Looked up again when the result arrives; if no "risk" controller exists by then,
                // the result is dropped.
                BaseController controller = (BaseController) ControllerRouter.getController("risk");
                if (controller != null) {
                    BaseEvent event = new BaseEvent(result.code, result.msg);
                    // A failed face result is forwarded with only its code and message; the switch
                    // details are attached only on success.
                    if (result.isSuccess) {
                        JSONObject obj = new JSONObject();
                        LogicUtil.jsonPut(obj, "beforeSwitchVerifyItem", getChallengeType());
                        LogicUtil.jsonPut(obj, "fingerPrintDegradeToPwd", finalFingerPrintDegradeToPwd);
                        LogicUtil.jsonPut(obj, "afterSwitchVerifyItem", "faceDetect");
                        // Reads verifyId from otherParams, so a successful face result must carry
                        // otherParams.
                        LogicUtil.jsonPut(obj, "livenessId", result.otherParams.opt("verifyId"));
                        event.obj = obj;
                    }
                    controller.deal(event);
                }
            }
        });

        // Tracked right after routing, whatever the face result turns out to be.
        trackData(null, "faceDetectVerify", "click", null);
    }

    protected void handleNormalForgetPassword() {
    }

    public boolean handleInputCompleted(String input) {
        return false;
    }

    public void verifyFail(ArrayList<String> cardArray) {

    }

    /**
     * Only RiskShortPwdFragment instances emit events; for other subclasses every call is a no-op.
     * A non-null ext map passed in is modified in place by adding isRealName.
     */
    public void trackData(String valName, String pageId, String eventKey, Map<String, String> ext){
        if (this instanceof RiskShortPwdFragment) {
            if(ext == null)
                ext = new HashMap<>();
            ext.put("isRealName",String.valueOf(BaseData.isRealName()));
            EpayDaTrackUtil.trackEvent("payPasswordVerify","payPasswordInputPop",valName,pageId,eventKey,ext);
        }
    }

    /**
     * Dismisses first, then sends USER_ABORT. When the activity is an IPayPage, the "pay"
     * controller receives it instead of "risk"; if the chosen controller is missing, nothing is
     * sent.
     */
    protected void abortRisk() {
        dismissAllowingStateLoss();
        BaseController controller = (BaseController) ControllerRouter.getController("risk");
        if (getActivity() instanceof IPayPage) {
            controller = (BaseController) ControllerRouter.getController("pay");
        }

        if (controller != null) {
            controller.deal(new BaseEvent(ErrorConstant.CUSTOM_CODE.USER_ABORT));
        }
    }

    /**
     * Close and back both abort the flow; exactly one of them is visible, depending on
     * isVerifyOtherAccount.
     */
    protected void setupTitleBarAction(FragmentTitleBar titlebar) {
        titlebar.setSubtitleShow(false);
        titlebar.setLogoVisibility(false);
        titlebar.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                abortRisk();
            }
        });
        titlebar.setCloseShow(!isVerifyOtherAccount());
        titlebar.setBackShow(isVerifyOtherAccount());
        titlebar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                abortRisk();
            }
        });
    }

    /**
     * Does nothing if the layout has no account row. The row is shown only for other-account
     * verification with a non-empty display id, and it must then contain tv_risk_account.
     */
    protected void setupRiskOtherAccount(View contentView) {
        View accountLayout = contentView.findViewById(R.id.llyt_risk_pay_account);
        if (accountLayout != null) {
            RiskController controller = (RiskController) ControllerRouter.getController("risk");
            if (controller != null && controller.isRiskOnOtherAccount()) {
                if (TextUtils.isEmpty(controller.getRiskDisplayAccountId())) {
                    accountLayout.setVisibility(View.GONE);
                } else {
                    accountLayout.setVisibility(View.VISIBLE);
                    TextView accountTv = accountLayout.findViewById(R.id.tv_risk_account);
                    accountTv.setText(controller.getRiskDisplayAccountId());
                }
            } else {
                accountLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared callback for every challenge submission. Returning true from parseFailureBySelf means
     * this class has handled the failure itself.
     */
    private NetCallback listener = new NetCallback<Object>() {


        @Override
        public boolean parseFailureBySelf(NewBaseResponse rsp) {
            // Each failure is tracked before any branching, tagged with this request's
            // clientRequestId.
            Map<String,String> ext = new HashMap<>();
            ext.put("result","FAILED");
            ext.put("errorSource","after");
            ext.put("errorCode",rsp.retcode);
            ext.put("errorMsg",rsp.retdesc);
            ext.put("frid",clientRequestId);
            trackData(null,"payPassword","callResult",ext);
            // For these two codes a non-empty cardArray is split on ";"; for example "a;b;" gives
            // ["a","b"], because String.split drops trailing empty strings. A null list is passed
            // when the field is absent or empty.
            if ("050001".equals(rsp.retcode)||"060006".equals(rsp.retcode)) {
                ArrayList<String> cardArray = null;
                if (rsp.riskType != null && !TextUtils.isEmpty(rsp.riskType.cardArray)) {
                    cardArray = new ArrayList<>();
                    Collections.addAll(cardArray, rsp.riskType.cardArray.split(";"));
                }
                verifyFail(cardArray);
            }
            // Called for every failure code, not only SMS ones.
            onSmsVerifyFail(rsp.flagAuthCodeEffective);
            boolean shouldIntercept = false;
            // These four codes always return true and open their own dialog, whatever
            // interceptRiskError gives.
            if ("050038".equals(rsp.retcode)) {
                shouldIntercept = true;
                interceptRiskError();
                handleInputPwdError3(rsp);

            } else if ("050039".equals(rsp.retcode)) {
                shouldIntercept = true;
                interceptRiskError();
                handleInputPwdError5(rsp);
            }  else if ("069056".equals(rsp.retcode)) {
                shouldIntercept = true;
                // Uses the front-config text when it is set and non-empty, otherwise the bundled
                // string resource.
                String errorTip = BaseData.frontConfigMap != null && !TextUtils.isEmpty(BaseData.frontConfigMap.PWD_ERR_TOO_MUCH_KEY) ? BaseData.frontConfigMap.PWD_ERR_TOO_MUCH_KEY : getString(R.string.epaysdk_risk_069056);
                // That helper shows its dialog only under security-verify submit, but this branch
                // still reports the failure as handled.
                handleSecurityVerifyFailedBlock(errorTip, "前往找回", rsp.retcode);
            }else if("050025".equals(rsp.retcode)){
                shouldIntercept = true;
                handleSecurityVerifyFailedBlock(getString(R.string.epaysdk_risk_050025), "前往申诉", rsp.retcode);
            } else {
                // For any other code, the message is toasted only in other-account mode, and
                // interceptRiskError decides the result.
                if (isVerifyOtherAccount()) {
                    ToastUtil.show(getActivity(), rsp.retdesc);
                }
                shouldIntercept = interceptRiskError();
            }
            return shouldIntercept;
        }

        // Left button switches to face verification. The right button's callback adds nothing of
        // its own. The text link appears with the first suggested action's title and calls the
        // forget-password hook.
        private void handleInputPwdError3(final NewBaseResponse rsp) {
            FragmentActivity activity = getActivity();
            PwdErrorTipFragment f = PwdErrorTipFragment.getInstance(new TwoBtnFragCallback() {
                @Override
                public String getLeft() {
                    return "人脸验证";
                }

                @Override
                public String getMsg() {
                    return rsp.retdesc;
                }

                @Override
                public String getRight() {
                    return "重新输入密码";
                }

                @Override
                public String getTextLinkTitle() {
                    // Only the first suggested action is used; without one, the base callback's
                    // default title applies.
                    if (rsp.suggestActions != null && rsp.suggestActions.size() > 0) {
                        return ((SuggestAction) rsp.suggestActions.get(0)).title;
                    } else {
                        return super.getTextLinkTitle();
                    }
                }

                @Override
                public void leftClick() {
                    switchToFace();
                }

                @Override
                public void rightClick() {
                }

                @Override
                public void linkTitleClick() {
                    if (rsp.suggestActions != null && rsp.suggestActions.size() > 0) {
                        handleNormalForgetPassword();
                    }
                }
            }, false);
            // Both password-error dialogs share this tag.
            LogicUtil.showFragmentWithConfig(f, "PwdErrorTipFragment#risk", activity, false, true);
        }

        // Like the dialog above, but the right button calls the forget-password hook, and the link
        // opens the first suggested action's content as a URL in WebViewActivity when that content
        // is non-empty.
        private void handleInputPwdError5(final NewBaseResponse rsp) {
            FragmentActivity activity = getActivity();
            PwdErrorTipFragment f = PwdErrorTipFragment.getInstance(new TwoBtnFragCallback() {
                @Override
                public String getLeft() {
                    return "人脸验证";
                }

                @Override
                public String getMsg() {
                    return rsp.retdesc;
                }

                @Override
                public String getRight() {
                    return "重新设置密码";
                }

                @Override
                public String getTextLinkTitle() {
                    if (rsp.suggestActions != null && rsp.suggestActions.size() > 0) {
                        return ((SuggestAction) rsp.suggestActions.get(0)).title;
                    } else {
                        return super.getTextLinkTitle();
                    }
                }

                @Override
                public void leftClick() {
                    switchToFace();
                }

                @Override
                public void rightClick() {
                    handleNormalForgetPassword();
                }

                @Override
                public void linkTitleClick() {
                    if (rsp.suggestActions != null && rsp.suggestActions.size() > 0) {
                        String url = ((SuggestAction) rsp.suggestActions.get(0)).content;
                        if (!TextUtils.isEmpty(url)) {
                            // RiskFragment.this is needed because plain this here is the anonymous
                            // callback.
                            WebViewActivity.launch(RiskFragment.this.getActivity(), url);
                        }
                    }
                }
            }, true);
            LogicUtil.showFragmentWithConfig(f, "PwdErrorTipFragment#risk", activity, false, true);
        }

        @Override
        public void success(FragmentActivity activity, Object rsp) {
            Map<String,String> ext = new HashMap<>();
            ext.put("result","SUCCESS");
            ext.put("frid",clientRequestId);
            trackData(null,"payPassword","callResult",ext);
            dismissAllowingStateLoss();

            JSONObject data = new JSONObject();
            if (shouldUseSecurityVerifySubmit()) {
                LogicUtil.jsonPut(data, "uuid", currentUuid);
                LogicUtil.jsonPut(data, "challengeType", getChallengeType());
            }
            onVerifySuccess(data);
        }
    };

    /**
     * Sends "000000" to the "risk" controller, attaching data when it is non-null; nothing happens
     * if no controller is registered.
     */
    public void onVerifySuccess(JSONObject data) {
        RiskController controller = (RiskController) ControllerRouter.getController("risk");
        if (controller != null) {
            BaseEvent evt = new BaseEvent("000000", null);
            if (data != null) {
                evt.obj = data;
            }
            controller.deal(evt);
        }
    }

    /**
     * Shows nothing unless security-verify submit applies. The left button reports the original
     * error code and message back through goBack; the right button opens the wallet app or its
     * download fallback.
     */
    private void handleSecurityVerifyFailedBlock(String msg, String rightMsg, String errorCode) {
        if (shouldUseSecurityVerifySubmit()) {
            TwoButtonMessageFragment fragment = TwoButtonMessageFragment.getInstance(new TwoBtnFragCallback() {
                @Override
                public String getLeft() {
                    return "更换其他账号";
                }

                @Override
                public String getRight() {
                    return rightMsg;
                }

                @Override
                public String getMsg() {
                    return msg;
                }

                @Override
                public void leftClick() {
                    // Keeps the base callback's left-click behaviour before reporting the error.
                    super.leftClick();
                    goBack(errorCode, msg);
                }

                @Override
                public void rightClick() {
                    gotoAppOrDownload();
                }
            });
            LogicUtil.showFragmentWithConfig(fragment, "TwoButtonMessageFragment#risk", getActivity(), false, true);
        }
    }

    /**
     * The event also carries the current activity, which may be null once the fragment is
     * detached.
     */
    private void goBack(String code, String msg) {
        RiskController controller = (RiskController) ControllerRouter.getController("risk");
        if (controller != null) {
            controller.deal(new BaseEvent(code, msg, getActivity()));
        }
    }

    /**
     * Falls back to BaseData.epayAppDownloadURL when the app link cannot be opened.
     */
    private void gotoAppOrDownload() {
        AppUtils.goEpayAppOrFallbackUrl(getActivity(), "payapp://wallet.example/security", BaseData.epayAppDownloadURL);
    }

}
