/*
 * Handles WeChat payment within universal pay and picks one of two launch paths by channel. For
 * channel "HuiFu" with an order URL, it fetches channel order data, opens a WeChat mini program
 * through the WeChat open SDK, and then shows a dialog asking whether the payment finished.
 * Otherwise it routes to the "otherpay" controller with channel "wx" and the payToken. For a
 * wallet-combined payment, SMS verification must succeed before either path starts. realFee is
 * added to the displayed real pay amount, and HuiFu skips the parent's amount lookup.
 */
package com.netease.epay.sdk.universalpay.pay;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.qconfig.SdkDebugConfig;
import com.netease.epay.sdk.base.ui.TwoButtonMessageFragment;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.SdkGson;
import com.netease.epay.sdk.base.util.ToastUtil;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.base_pay.model.PayTableShowConfig;
import com.netease.epay.sdk.base_pay.model.WechatPayInfo;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.universalpay.UniversalPayController;
import com.netease.epay.sdk.universalpay.biz.GetChannelPayInfoBiz;
import com.netease.epay.sdk.universalpay.biz.OtherPayInfoBiz;
import com.netease.epay.sdk.universalpay.biz.WechatPayInfoBiz;
import com.netease.epay.sdk.universalpay.model.ChannelOrderInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Holds the HuiFu order URL and channel, which are read by toWechatPay to choose the launch path.
 */
public class WechatPay extends OtherPay {

    /**
     * Decimal string that calculate adds to the amount; it must parse as a BigDecimal or calculate
     * throws NumberFormatException.
     */
    private String realFee;
    public String unionxOrderUrl;
    public String channel;

    public WechatPay(HomeData payMethodModel, WechatPayInfo wechatPayInfo, String originalJson) {
        super(payMethodModel, wechatPayInfo, originalJson);
        realFee = wechatPayInfo.realFee;
        channel = wechatPayInfo.channel;
        unionxOrderUrl = wechatPayInfo.unionxOrderUrl;
    }

    @Override
    public PayTableShowConfig calculate(FragmentActivity fragmentActivity) {
        PayTableShowConfig payTableShowConfig = super.calculate(fragmentActivity);

        if (payTableShowConfig != null && !TextUtils.isEmpty(realFee)) {
            // Example: a realPayAmount of 10.00 with realFee "0.06" displays 10.06. realPayAmount
            // must be non-null because add is called on it.
            payTableShowConfig.realPayAmount = payTableShowConfig.realPayAmount.add(new BigDecimal(realFee));
        }
        return payTableShowConfig;
    }

    @Override
    public void getAmount(FragmentActivity fragmentActivity, IPay.GetAmountCallback getAmountCallback) {
        // HuiFu hands back payMethodModel unchanged instead of the parent's lookup; if either it
        // or the callback is null, the callback is never invoked.
        if ("HuiFu".equals(channel)) {
            if (payMethodModel != null && getAmountCallback != null) {
                getAmountCallback.onResult(payMethodModel);
            }
        } else {
            super.getAmount(fragmentActivity, getAmountCallback);
        }
    }

    @Override
    protected OtherPayInfoBiz getPayInfoBiz() {
        return new WechatPayInfoBiz();
    }

    public String getRealFee() {
        return realFee;
    }

    @Override
    public int index() {
        return 1;
    }

    @Override
    public void toPay(Activity activity) {
        if (payMethodModel.walletCombinedPay) {
            // Each SMS attempt uses a fresh random UUID; a null or failed result stops the flow
            // with no payment launched.
            JSONObject json = ControllerJsonBuilder.getSMSJson(UUID.randomUUID().toString(), null, false);
            LogicUtil.jsonPut(json, "isCbgCombinePay", true);
            ControllerRouter.route("verifySms", activity, json, new ControllerCallback() {
                @Override
                public void dealResult(ControllerResult controllerResult) {
                    if (controllerResult != null && controllerResult.isSuccess) {
                        toWechatPay(activity);
                    }
                }
            });
        } else {
            toWechatPay(activity);
        }
    }

