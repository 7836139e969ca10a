/*
 * Runs the pre-check that opens password-free payment. execute either routes straight to an h5c
 * page or sends the open_passwd_free_pay_check_with_info.htm request, and a valid response leads
 * to a native page, a dialog activity, an h5c demote page or an in-place default open. The
 * controller flags isOpenAfterPay, isOpenAndPay and isOpenDefault choose both the request fields
 * and the page that is shown. Server code 069045 detours through the resetPwd route and then
 * repeats the request, and 069044 ends the flow as opened. Most outcomes end in controller.deal
 * with a BaseEvent.
 */
package com.netease.epay.sdk.passwdfreepay.ui;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.ExitUtil;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.network.AbsNetCallback;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.qconfig.PasswdFreePayDemotionConfig;
import com.netease.epay.sdk.base.ui.AbsPreCheckAction;
import com.netease.epay.sdk.base.ui.OnlyMessageFragment;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_pay.biz.QueryCombinationEpayOrder;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.h5c.H5cRouteUtil;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.passwdfreepay.OpenPasswdFreePayController;
import com.netease.epay.sdk.passwdfreepay.PasswdFreeOpenAndPayController;
import com.netease.epay.sdk.passwdfreepay.R;
import com.netease.epay.sdk.passwdfreepay.biz.VerifyRiskBiz;
import com.netease.epay.sdk.passwdfreepay.model.OpenBaseInfo;
import com.netease.epay.sdk.passwdfreepay.presenter.OpenPasswdFreePayPresenter;
import com.netease.epay.sdk.passwdfreepay.presenter.OpenPasswordFreePayAfterPayPresenter;
import com.netease.epay.sdk.passwdfreepay.util.PasswordFreePayCheckHelper;

import org.json.JSONObject;

@Keep
public class PreFetchOpenPasswdFreePayInfoAction extends AbsPreCheckAction {

    /**
     * Holds the same object as the base controller, cast once so that the open flags and the h5c
     * scene accessors can be reached; passing any other non-null controller type makes the
     * constructor throw ClassCastException.
     */
    final OpenPasswdFreePayController controller;

    @Keep
    public PreFetchOpenPasswdFreePayInfoAction(SdkActivity act, BaseController controller) {
        super(act, controller);
        this.controller = (OpenPasswdFreePayController) controller;
    }

    /**
     * Only the open-after-pay flow hands a failure straight back to the controller. The method
     * then returns true so the caller skips its own dialog or exit; for example, an invalid
     * response in that flow becomes a deal event with FC2203 instead of a failCallback.
     */
    private boolean exitToPayAbnormal(String code, String msg) {
        boolean isPayAbnormal = false;
        if (controller.isOpenAfterPay) {
            controller.deal(new BaseEvent(code, msg, act));
            isPayAbnormal = true;
        }
        return isPayAbnormal;
    }

    /**
     * Picks the screen from the flags in priority order: after-pay, then open-and-pay, then plain
     * open.
     */
    private void gotoOpenPage(OpenBaseInfo openBaseInfo) {
        if (controller.isOpenAfterPay) {
            OpenPasswdFreePayDialogActivity.startActivity(act, openBaseInfo);
        } else if (controller.isOpenAndPay) {
            // 如果走兜底，走default弹窗
            if (shouldOpenPasswdFreePayDefault(openBaseInfo)) {
                // Returns early so act is not finished, since the default view is built on act.
                openAndPayPasswdFreeDefault(openBaseInfo);
                return;
            }
            // 无法走h5c降级页面时，使用原生弹窗开通
            boolean isOpenViaH5c = openViaH5c(act, openBaseInfo);
            // A false result means no demote URL was available, so the native dialog is started
            // instead.
            if (!isOpenViaH5c) {
                OpenPasswdFreePayDialogActivity.startActivity(act, openBaseInfo);
            }
        } else {
            if (controller.isOpenDefault) {
                openPasswdFreePayDefault(openBaseInfo);
                // Returns before act.finish for the same reason as the open-and-pay default
                // branch.
                return;
            }
            OpenPasswdFreePayActivity.startActivity(act, openBaseInfo);
        }
        // Reached only by the branches that start another screen or an h5c route.
        act.finish();
    }

