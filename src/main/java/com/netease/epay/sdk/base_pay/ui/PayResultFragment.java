/*
 * Builds the payment-result screen from the static PayData.payingResp: it derives the amount
 * actually paid by subtracting discounts, then shows or hides the rows for discounts, pay methods,
 * password-free or auto-renewal status and fingerprint opening. onCreateView drives all of it;
 * when payingResp is null it exits at once. The area below the receipt loads a web page from the
 * static activeUrl if one is set, and otherwise asks GetRedPapersPresenter. Fingerprint opening is
 * routed to the "finger" controller, whose callback feeds updateFingerprintStatus. exit() clears
 * activeUrl and payingResp, then hands an event to the controller named by controllerKey.
 */
package com.netease.epay.sdk.base_pay.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.SdkExitKeeper;
import com.netease.epay.sdk.base.datacoll.EpayDaTrackUtil;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.hybrid.Hybrid;
import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.model.CustomerDataBus;
import com.netease.epay.sdk.base.model.OpenAutoRenewalBaseInfo;
import com.netease.epay.sdk.base.ui.IFullScreenFragment;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.ui.SdkFragment;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.ToastUtil;
import com.netease.epay.sdk.base.util.UIDispatcher;
import com.netease.epay.sdk.base.util.UiUtil;
import com.netease.epay.sdk.base.view.BaseWebView;
import com.netease.epay.sdk.base.view.StrokeColorButton;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.R;
import com.netease.epay.sdk.base_pay.biz.ClickBiometricsOpenTrackEventBiz;
import com.netease.epay.sdk.base_pay.model.PayingBiometricsInfo;
import com.netease.epay.sdk.base_pay.view.AutoRenewalResultView;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;

import tracking.ViewClickTracker;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付成功页
 * controllerKey为pay时代表该支付过程是收银台直接支付，此页面为收银台支付结果页
 * 若为其他，则代表是流程内某个开启支付业务的过程
 */

public class PayResultFragment extends SdkFragment implements View.OnClickListener, IFullScreenFragment {
    /**
     * Assigned in onCreateView only when payingResp exists; until then updateFingerprintStatus
     * returns at once, so earlier status updates are dropped.
     */
    StrokeColorButton btnFinger;
    public static final String BIZ_TYPE_NORMAL = "normal";
    public static final String BIZ_TYPE_GUIDE = "fingerGuide";
    /**
     * Sent as "bizType" with every trackData call; onClick resets it to BIZ_TYPE_NORMAL before
     * handling any click.
     */
    private String bizType = BIZ_TYPE_NORMAL;
    private TextView tvFingerTitle;
    private GetRedPapersPresenter getRedPapersPresenter;
    private ViewStub viewStubActiveWeb;
    private BaseWebView webViewActive;
    /**
     * Static, so it outlives this fragment: loadActivePage stores it and only exit clears it, so a
     * new result page built before exit reuses the last URL.
     */
    private static String activeUrl;
    /**
     * Defaults to "pay", but onCreateView overwrites it from the arguments whenever a Bundle
     * exists, so a missing key yields null; exit, the coupon rule and isOpenAutoRenewalSilent all
     * compare against it.
     */
    private String controllerKey = "pay";
    private GetAutoRenewalInfoPresenter getAutoRenewalInfoPresenter;
    private LinearLayout llAutoRenewalOperator;
    private LinearLayout llAutoRenewalInfo;
    private ImageView ivAutoRenewalIndicator;
    /**
     * Starts false (folded); each click on the auto-renewal operator row flips it.
     */
    private boolean autoRenewalOperatorUnfold;

    /**
     * These three values select the bioTextMap entry in getBioStatusInfo, and decide whether the
     * fingerprint button stays clickable.
     */
    private static final int FP_STATUS_INIT = 0;
    private static final int FP_STATUS_OPEN = 1;
    private static final int FP_STATUS_FAILED = 2;
    private Hybrid hybrid;
    private AutoRenewalResultView autoRenewalResultView;

