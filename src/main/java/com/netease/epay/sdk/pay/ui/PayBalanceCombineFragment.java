/*
 * Shows a combined-payment page that splits an order between a balance (plain or wallet balance)
 * and a second method (a quick-pay card or a balance), building every view from static PayData
 * fields. The static showPayBalanceCombineFragment fetches combinable methods for a target chooser
 * and stores cards, balance and quick-pay id in PayData. updatePayBalanceCombineFragment then
 * fetches the amounts into PayData.combineGetPayAmount and asks PayingActivity to show its current
 * fragment. An instance reads that stored state in onCreateView, so both fetches must finish
 * first. Toggling the password-free checkbox re-runs the amount request and redraws in place, and
 * a failed request puts the checkbox back.
 */
package com.netease.epay.sdk.pay.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.BaseVerifyPolicy;
import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base.model.SignAgreementInfo;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.IFullScreenDialogFragment;
import com.netease.epay.sdk.base.ui.MockDialogFragmentLayout;
import com.netease.epay.sdk.base.ui.SdkFragment;
import com.netease.epay.sdk.base.ui.TitleMessageFragment;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.view.FragmentTitleBar;
import com.netease.epay.sdk.base.view.NetLoadImageView;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.model.BalanceInfo;
import com.netease.epay.sdk.base_pay.model.GetPayAmount;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.pay.PayController;
import com.netease.epay.sdk.pay.R;
import com.netease.epay.sdk.pay.biz.EpayBalanceCombineAmountBiz;
import com.netease.epay.sdk.pay.listener.BackPressedListener;

import tracking.ViewClickTracker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The close button, the back button and the back key all lead to handleBackPressed, which returns
 * to the pay method chooser.
 */
public class PayBalanceCombineFragment extends SdkFragment implements IFullScreenDialogFragment, BackPressedListener {
    private TextView tvCardAmount; //支付方式金额
    private TextView tvBalanceTitle; //余额/钱包余额支付方式名称
    private TextView tvBalanceAmount; //余额支付方式金额
    private NetLoadImageView ivBalanceIcon; //余额/钱包余额支付方式图标
    private TextView tvCardTitle; //快捷支付卡片名称
    private NetLoadImageView ivCardIcon; //快捷支付卡片图标
    /**
     * Visible only when showSwitchCombineChooser finds another card or a balance to switch to.
     */
    private TextView tvSwitchCardArrow; //可切换至非默认--还有其他快捷或余额支付渠道
    private Button btnPay; //支付按钮
    /**
     * True only while the failure callback unchecks or rechecks the checkbox itself, so the change
     * listener ignores that change and sends no second amount request.
     */
    private boolean revertingPasswdFreeSwitch; //恢复开关状态中