    /**
     * Routes to resetPwd and resumes afterwards; when useH5cScene is set, the current scene is
     * passed along.
     */
    private void gotoSetShortPwd() {
        final JSONObject json = ControllerJsonBuilder.getResetPwdJsonForResult(false, 2, true);
        if (controller.useH5cScene) {
            LogicUtil.jsonPut(json, "useH5cScene", true);
            LogicUtil.jsonPut(json, "h5cScene", controller.getH5cScene());
        }
        ControllerRouter.route("resetPwd", act, json, new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult result) {
                JSONObject backJson = result.otherParams;
                // A non-empty h5cScene in the returned params marks an h5c-side result, where the
                // password is read from payPwdAes and finishAllBiz can end the whole flow;
                // otherwise the password comes from psw.
                if (backJson != null && !TextUtils.isEmpty(backJson.optString("h5cScene"))) {
                    BaseEvent baseEvent = new BaseEvent(result.code, result.msg, act);

                    if (!result.isSuccess) {
                        controller.deal(baseEvent);
                    } else {
                        // otherParams is non-null here because backJson was checked just above.
                        controller.setA(result.otherParams.optString("payPwdAes"));
                        boolean isEnd = result.otherParams.optBoolean("finishAllBiz");
                        if (isEnd) {
                            baseEvent.obj = result.otherParams;
                            controller.deal(baseEvent);
                        } else {
                            // Repeats the check request, which now runs with the password stored
                            // by setA.
                            preFetchOpenPasswdFreePayInfo();
                        }
                    }
                } else {
                    if (result.isSuccess == true) {
                        if (result.otherParams != null) {
                            controller.setA(result.otherParams.optString("psw"));
                        }
                        preFetchOpenPasswdFreePayInfo();
                    } else {
                        controller.deal(new BaseEvent(result.code, result.msg, act));
                    }
                }
            }
        });
    }

    /**
     * Records "default" as the guide type, then opens in place with the stored password through
     * the after-pay presenter; openPasswdFreePayDefault differs only in its presenter class.
     */
    private void openAndPayPasswdFreeDefault(OpenBaseInfo openBaseInfo) {
        BaseData.setDataEventInfo("freePayOpenGuideType", "default");
        OpenPasswdFreePayDefaultView view = new OpenPasswdFreePayDefaultView(act);
        OpenPasswordFreePayAfterPayPresenter presenter = new OpenPasswordFreePayAfterPayPresenter(view);
        presenter.setOpenBaseInfo(openBaseInfo);
        presenter.open(controller.getA());
    }

    private void openPasswdFreePayDefault(OpenBaseInfo openBaseInfo) {
        BaseData.setDataEventInfo("freePayOpenGuideType", "default");
        OpenPasswdFreePayDefaultView view = new OpenPasswdFreePayDefaultView(act);
        OpenPasswdFreePayPresenter presenter = new OpenPasswdFreePayPresenter(view);
        presenter.setOpenBaseInfo(openBaseInfo);
        presenter.open(controller.getA());
    }

    /**
     * Used by execute for demotion and for the pay.passwdFree.open scene. The scene URL gets
     * orderId and h5cScene appended, the scene is sent both at the top level and inside
     * callingParam, and any h5c result is forwarded as is.
     */
    private void openViaH5c() {
        JSONObject h5cJson = new JSONObject();
        String openH5cUrl = H5cRouteUtil.getH5cUrl(act, controller.getH5cScene());
        if (!TextUtils.isEmpty(openH5cUrl)) {
            openH5cUrl = LogicUtil.addUrlParam(openH5cUrl, "orderId", BaseData.getBus().orderId);
            openH5cUrl = LogicUtil.addUrlParam(openH5cUrl, "h5cScene", controller.getH5cScene());
            LogicUtil.jsonPut(h5cJson, "h5cUrl", openH5cUrl);
            LogicUtil.jsonPut(h5cJson, "h5cScene", controller.getH5cScene());
            JSONObject callingJson = new JSONObject();
            LogicUtil.jsonPut(callingJson, "h5cScene", controller.getH5cScene());
            LogicUtil.jsonPut(h5cJson, "callingParam", callingJson);
            ControllerRouter.route("h5c", act, h5cJson, new ControllerCallback() {
                @Override
                public void dealResult(ControllerResult result) {
                    BaseEvent baseEvent = new BaseEvent(result.code, result.msg, act);
                    baseEvent.obj = result.otherParams;
                    controller.deal(baseEvent);
                }
            });
        } else {
            // With no URL the configured demotion tips are shown, falling back to the local
            // string, under code FC2204.
            String tips = PasswdFreePayDemotionConfig.query().getOpenDemotionTips();
            if (TextUtils.isEmpty(tips)) tips = act.getString(R.string.epaysdk_open_passwd_free_fail_tips);
            showDialogTips("FC2204", tips);
        }
    }

    /**
     * Returns true only when useH5cScene is set and a non-empty demote URL exists for the scene,
     * in which case the h5c route has been started; the event it forwards is built without act.
     */
    private boolean openViaH5c(Context context, OpenBaseInfo openBaseInfo) {
        if (controller.useH5cScene) {
            String h5cUrl = H5cRouteUtil.getDemoteH5cUrl(controller.getH5cScene());
            if (!TextUtils.isEmpty(h5cUrl)) {
                h5cUrl = LogicUtil.addUrlParam(h5cUrl, "orderId", BaseData.getBus().orderId);
                h5cUrl = LogicUtil.addUrlParam(h5cUrl, "h5cScene", controller.getH5cScene());
                JSONObject h5cJson = new JSONObject();
                LogicUtil.jsonPut(h5cJson, "h5cScene", controller.getH5cScene());
                LogicUtil.jsonPut(h5cJson, "h5cUrl", h5cUrl);
                JSONObject callingJson = new JSONObject();
                LogicUtil.jsonPut(callingJson, "h5cScene", controller.getH5cScene());
                LogicUtil.jsonPut(h5cJson, "callingParam", callingJson);
                ControllerRouter.route("h5c", context, h5cJson, new ControllerCallback() {
                    @Override
                    public void dealResult(ControllerResult result) {
                        BaseEvent baseEvent = new BaseEvent(result.code, result.msg);
                        baseEvent.obj = result.otherParams;
                        controller.deal(baseEvent);
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the check request. freePayType is "payOpen" for after-pay with the merchant's chosen
     * method and quickPayId, "openPay" for open-and-pay with payMethod "none", and otherwise
     * "openOnly".
     */
    private void preFetchOpenPasswdFreePayInfo() {
        final JSONObject json = new JsonBuilder().build();
        String freePayType = "openOnly";
        if (controller.isOpenAfterPay) {
            LogicUtil.jsonPut(json, "payMethod", controller.merchantSelectedPayMethod);
            LogicUtil.jsonPut(json, "quickPayId", controller.merchantSelectedQuickPayId);
            freePayType = "payOpen";
        } else if (controller.isOpenAndPay) {
            LogicUtil.jsonPut(json, "payMethod", "none");
            freePayType = "openPay";
        }
        // Set before dataEventInfo is copied into the request, so the request carries the type.
        BaseData.setDataEventInfo("freePayType", freePayType);
        LogicUtil.jsonPut(json, "dataEventInfo", BaseData.dataEventInfo);
        // Sent as true unless isOpenDefault is set.
        LogicUtil.jsonPut(json, "isOldMoudlePasswordFreeCheck", !controller.isOpenDefault);
        LogicUtil.jsonPut(json, "h5cScene", controller.getH5cScene());

        HttpClient.startRequest("open_passwd_free_pay_check_with_info.htm", json, false, act, new AbsNetCallback<OpenBaseInfo>() {
            @Override
            public OpenBaseInfo onBodyJson(String response) {
                // Coupon info is read from the raw body before the base parse. Any exception is
                // reported as EP2115 and does not stop the parse, and the values are stored only
                // if a passwdFreeOpenAndPay controller is registered.
                try {
                    PasswordFreePayCheckHelper.extractPasswordFreePayCouponInfo(response, (couponType, couponIdList) -> {
                        PasswdFreeOpenAndPayController passwdFreeOpenAndPayController = (PasswdFreeOpenAndPayController) ControllerRouter.getController("passwdFreeOpenAndPay");
                        if (passwdFreeOpenAndPayController != null) {
                            passwdFreeOpenAndPayController.couponIdList = couponIdList;
                            passwdFreeOpenAndPayController.couponType = couponType;
                        }
                    });
                } catch (Exception e) {
                    ExceptionUtil.handleException(e, "EP2115");
                }
                return super.onBodyJson(response);
            }

            @Override
            public void onUnhandledFail(FragmentActivity activity, NewBaseResponse newBaseResponse) {
                boolean isHandledByCs = exitToPayAbnormal(newBaseResponse.retcode, newBaseResponse.retdesc);
                if (!isHandledByCs) {
                    // An empty retdesc falls back to a fixed message.
                    showDialogTips(newBaseResponse.retcode, TextUtils.isEmpty(newBaseResponse.retdesc) ? "网易支付免密能力尚在测试阶段，未对全部用户开放，敬请期待！" : newBaseResponse.retdesc);
                }
            }

            @Override
            public boolean parseFailureBySelf(NewBaseResponse response) {
                // Returning true tells the callback that the code is handled here; any other code
                // goes to the base handling.
                if (TextUtils.equals("069045", response.retcode)) { //去设简单密码
                    gotoSetShortPwd();
                    return true;
                } else if (TextUtils.equals("069044", response.retcode)) {
                    // In plugin mode, risk verification decides the result: FC2205 on error and
                    // 000000 on success.
                    if (ControllerRouter.supportPluginMode()) {
                        new VerifyRiskBiz().execute(act, new VerifyRiskBiz.Callback() {
                            @Override
                            public void onError(NewBaseResponse newBaseResponse) {
                                BaseEvent baseEvent = new BaseEvent("FC2205", act.getString(R.string.epaysdk_open_fail), act);
                                controller.deal(baseEvent);
                            }

                            @Override
                            public void onSuccess() {
                                BaseEvent baseEvent = new BaseEvent("000000", act.getString(R.string.epaysdk_open_success), act);
                                controller.deal(baseEvent);
                            }
                        });
                        return true;
                    } else {
                        if (controller.isOpenAndPay) {
                            PasswdFreeOpenAndPayController passwdFreeOpenAndPayController = (PasswdFreeOpenAndPayController) ControllerRouter.getController("passwdFreeOpenAndPay");
                            if (passwdFreeOpenAndPayController != null) {
                                // Returns true even when no such controller is registered, so
                                // nothing else happens in that case.
                                passwdFreeOpenAndPayController.toPasswdFreePay(act, controller);
                            }
                            return true;
                        } else {
                            // 非开通并支付时，直接返回开通成功
                            BaseEvent baseEvent = new BaseEvent("000000", act.getString(R.string.epaysdk_open_success), act);
                            controller.deal(baseEvent);
                            return true;
                        }
                    }
                }
                return super.parseFailureBySelf(response);
            }

            @Override
            public void success(FragmentActivity activity, OpenBaseInfo info) {
                // For invalid data, the after-pay flow returns the failure to the controller; any
                // other flow reports EP2101 and exits with FC2203.
                if (!OpenBaseInfo.validateForOpen(info)) {
                    if (!exitToPayAbnormal("FC2203", "服务器返回数据有误")) {
                        ExceptionUtil.uploadSentry("EP2101", "openBaseInfo不合法");
                        ExitUtil.failCallback("FC2203", "服务器返回数据有误");
                    }
                } else {
                    gotoOpenPage(info);
                }
            }
        });
    }

    /**
     * Example: with isOpenDefault true and needPopGuide true this returns false, so open-and-pay
     * goes on to the h5c demote page or the dialog.
     */
    private boolean shouldOpenPasswdFreePayDefault(OpenBaseInfo openBaseInfo) {
        return controller.isOpenDefault && !openBaseInfo.needPopGuide;
    }

    private void showDialogTips(String code, String msg) {
        // The callback ignores the codes it receives and forwards the original code and msg.
        LogicUtil.showFragmentInActivity(OnlyMessageFragment.getInstance(code, msg, (code1, msg1) -> {
            controller.deal(new BaseEvent(code, msg, act));
        }), act);
    }

    /**
     * The checks run in order. In demotion mode, any flow other than after-pay or default goes to
     * h5c with no request; the pay.passwdFree.open scene with useH5cScene also goes to h5c.
     * Open-and-pay on a merchant e-wallet must first pass the combination order query, and the
     * check request is sent only on querySuccess.
     */
    @Override
    public void execute() {
        //开通降级时走h5c
        if (!controller.isOpenAfterPay && PasswdFreePayDemotionConfig.query().openDemotion() && !controller.isOpenDefault) {
            openViaH5c();
        } else if (TextUtils.equals("pay.passwdFree.open", controller.getH5cScene()) && controller.useH5cScene) {
            openViaH5c();
        } else {
            if (controller.isOpenAndPay && BaseData.getBus().isMerChantEwallet()) {
                new QueryCombinationEpayOrder() {
                    @Override
                    protected void queryFailed(NewBaseResponse response) {
                        controller.deal(new BaseEvent(response.retcode, response.retdesc, act));
                    }

                    @Override
                    protected void querySuccess() {
                        preFetchOpenPasswdFreePayInfo();
                    }
                }.query(act, controller);
            } else {
                preFetchOpenPasswdFreePayInfo();
            }
        }
    }
}
