/*
 * Runs the screen where the user requests a verification code by SMS or voice call, types it in
 * and submits it, passing every request to an IVerifySmsPresenter. onCreate reads the arguments
 * and picks the presenter, and the view callbacks then use it for labels, sending and verifying.
 * The presenter calls back into this fragment through initSendSmsView, verifyFail and the dismiss
 * methods. newInstance picks a full-page or bottom-dialog subclass. Closing the screen sends a
 * user-abort event to the "verifySms" controller if one is registered, or otherwise fails through
 * ExitUtil.
 */
package com.netease.epay.sdk.sms;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.epay.sdk.ExitUtil;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.datacoll.EpayDaTrackUtil;
import com.netease.epay.sdk.base.error.ErrorConstant;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.simpleimpl.SimpleTextWatcher;
import com.netease.epay.sdk.base.util.EditBindButtonUtil;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.ToastUtil;
import com.netease.epay.sdk.base.view.SendSmsButton;
import com.netease.epay.sdk.base.view.SmsErrorTextView;
import com.netease.epay.sdk.base.view.TitleBar;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.psw.R;

import tracking.ViewClickTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * The base class also serves the presenter's callbacks, because the presenter holds this fragment
 * and calls back into it.
 */
public class VerifySmsFragment extends VerifyFragment implements SendSmsButton.ISendSmsListener, View.OnClickListener {
    /**
     * Set in onCreate before any view exists, because onInitTitleView and onViewCreated call
     * presenter.label() without a null check.
     */
    protected IVerifySmsPresenter presenter;
    private EditText etInputSms;
    private SendSmsButton btnSendSms;
    private String mobile;
    private TextView tvTips;
    private TextView tvHint;
    /**
     * In voice mode the fragment never auto-sends, and it hides the "not received" error view.
     */
    private boolean isVoice;
    protected SmsErrorTextView errorTextView;
    private String quickPayId;