    /**
     * Both values are read back in onCreateView; isClose is passed on to showFingerprintItem.
     */
    public static PayResultFragment getInstance(boolean isClose, String controllerKey) {
        Bundle args = new Bundle();
        args.putBoolean("isClose", isClose);
        args.putString("controllerKey", controllerKey);
        PayResultFragment payResultFragment = new PayResultFragment();
        payResultFragment.setArguments(args);
        return payResultFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with onCancel, this makes a back press or outside touch run exit like the close
        // button.
        setCancelable(true);
        // bizType is still at its initial value here, so the enter event normally reports
        // BIZ_TYPE_NORMAL.
        trackData(null, null, "enter", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so when shown as a dialog onStart sets the window to match
        // parent explicitly.
        final View view = inflater.inflate(R.layout.epaysdk_frag_pay_result, null);

        Bundle bundle = getArguments();
        boolean isClose = false;
        if (bundle != null) {
            isClose = bundle.getBoolean("isClose");
            controllerKey = bundle.getString("controllerKey");
        }

        view.findViewById(R.id.tv_finish).setOnClickListener(this);
        view.findViewById(R.id.iv_frag_close_c).setOnClickListener(this);

        // Looked up before the payingResp check so that loadActivePage can inflate it later.
        viewStubActiveWeb = view.findViewById(R.id.stub_webview);
        // With no result data the layout is still returned, unfilled, after the controller has
        // been told to finish.
        if (PayData.payingResp == null) {
            exit();
        } else {
            TextView tvTip = view.findViewById(R.id.tvPayResultTip);
            if (tvTip != null) {
                // The preAuth pay type shows the frozen-success text; every other type shows the
                // paid-success text.
                tvTip.setText("preAuth".equals(BaseData.payType) ? "冻结成功" : "支付成功");
            }
            BigDecimal amount = LogicUtil.getBigDecimalFromString(PayData.payingResp.orderAmount);
            BigDecimal amountPC = LogicUtil.getBigDecimalFromString(PayData.payingResp.orderAmount);
            BigDecimal predeductAmount = LogicUtil.getBigDecimalFromString(PayData.payingResp.precardDeductionAmount);
            BigDecimal hongbaoAmount = LogicUtil.getBigDecimalFromString(PayData.payingResp.hongbaoAmount);
            BigDecimal promotionAmount = LogicUtil.getBigDecimalFromString(PayData.payingResp.promotionAmount);
            BigDecimal jifenDeductionAmount = null;
            // Without bankJifenDto the points deduction defaults to 0.00, so the subtractions
            // below always have a value.
            if (PayData.payingResp.bankJifenDto != null) {
                jifenDeductionAmount = LogicUtil.getBigDecimalFromString(PayData.payingResp.bankJifenDto.getDeductionAmount());
            } else {
                jifenDeductionAmount = LogicUtil.getBigDecimalFromString("0.00");
            }
            //usedCouponAmount也是优惠金额，应满足usedCouponAmount=promotionAmount+hongbaoAmount
            BigDecimal couponAmount = LogicUtil.getBigDecimalFromString(PayData.payingResp.usedCouponAmount);

            // Only the "pay" flow checks that promotion plus hongbao equals usedCouponAmount; a
            // mismatch is only reported, and display goes on.
            if ("pay".equals(controllerKey) && promotionAmount.add(hongbaoAmount).compareTo(couponAmount) != 0) {
                ExceptionUtil.uploadSentry("EP1957", "支付结果页，promotionAmount+hongbaoAmount不等于usedCouponAmount");
            }
            //分期渠道优惠
            BigDecimal channelDiscountAmount = BigDecimal.ZERO;
            // Installment payments subtract only the channel discount: for orderAmount 100 and
            // channelDiscountAmount 5 every other discount is zeroed and payAmount is 95.
            if ("installment".equals(BaseData.payType)) {
                channelDiscountAmount = LogicUtil.getBigDecimalFromString(PayData.payingResp.channelDiscountAmount);
                couponAmount = promotionAmount = hongbaoAmount = jifenDeductionAmount = predeductAmount = BigDecimal.ZERO;
            }
            //有免密支付状态时，优惠金额展示为0
            if (!TextUtils.isEmpty(PayData.payingResp.passwdFreePayStatus)) {
                predeductAmount = promotionAmount = hongbaoAmount = jifenDeductionAmount = BigDecimal.ZERO;
            } else {
                //非收银台直接支付的流程仍计入优惠券金额
                if ("pay".equals(controllerKey)) {
                    // In the "pay" flow couponAmount repeats promotion plus hongbao, so zeroing it
                    // keeps the discount from being subtracted twice.
                    couponAmount = BigDecimal.ZERO;
                }
            }
            //实际支付金额
            BigDecimal payAmount = amount.subtract(predeductAmount).subtract(hongbaoAmount).
                    subtract(promotionAmount).subtract(jifenDeductionAmount).subtract(channelDiscountAmount).subtract(couponAmount);

            ((TextView) view.findViewById(R.id.tv_pay_discount)).setText(payAmount.toString());
            // The original price is shown struck through only when it differs from the paid
            // amount: 100 against 80 shows "¥100" crossed out, while 100 against 100 hides the
            // row.
            if (amountPC != null) {
                if (amountPC.compareTo(payAmount) == 0) {
                    view.findViewById(R.id.tv_amount_old).setVisibility(View.GONE);
                } else {
                    ((TextView) view.findViewById(R.id.tv_amount_old)).setText("¥" + amountPC.toString());
                    ((TextView) view.findViewById(R.id.tv_amount_old)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
            //有任一优惠金额或优惠描述时展示优惠内容，否则不展示
            if (predeductAmount.add(hongbaoAmount).add(promotionAmount).add(jifenDeductionAmount).add(channelDiscountAmount).add(couponAmount)
                    .compareTo(BigDecimal.ZERO) <= 0 && TextUtils.isEmpty(PayData.payingResp.couponDesc)) {
                view.findViewById(R.id.llDiscount).setVisibility(View.GONE);
            } else {
                TextView tvPredeductAmount = view.findViewById(R.id.tv_prepay_discount);
                // The prepaid-card row appears only for a positive deduction.
                if (predeductAmount.compareTo(BigDecimal.ZERO) > 0) {
                    tvPredeductAmount.setText("-¥" + predeductAmount.toString());
                } else {
                    view.findViewById(R.id.rl_prepay).setVisibility(View.GONE);
                }
                TextView tvPromotionAmount = view.findViewById(R.id.tv_pay_youhui);
                //平台优惠券的描述
                if (!TextUtils.isEmpty(PayData.payingResp.couponDesc)) {
                    tvPromotionAmount.setText(PayData.payingResp.couponDesc);
                } else if (promotionAmount.add(hongbaoAmount).compareTo(BigDecimal.ZERO) > 0) {
                    tvPromotionAmount.setText("-¥" + promotionAmount.add(hongbaoAmount).toString());
                } else {
                    //bankJifenDto不为空时，不论是否达到抵扣金额都展示积分抵扣内容
                    if (PayData.payingResp.bankJifenDto != null) {
                        // Fills the format resource with the grouped points amount, the bank
                        // nickname and the deduction amount, in that order.
                        String desp = getString(R.string.epaysdk_pay_result_jifen_desp,
                                LogicUtil.getSplitNum(PayData.payingResp.bankJifenDto.getBankJifenAmount()),
                                PayData.payingResp.bankJifenDto.getBankNickName(),
                                PayData.payingResp.bankJifenDto.getDeductionAmount());
                        tvPromotionAmount.setText(desp);
                    } else {
                        view.findViewById(R.id.rl_zhifu_youhui).setVisibility(View.GONE);
                    }
                }
                TextView tvChannelDiscountAmount = view.findViewById(R.id.tv_union_discount);
                // Channel discount wins over couponAmount; since the installment branch zeroes
                // couponAmount and the channel discount is nonzero only there, at most one of them
                // is positive.
                if (channelDiscountAmount.compareTo(BigDecimal.ZERO) > 0) {
                    tvChannelDiscountAmount.setText("-¥" + channelDiscountAmount.toString());
                } else if (couponAmount.compareTo(BigDecimal.ZERO) > 0) {
                    tvChannelDiscountAmount.setText("-¥" + couponAmount.toString());
                } else {
                    view.findViewById(R.id.rl_union_discount).setVisibility(View.GONE);
                }
            }

            //具体页面由activeUrl决定
            if (TextUtils.isEmpty(activeUrl)) {
                getRedPapersPresenter = new GetRedPapersPresenter(PayResultFragment.this);
                getRedPapersPresenter.getRedPapers();
            } else {
                loadActivePage(activeUrl);
            }

            btnFinger = view.findViewById(R.id.btnFinger);
            tvFingerTitle = view.findViewById(R.id.tvFingerTitle);

            //免密支付或自动续期开通状态
            showPasswdFreePayOrAutoRenewalStatus(view);
            // At this point the finger row still has its layout visibility, since the fingerprint
            // methods below change it only afterwards.
            adjustHeavyDividers(view);

            //交易方式详情
            showPayMethod(view);

            //指纹开通
            showFingerprintItem(view, isClose);
            showFingerprintEnhanceAllure(view);
            showPasswdFreePayUpgradeGuide(view);
            showAutoOpenFingerprintVerify(view);

        }
        return view;

    }

    /**
     * Callers check beforehand that bioTextMap is non-null and non-empty; an unknown state or a
     * missing key returns null, and the caller then keeps its local button text.
     */
    private static PayingBiometricsInfo.BioStatusInfo getBioStatusInfo(int state) {

        Map<String, PayingBiometricsInfo.BioStatusInfo> bioTextMap = PayData.payingResp.biometricsInfo.bioTextMap;
        PayingBiometricsInfo.BioStatusInfo statusInfo = null;
        if (state == FP_STATUS_INIT) {
            statusInfo = bioTextMap.get("FINGER_PRINT_PAYING_OPEN");
        } else if (state == FP_STATUS_FAILED) {
            statusInfo = bioTextMap.get("FINGER_PRINT_OPEN_FAIL");
        } else if (state == FP_STATUS_OPEN) {
            statusInfo = bioTextMap.get("FINGER_PRINT_OPEN_SUCCESS");
        }
        return statusInfo;
    }

    private void adjustHeavyDividers(View view) {
        //把下方的加重虚线干掉
        final ViewGroup rl_pfp_status = view.findViewById(R.id.rl_pfp_status);
        final ViewGroup finger = view.findViewById(R.id.finger);
        //两者都显示，才干掉虚线，否则虚线还是有用的
        if (rl_pfp_status.getVisibility() == View.VISIBLE && finger.getVisibility() == View.VISIBLE) {
            rl_pfp_status.removeView(rl_pfp_status.findViewById(R.id.divider_bottom));
        }
    }

    private void showPayMethod(View view) {
        // A null or empty list hides the row before joining.
        if (PayData.payingResp.showPayMethodList == null || PayData.payingResp.showPayMethodList.isEmpty()) {
            view.findViewById(R.id.rl_pay_method).setVisibility(View.GONE);
            return;
        }
        // One method per line; the row is also hidden if the joined text comes out empty.
        String showPayMethod = TextUtils.join("\n", PayData.payingResp.showPayMethodList);
        if (TextUtils.isEmpty(showPayMethod)) {
            view.findViewById(R.id.rl_pay_method).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.rl_pay_method).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_pay_method)).setText(showPayMethod);
        }
    }

    /**
     * 在支付结果中显示免密支付开启信息或自动续期信息，二者互斥
     */
    private void showPasswdFreePayOrAutoRenewalStatus(View view) {
        // Password-free status wins when both are set; only the auto-renewal branch adds the
        // expandable detail section.
        final String passwdFreePayStatus = PayData.payingResp.getPasswdFreePayStatus();
        final String autoRenewalResult = PayData.payingResp.getAutoRenewalResult();

        if (TextUtils.isEmpty(passwdFreePayStatus) && TextUtils.isEmpty(autoRenewalResult)) {
            view.findViewById(R.id.rl_pfp_status).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.rl_pfp_status).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(passwdFreePayStatus)) {
                showOpenResult(view, R.string.epaysdk_passwd_free_pay_open_result, passwdFreePayStatus, PayData.payingResp.isPasswdFreePayOpenFail());
            } else {
                showOpenResult(view, R.string.epaysdk_auto_renewal_open_result, autoRenewalResult, PayData.payingResp.isAutoRenewalOpenFail());
                showOpenAutoRenewalDetail(view);
            }
        }
    }

    /**
     * 展示自动续期开启成功后的详细信息
     */
    private void showOpenAutoRenewalDetail(View view) {

        if (view == null) {
            return;
        }
        // Detail needs a successful opening, a renewal id and the silent flag; the query result is
        // expected in showOpenAutoRenewalInfo, while the info container stays hidden until the
        // operator row is clicked.
        if (PayData.payingResp.isAutoRenewalOpenSuccess()
                && !TextUtils.isEmpty(PayData.payingResp.autoRenewalId)
                && isOpenAutoRenewalSilent()) {
            llAutoRenewalOperator = view.findViewById(R.id.ll_auto_renewal_operator);
            llAutoRenewalOperator.setVisibility(View.VISIBLE);
            llAutoRenewalOperator.setOnClickListener(this);
            ivAutoRenewalIndicator = view.findViewById(R.id.iv_auto_renewal_indicator);
            llAutoRenewalInfo = view.findViewById(R.id.ll_auto_renewal_info);
            autoRenewalResultView = new AutoRenewalResultView(getActivity());
            llAutoRenewalInfo.addView(autoRenewalResultView);
            getAutoRenewalInfoPresenter = new GetAutoRenewalInfoPresenter(PayResultFragment.this, PayData.payingResp.autoRenewalId);
            getAutoRenewalInfoPresenter.queryAutoRenewalInfo();
        }
    }

    private boolean isOpenAutoRenewalSilent() {
        // Any controllerKey other than "pay" always answers false, whatever the flag holds.
        return TextUtils.equals(controllerKey, "pay") ? PayData.openAutoRenewalSilent : false;
    }

    private void showPasswdFreePayUpgradeGuide(View view) {
        // Routes straight into the upgrade flow as the view is built, marked as an after-pay
        // upgrade; any result code other than FC0000 shows the returned message as a toast.
        if (PayData.payingResp != null && PayData.payingResp.canIncreasePasswdFreeQuota) {
            JSONObject jsonObject = new JSONObject();
            LogicUtil.jsonPut(jsonObject, "isUpgradeAfterPay", Boolean.TRUE);
            ControllerRouter.route("passwdFreePayUpgrade", getContext(), jsonObject, new ControllerCallback() {
                @Override
                public void dealResult(ControllerResult result) {
                    if (!"FC0000".equals(result.code)) {
                        ToastUtil.show(PayResultFragment.this.getContext(), result.msg);
                    }
                }
            });
        }
    }

    //显示指纹开启详情
    private void showFingerprintItem(View view, boolean isClose) {
        // Only 0 (hide) or 1 (show) is ever used.
        int showType = 0;

        //仅当后台指定paySuccessOpen时，展示指纹开通入口
        if (PayData.payingResp != null && PayData.payingResp.biometricsInfo != null && PayData.payingResp.biometricsInfo.paySuccessOpen) {
            showType = 1;
        }

        if (showType != 0) {
            updateFingerprintStatus(FP_STATUS_INIT);
        } else {
            view.findViewById(R.id.finger).setVisibility(View.GONE);
        }

    }

    private void showAutoOpenFingerprintVerify(View view) {

        // Requires an attached activity and the payingOpen flag; the row is shown at once, and the
        // fingerprint flow opens after a 500 ms delay with scene PAYING.
        if (getActivity() == null || PayData.payingResp == null || PayData.payingResp.biometricsInfo == null ||
                !PayData.payingResp.biometricsInfo.payingOpen) {
            return;
        }

        updateFingerprintStatus(FP_STATUS_INIT);
        UIDispatcher.runOnUiThread(null, new Runnable() {
            @Override
            public void run() {
                openFingerprintDirectly("PAYING");
                new ClickBiometricsOpenTrackEventBiz().execute(getActivity(), "PAYING");
            }
        }, 500);

    }


    private void showFingerprintEnhanceAllure(View view) {
        // The host activity must be an SdkActivity, or the cast fails.
        if (PayData.payingResp != null && PayData.payingResp.biometricsInfo != null && PayData.payingResp.biometricsInfo.showOpenDialog) {
            updateFingerprintStatus(FP_STATUS_INIT);
            FingerprintEnhanceAllureFragment.show((SdkActivity) getActivity());
        }
    }

    /**
     * Callable before the view exists: the URL is stored anyway, and the next onCreateView finds
     * it non-empty and loads it.
     */
    public void loadActivePage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        activeUrl = url;

        // ViewStub can be inflated only once, so the WebView is created at most once and reused by
        // later calls.
        if (webViewActive == null && viewStubActiveWeb != null) {
            webViewActive = (BaseWebView) viewStubActiveWeb.inflate();
        }

        if (webViewActive != null) {
            // A fresh bridge per load; prompts go to it first and fall back to the default
            // handling when it declines them.
            hybrid = new Hybrid();
            webViewActive.setHyBridConfigs();

            webViewActive.setWebChromeClient(new WebChromeClient() {

                @Override
                public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                    if (hybrid != null && hybrid.handlePrompt(view, message, defaultValue, result)) {
                        return true;
                    }
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (hybrid != null) {
                        // Called on every progress step, so the bridge is set up whatever the
                        // page's load progress.
                        hybrid.initJSBridge(view, newProgress);
                    }
                }
            });

            webViewActive.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Prefix routing: epay163 is swallowed without loading, tel: opens an
                    // ACTION_VIEW intent, nepaysdk: returns what handleSdkScheme decides, and
                    // anything else uses the default client.
                    boolean isOverride = true;
                    if (url.startsWith("epay163")) {
                        // 直接拦截，不做加载

                    } else if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else if (url.startsWith("nepaysdk:")) {
                        isOverride = handleSdkScheme(view, url);
                    } else {
                        isOverride = super.shouldOverrideUrlLoading(view, url);
                    }
                    return isOverride;
                }
            });
            // Both stay null when there is no top data bus or it carries no credentials.
            String cookieType = null;
            String cookie = null;
            CustomerDataBus customerDataBus = ControllerRouter.getTopBus();
            if (customerDataBus != null && customerDataBus.userCredentials != null) {
                cookieType = customerDataBus.userCredentials.cookieType;
                cookie = customerDataBus.userCredentials.cookie;
            }
            webViewActive.loadUrlWithCookie(activeUrl, cookieType, cookie);
        }

    }

    /**
     * Returning false lets the WebView load the URL itself, which happens for a missing or unknown
     * host.
     */
    private boolean handleSdkScheme(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null) {
            return false;
        }

        if ("closeWebView".equals(host)) {
            // closeWebView closes the whole result page, not just the web view.
            exit();
            return true;

        } else if ("sdkExit".equals(host)) {
            String code = uri.getQueryParameter("code");
            if (TextUtils.isEmpty(code)) {
                code = "FC0000";
            }

            String msg = uri.getQueryParameter("message");
            if (TextUtils.isEmpty(msg)) {
                msg = "用户手动退出该业务";
            }

            SdkExitKeeper.callExitFailed(code, msg);
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {

        // bizType is reset to normal before any branch, so later tracking from a click reports the
        // normal scene.
        ViewClickTracker.trackClick(v);
        setBizTypeScene(BIZ_TYPE_NORMAL);

        // The button passes the PAY_SUCCESS_BUTTON scene both to the fingerprint flow and to the
        // tracking call.
        if (v.getId() == R.id.btnFinger) {
            openFingerprintDirectly("PAY_SUCCESS_BUTTON");
            trackData(null, "open", "click", null);
            new ClickBiometricsOpenTrackEventBiz().execute(getActivity(), "PAY_SUCCESS_BUTTON");
        } else if (v.getId() == R.id.ll_auto_renewal_operator) {
            // Each unfold asks the presenter to show the info again; folding only swaps the icon
            // and hides the container.
            autoRenewalOperatorUnfold = !autoRenewalOperatorUnfold;
            if (autoRenewalOperatorUnfold) {
                if (getAutoRenewalInfoPresenter != null) {
                    getAutoRenewalInfoPresenter.showAutoRenewalInfo();
                }
                if (ivAutoRenewalIndicator != null) {
                    ivAutoRenewalIndicator.setImageResource(R.drawable.epaysdk_icon_fold_blue);
                }
                if (llAutoRenewalInfo != null) {
                    llAutoRenewalInfo.setVisibility(View.VISIBLE);
                }
            } else {
                if (ivAutoRenewalIndicator != null) {
                    ivAutoRenewalIndicator.setImageResource(R.drawable.epaysdk_icon_unfold_blue);
                }
                if (llAutoRenewalInfo != null) {
                    llAutoRenewalInfo.setVisibility(View.GONE);
                }
            }
        } else if (v.getId() == R.id.iv_frag_close_c) {
            trackData(null, "back", "click", null);
            exit();
        } else if (v.getId() == R.id.tv_finish) {
            trackData(null, "finishButton", "click", null);
            exit();
        } else {
            // Any other view that uses this listener also exits.
            exit();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Only takes effect when shown as a dialog; the window is stretched to full screen.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }


    public void setBizTypeScene(String bizTypeScene) {
        this.bizType = bizTypeScene;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before destroy.
        if (webViewActive != null) {
            ((ViewGroup) webViewActive.getParent()).removeView(webViewActive);
            webViewActive.removeAllViews();
            webViewActive.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The red-packet presenter is released with the view, before onDestroy.
        if (getRedPapersPresenter != null) {
            getRedPapersPresenter.destroy();
        }
    }

    /**
     * The controller result maps isSuccess to FP_STATUS_OPEN, and failure to FP_STATUS_FAILED, for
     * updateFingerprintStatus.
     */
    public void openFingerprintDirectly(String scene) {

        FragmentActivity activity = getActivity();
        if (activity != null) {
            ControllerRouter.route("finger", activity, ControllerJsonBuilder.getFingerOpenDirectly(scene), new ControllerCallback() {
                @Override
                public void dealResult(ControllerResult result) {
                    updateFingerprintStatus(result.isSuccess ? FP_STATUS_OPEN : FP_STATUS_FAILED);
                }
            });
        }

    }


    /**
     * Shows the finger row, then styles the button: any state other than open keeps it clickable
     * without icons; open disables it, drops the listener and applies fixed colors, the
     * fingerprint icon and local text.
     */
    public void updateFingerprintStatus(int status) {
        ///////小指纹的更新
        if (btnFinger == null) {
            return;
        }
        View parent = getView();
        if (parent != null) {
            parent.findViewById(R.id.finger).setVisibility(View.VISIBLE);
        }

        btnFinger.setEnabled(status != FP_STATUS_OPEN);
        if (status != FP_STATUS_OPEN) {
            btnFinger.setOnClickListener(this);
            btnFinger.setCompoundDrawables(null, null, null, null);
        } else {
            btnFinger.setOnClickListener(null);
            btnFinger.setBackgroundDrawable(btnFinger.getCustomDrawableAllRadius(0xFFCCCCCC));
            btnFinger.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.epaysdk_fingerprint_st_on, 0, 0, 0);
            btnFinger.setCompoundDrawablePadding(UiUtil.dp2px(getActivity(), 2));
            btnFinger.setTextColor(0xFF999999);
            btnFinger.setText("已开启");
        }
        ///////////展示服务端返回的文案
        if (PayData.payingResp == null || PayData.payingResp.biometricsInfo == null ||
                PayData.payingResp.biometricsInfo.bioTextMap == null || PayData.payingResp.biometricsInfo.bioTextMap.isEmpty()) {
            return;
        }

        final PayingBiometricsInfo.BioStatusInfo statusInfo = getBioStatusInfo(status);
        if (statusInfo != null) {

            btnFinger.setText(statusInfo.buttonText);
            tvFingerTitle.setText(statusInfo.bioText);

            Map<String, String> params = new HashMap<>();
            // The call result is tracked only for failed or open states and only when a text entry
            // exists; the initial state is never tracked.
            if (status == FP_STATUS_FAILED || status == FP_STATUS_OPEN) {
                params.put("result", status == FP_STATUS_FAILED ? "FAILED" : "SUCCESS");
                trackData(null, null, "callResult", params);
            }
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Dialog cancel ends the flow the same way as the close button.
        exit();
    }

    /**
     * 关闭外部传入的controller
     */
    private void exit() {

        // Clearing the static URL means the next result page starts from the red-packet path.
        activeUrl = null;

        BaseEvent event = new BaseEvent("000000", null, getActivity());
        //自动续期结果随事件一并回传
        if (PayData.payingResp != null && !TextUtils.isEmpty(PayData.payingResp.autoRenewalResult)) {
            JSONObject object = new JSONObject();
            LogicUtil.jsonPut(object, "autoRenewalResult", PayData.payingResp.autoRenewalResult);
            event.obj = object;
        }
        PayData.payingResp = null;
        // If no controller is registered under controllerKey, the state is cleared and no event is
        // delivered.
        BaseController controller = (BaseController) ControllerRouter.getController(controllerKey);
        if (controller != null) {
            controller.deal(event);
        }
    }

    /**
     * 埋点上报，附带实名状态、订单号、业务类型及当前卡信息
     */
    public void trackData(String label, String target, String action, Map<String, String> params) {
        // A caller's map is changed in place; the realname, order and bizType fields are always
        // added, and the card fields only when the current chooser is a Card.
        params = params == null ? new HashMap<String, String>() : params;
        params.put("isRealName", String.valueOf(BaseData.isRealName()));
        params.put("bizNo", BaseData.getBus().orderId);
        params.put("bizType", bizType);
        if (PayData.nowPayChooser instanceof Card) {
            params.put("bankId", ((Card) PayData.nowPayChooser).bankId);
            params.put("bankName", ((Card) PayData.nowPayChooser).bankName);
            params.put("cardType", ((Card) PayData.nowPayChooser).cardType);
        }
        EpayDaTrackUtil.trackEvent("cashier", "paySuccess", label, target, action, params);
    }

    public void showOpenAutoRenewalInfo(OpenAutoRenewalBaseInfo autoRenewalBaseInfo) {
        // Missing info is reported with EP1969 and leaves the result view empty.
        if (autoRenewalBaseInfo != null && autoRenewalBaseInfo.hasAutoRenewalInfo()) {
            if (autoRenewalResultView != null) {
                autoRenewalResultView.showInfo(autoRenewalBaseInfo.autoRenewalInfo);
            }
        } else {
            ExceptionUtil.uploadSentry("EP1969", "支付结果页 autoRenewalInfo is null");
        }
    }

    public void showOpenResult(View view, int titleResId, String statusText, boolean isOpenFailed) {
        ((TextView) view.findViewById(R.id.tv_pfp_title)).setText(titleResId);
        TextView tvStatus = view.findViewById(R.id.tv_pfp_status);
        // Only a failure recolors the status text; success keeps the layout's color.
        if (isOpenFailed) {
            tvStatus.setTextColor(getResources().getColor(R.color.epaysdk_v2_button_bg));
        }
        tvStatus.setText(statusText);
    }
}