    @Nullable
    @Override
    public MockDialogFragmentLayout onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is wrapped in MockDialogFragmentLayout, which is returned as the
        // fragment's root.
        View contentView = inflater.inflate(R.layout.epaysdk_frag_pay_balance_combine, null);
        initView(contentView);
        return new MockDialogFragmentLayout(getActivity(), contentView);
    }

    /**
     * Amounts are filled before methods, and the button text and password-free views are refreshed
     * last, so refreshPayBtn can override the text that initPaymethod sets.
     */
    private void initView(View rootView) {
        FragmentTitleBar titleBar = rootView.findViewById(R.id.ftb);
        titleBar.setTitle("组合支付");
        titleBar.setSubtitleShow(false);
        titleBar.setLogoVisibility(false);

        //埋点
        titleBar.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                handleBackPressed();
            }
        });
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                handleBackPressed();
            }
        });

        initAmount(rootView);
        initPaymethod(rootView);
        // Password-free views are refreshed here only when the pay controller already has the
        // open-password-free switch selected; otherwise they keep their layout state.
        PayController onlinePayController = (PayController) ControllerRouter.getController("pay");
        if (onlinePayController != null && onlinePayController.selectedOpenPasswordFreeButton) {
            refreshPayBtn(rootView);
            refreshPasswdFreePayView(rootView);
        }
    }


    /**
     * Runs both on creation and after each password-free toggle, so every view's visibility is set
     * in both branches rather than assumed. With no amount data it reports EP1972 and leaves all
     * amount views as inflated.
     */
    private void initAmount(View rootView) {
        GetPayAmount.Amount amount = PayData.combineGetPayAmount;
        if (amount == null) {
            ExceptionUtil.uploadSentry("EP1972", "组合支付 获取支付金额为空");
            return;
        }

        String amountType; //支付方式金额
        // Wallet-plus-balance means the wallet is chosen, no card id is stored and a combinable
        // balance exists; only then is the second share displayBalanceAmount, otherwise it is the
        // card share displayQuickPayAmount.
        if (PayData.nowPayChooser instanceof HomeData.WalletBalanceInfo && TextUtils.isEmpty(PayData.combineQuickPayId) && PayData.combineBalanceInfo != null) {
            //钱包组合支付时
            amountType = amount.displayBalanceAmount;
        } else {
            //快捷组合支付时
            amountType = amount.displayQuickPayAmount;
        }

        tvCardAmount = rootView.findViewById(R.id.tvCardAmount);
        // An empty amount leaves the view's current text in place, which may be the text from an
        // earlier pass.
        if (!TextUtils.isEmpty(amountType)) {
            tvCardAmount.setText("¥" + amountType);
        }
        View orderContainer = rootView.findViewById(R.id.rlOrderContainer);
        TextView originAmountView = rootView.findViewById(R.id.tv_original_amount);
        TextView orderDiscount = rootView.findViewById(R.id.tvDiscount);
        TextView returnDiscount = rootView.findViewById(R.id.tvReturnDiscount);
        TextView paymethodAmount = rootView.findViewById(R.id.tv_paymethod_order_amount);
        // The prefix "¥ " fills indexes 0 and 1, so the first span makes the symbol and space 22dp
        // and the second makes the digits 34dp; for "¥ 90.00" the spans cover 0..2 and 2..7.
        SpannableString amountStr = new SpannableString("¥ " + amount.displayPayOrderAmount);
        amountStr.setSpan(new AbsoluteSizeSpan(22, true), 0, 2,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        amountStr.setSpan(new AbsoluteSizeSpan(34, true), 2,
                amountStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        paymethodAmount.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        paymethodAmount.setText(amountStr);
        if (TextUtils.isEmpty(amount.orderCouponDesc) && TextUtils.isEmpty(amount.payReturnCouponDesc)) {
            orderContainer.setVisibility(View.GONE); //两种优惠均空时，隐藏原始金额title
        } else {
            orderContainer.setVisibility(View.VISIBLE);
            // Both strings must be numeric for the BigDecimal constructor. For example,
            // orderAmount 100.00 against displayPayOrderAmount 90.00 compares as 1, so
            // "原价¥100.00，" is shown struck through; equal amounts hide the original price.
            if (new BigDecimal(amount.orderAmount).compareTo(
                    new BigDecimal(amount.displayPayOrderAmount)) > 0) {
                originAmountView.setVisibility(View.VISIBLE);
                SpannableString originDesc = new SpannableString(String.format("原价¥%s，",
                        amount.orderAmount));
                // The span stops one character short so the trailing comma is not struck through.
                originDesc.setSpan(new StrikethroughSpan(), 0, originDesc.length() - 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                originAmountView.setText(originDesc);
            } else {
                originAmountView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(amount.orderCouponDesc)) {
                orderDiscount.setVisibility(View.VISIBLE);
                orderDiscount.setText(amount.orderCouponDesc);
            } else {
                orderDiscount.setVisibility(View.GONE);
                // The whole order-discount row is hidden as well as its text, and it is never made
                // visible again on a later pass.
                rootView.findViewById(R.id.llDiscount).setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(amount.payReturnCouponDesc)) {
                returnDiscount.setVisibility(View.VISIBLE);
                returnDiscount.setText(amount.payReturnCouponDesc);
            } else {
                returnDiscount.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Assigns the view fields used later by refreshPayBtn. If there is no combinable chooser it
     * reports EP1975 and returns early, leaving btnPay null, which is why refreshPayBtn checks
     * btnPay for null.
     */
    private void initPaymethod(View rootView) {
        final IPayChooser combineChooser = PayData.getNowCombinePayChooser();
        if (combineChooser == null) {
            ExceptionUtil.uploadSentry("EP1975", "组合支付 可组合支付方式为空");
            return;
        }

        tvBalanceTitle = rootView.findViewById(R.id.tvBalanceTitle);
        tvBalanceAmount = rootView.findViewById(R.id.tvBalanceAmount);
        ivBalanceIcon = rootView.findViewById(R.id.ivBalanceIcon);
        tvCardTitle = rootView.findViewById(R.id.tvCardTitle);
        tvSwitchCardArrow = rootView.findViewById(R.id.tvSwitchCardArrow);
        ivCardIcon = rootView.findViewById(R.id.ivCardIcon);

        btnPay = rootView.findViewById(R.id.btn_done);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                // The button only acts inside PayingActivity, and it sends the password-free
                // rejection before moving to the verification step.
                if (getActivity() instanceof PayingActivity) {
                    rejectFreePay();
                    ((PayingActivity) getActivity()).showBalanceCombineVerifyFragment();
                }
            }
        });

        ArrayList<BaseVerifyPolicy> baseVerifyPolicy = null; //校验方式
        // Matches the split in initAmount: a wallet paired with a card (or with no balance) uses
        // the wallet's general verify policy, and a wallet paired with a balance uses
        // balanceCombineBaseVerifyPolicy.
        if (PayData.nowPayChooser instanceof HomeData.WalletBalanceInfo) {
            //钱包组合支付时
            if (!TextUtils.isEmpty(PayData.combineQuickPayId) || PayData.combineBalanceInfo == null) {
                //快捷组合支付时
                baseVerifyPolicy = PayData.walletBalanceInfo.getBaseVerifyPolicy();
            } else {
                baseVerifyPolicy = PayData.walletBalanceInfo.balanceCombineBaseVerifyPolicy;
            }

            tvBalanceTitle.setText("藏宝阁钱包");
            tvBalanceAmount.setText("¥" + PayData.walletBalanceInfo.amount);
            ivBalanceIcon.defaultRes(PayData.walletBalanceInfo.getIconDefaultRes()).setImageUrl(PayData.walletBalanceInfo.getIconUrl());

            //浮层icon
            ImageView ivTips = rootView.findViewById(R.id.iv_pay_method_tips);
            // The tips icon appears only when the wallet has tip text, and a tap shows that text
            // in a message dialog.
            if (!TextUtils.isEmpty(PayData.walletBalanceInfo.tips)) {
                ivTips.setVisibility(View.VISIBLE);
                ivTips.setOnClickListener(v -> {
                    ViewClickTracker.trackClick(v);
                    new TitleMessageFragment.Builder().setMsg(PayData.walletBalanceInfo.tips).show(getActivity());
                });
            } else {
                ivTips.setVisibility(View.GONE);
            }

        } else {
            //非钱包组合支付时
            baseVerifyPolicy = PayData.balanceInfo.getBaseVerifyPolicy();

            // Any chooser other than the wallet takes its title, amount and icon from
            // PayData.balanceInfo.
            tvBalanceTitle.setText(PayData.balanceInfo.getTitle());
            tvBalanceAmount.setText("¥" + PayData.balanceInfo.amount);
            ivBalanceIcon.defaultRes(PayData.balanceInfo.getIconDefaultRes()).setImageUrl(PayData.balanceInfo.getIconUrl());
        }

        // The second row shows the chosen combinable method. The button text then follows the
        // verify policy: a null or empty policy list means there is nothing left to verify, so
        // payment goes ahead directly.
        tvCardTitle.setText(combineChooser.getTitle());
        ivCardIcon.defaultRes(combineChooser.getIconDefaultRes()).setImageUrl(combineChooser.getIconUrl());
        //设置底部按钮文案
        if (baseVerifyPolicy == null || baseVerifyPolicy.isEmpty()) {
            //无校验方式时，可不验证直接支付
            btnPay.setText("已完成验证，直接支付");
        } else {
            btnPay.setText("确认支付");
        }

        //是否显示"可切换至非默认--还有其他快捷或余额支付渠道"
        if (showSwitchCombineChooser()) {
            tvSwitchCardArrow.setVisibility(View.VISIBLE);
            tvSwitchCardArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    // Opens the chooser so the user can pick a different card or balance to
                    // combine with.
                    PayBalanceCombineChooserFragment.showPayBalanceCombineFragment(getActivity());
                }
            });
        } else {
            tvSwitchCardArrow.setVisibility(View.GONE);
        }
    }


    /**
     * While the switch is selected, the button asks for agreement and the protocol text is shown.
     * When it is cleared, the text goes back to "确认支付" only if it still reads the agreement text,
     * so "已完成验证，直接支付" is never overwritten.
     */
    private void refreshPayBtn(View rooView) {
        PayController onlinePayController = (PayController) ControllerRouter.getController("pay");
        if (onlinePayController != null && onlinePayController.selectedOpenPasswordFreeButton) {
            if (btnPay != null) {
                btnPay.setText("同意协议并支付");
            }
            rooView.findViewById(R.id.tv_protocol).setVisibility(View.VISIBLE);
        } else {
            if (btnPay != null && TextUtils.equals(btnPay.getText(), "同意协议并支付")) {
                btnPay.setText("确认支付");
            }
            rooView.findViewById(R.id.tv_protocol).setVisibility(View.GONE);
        }
    }

    /**
     * 如果关闭了开启无密的按钮，则需要拒绝不再提示无密弹窗
     */
    private void rejectFreePay() {
        PayController onlinePayController = (PayController) ControllerRouter.getController("pay");
        // The rejection is sent only when a controller exists, its open-password-free switch is
        // not selected, and password-free info was offered.
        if (onlinePayController == null || onlinePayController.selectedOpenPasswordFreeButton) {
            return;
        }
        if (PayData.openPasswordFreeInfo == null) {
            return;
        }

        String url = "reject_free_pay.htm";
        JSONObject params = new JsonBuilder().build();
        // No callback is passed, so the result of the rejection is not handled here.
        HttpClient.startRequest(url, params, false, getActivity(), null, false);
    }

    /**
     * With neither balanceInfo nor walletBalanceInfo it reports EP1973 and sends nothing.
     */
    public static void showPayBalanceCombineFragment(FragmentActivity attachedActivity, IPayChooser desChooser) {   //desChooser是目标支付方式
        if (PayData.balanceInfo == null && PayData.walletBalanceInfo == null) {
            ExceptionUtil.uploadSentry("EP1973", "组合支付 balanceInfo is null");
            return;
        }

        JSONObject params = new JsonBuilder().build();
        // Each balance amount that is present is sent, so both are sent when both balances exist.
        if (PayData.balanceInfo != null) {
            LogicUtil.jsonPut(params, "balanceAmount", PayData.balanceInfo.amount);
        }
        if (PayData.walletBalanceInfo != null) {
            LogicUtil.jsonPut(params, "walletBalanceAmount", PayData.walletBalanceInfo.amount);
        }
        // payType is added to the request only for pre-authorisation payments.
        if ("preAuth".equals(BaseData.payType)) {
            LogicUtil.jsonPut(params, "payType", BaseData.payType);
        }
        // A wallet target asks for wallet-combinable methods, and any other target asks for
        // quick-pay methods.
        String urlName = desChooser instanceof HomeData.WalletBalanceInfo ? "get_wallet_combine_pay_method.htm" : "get_quickpay_pay_method.htm";

        HttpClient.startRequest(urlName, params, true, attachedActivity, new NetCallback<HomeData>() {
            @Override
            public void success(FragmentActivity activity, HomeData homeData) {
                if (homeData == null) {
                    return;
                }
                // A plain balance target cannot go on without at least one card, because it can
                // only be combined with a card.
                if (desChooser instanceof BalanceInfo && (homeData.cardInfos == null || homeData.cardInfos.size() == 0)) {
                    ExceptionUtil.uploadSentry("EP1971", "余额组合支付 cardInfos is null");
                    return;
                }
                // A wallet target may go on without cards only when PayData.balanceInfo is
                // present and the server returned a balance.
                if (desChooser instanceof HomeData.WalletBalanceInfo && (homeData.cardInfos == null || homeData.cardInfos.size() == 0) && (PayData.balanceInfo == null || homeData.balanceInfo == null)) {
                    ExceptionUtil.uploadSentry("EP1979", "钱包组合支付 cardInfos is null");
                    return;
                }

                // PayData is written only after the checks pass. A returned balance takes priority
                // and clears the card id, which makes the pairing a wallet-plus-balance pairing.
                PayData.combineCardInfos = homeData.cardInfos;
                if (homeData.balanceInfo != null) {
                    PayData.combineBalanceInfo = homeData.balanceInfo;
                    PayData.combineQuickPayId = null;
                } else {
                    // For a balance or wallet target, the checks above leave at least one card
                    // whenever the server sent no balance, so the first card is preselected.
                    PayData.combineQuickPayId = PayData.combineCardInfos.get(0).getBankQuickPayId();
                }
                PayData.nowPayChooser = desChooser; //刷新当前支付渠道选择

                //更新pay balance combine fragment
                updatePayBalanceCombineFragment(activity);
            }
        });
    }

    /**
     * Needs at least one card, plus either a second card or a balance. For example, one card and
     * no balance gives false, and one card with a balance gives true.
     */
    private static boolean showSwitchCombineChooser(){ //余额/钱包余额是否可与卡片支持选择
        return PayData.combineCardInfos != null && !PayData.combineCardInfos.isEmpty()
                && (PayData.combineCardInfos.size() > 1 || PayData.combineBalanceInfo != null);
    }

    /**
     * Sends PayData.combineQuickPayId, which is null when pairing with a balance, so both fetch
     * the show method and the checkbox listener go through this same amount request.
     */
    public static void updatePayBalanceCombineFragment(FragmentActivity activity) {
        // Without balanceInfo or walletBalanceInfo, this reports and returns, and no amount request is sent.
        if (PayData.balanceInfo == null && PayData.walletBalanceInfo == null) {
            ExceptionUtil.uploadSentry("EP1974", "组合支付 balanceInfo is null");
            return;
        }

        new EpayBalanceCombineAmountBiz().execute(activity, PayData.combineQuickPayId, new NetCallback<GetPayAmount>() {
            @Override
            public void success(FragmentActivity curActivity, GetPayAmount getPayAmount) {
                // initAmountData must run before amount is read and stored for initAmount.
                getPayAmount.initAmountData();
                PayData.combineGetPayAmount = getPayAmount.amount;
                // The stored amounts reach the screen only through PayingActivity; in any other
                // activity the code reports EP1981 and shows nothing.
                if (curActivity instanceof PayingActivity) {
                    ((PayingActivity) curActivity).showCurrentPayFragment();
                } else {
                    ExceptionUtil.uploadSentry("EP1981", "当前页面类型不符合预期");
                }
            }
        });
    }
    /**
     * Always returns true after showing the pay chooser.
     */
    @Override
    public boolean handleBackPressed() { //组合支付返回支付方式选择
        PayChooserFragment.showPayChooserFragment(getActivity());
        return true;
    }



    /**
     * Shows the password-free agreement and switch only when the server offered password-free
     * info, and hides both otherwise.
     */
    protected void refreshPasswdFreePayView(View mRootView) {
        if (PayData.openPasswordFreeInfo != null) {
            mRootView.findViewById(R.id.ll_passwd_free_pay_agreement).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.rl_passwd_free_pay_switcher).setVisibility(View.VISIBLE);
            List<SignAgreementInfo> agreements = PayData.openPasswordFreeInfo.passFreePayAgreements;
            // The agreement text becomes tappable links only when at least one agreement exists; a
            // transparent highlight stops the tapped link from being tinted.
            if (agreements != null && agreements.size() > 0) {
                TextView tv_agreement = mRootView.findViewById(R.id.tv_protocol);
                tv_agreement.setText(SignAgreementInfo.toLinkableText(getContext(), getString(R.string.epaysdk_read_and_agree), PayData.openPasswordFreeInfo.passFreePayAgreements));
                tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
                tv_agreement.setHighlightColor(Color.TRANSPARENT);
            }
            final CheckBox checkBox = mRootView.findViewById(R.id.cb_addcard_agree_pact);
            PayController onlinePayController = (PayController) ControllerRouter.getController("pay");
            // The checkbox becomes clickable and gets a listener only when a pay controller
            // exists, and it starts from the controller's current selection.
            if (onlinePayController != null) {
                checkBox.setClickable(true);
                checkBox.setFocusable(true);
                checkBox.setChecked(onlinePayController.selectedOpenPasswordFreeButton);
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Skips the change made by the failure callback's own setChecked, which would
                    // otherwise start another request.
                    if (revertingPasswdFreeSwitch) {
                        return;
                    }
                    //刷新支付金额
                    onlinePayController.setSelectedOpenPasswordFreeButton(isChecked);
                    // The request uses the current card id. On success the amounts, methods and
                    // button text are all redrawn, because the discount and button text may change
                    // with password-free.
                    new EpayBalanceCombineAmountBiz().execute(getActivity(), PayData.combineQuickPayId, new NetCallback<GetPayAmount>() {
                        @Override
                        public void success(FragmentActivity mActivity, GetPayAmount getPayAmount) {
                            getPayAmount.initAmountData();
                            PayData.combineGetPayAmount = getPayAmount.amount;

                            initAmount(mRootView);
                            initPaymethod(mRootView);
                            refreshPayBtn(mRootView);
                        }

                        @Override
                        public void onUnhandledFail(FragmentActivity activity, NewBaseResponse response) {
                            super.onUnhandledFail(activity, response);
                            //请求失败时恢复原选择状态
                            onlinePayController.setSelectedOpenPasswordFreeButton(!isChecked);
                            // The flag has to be set before setChecked, because setChecked calls
                            // the listener at once; it is cleared right after so that user taps
                            // are handled again.
                            revertingPasswdFreeSwitch = true;
                            checkBox.setChecked(!isChecked);
                            revertingPasswdFreeSwitch = false;
                        }
                    });

                });
            }
            // The title is replaced only when the server sends one; otherwise the layout's text
            // stays.
            if (!TextUtils.isEmpty(PayData.openPasswordFreeInfo.openTitle)) {
                TextView openTitle = mRootView.findViewById(R.id.tv_passwd_free_pay_open_title);
                openTitle.setText(PayData.openPasswordFreeInfo.openTitle);
            }
            NetLoadImageView openTip = mRootView.findViewById(R.id.iv_passwd_free_pay_open_tip);
            // The open-tip image is shown only when the server supplies an image URL, with a
            // bundled default drawable used until the image loads.
            if (!TextUtils.isEmpty(PayData.openPasswordFreeInfo.canFastRefundImg)) {
                openTip.setVisibility(View.VISIBLE);
                openTip.defaultRes(R.drawable.epaysdk_icon_free_pay_open_tip).setImageUrl(PayData.openPasswordFreeInfo.canFastRefundImg);
            } else {
                openTip.setVisibility(View.GONE);
            }
        } else {
            mRootView.findViewById(R.id.ll_passwd_free_pay_agreement).setVisibility(View.GONE);
            mRootView.findViewById(R.id.rl_passwd_free_pay_switcher).setVisibility(View.GONE);
        }

    }
}