    private void toWechatPay(Activity activity) {
        // HuiFu also needs a non-empty unionxOrderUrl; without one, HuiFu falls through to the
        // payToken branch.
        if ("HuiFu".equals(channel) && !TextUtils.isEmpty(unionxOrderUrl)) {
            // The activity is cast to FragmentActivity, so this path needs one or a
            // ClassCastException is thrown.
            new GetChannelPayInfoBiz().execute((FragmentActivity) activity, unionxOrderUrl, "huiFuWxPay", new GetChannelPayInfoBiz.Callback<ChannelOrderInfo>() {
                @Override
                public void onSuccess(ChannelOrderInfo data) {
                    // Missing mini-program data ends the flow with no dialog or message.
                    if (data == null || data.channelBizData == null) {
                        return;
                    }
                    try {
                        // data.appId registers the WeChat app, while channelBizData.appId becomes
                        // the mini program's user name.
                        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, data.appId);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = data.channelBizData.appId;
                        req.path = data.channelBizData.path;

                        // The mini-program type comes from SdkDebugConfig, not from the response.
                        req.miniprogramType = SdkDebugConfig.query().miniprogramType;
                        iwxapi.sendReq(req);
                        // The dialog lets the user declare the outcome; the return value of
                        // sendReq is not checked.
                        showConfirmDialog((FragmentActivity) activity);
                    } catch (Exception e) {
                        // Any failure while creating the API, building the request or showing the
                        // dialog is reported under EP1215.
                        ExceptionUtil.handleException(e, "EP1215");
                    }
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.show(activity, msg);
                }

                @Override
                public void onRisk(String msg) {

                }

                @Override
                public ChannelOrderInfo onBodyJson(JSONObject bodyJson) throws IOException {
                    ChannelOrderInfo channelOrderInfo = new ChannelOrderInfo();
                    // channelBizData arrives as a JSON string field and is parsed separately with
                    // the Gson adapter for its type.
                    channelOrderInfo.channelBizData = SdkGson.getGson().getAdapter(ChannelOrderInfo.ChannelBizData.class).fromJson(bodyJson.optString("channelBizData"));
                    channelOrderInfo.appId = bodyJson.optString("appId");
                    return channelOrderInfo;
                }
            });
        } else if (!TextUtils.isEmpty(payToken)) {
            // Same route-and-clear pattern as UnionPay, tagged "weChatPay" and sent with channel
            // "wx".
            BaseData.subBizType = "weChatPay";
            ControllerRouter.route("otherpay", activity, ControllerJsonBuilder.getOtherPayJson("wx", payToken), new ControllerCallback() {
                @Override
                public void dealResult(ControllerResult controllerResult) {
                    UniversalPayController.handlePayResult(activity, controllerResult);
                    BaseData.subBizType = null;
                }
            });
        }
    }

    private void showConfirmDialog(FragmentActivity fragmentActivity) {

        if (fragmentActivity != null) {
            TwoButtonMessageFragment dialogFragment = TwoButtonMessageFragment.getInstance(new TwoButtonMessageFragment.ITwoBtnFragCallback() {
                @Override
                public String getTitle() {
                    return "支付确认";
                }

                @Override
                public String getMsg() {
                    return "请确认是否完成支付，如果您已支付完成，请点击\"已完成支付\"按钮；\n" +
                            "\n" +
                            "如未完成支付，点击\"重新支付\"。";
                }

                @Override
                public String getLeft() {
                    return "重新支付";
                }

                @Override
                public String getRight() {
                    return "已完成支付";
                }

                @Override
                public void rightClick() {
                    // Pressing "已完成支付" reports success with code 000000 without querying the order
                    // state.
                    UniversalPayController.handlePayResult(fragmentActivity, new ControllerResult("000000", ""));

                }
            });
            // The dialog fragment is shown under the tag "HuiFu".
            LogicUtil.showFragmentKeepAll(dialogFragment, "HuiFu", fragmentActivity);
        }
    }

}
