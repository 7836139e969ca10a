/*
 * Runs the SMS or voice-call code step of a payment and hands the code the user enters to a
 * presenter. onCreateView reads the verify item kept in PayData and picks one of two layouts based
 * on hasPasswdFreePayView. It then resolves the phone number to show, builds and inits the
 * presenter, and may trigger a send at once. SendSmsButton calls back into sendSms, which goes to
 * the presenter. The code reaches presenter.pay through the pay button in the older layout, or
 * when the segmented input is filled in the newer one. etInputSms is set only in the older layout;
 * tvTopInfo and etInputSmsNew are set only in the newer one.
 */
package com.netease.epay.sdk.pay.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.BaseVerifyPolicy;
import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base.simpleimpl.SimpleTextWatcher;
import com.netease.epay.sdk.base.ui.IPayDialogFragment;
import com.netease.epay.sdk.base.ui.MockDialogFragmentLayout;
import com.netease.epay.sdk.base.util.EditBindButtonUtil;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.ToastUtil;
import com.netease.epay.sdk.base.view.AutoSmsAuthCodeEditText;
import com.netease.epay.sdk.base.view.SendSmsButton;
import com.netease.epay.sdk.base.view.SmsAuthCodeEditText;
import com.netease.epay.sdk.base.view.SmsErrorTextView;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.model.PayCard;
import com.netease.epay.sdk.pay.R;
import com.netease.epay.sdk.pay.presenter.EpayPaySmsPresenter;

public class PaySmsFragment extends PayFragment implements SendSmsButton.ISendSmsListener, IPayDialogFragment {
    /**
     * Created in onCreateView; clickDone and sendSms check it for null and upload a report instead
     * of failing.
     */
    private IPaySmsPresenter presenter;

    private AutoSmsAuthCodeEditText etInputSms;
    private SendSmsButton btnSendSms;
    private SmsErrorTextView tvSmsError;
    private TextView tvTopInfo;
    private SmsAuthCodeEditText etInputSmsNew;

    /**
     * Filled in onCreateView in rising priority: the account mobile, then the chosen PayCard's
     * phone, then the verify policy's maskMobile when that is non-empty.
     */
    private String cellPhoneNumber;//当前支付手机号

    private static final String KEY_FROM_PAY_CHOOSER = "from_pay_chooser";
    private static final String KEY_SHOW_FACE_ENTRY = "platformShowFaceEntry";