    /**
     * Shared close handler used by the title bar's close button and, in the full-page subclass,
     * its back button as well.
     */
    protected View.OnClickListener closeClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ViewClickTracker.trackClick(view);
            trackData(null, "back", "click", null);
            dismissAllowingStateLoss();
            // If no controller is registered under "verifySms", the flow is ended directly with a
            // failure callback instead of an abort event.
            VerifySmsController vfController = (VerifySmsController) ControllerRouter.getController("verifySms");
            if (vfController != null) {
                vfController.deal(new BaseEvent(ErrorConstant.CUSTOM_CODE.USER_ABORT, getActivity()));
            } else {
                ExitUtil.failCallback("FC0000", "用户手动退出该业务");
            }
        }
    };

    /**
     * The returned fragment's onCreate and its presenter read all these keys back from the
     * arguments, so fragments must be created here or given the same argument keys.
     */
    public static VerifySmsFragment newInstance(boolean isFullPage, String mobile, String uuid, String title, String tips, boolean isVoice, String quickPayId, String businessType) {
        VerifySmsFragment fragment;
        if (isFullPage) {
            fragment = new VerifySmsFullPageFragment();
        } else {
            fragment = new VerifySmsBottomDialogFragment();
        }

        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putString("uuid", uuid);
        args.putString("title", title);
        args.putString("tips", tips);
        args.putBoolean("isVoice", isVoice);
        args.putString("quickPayId", quickPayId);
        args.putString("businessType", businessType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化外部样式ui : hint/tips/键盘
     *
     * @param setFocus 是否要自动聚焦
     * @param isColdTime 是否成功倒计时
     */
    public void initSendSmsView(String hint, CharSequence tipText, boolean setFocus, boolean isColdTime) {
        etInputSms.setHint(hint);
        tvHint.setText(tipText);
        if (setFocus) forceShowKeyboard(etInputSms);
        // Callers pass isColdTime false on a send failure, so the send button's cold time is
        // reset.
        if (!isColdTime && btnSendSms != null){
            btnSendSms.resetColdTime();
        }
    }

    /**
     * Decides whether onViewCreated sends the first code on its own; subclasses override this to
     * turn it off.
     */
    protected boolean autoSendSms(){return true;}


    protected int layoutRes() {
        return R.layout.epaysdk_frag_verify_sms;
    }

    /**
     * The title is built from presenter.label(), so presenter must already be set.
     */
    protected TitleBar onInitTitleView(View view) {
        TitleBar titleBar = view.findViewById(titleBarId());
        if (titleBar != null) {
            titleBar.setTitle(getString(R.string.epaysdk_input_xx, presenter.label()));
            titleBar.setCloseListener(closeClick);
        }
        return titleBar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(layoutRes(), null);
        onInitTitleView(mainView);
        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etInputSms = view.findViewById(R.id.et_input_sms);
        btnSendSms = view.findViewById(R.id.btn_send_sms);
        tvTips = view.findViewById(R.id.tv);
        tvHint = view.findViewById(R.id.tv_hint);
        Button btnDone = view.findViewById(R.id.btn_done);

        // This placeholder is replaced through initSendSmsView once a send attempt succeeds or
        // fails.
        etInputSms.setHint("请先获取验证码");

        tvHint.setText(getString(R.string.epaysdk_xx_will_send2_xx, presenter.label(), mobile));
        tvTips.setText(getString(R.string.epaysdk_input_xx_2verify_id, presenter.label()));
        btnDone.setText(R.string.epaysdk_ok);
        btnSendSms.setListener(this);
        tvHint.setVisibility(View.VISIBLE);
        btnDone.setOnClickListener(this);
        new EditBindButtonUtil(btnDone).addEditText(etInputSms);
        etInputSms.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires only for an edit at position 0 that replaces nothing, for example the
                // first character typed into an empty field, so that input is tracked.
                if(start == 0 && before == 0){
                    trackData(null, "codeInput", "input", null);
                }
            }
        });
        // A non-empty "tips" argument overrides the default tip text set a few lines above.
        String tipsStr = getArguments().getString("tips");
        if (!TextUtils.isEmpty(tipsStr)) {
            tvTips.setText(tipsStr);
        }
        errorTextView = view.findViewById(R.id.tv_receiving_sms_error);
        // The voice branch replaces the hint with the free-phone-call text and skips the
        // auto-send.
        if(isVoice){
            tvHint.setText(getString(R.string.epaysdk_ne_freephone_call_xx, mobile));
            errorTextView.setVisibility(View.GONE);
        } else {
            if(autoSendSms()){
                btnSendSms.sendSms(true);
            }
            // Type 1 when there is no quickPayId (plain flow), type 2 for the quick-pay flow,
            // which matches how onCreate chooses the presenter.
            int noSmsType = TextUtils.isEmpty(quickPayId) ? 1 : 2;
            errorTextView.setNoSmsType(noSmsType);
            errorTextView.setPhoneNum(mobile);

        }
        errorTextView.setOuterOnClickListener(this);

    }

    /**
     * Called by SendSmsButton through ISendSmsListener; with no presenter it shows a toast and
     * uploads code EP0606_P instead.
     */
    @Override
    public void sendSms() {
        trackData(null, "getCodeButton", "click", null);
        if (null != presenter) {
            presenter.sendSms();
        } else {
            ToastUtil.show(getActivity(), "出错了");
            ExceptionUtil.uploadSentry("EP0606_P");
        }
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        if (v.getId() == R.id.btn_done) {
            String smsCode = etInputSms.getText().toString();
            // Even if text was typed, the code is only submitted when the send button's isClick
            // flag is set; otherwise the empty-code warning is shown.
            if (!btnSendSms.isClick) {
                ToastUtil.show(getActivity(), R.string.epaysdk_verify_code_empty_warning);
            } else {
                trackData(null, "finishButton", "click", null);
                if (null != presenter) {
                    presenter.verifySms(smsCode);
                } else {
                    ToastUtil.show(getActivity(), "出错了");
                    ExceptionUtil.uploadSentry("EP0605_P");
                }
            }
        } else if(v == errorTextView){
            trackData(null, "notReceived", "click", null);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields read here steer presenter choice below and the views in onViewCreated.
        if (getArguments() != null) {
            mobile = getArguments().getString("mobile");
            isVoice = getArguments().getBoolean("isVoice");
            quickPayId = getArguments().getString("quickPayId");
        }

        // 从控制器中判断使用哪种
        VerifySmsController vfController = (VerifySmsController) ControllerRouter.getController("verifySms");
        // The controller's isCbgWalletBalancePay flag wins over everything else; otherwise isVoice
        // and whether quickPayId is empty choose one of four presenters.
        if (vfController != null && vfController.isCbgWalletBalancePay) {
            presenter = new VerifyECardPayPresenter(this);
        } else {
            if (isVoice) {
                presenter = TextUtils.isEmpty(quickPayId)? new VerifyVoicePresenter(this) : new VerifyQuickVoicePresenter(this);
            } else {
                presenter = TextUtils.isEmpty(quickPayId)? new VerifySmsPresenter(this) : new VerifyQuickSmsPresenter(this);
            }
        }
        // Logs the page-enter event, which is only recorded for the full-page subclass (see
        // trackData).
        trackData(null, null, "enter", null);

    }

    protected int titleBarId() {
        return R.id.ftb;
    }

    /**
     * Only the full-page subclass records events, so bottom-dialog calls do nothing; the event
     * name and page are fixed for every call.
     */
    public void trackData(String elementId, String action, String eventType, Map<String, String> extraMap) {
        if (this instanceof VerifySmsFullPageFragment) {
            Map<String, String> myMap = (extraMap == null) ? new HashMap<>() : extraMap;
            // When a map is passed in, it is changed in place and gains an isRealName entry.
            myMap.put("isRealName", String.valueOf(BaseData.isRealName()));
            EpayDaTrackUtil.trackEvent("payPasswordFind", "codeVerify", elementId, action, eventType, myMap);
        }
    }

    @Override
    public void verifyFail(NewBaseResponse response) {
        etInputSms.setText("");
    }

    /**
     * Contract used by the fragment: sendSms and verifySms start network requests, label names the
     * code type in hints and titles, and title may be empty.
     */
    public interface IVerifySmsPresenter {
        void sendSms();

        void verifySms(String code);

        String label();

        String title();
    }
}
