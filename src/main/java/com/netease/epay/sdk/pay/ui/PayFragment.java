/*
 * Base class for the payment-verification screens (password, SMS, fingerprint and so on). It fills
 * the title bar, order summary, selected pay method, coupon, installment, password-free opt-in and
 * balance-combination sections from the static PayData state and the "pay" PayController. Clicks,
 * close and back actions go to an IPayPresenter created in onAttach. initView(View) sets up the
 * title and confirm button and then passes the view to the presenter. onPay adds verify-item
 * fields to the request JSON and hands it to the hosting PayingActivity. Checkbox handlers write
 * back into the shared PayController and PayData, so later redraws and the submitted request read
 * those values.
 */
package com.netease.epay.sdk.pay.ui;

import com.netease.epay.sdk.base.core.BaseData;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.model.EpayBiz;
import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base.model.SignAgreementInfo;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.SdkFragment;
import com.netease.epay.sdk.base.ui.TitleMessageFragment;
import com.netease.epay.sdk.base.ui.WebViewActivity;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.FrameworkActivityManager;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.ToastUtil;
import com.netease.epay.sdk.base.util.UiUtil;
import com.netease.epay.sdk.base.view.FragmentTitleBar;
import com.netease.epay.sdk.base.view.NetLoadImageView;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.biz.EnterCashierTrackEventBiz;
import com.netease.epay.sdk.base_pay.biz.EpayAmountBiz;
import com.netease.epay.sdk.base_pay.biz.FreePayOpenSelectTrackEventBiz;
import com.netease.epay.sdk.base_pay.biz.TrackEventBiz;
import com.netease.epay.sdk.base_pay.model.GetPayAmount;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.base_pay.model.PayTableShowConfig;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.datac.DATrackUtil;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.pay.PayController;
import com.netease.epay.sdk.pay.R;
import com.netease.epay.sdk.pay.biz.EpayCashierDaTrackUtil;
import com.netease.epay.sdk.pay.listener.BackPressedListener;
import com.netease.epay.sdk.pay.presenter.EpayPayActvPresenter;
import com.netease.epay.sdk.pay.presenter.EpayPayFragPresenter;

import tracking.ViewClickTracker;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements BackPressedListener so the system back key takes the same path as the title-bar close
 * and back buttons, through closeCurrentFragment.
 */
public abstract class PayFragment extends SdkFragment implements View.OnClickListener, BackPressedListener {

    /**
     * Holds one of the Method constants. initView(View) uses it to choose the title, and the
     * four-argument trackData turns it into the verifyName parameter.
     */
    public int method;//显示的支付方式
    /**
     * Created in onAttach. initView, onClick and onPay check it for null and report an error
     * instead of calling it. closeCurrentFragment and the combine-expand click call it without
     * that check.
     */
    private IPayPresenter presenter;

    /**
     * Assigned only when the layout contains btn_done, so refreshPayBtn and payResponse must
     * null-check it.
     */
    Button btnPay;
    //储蓄卡、信用卡、余额、余额+快捷/信用卡组合支付
    private TextView tvBalanceTitle;
    /**
     * These views are looked up only by initBalanceCombineView and initBalanceCombineAmount, so
     * they stay null unless a balance-combination payment is shown.
     */
    private TextView tvBalanceAmount;
    private NetLoadImageView ivBalanceIcon;
    private TextView tvCardTitle;
    private TextView tvSwitchCardArrow;//和组合支付通道交互的箭头
    private NetLoadImageView ivCardIcon;
    private TextView tvCardAmount;

    /**
     * Adds the pay-method value, a fixed cardStatus of "4" and a state chosen from the concrete
     * subclass to the event. A subclass outside the four listed types records a null state. The
     * caller's map is changed in place, and a new map is created only when null is passed.
     */
    public void trackData(String event, Map<String, String> param) {
        if (param == null) {
            param = new HashMap<>();
        }
        param.put("isNewUser", EpayCashierDaTrackUtil.getPayMethodByPayChooser(PayData.nowPayChooser));
        param.put("cardStatus", "4");
        String state = null;
        if (this instanceof PayShortyFragment) {
            state = "shortpsd";
        } else if (this instanceof PayPwdFragment) {
            state = "longpsd";
        } else if (this instanceof PaySmsFragment) {
            state = "smscode";
        } else if (this instanceof PayFingerFragment) {
            state = "fingerprint";
        }
        param.put("state", state);
        DATrackUtil.trackEvent(event, "pay", "payInfo", param);
    }