    /**
     * Attached only to etInputSms in the older layout. isFirstInput belongs to this watcher
     * instance, so the tracking event fires at most once per fragment.
     */
    TextWatcher textWatcher = new SimpleTextWatcher() {
        private boolean isFirstInput = true;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // count > 0 means characters were inserted, so a deletion or an empty change never
            // counts as the first input.
            if (isFirstInput && count > 0) {
                isFirstInput = false;
                trackData(null, "verifyNameInput", "input", null);
            }
        }
    };

    /**
     * The flag is kept in the fragment arguments and read back through isFromPayChooser.
     */
    public static PaySmsFragment getInstance(boolean fromPayChooser) {
        PaySmsFragment payFragment = new PaySmsFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_FROM_PAY_CHOOSER, fromPayChooser);
        payFragment.setArguments(args);
        return payFragment;
    }

    /**
     * Missing arguments read as false, which lets trySendSmsAuto send.
     */
    private boolean isFromPayChooser() {
        return getArguments() != null && getArguments().getBoolean(KEY_FROM_PAY_CHOOSER);
    }

    /**
     * Only a fragment not opened from the pay chooser sends a code as soon as its view is built.
     */
    private void trySendSmsAuto() {
        if (!isFromPayChooser()) {
            btnSendSms.sendSms(true);
        }
    }

    /**
     * Normal SMS items get the "code will be sent to" wording; every other item gets the
     * phone-call wording.
     */
    private void updateSmsTopInfo(String cellPhone) {
        if (isNormalSMS()) {
            LogicUtil.showSmsMobile(tvTopInfo, "验证码将发送至:" + cellPhone);
        } else {
            LogicUtil.showSmsMobile(tvTopInfo, "网易免费电话拨打至:" + cellPhone);
        }
    }

    /**
     * The text depends on showSendingGray. With a normal SMS item, true gives "已发送至:" plus the
     * number, and false gives "将发送至:" plus the number. Non-SMS items always get the call text. The
     * older layout shows this text as the input hint. The newer layout prefixes it with "验证码" and
     * shows it in the top info, for SMS items only.
     */
    public void initSendSmsView(boolean showSendingGray, CharSequence text) {
        String smsText;
        if (isNormalSMS()) {
            smsText = showSendingGray ? "已发送至:" + cellPhoneNumber : "将发送至:" + cellPhoneNumber;
        } else {
            smsText = "拨打电话至:" + cellPhoneNumber;
        }
        if (hasPasswdFreePayView()) {
            etInputSms.setHint(smsText);
            forceShowKeyboard(etInputSms);
        } else {
            if (isNormalSMS()) {
                LogicUtil.showSmsMobile(tvTopInfo, "验证码" + smsText);
            }
            forceShowKeyboard(etInputSmsNew);
        }
        // When the code is not shown as being sent, the button's cool-down is reset so it can be
        // tapped again.
        if (!showSendingGray) btnSendSms.resetColdTime();
    }

    /**
     * Only these three item names count as text messages. Any other value, null included, selects
     * the voice-call path.
     */
    public boolean isNormalSMS() {
        return "SMS".equals(PayData.nowBaseVerifyItem) ||
                "MOBILE_SMS".equals(PayData.nowBaseVerifyItem) ||
                "QUICK_PAY_SMS".equals(PayData.nowBaseVerifyItem);
    }

    @Override
    public MockDialogFragmentLayout onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.epaysdk_frag_paysms, null);

        // Sets the default before isNormalSMS and method are used below, so an empty item behaves
        // as plain SMS.
        if (TextUtils.isEmpty(PayData.nowBaseVerifyItem))
            PayData.nowBaseVerifyItem = "SMS";

        // method must be set before initView; it is 3 for the SMS items and 9 for all others.
        method = isNormalSMS() ? 3 : 9;
        initView(v);

        IPayChooser nowPayChooser = PayData.nowPayChooser;
        // Only a PayCard chooser carries a phone number. Any other chooser, or null, falls back to
        // the account mobile.
        PayCard localNowPayCard = nowPayChooser instanceof PayCard ? (PayCard) nowPayChooser : null;
        if (localNowPayCard != null) {
            cellPhoneNumber = localNowPayCard.getMobilePhone();
        } else {
            cellPhoneNumber = BaseData.accountMobile;
        }

        BaseVerifyPolicy verifyPolicy = PayData.getNowVerifyPolicy();
        if (verifyPolicy != null) {
            BaseVerifyPolicy.VerifyItemRelateInfo baseItemRelateInfo = verifyPolicy.baseItemRelateInfo;
            if (baseItemRelateInfo != null && !TextUtils.isEmpty(baseItemRelateInfo.maskMobile)) {
                cellPhoneNumber = verifyPolicy.baseItemRelateInfo.maskMobile;
            }
        }

        if (hasPasswdFreePayView()) {
            v.findViewById(R.id.rl_older_sms_layout).setVisibility(View.VISIBLE);
            v.findViewById(R.id.rl_new_sms_layout).setVisibility(View.GONE);

            etInputSms = (AutoSmsAuthCodeEditText) v.findViewById(R.id.et_input_sms);
            etInputSms.setHint("请先获取验证码");
            etInputSms.addTextChangedListener(textWatcher);

            btnSendSms = (SendSmsButton) v.findViewById(R.id.btn_send_sms);
            btnSendSms.setListener(this);
            tvSmsError = (SmsErrorTextView) v.findViewById(R.id.tv_receiving_sms_error);

            // Binds btnPay to etInputSms; this happens only in the older layout, where the pay
            // button submits the code.
            new EditBindButtonUtil(btnPay).addEditText(etInputSms);
        } else {
            v.findViewById(R.id.rl_older_sms_layout).setVisibility(View.GONE);
            v.findViewById(R.id.rl_new_sms_layout).setVisibility(View.VISIBLE);
            tvSmsError = (SmsErrorTextView) v.findViewById(R.id.tv_receiving_sms_error_new);
            btnSendSms = (SendSmsButton) v.findViewById(R.id.btn_send_sms_new);
            btnSendSms.setListener(this);
            tvTopInfo = (TextView) v.findViewById(R.id.tv_addcardsms_top_info);
            etInputSmsNew = (SmsAuthCodeEditText) v.findViewById(R.id.et_input_sms_new);
            etInputSmsNew.requestFocus();
            // In the newer layout, filling every digit submits through clickDone straight away,
            // with no pay button.
            etInputSmsNew.setOnTextInputListener(new SmsAuthCodeEditText.OnTextInputListener() {
                @Override
                public void onTextInputChanged(String text, int activeIndex) {

                }

                @Override
                public void onTextInputCompleted(String text) {
                    clickDone(text);
                }
            });
            // With no number, the top info is left unset and a report is uploaded.
            if (!TextUtils.isEmpty(cellPhoneNumber)) {
                updateSmsTopInfo(cellPhoneNumber);
            } else {
                ExceptionUtil.uploadSentry("EP1986", "PaySmsFragment cellPhoneNumber is null");
            }
        }

        // The presenter must exist before trySendSmsAuto, because the automatic send goes through
        // sendSms to the presenter.
        presenter = new EpayPaySmsPresenter(this);
        presenter.init();

        trySendSmsAuto();
        return new MockDialogFragmentLayout(getActivity(), v);
    }

    /**
     * Refuses to submit until the send button has been used (isClick). It disables the done button
     * before submitting so a second tap cannot submit again. It reads etInputSms, the older-layout
     * input.
     */
    @Override
    protected void pay() {
        super.pay();

        if (!btnSendSms.isClick) {
            ToastUtil.show(getActivity(), "请先获取验证码，再支付！");
        } else {
            View doneBtn = getView().findViewById(R.id.btn_done);
            doneBtn.setEnabled(false);
            clickDone(etInputSms.getText().toString());
        }
    }

    private void clickDone(String smsCode) {
        if (presenter != null) {
            presenter.pay(smsCode);
        } else {
            ExceptionUtil.uploadSentry("EP1945_P", "PaySmsFragment presenter is null");
            ToastUtil.show(getActivity(), "出错了");
        }
    }

    /**
     * Passes the result to the button's cool-down reset, then clears whichever input is in use so
     * the next try starts empty.
     */
    @Override
    public void payResponse(Boolean isSuccess) {
        super.payResponse(isSuccess);
        btnSendSms.resetColdTime(isSuccess);
        if (hasPasswdFreePayView()) {
            etInputSms.setText("");
        } else {
            etInputSmsNew.setText("");
        }
    }

    /**
     * SendSmsButton listener callback, also reached from trySendSmsAuto.
     */
    @Override
    public void sendSms() {
        if (presenter != null) {
            presenter.sendSms();
        } else {
            ExceptionUtil.uploadSentry("EP1944_P", "PaySmsFragment presenter is null");
            ToastUtil.show(getActivity(), "出错了");
        }
    }

    /**
     * Maps the verify item to the no-SMS type: QUICK_PAY_SMS gives 2, MOBILE_SMS gives 1,
     * QUICK_PAY_VVC gives 8, MOBILE_VVC gives 7. Plain "SMS" or any other item leaves the type
     * unchanged.
     */
    public void setIsBankSend(boolean isBankSend) {
        tvSmsError.setIsBankSend(isBankSend);
        if ("QUICK_PAY_SMS".equals(PayData.nowBaseVerifyItem)) {
            tvSmsError.setNoSmsType(2);
        } else if ("MOBILE_SMS".equals(PayData.nowBaseVerifyItem)) {
            tvSmsError.setNoSmsType(1);
        } else if ("QUICK_PAY_VVC".equals(PayData.nowBaseVerifyItem)) {
            tvSmsError.setNoSmsType(8);
        } else if ("MOBILE_VVC".equals(PayData.nowBaseVerifyItem)) {
            tvSmsError.setNoSmsType(7);
        }
    }

    /**
     * init is called once in onCreateView, right after construction and before any send or pay.
     */
    public interface IPaySmsPresenter {
        void pay(String smsCode);

        void sendSms();

        void init();
    }
}
