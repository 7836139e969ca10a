/*
 * Runs a password-free payment inside the SDK and, when that cannot finish, sends the user on to
 * the regular cashier, a retry dialog or a failure-guide screen. Control starts at execute, which
 * checks a remote demotion switch, may query a linked combination order, may route through an
 * upgrade step, and then posts passwd_free_pay.htm with coupon, retry and H5c parameters. The
 * network callback splits the response: success shows a result page or reports straight to the
 * controller, and failures are matched against return codes in a fixed order. Shared state lives
 * in the PasswdFreePayController fields and in static BaseData values.
 */
package com.netease.epay.sdk.passwdfreepay.ui;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.core.SdkExitKeeper;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.network.AbsNetCallback;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.qconfig.PasswdFreePayDemotionConfig;
import com.netease.epay.sdk.base.ui.AbsPreCheckAction;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.ui.TitleMessageFragment;
import com.netease.epay.sdk.base.ui.TwoButtonMessageFragment;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.SdkGson;
import com.netease.epay.sdk.base.util.ToastUtil;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.biz.QueryCombinationEpayOrder;
import com.netease.epay.sdk.base_pay.ui.PayResultFragment;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.h5c.H5cRouteUtil;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.passwdfreepay.PasswdFreeOpenAndPayController;
import com.netease.epay.sdk.passwdfreepay.PasswdFreePayController;
import com.netease.epay.sdk.passwdfreepay.R;
import com.netease.epay.sdk.passwdfreepay.model.ResponseResultData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class PasswdFreePayAction extends AbsPreCheckAction {
    /**
     * The same controller handed to the superclass, narrowed so its password-free fields
     * (useH5cScene, payFailGuideInfo, isMerChantEwalletObj, isOpenAndPay) can be read and written
     * directly.
     */
    final PasswdFreePayController controller;

    @Keep
    public PasswdFreePayAction(SdkActivity activity, BaseController controller) {
        super(activity, controller);
        // The cast throws ClassCastException if any other BaseController subtype is passed in.
        this.controller = (PasswdFreePayController) controller;
    }

    /**
     * Writes the same scene under both initH5cScene and h5cScene when H5c is on. passwdFreePay
     * writes h5cScene again later only when it is non-empty, so with an empty scene the key can
     * still come from here.
     */
    private void addH5cScene(JSONObject passwordRequestParams) {
        if (this.controller.useH5cScene) {
            LogicUtil.jsonPut(passwordRequestParams, "initH5cScene", this.controller.getH5cScene());
            LogicUtil.jsonPut(passwordRequestParams, "h5cScene", this.controller.getH5cScene());
        }
    }

    private void addPasswordFreePayCouponParam(JSONObject passwordRequestParams) {

        // The open-and-pay controller is looked up by name and is null when that flow is not
        // registered. Each source needs a non-null list and a non-empty type; a non-null but empty
        // list still counts. If neither source qualifies, no coupon keys are sent.
        PasswdFreeOpenAndPayController passwdFreeOpenAndPayController = (PasswdFreeOpenAndPayController) ControllerRouter.getController("passwdFreeOpenAndPay");
        if (passwdFreeOpenAndPayController != null && passwdFreeOpenAndPayController.couponIdList != null && !TextUtils.isEmpty(passwdFreeOpenAndPayController.couponType)) {
            //有密升无密时url中的couponIdList优先级比商户传参优先级高
            LogicUtil.jsonPut(passwordRequestParams, "couponIdList", new JSONArray(passwdFreeOpenAndPayController.couponIdList));
            LogicUtil.jsonPut(passwordRequestParams, "couponType", passwdFreeOpenAndPayController.couponType);
        } else if (BaseData.couponIdList != null && !TextUtils.isEmpty(BaseData.couponType)) {
            LogicUtil.jsonPut(passwordRequestParams, "couponIdList", new JSONArray(BaseData.couponIdList));
            LogicUtil.jsonPut(passwordRequestParams, "couponType", BaseData.couponType);
        }
    }

    /**
     * Runs only when the controller holds payFailGuideInfo. The loop takes the first recommended
     * method named walletWithdrawPay; if none matches, payAmount and walletBalanceAction stay null
     * when they are put.
     */
    private void addPayFailedGuideParam(JSONObject passwordRequestParams) {
        if (controller != null && controller.payFailGuideInfo != null) {
            ResponseResultData.PayFailGuideInfo payFailedGuide = controller.payFailGuideInfo;
            String payAmount = null;
            String walletBalanceAction = null;
            for (ResponseResultData.RecommendPayMethod item : payFailedGuide.getRecommendPayMethod()) {
                if ("walletWithdrawPay".equals(item.payMethod)) {
                    payAmount = item.payAmount;
                    walletBalanceAction = item.walletBalanceAction;
                    break;
                }
            }
            JSONObject failedGuideParams = new JSONObject();
            // failRetry is set whenever this block runs, marking the request as a retry made with
            // the stored guide info.
            LogicUtil.jsonPut(failedGuideParams, "failRetry", true);
            LogicUtil.jsonPut(failedGuideParams, "merchantWalletPayAmount", payAmount);
            LogicUtil.jsonPut(failedGuideParams, "walletBalanceAction", walletBalanceAction);
            ResponseResultData.CouponInfo couponInfo = payFailedGuide.couponInfo;
            if (couponInfo != null) {
                LogicUtil.jsonPut(failedGuideParams, "couponInfo", LogicUtil.obj2JSONObject(couponInfo));
            }
            // Everything from the guide is nested under one retryPayMethodInfo key rather than
            // spread across the top-level parameters.
            LogicUtil.jsonPut(passwordRequestParams, "retryPayMethodInfo", failedGuideParams);
        }
    }

    /**
     * Ends this action by passing the code and message to the controller as a BaseEvent bound to
     * the current activity.
     */
    private void exit(String code, String msg) {
        controller.deal(new BaseEvent(code, msg, act));
    }

    /**
     * When the remote config turns demotion on, the user sees a toast (the configured tip, or the
     * default string if it is empty) and is moved to the common cashier. Returning true makes
     * startFreePay skip the password-free request entirely.
     */
    private boolean isFreePayDemotion() {
        if (PasswdFreePayDemotionConfig.query().freePayDemotion()) {
            String freePayDemotionTips = PasswdFreePayDemotionConfig.query().getFreePayDemotionTips();
            showPayFailToastAndPay(TextUtils.isEmpty(freePayDemotionTips) ? act.getString(R.string.epaysdk_passwd_free_pay_fail) : freePayDemotionTips);
            //降级toast弹完后进入收银台
            return true;
        }
        return false;
    }

    /**
     * Builds the request parameters and sends passwd_free_pay.htm; every branch of the response is
     * then resolved inside the anonymous callback below.
     */
    private void passwdFreePay(JSONObject repeatCallInfo) {
        //把couponIdList和repeatCallInfo拼接到passwd_free_pay.htm接口参数上
        final JSONObject passwordRequestParams = new JsonBuilder().build();
        if (repeatCallInfo != null) {
            // repeatCallInfo is copied into a fresh object and nested under the repeatCallInfo
            // key, so the caller's object is not added directly.
            JSONObject params = new JSONObject();
            LogicUtil.jsonPutAll(params, repeatCallInfo);
            LogicUtil.jsonPut(passwordRequestParams, "repeatCallInfo", params);
        }
        // Order matters only for keys written twice: h5cScene set by addH5cScene is overwritten by
        // the later non-empty check with the same value.
        addPasswordFreePayCouponParam(passwordRequestParams);
        addPayFailedGuideParam(passwordRequestParams);
        addH5cScene(passwordRequestParams);
        // Read once before the request and captured by the callback; a null appConfig counts as
        // not showing the result page.
        boolean isShowResultPage = BaseData.appConfig != null && BaseData.appConfig.isShowPayResult();
        LogicUtil.jsonPut(passwordRequestParams, "showPaySuccessPage", isShowResultPage);

        if (controller.useH5cScene && !TextUtils.isEmpty(controller.getH5cScene())) {
            LogicUtil.jsonPut(passwordRequestParams, "h5cScene", controller.getH5cScene());
        }

        HttpClient.startRequest("passwd_free_pay.htm", passwordRequestParams, false, act, new AbsNetCallback<ResponseResultData>() {
            @Override
            public void success(final FragmentActivity activity, ResponseResultData data) {
                // A null body with success still reports success directly, even when a result page
                // was requested.
                if (data != null && isShowResultPage) {
                    //需要展示成功页面时显示自己的成功页面
                    showPayResultPage(activity, data);
                } else {
                    //不展示成功页面时直接回调成功
                    BaseEvent event = new BaseEvent("000000", "免密支付成功", activity);
                    controller.deal(event);
                }
            }

            @Override
            public JSONObject updateRiskParam(FragmentActivity activity, JSONObject params) {
                // Adds the H5c flags to the risk parameters before the base callback processes
                // them.
                LogicUtil.jsonPut(params, "useH5cScene", controller.useH5cScene);
                LogicUtil.jsonPut(params, "h5cScene", controller.getH5cScene());
                return super.updateRiskParam(activity, params);
            }

            @Override
            public boolean parseFailureBySelf(NewBaseResponse newBaseResponse) {
                // This code is always left to the base callback, before any H5c or dialog
                // handling.
                if ("050003".equals(newBaseResponse.retcode)) {
                    return false;
                }

                // For this code the server message is shown as a toast, then the action exits with
                // the same code and message.
                if (TextUtils.equals(newBaseResponse.retcode, "047015")) {
                    ToastUtil.show(act, newBaseResponse.retdesc);
                    exit(newBaseResponse.retcode, newBaseResponse.retdesc);
                    return true;
                }

                // Tried before every data-based branch: when H5c is on and the guide scene has a
                // URL, the later cases (030072, failure guide, default cashier, coupon dialog) are
                // never reached.
                if (controller.useH5cScene && handlePayFailedViaH5c(act, newBaseResponse)) {
                    return true;
                }

                if (TextUtils.equals(newBaseResponse.retcode, "030072")) {
                    showPayFailDialogAndPay(newBaseResponse.retdesc);
                    return true;
                }
                //走到这里基本上是需要走失败挽留和提优惠或者下单接口直接失败们了
                ResponseResultData data = (ResponseResultData) newBaseResponse.result;
                if (data != null) {
                    if (data.shouldShowFailedGuide()) {
                        showFailureGuide(data.payFailGuideInfo);
                        return true;
                    } else {
                        // routeToDefaultCashier is filled from the raw JSON in onBodyJson and is
                        // checked before the coupon retcode.
                        if (data.routeToDefaultCashier) {
                            //1,下单失败toast，进入收银台
                            showPayFailToastAndPay(TextUtils.isEmpty(newBaseResponse.retdesc) ? act.getString(R.string.epaysdk_passwd_free_pay_fail) : newBaseResponse.retdesc);
                            return true;
                        }
                        if (TextUtils.equals(newBaseResponse.retcode, "130032")) {
                            //用券支付免密支付失败弹窗
                            showUseCouponsFailDialog(newBaseResponse.retdesc, data.repeatCallInfo);
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public void onRiskBlock(FragmentActivity activity, NewBaseResponse newBaseResponse) {
                // For biz type 1 the block goes to the controller as FC0000 with the server
                // message; any other type exits through SdkExitKeeper with the server's own code.
                if (CoreData.biz.type() == 1) {
                    controller.deal(new BaseEvent("FC0000", newBaseResponse.retdesc, activity));
                } else {
                    SdkExitKeeper.callExitFailed(newBaseResponse.retcode, newBaseResponse.retdesc);
                }
            }

            @Override
            public void onUnhandledFail(FragmentActivity activity, NewBaseResponse newBaseResponse) {
                ResponseResultData result = (ResponseResultData) newBaseResponse.result;
                // The base failure toast appears only if the app config asks for it or the server
                // sets popToast; either way the failure is uploaded and passed to the controller.
                if ((BaseData.appConfig != null && BaseData.appConfig.isShowFailToast()) || (result != null && result.popToast)) {
                    super.onUnhandledFail(activity, newBaseResponse);
                }
                ExceptionUtil.uploadSentry("EP2110", String.format("%s_%s", newBaseResponse.retcode, newBaseResponse.retdesc));
                controller.deal(new BaseEvent(newBaseResponse.retcode, newBaseResponse.retdesc, activity));
            }

            @Override
            public ResponseResultData onBodyJson(String result) {
                ResponseResultData data = null;
                try {
                    if (!TextUtils.isEmpty(result)) {
                        data = SdkGson.getGson().fromJson(result, ResponseResultData.class);
                        JSONObject jsonResult = new JSONObject(result);
                        // The raw object is later forwarded unchanged to the H5c failure guide as
                        // payFailGuideInfo.
                        data.rawJsonObject = jsonResult;
                        data.routeToDefaultCashier = jsonResult.optBoolean("routeToDefaultCashier", false);
                        data.repeatCallInfo = jsonResult.optJSONObject("repeatCallInfo");
                    }
                } catch (JSONException e) {
                    ExceptionUtil.uploadSentry("EP2109", "免密支付解析json失败PasswdFreePayAction" + ":" + e.getMessage());
                    // On a JSONException the base parser's result replaces the partly filled data.
                    return super.onBodyJson(result);
                }

                return data;
            }

            // With H5c on, the web result page is tried first; if its scene has no URL, the native
            // PayResultFragment is shown instead.
            private void showPayResultPage(FragmentActivity activity, ResponseResultData data) {
                if (controller.useH5cScene) {
                    boolean shown = showH5cPayResult(activity);
                    if (shown) {
                        return;
                    }
                }
                // The response is stored in PayData.payingResp before the fragment is created and
                // shown.
                PayData.payingResp = data;
                LogicUtil.showFragmentInActivity(PayResultFragment.getInstance(true, "passwdFreePay"), activity);

            }

            private boolean showH5cPayResult(FragmentActivity activity) {
                String h5cScene = "internal.pay.resultSucc";
                // An empty URL means the success scene is not available, so the method returns
                // false and the caller uses the native page.
                String url = H5cRouteUtil.getH5cUrl(activity, h5cScene);
                if (!TextUtils.isEmpty(url)) {
                    url = LogicUtil.addUrlParam(url, "orderId", BaseData.getBus().orderId);
                    JSONObject routingParams = new JSONObject();
                    LogicUtil.jsonPut(routingParams, "h5cScene", h5cScene);
                    LogicUtil.jsonPut(routingParams, "h5cUrl", url);

                    JSONObject callingParam = new JSONObject();
                    LogicUtil.jsonPut(callingParam, "h5cScene", h5cScene);
                    LogicUtil.jsonPut(routingParams, "callingParam", callingParam);

                    // Whatever the H5c page returns is forwarded to the controller with
                    // otherParams attached as the event object.
                    ControllerRouter.route("h5c", activity, routingParams, new ControllerCallback() {
                        @Override
                        public void dealResult(ControllerResult result) {
                            BaseEvent event = new BaseEvent(result.code, result.msg, activity);
                            event.obj = result.otherParams;
                            if (controller != null) {
                                controller.deal(event);
                            }
                        }
                    });
                    return true;
                }
                return false;
            }

            private boolean handlePayFailedViaH5c(FragmentActivity activity, NewBaseResponse newBaseResponse) {
                String h5cScene = "internal.passwdFree.failGuide";
                // Same pattern as the success page: without a URL for the guide scene this returns
                // false and parseFailureBySelf moves on to its later cases.
                String baseUrl = H5cRouteUtil.getH5cUrl(activity, h5cScene);
                if (!TextUtils.isEmpty(baseUrl)) {
                    // retcode, order id and scene go into the URL query, and again into content
                    // for the page's calling parameters.
                    String url = LogicUtil.addUrlParam(baseUrl, "operationResp", newBaseResponse.retcode);
                    url = LogicUtil.addUrlParam(url, "orderId", BaseData.getBus().orderId);
                    url = LogicUtil.addUrlParam(url, "h5cScene", h5cScene);
                    JSONObject content = new JSONObject();
                    LogicUtil.jsonPut(content, "operationResp", newBaseResponse.retcode);
                    LogicUtil.jsonPut(content, "detailMsg", newBaseResponse.retdesc);
                    // The order id is written under both pay_orderId and orderId.
                    LogicUtil.jsonPut(content, "pay_orderId", BaseData.getBus().orderId);
                    LogicUtil.jsonPut(content, "orderId", BaseData.getBus().orderId);
                    ResponseResultData data = (ResponseResultData) newBaseResponse.result;
                    if (data != null) {
                        try {
                            LogicUtil.jsonPut(content, "payFailGuideInfo", data.rawJsonObject);
                        } catch (Exception e) {
                            ExceptionUtil.handleException(e, "EP5C82");
                        }
                    }
                    JSONObject routingParams = new JSONObject();
                    LogicUtil.jsonPut(routingParams, "h5cScene", h5cScene);
                    LogicUtil.jsonPut(routingParams, "h5cUrl", url);
                    // The merge runs before callingParam is added, so content gains h5cScene and
                    // h5cUrl without containing itself.
                    LogicUtil.jsonPutAll(content, routingParams);
                    LogicUtil.jsonPut(content, "h5cScene", h5cScene);
                    LogicUtil.jsonPut(routingParams, "callingParam", content);

                    ControllerRouter.route("h5c", activity, routingParams, new ControllerCallback() {
                        @Override
                        public void dealResult(ControllerResult result) {
                            BaseEvent event = new BaseEvent(result.code, result.msg, activity);
                            event.obj = result.otherParams;
                            if (controller != null) {
                                controller.deal(event);
                            }
                        }
                    });
                    return true;
                }

                return false;
            }

        });
    }

    /**
     * The combination-order query runs only for a merchant e-wallet order outside open-and-pay and
     * with no stored failure guide; in every other case payment starts at once.
     */
    private void queryAndPay() {
        //聚合签返回isMerChantEwalletObj且没有失败挽留信息时需要去查关联订单
        boolean showFailureGuide = controller.payFailGuideInfo == null;
        if (controller.isMerChantEwalletObj && !controller.isOpenAndPay && showFailureGuide) {
            new QueryCombinationEpayOrder() {
                @Override
                protected void queryFailed(NewBaseResponse newBaseResponse) {
                    controller.deal(new BaseEvent(newBaseResponse.retcode, newBaseResponse.retdesc, act));
                }

                @Override
                protected void querySuccess() {
                    // Clearing the flag after a successful query keeps later calls from repeating
                    // the query.
                    controller.isMerChantEwalletObj = false;
                    startPay(null);
                }
            }.query(act, controller);
        } else {
            startPay(null);
        }
    }

    /**
     * Shows the native failure-guide dialog built from the server's guide info.
     */
    private void showFailureGuide(ResponseResultData.PayFailGuideInfo payFailGuideInfo) {
        LogicUtil.showFragmentInActivity(PasswdFreePayFailedGuideDialogFragment.getInstance(payFailGuideInfo), act);
    }

    /**
     * One-button dialog whose button routes to the common cashier.
     */
    private void showPayFailDialogAndPay(String msg) {
        TitleMessageFragment frag = new TitleMessageFragment.Builder()
                .setMsg(msg)
                .setBtnContent("去操作")
                .setCallback(new TitleMessageFragment.ITitleMsgCallback() {
                    @Override
                    public void doneClick() {
                        startCommonPay();
                    }
                })
                .build();
        // The fragment's simple class name serves as its tag.
        LogicUtil.showFragmentKeepAll(frag, frag.getClass().getSimpleName(), act);
    }

    /**
     * The long toast and the route to the common cashier start together; the route does not wait
     * for the toast to close.
     */
    private void showPayFailToastAndPay(String msg) {
        ToastUtil.show(act, msg, Toast.LENGTH_LONG);
        startCommonPay();
    }

    /**
     * The left button exits with FC0000; the right button restarts through startPay with the
     * server's repeatCallInfo, which passwdFreePay then nests in the next request.
     */
    private void showUseCouponsFailDialog(String dialogContent, JSONObject repeatCallInfo) {
        TwoButtonMessageFragment twoBtnFrag =
                TwoButtonMessageFragment.getInstance(new TwoButtonMessageFragment.ITwoBtnFragCallback() {
                    @Override
                    public String getLeft() {
                        return act.getString(R.string.epaysdk_passwd_free_pay_cancel);
                    }

                    @Override
                    public String getRight() {
                        return act.getString(R.string.epaysdk_passwd_free_pay_continue);
                    }

                    @Override
                    public void leftClick() {
                        exit("FC0000", "用户手动退出该业务");
                    }

                    @Override
                    public void rightClick() {
                        startPay(repeatCallInfo);
                    }

                    @Override
                    public String getMsg() {
                        return dialogContent;
                    }
                });
        twoBtnFrag.show(act.getSupportFragmentManager(), "showUseCouponsFailDialog");
    }

    /**
     * Opens the regular pay controller with isFromPasswdFreePay set. Its result code and message
     * are forwarded, but otherParams is replaced by an object whose isPasswdFreePay is 0.
     */
    private void startCommonPay() {
        JSONObject params = new JSONObject();
        LogicUtil.jsonPut(params, "isFromPasswdFreePay", true);
        ControllerRouter.route("pay", act, params, new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult result) {
                BaseEvent event = new BaseEvent(result.code, result.msg, act);
                JSONObject obj = new JSONObject();
                LogicUtil.jsonPut(obj, "isPasswdFreePay", 0);
                event.obj = obj;
                controller.deal(event);
            }
        });
    }

    /**
     * Entry path: unless demotion already sent the user to the common cashier, continue to the
     * order query and payment.
     */
    private void startFreePay() {
        if (!isFreePayDemotion()) {
            queryAndPay();
        }
    }

    /**
     * With no stored failure guide, the upgrade controller runs first and decides how to continue;
     * with a guide present, the request is sent directly.
     */
    private void startPay(JSONObject repeatCallInfo) {
        boolean showFailureGuide = controller.payFailGuideInfo == null;
        if (showFailureGuide) {
            JSONObject params = new JSONObject();
            LogicUtil.jsonPut(params, "useH5cScene", controller.useH5cScene);
            ControllerRouter.route("passwdFreePayUpgrade", act, params, new ControllerCallback() {
                @Override
                public void dealResult(ControllerResult result) {
                    // H5c results are handled first; otherwise FC2208 goes to the common cashier,
                    // FC0000 exits, and any other code continues with the password-free request.
                    if (handleH5cCallback(result)) {
                        return;
                    }
                    if ("FC2208".equals(result.code)) {
                        startCommonPay();
                    } else if ("FC0000".equals(result.code)) {
                        exit(result.code, result.msg);
                    } else {
                        passwdFreePay(repeatCallInfo);
                    }
                }

                // A result counts as H5c only when otherParams carries a non-empty h5cScene. A
                // failure exits; a success with finishAllBiz ends the controller with otherParams
                // attached (the event has no activity); any other success proceeds to payment.
                // Returns true for every H5c result.
                private boolean handleH5cCallback(ControllerResult result) {
                    if (result.otherParams != null && !TextUtils.isEmpty(result.otherParams.optString("h5cScene"))) {
                        if (!result.isSuccess) {
                            exit(result.code, result.msg);
                        } else {
                            if (result.otherParams.optBoolean("finishAllBiz")) {
                                BaseEvent event = new BaseEvent(result.code, result.msg);
                                event.obj = result.otherParams;
                                controller.deal(event);
                            } else {
                                passwdFreePay(repeatCallInfo);
                            }
                        }
                        return true;
                    }
                    return false;
                }
            });
        } else {
            passwdFreePay(repeatCallInfo);
        }
    }

    /**
     * Called by the pre-check framework to start the flow.
     */
    @Override
    public void execute() {
        startFreePay();
    }
}