    /**
     * Adds verifyName, derived from the current method field, and leaves the rest of the event to
     * EpayCashierDaTrackUtil. The caller's map is changed in place.
     */
    public void trackData(String event, String behaviour, String stage, Map<String, String> param) {
        if (param == null) {
            param = new HashMap<>();
        }
        param.put("verifyName", EpayCashierDaTrackUtil.getTrackDataPayVerifyName(method));
        EpayCashierDaTrackUtil.trackData(event, behaviour, stage, param);
    }

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        FragmentTitleBar ftb = contentView.findViewById(R.id.ftb);
        if (getActivity() instanceof PayingActivity) {
            ((PayingActivity) getActivity()).setVerifyChangeVisible(ftb, new EpayPayActvPresenter.VerifyChangeListener() {
                @Override
                public void onVerifyChange(final String targetVerify) {
                    showTargetFragment(ftb, new Runnable() {
                        @Override
                        public void run() {
                            ((PayingActivity) getActivity()).switchVerifyItem(targetVerify, true);
                        }
                    });
                }
            });
        }
        trackData(null, null, "enter", null);
        new EnterCashierTrackEventBiz().execute(getActivity(), "epaySdkCashier");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a page whose pay-method text was never filled is torn down as
        // soon as it becomes visible again.
        checkDataLost();
    }

    /**
     * An empty tv_paymethod is taken as the sign that the page no longer reflects PayData.
     * initView(View, PayTableShowConfig) sets that text from bankCardDesc, so an empty
     * bankCardDesc also triggers this path. In that case the biz is reset to ORIGINAL_BIZ, cached
     * data is cleared, and popAndFinishAllActivityExceptOne is called with null. Nothing happens
     * if the fragment has no view yet.
     */
    private void checkDataLost() {
        View view = getView();
        if (view != null) {
            TextView tvPayMethod = (TextView) UiUtil.findById(view, R.id.tv_paymethod);
            if (TextUtils.isEmpty(tvPayMethod.getText())) {
                CoreData.biz = EpayBiz.ORIGINAL_BIZ;
                BaseData.resetCacheData();
                FrameworkActivityManager.getInstance().popAndFinishAllActivityExceptOne(null);
            }
        }
    }

    /**
     * Picks the title from method. For example, method 3 (PaySms) gives the SMS-code title.
     * Unlisted values fall to the default branch and get the same password title as PayShorty.
     * Fingerprint, face and validate-free get an empty title.
     */
    void initView(final View view) {
        String title;
        switch (method) {
            case Method.PayShorty:
            default:
                title = "支付密码验证";
                break;
            case Method.PaySms:
                title = "输入短信验证码";
                break;
            case Method.PaySmsVVC:
                title = "输入语音验证码";
                break;
            case Method.PayPwd:
                title = "支付密码验证";
                break;
            case Method.PayFinger:
                title = "";
                break;
            case Method.PayFace:
                title = "";
                break;
            case Method.PayEbank:
                title = "确认支付";
                break;
            case Method.PayValidateFree:
                title = "";
                break;
            case Method.PayPasswdFree:
                title = "免密支付";
                break;

        }
        FragmentTitleBar ftb = (FragmentTitleBar) view.findViewById(R.id.ftb);
        ftb.setTitle(title);
        ftb.setSubtitleShow(false);
        ftb.setLogoVisibility(false);
        // When the pay controller reports bindAccount, a back arrow is shown instead of a close
        // button. Both listeners below call closeCurrentFragment, so the two buttons behave the
        // same.
        PayController controller = (PayController) ControllerRouter.getController("pay");
        if (controller != null && controller.bindAccount) {
            ftb.setBackShow(true);
            ftb.setCloseShow(false);
        } else {
            ftb.setBackShow(false);
            ftb.setCloseShow(true);
        }
        ftb.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                closeCurrentFragment();
            }
        });
        ftb.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                closeCurrentFragment();
            }
        });
        // The pay-method icon is loaded only when the view really is a NetLoadImageView and a
        // current chooser exists. Otherwise it keeps its layout default.
        View view2 = view.findViewById(R.id.ivIcon);
        if (view2 instanceof NetLoadImageView) {
            NetLoadImageView ivICon = (NetLoadImageView) view2;
            IPayChooser chooser = PayData.nowPayChooser;
            if (chooser != null) {
                ivICon.defaultRes(chooser.getIconDefaultRes());
                ivICon.setImageUrl(PayData.nowPayChooser.getIconUrl());
            }
        }

        // The button starts with the plain confirm text. refreshPayBtn may later replace it with
        // the agree-and-pay text when password-free opening is selected.
        int btnId = R.id.btn_done;
        if (view.findViewById(btnId) != null) {
            btnPay = (Button) view.findViewById(btnId);
            btnPay.setOnClickListener(PayFragment.this);
            btnPay.setText("确认支付");
        }

        // Layout details specific to the verification type are left to the presenter. If the
        // presenter is missing, an error report is uploaded and a generic toast is shown instead.
        if (presenter != null) {
            presenter.initView(view);
        } else {
            //不太肯能发生
            ExceptionUtil.uploadSentry("EP1938_P", "PayFragment presenter is null");
            ToastUtil.show(getActivity(), "出错了");
        }
    }

    /**
     * Only the short-password subclass records a close-button event before the presenter handles
     * the close.
     */
    private void closeCurrentFragment() {
        if (this instanceof PayShortyFragment) {
            trackData("closeButtonClicked", null);
        }
        presenter.closeClick();
    }

    protected boolean hasPasswdFreePayView() {
        return PayData.openPasswordFreeInfo != null;
    }

    /**
     * 当前页面对应的支付策略选中的支付方式
     */
    public void initView(View view, PayTableShowConfig payTableShowConfig) {
        //以下是订单（产品）信息
        PayUiHelper.initOrderInfoView(this, view, payTableShowConfig);
        PayUiHelper.initSwitchAccountView(this, view, payTableShowConfig);
        //以下是付款方式
        TextView tvPayMethod = (TextView) UiUtil.findById(view, R.id.tv_paymethod);
        // checkDataLost reads this text later. An empty bankCardDesc therefore makes the next
        // onResume reset the payment.
        tvPayMethod.setText(payTableShowConfig.bankCardDesc);
        ImageView ivTips = (ImageView) UiUtil.findById(view, R.id.iv_pay_method_tips);
        // The tips icon shows only when showPayTips has text, and a tap shows that text in a
        // TitleMessageFragment dialog.
        if (!TextUtils.isEmpty(payTableShowConfig.showPayTips)) {
            ivTips.setVisibility(View.VISIBLE);
            ivTips.setOnClickListener(view2 -> {
                TitleMessageFragment.Builder builder = new TitleMessageFragment.Builder().setMsg(payTableShowConfig.showPayTips);
                builder.show(getActivity());
            });
        } else {
            ivTips.setVisibility(View.GONE);
        }

        TextView tvDiscount = (TextView) view.findViewById(R.id.tv_pay_method_discount);
        TextView tvCouponInfo = (TextView) view.findViewById(R.id.tvCouponInfo);
        // Coupon text shows only when the current chooser has some.
        if (PayData.nowPayChooser != null && !TextUtils.isEmpty(PayData.nowPayChooser.getCouponInfo())) {
            // Placement depends on the length of the pay-method description. For example, a
            // 20-character description moves the coupon to its own line in tvCouponInfo, while a
            // 10-character one keeps it inline in tvDiscount. Whichever view is not used is
            // hidden.
            if (tvPayMethod.getText().length() > 16) {
                tvCouponInfo.setVisibility(View.VISIBLE);
                tvCouponInfo.setText(PayData.nowPayChooser.getCouponInfo());
                tvDiscount.setVisibility(View.GONE);
            } else {
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(PayData.nowPayChooser.getCouponInfo());
                tvCouponInfo.setVisibility(View.GONE);
            }
        } else {
            tvCouponInfo.setVisibility(View.GONE);
            tvDiscount.setVisibility(View.GONE);
        }

        // The label view is made visible only here. This method never hides it when ebankCardLabel
        // is empty.
        if (!TextUtils.isEmpty(payTableShowConfig.ebankCardLabel)) {
            TextView tvLabel = (TextView) UiUtil.findById(view, R.id.tvLabel);
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(payTableShowConfig.ebankCardLabel);
        }

        //付款方式的选择
        View rlPayEbankContainer = view.findViewById(R.id.rl_paymethod_expand);
        // Taps on the pay-method row reach onClick, which records the switch and asks the
        // presenter to open the selector.
        rlPayEbankContainer.setOnClickListener(this);

        //分期信息展示
        View rlPayInstallment = view.findViewById(R.id.rl_pay_installment);
        TextView tvPayInstallmentInfo = (TextView) view.findViewById(R.id.tv_pay_installment_info);
        ImageView ivPayInstallmentTips = (ImageView) view.findViewById(R.id.iv_pay_installment_tips);

        View ivPaymethodSelector = view.findViewById(R.id.iv_paymethod_selector);
        // Installment mode sets the shared PayData.paySubBizType to "instalPay" and hides both the
        // selector arrow and the pay-method row, so the method cannot be switched from this page.
        // This method never clears paySubBizType in the else branch.
        if (payTableShowConfig.showInstallmentInfo) {
            PayData.paySubBizType = "instalPay";
            ivPaymethodSelector.setVisibility(View.GONE);
            rlPayEbankContainer.setVisibility(View.GONE);
            rlPayInstallment.setVisibility(View.VISIBLE);
            tvPayInstallmentInfo.setText(payTableShowConfig.installmentInfo);
            // Tapping the tips icon shows installmentDetail only when it has text. An empty detail
            // makes the tap do nothing beyond click tracking.
            ivPayInstallmentTips.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (!TextUtils.isEmpty(payTableShowConfig.installmentDetail)) {
                    TitleMessageFragment.Builder builder = new TitleMessageFragment.Builder().setMsg(payTableShowConfig.installmentDetail);
                    builder.show(getActivity());
                }
            });
            initAgreementView(view, payTableShowConfig);
        } else {
            ivPaymethodSelector.setVisibility(View.VISIBLE);
            rlPayEbankContainer.setVisibility(View.VISIBLE);
            rlPayInstallment.setVisibility(View.GONE);
        }

        refreshPasswdFreePayView(view);
        refreshBalanceCombineView(view);
        refreshPayBtn(view);
    }

    /**
     * The agreement divider and link are shown together only when agreementUrl has text. A tap
     * opens that URL in WebViewActivity using the root view's context.
     */
    private static void initAgreementView(View view, PayTableShowConfig payTableShowConfig) {
        TextView tvAgreement = view.findViewById(R.id.tv_pay_installment_agreement);
        View vAgreement = view.findViewById(R.id.v_pay_installment_agreement);
        if (TextUtils.isEmpty(payTableShowConfig.agreementUrl)) {
            vAgreement.setVisibility(View.GONE);
            tvAgreement.setVisibility(View.GONE);
        } else {
            vAgreement.setVisibility(View.VISIBLE);
            tvAgreement.setVisibility(View.VISIBLE);
            tvAgreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    ViewClickTracker.trackClick(view1);
                    WebViewActivity.launch(view.getContext(), payTableShowConfig.agreementUrl);
                }
            });
        }
    }

    /**
     * The whole password-free block depends on PayData.openPasswordFreeInfo. When it is null, both
     * the agreement row and the switch row are hidden. When it is present, the protocol text is
     * made linkable only if the agreement list is non-empty.
     */
    protected void refreshPasswdFreePayView(View view) {
        if (PayData.openPasswordFreeInfo != null) {
            view.findViewById(R.id.ll_passwd_free_pay_agreement).setVisibility(View.VISIBLE);
            view.findViewById(R.id.rl_passwd_free_pay_switcher).setVisibility(View.VISIBLE);
            if (PayData.openPasswordFreeInfo.passFreePayAgreements != null && PayData.openPasswordFreeInfo.passFreePayAgreements.size() > 0) {
                TextView tvProtocol = view.findViewById(R.id.tv_protocol);
                tvProtocol.setText(SignAgreementInfo.toLinkableText(getContext(), getString(R.string.epaysdk_read_and_agree), PayData.openPasswordFreeInfo.passFreePayAgreements, R.color.epaysdk_v3_Text_Secondary));
                tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
                //去掉点击后背景
                tvProtocol.setHighlightColor(0);
            }
            // The checked state is set from the controller before the listener is attached, so
            // this initial setChecked does not fire a request.
            CheckBox cbAgreePact;
            cbAgreePact = view.findViewById(R.id.cb_addcard_agree_pact);
            // 匹配是否已经勾选
            final PayController controller = (PayController) ControllerRouter.getController("pay");
            if (controller != null) {
                cbAgreePact.setClickable(true);
                cbAgreePact.setFocusable(true);
                cbAgreePact.setChecked(controller.selectedOpenPasswordFreeButton);
                cbAgreePact.setOnCheckedChangeListener((buttonView, checked) -> {
                    // Without this early return, the revert in onUnhandledFail would fire a second
                    // request. Trace: the user checks the box, so checked=true and the controller
                    // goes from false to true. The request fails, so the controller is set back to
                    // false and setChecked(false) re-enters here with checked=false. The
                    // controller already holds false, so the handler returns.
                    if (controller.selectedOpenPasswordFreeButton == checked) {
                        return;
                    }
                    // The controller flag changes before the amount request is sent. The request
                    // therefore already carries the new choice, and refreshPayBtn and
                    // rejectFreePay read it.
                    controller.setSelectedOpenPasswordFreeButton(checked);
                    // Fetches the pay amount again with the password-free details added to the
                    // normal parameters. Turning the option on or off can change the amount shown.
                    new EpayAmountBiz() {
                        @Override
                        protected JSONObject prepareParams(IPayChooser currentPayChooser) {
                            JSONObject params = super.prepareParams(currentPayChooser);
                            PayController.addPasswordFreePayInfo(params);
                            return params;
                        }
                    }.execute(getActivity(), PayData.nowPayChooser, new NetCallback<GetPayAmount>() {
                        @Override
                        public void success(FragmentActivity context, GetPayAmount response) {
                            // On success, the new amounts are applied and the view goes back to
                            // the presenter to be redrawn. A null response leaves the page as it
                            // was.
                            if (response != null) {
                                response.initAmountData();
                                if (presenter != null) {
                                    presenter.initView(view);
                                }
                            }
                        }

                        @Override
                        public void onUnhandledFail(FragmentActivity context, NewBaseResponse response) {
                            super.onUnhandledFail(context, response);
                            // On failure, both the controller flag and the checkbox return to
                            // their previous state, so the UI and the shared state stay in step.
                            controller.setSelectedOpenPasswordFreeButton(!checked);
                            cbAgreePact.setChecked(!checked);
                        }

                    });
                });
            }

            // The open title is replaced only when the server sent one. Otherwise the layout text
            // stays.
            if (!TextUtils.isEmpty(PayData.openPasswordFreeInfo.openTitle)) {
                ((TextView) view.findViewById(R.id.tv_passwd_free_pay_open_title)).setText(PayData.openPasswordFreeInfo.openTitle);
            }
            NetLoadImageView ivOpenTip = (NetLoadImageView) view.findViewById(R.id.iv_passwd_free_pay_open_tip);
            // The tip image shows only when a URL is present, with a bundled drawable as the
            // placeholder.
            if (!TextUtils.isEmpty(PayData.openPasswordFreeInfo.canFastRefundImg)) {
                ivOpenTip.setVisibility(View.VISIBLE);
                ivOpenTip.defaultRes(R.drawable.epaysdk_icon_free_pay_open_tip).setImageUrl(PayData.openPasswordFreeInfo.canFastRefundImg);
            } else {
                ivOpenTip.setVisibility(View.GONE);
            }
        } else {
            view.findViewById(R.id.ll_passwd_free_pay_agreement).setVisibility(View.GONE);
            view.findViewById(R.id.rl_passwd_free_pay_switcher).setVisibility(View.GONE);
        }
    }

    /**
     * Switches the button text and the protocol line together, based on the controller's
     * password-free selection. A missing controller counts as not selected. tv_protocol is looked
     * up without a null check, so the layout must contain it.
     */
    protected void refreshPayBtn(View view) {
        PayController controller = (PayController) ControllerRouter.getController("pay");
        if (controller != null && controller.selectedOpenPasswordFreeButton) {
            if (btnPay != null) {
                btnPay.setText("同意协议并支付");
            }
            view.findViewById(R.id.tv_protocol).setVisibility(View.VISIBLE);
        } else {
            if (btnPay != null) {
                btnPay.setText("确认支付");
            }
            view.findViewById(R.id.tv_protocol).setVisibility(View.GONE);
        }
    }

    /**
     * Re-enables the confirm button whatever the value of isSuccess, and only if the button
     * exists.
     */
    public void payResponse(Boolean isSuccess) {
        if (btnPay != null)
            btnPay.setEnabled(true);
    }

    //指纹支付开关的展示
    protected void refreshFingerprintPayView(final View view) {
        if (PayData.biometricsDisplayInfo != null) {
            View fingerprintContainer = view.findViewById(R.id.rl_passwd_fingerprint_switcher);
            if (fingerprintContainer != null) {
                fingerprintContainer.setVisibility(View.VISIBLE);
                TextView tvFingerprintTitle = (TextView) view.findViewById(R.id.tv_passwd_fingerprint_open_title);
                // Falls back to the built-in fingerprint title when displayDesc is empty.
                if (!TextUtils.isEmpty(PayData.biometricsDisplayInfo.displayDesc))
                    tvFingerprintTitle.setText(PayData.biometricsDisplayInfo.displayDesc);
                else
                    tvFingerprintTitle.setText("开启指纹支付");

                CheckBox cbFingerprint = (CheckBox) view.findViewById(R.id.cb_fingerprint_pact);
                cbFingerprint.setChecked(PayData.biometricsDisplayInfo != null && TextUtils.equals("open", PayData.biometricsDisplayInfo.defaultStatus));
                cbFingerprint.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (PayData.biometricsDisplayInfo != null) {
                        PayData.biometricsDisplayInfo.defaultStatus = isChecked ? "open" : "close";
                        new TrackEventBiz().execute(getActivity(), PayData.nowBaseVerifyItem);
                    }
                });
            }
        }
    }

    //支付方式的切换
    @Override
    public void onClick(View v) {
        // Every click is tracked, but only the pay-method row and the confirm button do anything
        // more. Any other id falls through silently.
        ViewClickTracker.trackClick(v);
        if (presenter != null) {
            if (v.getId() == R.id.rl_paymethod_expand) {
                Map<String, String> param = new HashMap<>();
                IPayChooser cur = PayData.nowPayChooser;
                if (cur != null) {
                    // The current method's title goes into the event only when a chooser exists.
                    // Otherwise the event is sent without it.
                    param.put("resourceBitText", cur.getTitle());
                }
                trackData("switchPayMethod", "otherPayMethod", "click", param);
                presenter.selectorClick();

            } else if (v.getId() == R.id.btn_done) {

                pay();

            }
        } else {
            //不太肯能发生
            ExceptionUtil.uploadSentry("EP1939_P", "PayFragment presenter is null");
            ToastUtil.show(getActivity(), "出错了");
        }
    }

    /**
     * The base version only records tracking. It reports the password-free opening selection when
     * the box is checked, then the verify-finish event. No pay request is sent here, because
     * submission happens in onPay.
     */
    void pay() {
        PayController controller = (PayController) ControllerRouter.getController("pay");
        if (controller != null && controller.selectedOpenPasswordFreeButton) {
            new FreePayOpenSelectTrackEventBiz().execute(getActivity(), "payOpen", true);
        }
        trackData(null, "verifyNameInput", "finish", null);
    }

    /**
     * First tells the server that password-free payment was declined, if that applies. The rest
     * runs only inside PayingActivity, and under any other host nothing else is sent. The params
     * object is changed in place before it is handed on.
     */
    public void onPay(JSONObject params) {
        if (presenter != null) {
            rejectFreePay();

            if (getActivity() instanceof PayingActivity) {
                // An empty verify item or an SMS verify policy takes the older path: the request
                // is flagged as front-switched, the current item is listed, and it goes to
                // sendPayRequest. Any other item goes to baseVerifyResult, with biometric data
                // added only when shouldAddBiometricInfo agrees.
                if (TextUtils.isEmpty(PayData.nowBaseVerifyItem) || PayData.isSMSVerifyPolicy(PayData.nowBaseVerifyItem)) {
                    //走原来的富回显逻辑
                    LogicUtil.jsonPut(params, "frontSwitchedVerifyItem", true);
                    LogicUtil.jsonPut(params, "baseVerifyItemList", new JSONArray().put(PayData.nowBaseVerifyItem));
                    ((PayingActivity) getActivity()).sendPayRequest(params);
                } else { // 新的非富回显逻辑
                    if (shouldAddBiometricInfo(PayData.nowBaseVerifyItem)) {
                        PayData.addBiometricsInfo(params);
                    }
                    ((PayingActivity) getActivity()).baseVerifyResult(params, null);
                }
            }

        } else {
            //不太肯能发生
            ExceptionUtil.uploadSentry("EP1940_P", "PayFragment presenter is null");
            ToastUtil.show(getActivity(), "出错了");
        }
    }

    //未勾选开通免密时，通知服务端拒绝免密
    private void rejectFreePay() {
        PayController payController = (PayController) ControllerRouter.getController("pay");
        if (payController != null && !payController.selectedOpenPasswordFreeButton) {
            if (PayData.openPasswordFreeInfo != null) {
                HttpClient.startRequest("reject_free_pay.htm", new JsonBuilder().build(), false, getActivity(), null, false);
            }
        }
    }

    /**
     * True only when the fingerprint switch row exists and is visible and the item is
     * PAY_PASSWORD, SHORT_PAY_PASSWORD or FACE_RECOGNITION. For example, PAY_PASSWORD with the row
     * visible gives true, while an SMS item or a hidden row gives false. With no view it returns
     * false.
     */
    private boolean shouldAddBiometricInfo(String baseVerifyItem) {
        View view = getView();
        if (view != null) {
            View fingerprintContainer = view.findViewById(R.id.rl_passwd_fingerprint_switcher);
            if (fingerprintContainer != null && fingerprintContainer.getVisibility() == View.VISIBLE) {
                return TextUtils.equals("PAY_PASSWORD", baseVerifyItem) || TextUtils.equals("SHORT_PAY_PASSWORD", baseVerifyItem) || TextUtils.equals("FACE_RECOGNITION", baseVerifyItem);
            }
        }
        return false;
    }

    /**
     * A hook for subclasses. The base version runs the switch at once on the calling thread and
     * ignores the view.
     */
    public void showTargetFragment(View view, Runnable runnable) {
        runnable.run();
    }

    /**
     * Values for the method field, numbered 1 to 9. initView(View) treats PayShorty and any
     * unknown value the same way.
     */
    public static class Method {
        public static final int PayShorty = 1;
        public static final int PayPwd = 2;
        public static final int PaySms = 3;
        public static final int PayFinger = 4;
        public static final int PayEbank = 5;
        public static final int PayValidateFree = 6;
        public static final int PayPasswdFree = 7;
        public static final int PayFace = 8;
        public static final int PaySmsVVC = 9;
    }

    /**
     * 处理组合支付
     */
    private void initBalanceCombineView(View view, IPayChooser payMethod) {
        tvBalanceTitle = view.findViewById(R.id.tvBalanceTitle);
        tvBalanceAmount = view.findViewById(R.id.tvBalanceAmount);
        ivBalanceIcon = view.findViewById(R.id.ivBalanceIcon);
        tvCardTitle = view.findViewById(R.id.tvCardTitle);
        tvSwitchCardArrow = view.findViewById(R.id.tvSwitchCardArrow);
        ivCardIcon = view.findViewById(R.id.ivCardIcon);

        if (PayData.nowPayChooser instanceof HomeData.WalletBalanceInfo) {
            tvBalanceTitle.setText("藏宝阁钱包");
            // The amount string is appended after the "支付¥" prefix exactly as stored, with no
            // formatting.
            tvBalanceAmount.setText("支付¥" + PayData.walletBalanceInfo.amount);
            ivBalanceIcon.defaultRes(PayData.walletBalanceInfo.getIconDefaultRes()).setImageUrl(PayData.walletBalanceInfo.getIconUrl());
            ImageView ivTips = view.findViewById(R.id.iv_balance_tips);
            // The balance tips icon shows only on the wallet-balance branch and only when tips has
            // text.
            if (!TextUtils.isEmpty(PayData.walletBalanceInfo.tips)) {
                ivTips.setVisibility(View.VISIBLE);
                ivTips.setOnClickListener(v -> {
                    ViewClickTracker.trackClick(v);
                    TitleMessageFragment.Builder builder = new TitleMessageFragment.Builder().setMsg(PayData.walletBalanceInfo.tips);
                    builder.show(getActivity());
                });
            } else {
                ivTips.setVisibility(View.GONE);
            }
        } else {
            tvBalanceTitle.setText(PayData.balanceInfo.getTitle());
            tvBalanceAmount.setText("支付¥" + PayData.balanceInfo.amount);
            ivBalanceIcon.defaultRes(PayData.balanceInfo.getIconDefaultRes()).setImageUrl(PayData.balanceInfo.getIconUrl());
        }

        tvCardTitle.setText(payMethod.getTitle());
        ivCardIcon.defaultRes(payMethod.getIconDefaultRes()).setImageUrl(payMethod.getIconUrl());
        if (showSwitchCombineChooser()) {
            tvSwitchCardArrow.setVisibility(View.VISIBLE);
            tvSwitchCardArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewClickTracker.trackClick(view);
                    PayBalanceCombineChooserFragment.showPayBalanceCombineFragment(getActivity());
                }
            });
        } else {
            tvSwitchCardArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Requires at least one combinable card, plus either a second card or a combinable balance.
     * For example: zero cards gives false, one card and no balance gives false, one card with a
     * balance gives true, and two cards gives true.
     */
    private static boolean showSwitchCombineChooser() {
        return PayData.combineCardInfos != null && !PayData.combineCardInfos.isEmpty() && (PayData.combineCardInfos.size() > 1 || PayData.combineBalanceInfo != null);
    }

    /**
     * With no combine amount, an error report is uploaded and the method returns, leaving the card
     * amount and the order total as laid out.
     */
    private void initBalanceCombineAmount(View view) {
        GetPayAmount.Amount getPayAmount = PayData.combineGetPayAmount;
        if (getPayAmount == null) {
            ExceptionUtil.uploadSentry("EP1972", "组合支付 获取支付金额为空");
            return;
        }
        String amount;
        // The balance amount goes on the card row only when the chooser is the wallet balance, no
        // combineQuickPayId is set and a combinable balance exists. Every other case shows the
        // quick-pay amount. An empty result leaves the previous text in place.
        if (PayData.nowPayChooser instanceof HomeData.WalletBalanceInfo && TextUtils.isEmpty(PayData.combineQuickPayId) && PayData.combineBalanceInfo != null) {
            amount = getPayAmount.displayBalanceAmount;
        } else {
            amount = getPayAmount.displayQuickPayAmount;
        }
        tvCardAmount = view.findViewById(R.id.tvCardAmount);
        if (!TextUtils.isEmpty(amount)) {
            tvCardAmount.setText("支付¥" + amount);
        }

        View rlOrderContainer = view.findViewById(R.id.rlOrderContainer);
        TextView tvOriginAmount = view.findViewById(R.id.tv_original_amount);
        TextView tvOrderDiscount = view.findViewById(R.id.tvDiscount);
        TextView tvReturnDiscount = view.findViewById(R.id.tvReturnDiscount);
        TextView tvPayAmount = view.findViewById(R.id.tv_paymethod_order_amount);

        // "¥ " takes positions 0 to 2 and is drawn at 22dp, while the number after it is drawn at
        // 34dp. For example, "¥ 12.50" gets a small "¥ " and a large "12.50".
        SpannableString ss = new SpannableString("¥ " + getPayAmount.displayPayOrderAmount);
        ss.setSpan(new AbsoluteSizeSpan(22, true), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(34, true), 2, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvPayAmount.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        tvPayAmount.setText(ss);

        //有订单优惠或支付返券描述时才展示
        if (TextUtils.isEmpty(getPayAmount.orderCouponDesc) && TextUtils.isEmpty(getPayAmount.payReturnCouponDesc)) {
            rlOrderContainer.setVisibility(View.GONE);
        } else {
            rlOrderContainer.setVisibility(View.VISIBLE);
            //原价大于支付金额时，说明原价有优惠
            if (new BigDecimal(getPayAmount.orderAmount).compareTo(new BigDecimal(getPayAmount.displayPayOrderAmount)) > 0) {
                tvOriginAmount.setVisibility(View.VISIBLE);
                SpannableString original = new SpannableString(String.format("原价¥%s，", getPayAmount.orderAmount));
                // The strikethrough stops one character before the end, so the trailing "，" is not
                // struck. For example, "原价¥100，" strikes only "原价¥100".
                original.setSpan(new StrikethroughSpan(), 0, original.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOriginAmount.setText(original);
            } else {
                tvOriginAmount.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(getPayAmount.orderCouponDesc)) {
                tvOrderDiscount.setVisibility(View.VISIBLE);
                tvOrderDiscount.setText(getPayAmount.orderCouponDesc);
            } else {
                tvOrderDiscount.setVisibility(View.GONE);
                // llDiscount is hidden along with the coupon text, and this method never makes it
                // visible again.
                view.findViewById(R.id.llDiscount).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(getPayAmount.payReturnCouponDesc)) {
                tvReturnDiscount.setVisibility(View.VISIBLE);
                tvReturnDiscount.setText(getPayAmount.payReturnCouponDesc);
            } else {
                tvReturnDiscount.setVisibility(View.GONE);
            }
        }

    }

    private void refreshBalanceCombineView(View view) {
        // Used for both the plain-balance and the wallet-balance combination. The normal
        // pay-method container is swapped for the combination container only when a combinable
        // chooser exists. A null chooser uploads an error report and leaves both containers as
        // they were.
        if (PayData.selectBalanceCombinePay() || PayData.selectWalletBalanceCombinePay()) {
            IPayChooser nowCombinePayChooser = PayData.getNowCombinePayChooser();
            if (nowCombinePayChooser == null) {
                ExceptionUtil.uploadSentry("EP1975", "组合支付 可组合支付方式为空");
            } else {
                view.findViewById(R.id.ll_pay_method_container).setVisibility(View.GONE);
                view.findViewById(R.id.ll_pay_balance_combine_container).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_balance_combime_paymethod_expand).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //切换到支付方式
                        ViewClickTracker.trackClick(v);
                        // Calls the presenter without the null check that onClick uses.
                        presenter.selectorClick();
                    }
                });

                initBalanceCombineView(view, nowCombinePayChooser);
                initBalanceCombineAmount(view);
            }
        } else {
            view.findViewById(R.id.ll_pay_method_container).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_pay_balance_combine_container).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean handleBackPressed() {
        closeCurrentFragment();
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A new presenter is built on every attach, so the presenter calls made elsewhere in this
        // class depend on attach having run first.
        presenter = new EpayPayFragPresenter(this);
    }

    /**
     * Callbacks this fragment makes into its presenter: closing the page, filling the layout
     * specific to the verification type, and opening the pay-method selector.
     */
    public interface IPayPresenter {
        void closeClick();

        void initView(View view);

        void selectorClick();
    }

    /**
     * The base version handles no result and returns false, leaving the result to the caller.
     */
    public boolean showPayResult(String flag, String errorTip) {
        return false;
    }

}
