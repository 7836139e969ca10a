/*
 * Runs a phone-number login screen with two modes held in the superclass field currentType: 0 is
 * SMS code and 1 is password. It also has a code-entry panel, a country-code picker, an agreement
 * checkbox, third-party login, and click and exposure logging. onResume and onHiddenChanged call
 * init, which wires the common, phone-input and code-entry sections exactly once. The superclass
 * MobileAuthFragmentVM reports progress back through the overridden hooks: onAccountChanged,
 * onReqSmsCodeChanged, onSmsCodeStateChange, updateAuthUiState and onVerifyResult. Most methods
 * first pass their arguments to PatchProxy.proxy and return its result, skipping their own body,
 * when it reports isSupported.
 */
package com.netease.gl.serviceaccount.account.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.glbase.util.RegexUtils;
import com.netease.gl.mkey.util.CountryCode;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.event.LoginFinishWhenInvalidEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.account.activity.LoginActivity;
import com.netease.gl.serviceaccount.account.activity.URSWebActivity;
import com.netease.gl.serviceaccount.account.viewmodel.LoginViewModel;
import com.netease.gl.serviceaccount.component.LoginRouter;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.constant.UserAgreementUrls;
import com.netease.gl.serviceaccount.databinding.FragmentAuthMobileBinding;
import com.netease.gl.serviceaccount.dialog.AuthLoginProtocolDialog;
import com.netease.gl.serviceaccount.helper.LoginLogHelper;
import com.netease.gl.serviceaccount.model.AuthResult;
import com.netease.gl.serviceaccount.model.ThirdAuthType;
import com.netease.ps.widget.ViewUtils;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements AnimationListener only so that onCreateAnimation can attach this fragment to its
 * slide animations, which keeps isPageAniming true while a transition runs.
 */
public class MobileAuthFragment extends MobileAuthFragmentVM implements Animation.AnimationListener {

    /**
     * Static redirect handed to every PatchProxy.proxy call in this class. Boolean arguments go
     * into the proxy's Object array boxed as Byte 1 or 0, and ints and longs as their wrapper
     * types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Packs the five values into the arguments Bundle. initExtra, initCommonLayout and
     * initCountryCode read them back later, so the key passed to each put call must match the key
     * used by the reader.
     */
    public static MobileAuthFragment newInstance(String phone, boolean needLogin, boolean showClose, String refer, boolean showHasRead) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phone, new Byte(needLogin ? (byte) 1 : (byte) 0), new Byte(showClose ? (byte) 1 : (byte) 0), refer, new Byte(showHasRead ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 95788, new Class[]{String.class, boolean.class, boolean.class, String.class, boolean.class}, MobileAuthFragment.class);
        if (proxyResult.isSupported) {
            return (MobileAuthFragment) proxyResult.result;
        }
        MobileAuthFragment fragment = new MobileAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), phone);
        bundle.putBoolean(Util.d(""), needLogin);
        bundle.putBoolean(Util.d(""), showClose);
        bundle.putBoolean(Util.d(""), showHasRead);
        bundle.putString(Util.d(""), refer);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Request code that onActivityResult matches before reading a picked country code.
     */
    private final int ACTIVITY_PICK_COUNTRY_CODE = 1001;

    private final String COUNTRY_CODE = Util.d("");

    /**
     * Set by init so that the listener wiring, which both onResume and onHiddenChanged can
     * trigger, runs only once per instance.
     */
    private boolean mInitialized;

    protected FragmentAuthMobileBinding mBinding;


    /**
     * Set in updatePageType when the page becomes visible. exposeLog subtracts it from the current
     * time to get the display duration.
     */
    private long mLastShowTime;
    /**
     * Refer page type and parameter copied from LoginViewModel. getPopLogMap logs a fallback value
     * when either one is empty.
     */
    private String mReferPageType;
    private String mReferPageParam;

    /**
     * True between onAnimationStart and onAnimationEnd. While it is true, onClickEmail and
     * switchOneKeyAuth skip the page switch so that a second navigation does not start in the
     * middle of a transition.
     */
    private boolean isPageAniming = false;

    /**
     * 一键登录是否要返回
     */
    private boolean mReturnOneKeyAuth;

    /**
     * Obtained lazily through getSharedViewModel in initMobileInputLayout or onCreateAnimation,
     * whichever runs first. updatePageType, onClickEmail and switchOneKeyAuth check it for null
     * because they can run before either of those.
     */
    private LoginViewModel mLoginViewModel;

    /**
     * Cache from account string to its last-login timestamp string, where an empty string means
     * never logged in. recordLoginMobile and isEverLogin fill it so that the blocking settings
     * read happens at most once per account.
     */
    private final Map<String, String> mobileLoginRecordForLog = new HashMap<>();

    /**
     * Auto-send flag from the arguments. isAutoSendSms combines it with account and mCountryCode
     * before init sends a code without user input.
     */
    private boolean isMobileAuthAutoSendSms = false;

    private String account;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 95789, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        initExtra();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 95791, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Inflated without attaching to the container. Every init method and callback dereferences
        // mBinding, so none of them may run before this point.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_auth_mobile, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95801, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);

        // Reacts only while resumed. A fragment that is hidden or shown before resuming is handled
        // by onResume instead, and the keyboard follows the account field on each show and hide.
        if (!hidden && isResumed()) {
            init();
            KeyboardUtils.showKeyboard(mBinding.account);
        } else if (hidden && isResumed()) {
            KeyboardUtils.hideKeyboard(mBinding.account);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95808, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        // Initialises only a visible fragment. One added in the hidden state waits until
        // onHiddenChanged(false).
        if (!isHidden() && isResumed()) {
            init();
        }
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95792, new Class[0], void.class).isSupported) {
            return;
        }
        if (mInitialized) {
            return;
        }
        mInitialized = true;
        // Order matters: initMobileInputLayout obtains mLoginViewModel and sets mCountryCode
        // through initCountryCode, and both are read by the auto-send check below.
        initCommonLayout();
        initMobileInputLayout();
        initVerifyCodeLayout();

        // Dragging the toolbar to dismiss the dialog-style root closes the activity and logs the
        // dismiss click.
        LightDialogDragHelper helper = new LightDialogDragHelper(mBinding.toolbar, mBinding.getRoot());
        helper.setOnDismissListener(() -> {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95862, new Class[0], void.class).isSupported) {
                finishActivity();
                clkLog(Util.d(""));
            }
        });

        // The auto-send check treats a null mCountryCode as non-China, so if the stored code is
        // still loading through LiveData, the phone regex is skipped. When the check passes, the
        // full account is sent, but only the part after the separator is shown; for example, a
        // separator at index 2 means the text from index 3 onward goes into accountLD.
        if (isAutoSendSms()) {

            mBinding.toolbar.setNavigationIcon(R.drawable.ic_back);
            String accountStr;
            int index = account.indexOf(Util.d(""));
            if (index != -1) {
                accountStr = account.substring(index + 1);
            } else {
                accountStr = account;
            }
            accountLD.setValue(accountStr);
            sendSms(account);
        }
    }

    private void initCommonLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95795, new Class[0], void.class).isSupported) {
            return;
        }
        // Back and close handling, in order of precedence: an auto-send session finishes at once;
        // an open code panel is only closed; password mode switches back to SMS; a session that
        // must return goes back to one-key auth; otherwise the activity finishes after the
        // LoginActivity-specific handling.
        mBinding.toolbar.setNavigationOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95860, new Class[]{View.class}, void.class).isSupported) {
                return;
            }
            if (isAutoSendSms()) {
                finishActivity();
                clkLog(Util.d(""));
                return;
            }

            if (mBinding.inputVerifyCodeLayout.getVisibility() == View.VISIBLE) {
                verifyCodeInputLayout(false);
                return;
            }

            if (shouldSwitchBackSMS()) {
                return;
            }

            if (mReturnOneKeyAuth) {
                switchOneKeyAuth();
            } else {
                FragmentActivity activity = getActivity();
                if (activity instanceof LoginActivity) {
                    LoginActivity loginActivity = (LoginActivity) activity;
                    if (loginActivity.isFromOpenSdk()) {
                        // 从第三方跳转过来的取消登录
                        Sdks.serviceOAuthSdk.openSdkShareHandler().callbackToRequestApp(activity, 0, null);
                    } else if (loginActivity.isFromLoginInvalid()) {
                        // When this login followed an invalidated session, the welcome screen is
                        // started and LoginFinishWhenInvalidEvent is posted before finishing, so
                        // that other listeners can react.
                        LoginRouter.router.startWelcomeActivity(activity);
                        EventbusUtil.post(new LoginFinishWhenInvalidEvent());
                    }
                }
                finishActivity();
                clkLog(Util.d(""));
            }
        });

        Bundle arguments = getArguments();
        if (arguments != null) {
            // One argument flag decides whether the email-login entry can be used. INVISIBLE,
            // rather than GONE, keeps its space in the layout.
            if (arguments.getBoolean(Util.d(""))) {
                mBinding.tvMail.setVisibility(View.VISIBLE);

                mBinding.tvMail.setOnClickListener(v -> {
                    ViewClickTracker.trackClick(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95859, new Class[]{View.class}, void.class).isSupported) {
                        onClickEmail();
                    }
                });
            } else {
                mBinding.tvMail.setVisibility(View.INVISIBLE);
            }


            // An optional tip from the arguments. A null or empty string hides the tip view
            // completely.
            String tip = arguments.getString(Util.d(""));
            if (TextUtils.isEmpty(tip)) {
                mBinding.tvTip.setVisibility(View.GONE);
            } else {
                mBinding.tvTip.setText(tip);
                mBinding.tvTip.setVisibility(View.VISIBLE);
            }
        }

        mBinding.tvToolbarRight.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95858, new Class[]{View.class}, void.class).isSupported) {
                return;
            }
            hasProblem();
        });


        //点击空白区域
        mBinding.llContainer.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95857, new Class[]{View.class}, void.class).isSupported) {
                return;
            }
            KeyboardUtils.hideKeyboard(mBinding.account);
        });

        // Checking or unchecking the box only logs, under a click id chosen by mode. Whether
        // agreement is required is enforced later by checkProtocol and onClickThirdLogin.
        mBinding.cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ViewClickTracker.trackClick(buttonView);
            if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95856, new Class[]{CompoundButton.class, boolean.class}, void.class).isSupported) {
                return;
            }
            clkLog(currentType == 0 ? Util.d("") : Util.d(""));
        });

        mBinding.thirdLoginLayout.setCallback(this::onClickThirdLogin);
    }

    private void initVerifyCodeLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95793, new Class[0], void.class).isSupported) {
            return;
        }
        mBinding.tvInputTitle.getPaint().setFakeBoldText(true);
        mBinding.tvVerifyPhone.getPaint().setFakeBoldText(true);

        // The resend view uses the superclass's second SMS binding, and verifyInput gets the same
        // verification-code binding as smsCode.
        bindSmsCodeClick1(mBinding.tvResendSms);

        bindVerificationCode(mBinding.verifyInput);
        // Once the code is fully entered, it is saved and authentication fires immediately, with
        // no button press.
        mBinding.verifyInput.setOnInputListener(s -> {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 95861, new Class[]{String.class}, void.class).isSupported) {
                return;
            }
            saveSmsCode(s);
            fireAuth();
        });

        // The password entry point in the code panel closes the panel first, then toggles the mode
        // through onClickSwitch.
        mBinding.tvLoginByPsw.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUnShiveringClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95864, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                verifyCodeInputLayout(false);
                onClickSwitch();
            }
        });
    }

    /**
     * 短信验证码输入界面
     */
    private void verifyCodeInputLayout(boolean visibility) {
        // Clears any typed code on every show or hide, and keeps the toolbar's right button
        // visible exactly when the panel is not. isVerifyCodeLayoutShowHideState is a one-shot
        // superclass flag: when it is set, the resend and countdown views are hidden once and the
        // flag is reset.
        if (PatchProxy.proxy(new Object[]{new Byte(visibility ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95834, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (mBinding.verifyInput.getText() != null) {
            mBinding.verifyInput.getText().clear();
        }
        mBinding.inputVerifyCodeLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
        mBinding.tvToolbarRight.setVisibility(visibility ? View.GONE : View.VISIBLE);
        if (isVerifyCodeLayoutShowHideState) {
            isVerifyCodeLayoutShowHideState = false;
            mBinding.tvResendSms.setVisibility(View.GONE);
            mBinding.tvCountDown.setVisibility(View.GONE);
        }
        if (visibility) {
            KeyboardUtils.showKeyboard(mBinding.verifyInput);

            // Showing the panel refreshes the displayed number and starts the asynchronous check
            // that decides whether password login is offered.
            updateMobileView();
        } else {
            KeyboardUtils.hideKeyboard(mBinding.verifyInput);
        }
    }

    /**
     * Constant log type placed into every pop log map by getPopLogMap.
     */
    public String getLogType() {
        return Util.d("");
    }

    private void clkLog(String clickId) {
        if (PatchProxy.proxy(new Object[]{clickId}, this, changeQuickRedirect, false, 95804, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        clkLog(clickId, "");
    }

    /**
     * All logging runs inside a try/catch, so a failure while building the log cannot break the
     * click that triggered it. One click id attaches the typed account, prefixed with the country
     * code minus its first character when the code is not China's. Another click id attaches a
     * non-empty value, such as the third-party name from onClickThirdLogin.
     */
    private void clkLog(String clickId, String value) {
        if (PatchProxy.proxy(new Object[]{clickId, value}, this, changeQuickRedirect, false, 95805, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        try {
            String pageId = PageUtils.findPageId(getContext());
            Map<String, String> logTag = getPopLogMap();

            String inputStr = "";
            if (TextUtils.equals(clickId, Util.d(""))) {
                inputStr = mBinding.account.getText().toString();
                if (mCountryCode != null && !Sdks.compMKeySdk.getChinaCountryCode().equals(mCountryCode)) {
                    inputStr = mCountryCode.substring(1) + Util.d("") + inputStr;
                }
            } else if (TextUtils.equals(clickId, Util.d("")) && !TextUtils.isEmpty(value)) {
                logTag.put(Util.d(""), value);
            }
            LoginLogHelper.getInstance().clkLoginPop(pageId, logTag, clickId, inputStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the fragment becomes invisible and on each mode switch. The duration runs from
     * the show time last stored by updatePageType.
     */
    private void exposeLog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95803, new Class[0], void.class).isSupported) {
            return;
        }
        String pageId = PageUtils.findPageId(getContext());
        Map<String, String> logTag = getPopLogMap();

        long duration = System.currentTimeMillis() - mLastShowTime;
        LoginLogHelper.getInstance().exposeLoginPop(pageId, logTag, duration);
    }

    /**
     * Builds a new map on every call, so callers such as clkLog may add entries freely. The
     * ever-logged-in entry is added only in SMS mode, and isEverLogin may block on a settings read
     * the first time it sees an account. The panel entry is smsStyle when the code panel is
     * visible, otherwise flagValue in SMS mode and fallbackValue in password mode.
     */
    private Map<String, String> getPopLogMap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95806, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map<String, String>) proxyResult.result;
        }
        Map<String, String> logTag = new HashMap<>();

        String smsStyle = Util.d("");
        String loginStyle = currentType == 0 ? smsStyle : Util.d("");

        logTag.put(Util.d(""), getLogType());
        logTag.put(Util.d(""), loginStyle);

        String flagValue = Util.d("");
        if (TextUtils.equals(loginStyle, smsStyle)) {
            String s = mBinding.account.getText().toString();
            String account1 = s;
            if (mCountryCode != null && !Sdks.compMKeySdk.getChinaCountryCode().equals(mCountryCode)) {
                account1 = mCountryCode.substring(1) + Util.d("") + account1;
            }

            boolean everLogin = isEverLogin(account1);
            logTag.put(Util.d(""), everLogin ? Util.d("") : flagValue);
        }

        String fallbackValue = Util.d("");
        logTag.put(Util.d(""), mBinding.inputVerifyCodeLayout.getVisibility() == View.VISIBLE ? smsStyle : currentType == 0 ? flagValue : fallbackValue);
        logTag.put(Util.d(""), TextUtils.isEmpty(mReferPageType) ? fallbackValue : mReferPageType);
        logTag.put(Util.d(""), TextUtils.isEmpty(mReferPageParam) ? fallbackValue : mReferPageParam);
        logTag.put(Util.d(""), fromGuideDialog() ? flagValue : smsStyle);
        return logTag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 95811, new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the picker request with RESULT_OK and a non-null CountryCode extra. The
        // code is applied to the field and label and stored in the home repo settings, so a
        // cancelled pick changes nothing.
        if (requestCode == ACTIVITY_PICK_COUNTRY_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    CountryCode countryCode = (CountryCode) data.getSerializableExtra(Util.d(""));
                    if (countryCode != null) {
                        mCountryCode = countryCode.code;
                        mBinding.countryCode.setText(mCountryCode);
                        // 保存国家区号
                        RepoHelper.getHomeRepo().updateSetting(Util.d(""), mCountryCode);
                    }
                }
            }
        }
    }

    @Override
    public void fragmentVisibleChange(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95802, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.fragmentVisibleChange(isVisible);
        if (isVisible) {
            updatePageType();
        } else {
            exposeLog();
        }
    }


    /**
     * Does nothing when mLoginViewModel is still null, and in that case mLastShowTime is not reset
     * either.
     */
    private void updatePageType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95807, new Class[0], void.class).isSupported) {
            return;
        }
        if (mLoginViewModel != null) {
            //若refer发生变化,则记录最新的pageType
            if (!TextUtils.equals(mReferPageType, mLoginViewModel.getPageType())) {
                mReferPageType = mLoginViewModel.getPageType();
                mReferPageParam = mLoginViewModel.getPageParam();
            }
            //记录最新弹窗展示时间
            mLastShowTime = System.currentTimeMillis();
            // The pop info passed to the view model depends on the mode, and LoginActivity then
            // rebuilds its page info from it.
            if (currentType == 0) {
                mLoginViewModel.updatePopInfo(Util.d(""), Util.d(""));
            } else {
                mLoginViewModel.updatePopInfo(Util.d(""), Util.d(""));
            }
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).buildPageInfoAfterInit();
            }
        }
    }

    /**
     * Defaults are needLogin true and auto-send false. With no arguments at all, setNeedLogin is
     * not called and account stays null.
     */
    public void initExtra() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95790, new Class[0], void.class).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            setNeedLogin(arguments.getBoolean(Util.d(""), true));
            isMobileAuthAutoSendSms = arguments.getBoolean(Util.d(""), false);
            account = arguments.getString(Util.d(""));
        }

    }

    public void initMobileInputLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95796, new Class[0], void.class).isSupported) {
            return;
        }

        // initUIObserver comes from the superclass and must run before the bindings below start
        // using its observers.
        initUIObserver();
        mBinding.accountClear.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95855, new Class[]{View.class}, void.class).isSupported) {
                mBinding.account.setText("");
            }
        });

        mBinding.smsCodeClear.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95854, new Class[]{View.class}, void.class).isSupported) {
                mBinding.smsCode.setText("");
            }
        });

        bindAccount(mBinding.account);


        bindAuthClicked(mBinding.ursAuth);

        bindSmsCodeClick(mBinding.reqSmsCode);
        bindVerificationCode(mBinding.smsCode);

        // The isAdded guard stops focus events from a detached fragment. Losing focus hides the
        // clear button, and gaining focus re-runs onAccountChanged so that the clear button and
        // error tip match the current text.
        mBinding.account.setOnFocusChangeListener((v, hasFocus) -> {
            if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95853, new Class[]{View.class, boolean.class}, void.class).isSupported) {
                return;
            }
            if (!isAdded()) {
                return;
            }
            if (!hasFocus) {
                mBinding.accountClear.setVisibility(View.GONE);
            } else {
                onAccountChanged(mBinding.account.getText().toString());
            }
            mBinding.rlPhone.setSelected(hasFocus);
        });
        mBinding.smsCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (!PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95852, new Class[]{View.class, boolean.class}, void.class).isSupported) {
                mBinding.rlPwd.setSelected(hasFocus);
            }
        });

        // Both LiveData sources are observed with this fragment as lifecycle owner. Phone tips go
        // to the tip view, and auth errors go to handleAuthResult.
        getPhoneTips().observe(this, phoneErrorTips -> updateTvPhoneErrorTips(phoneErrorTips));
        getErrorTips().observe(this, this::handleAuthResult);

        mBinding.countryCode.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95851, new Class[]{View.class}, void.class).isSupported) {
                return;
            }
            countryCode();
            // The picker is started inside countryCode, and the pending transition override then
            // makes it slide down over a stationary page.
            getActivity().overridePendingTransition(R.anim.an_dialog_enter_down, R.anim.activity_stay);
        });

        mBinding.findPassword.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95850, new Class[]{View.class}, void.class).isSupported) {
                finPwd();
            }
        });

        mBinding.tvSmsTitle.setText(R.string.service_account_login_by_mobile);
        mBinding.tvSmsTitle.setVisibility(View.VISIBLE);

        mBinding.ivShowPwd.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95849, new Class[]{View.class}, void.class).isSupported) {
                onClickEye();
            }
        });

        mBinding.llBottom.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95848, new Class[]{View.class}, void.class).isSupported) {
                return;
            }
            // Tapping the bottom row toggles the checkbox, which also fires the checkbox's logging
            // listener.
            mBinding.cbAgree.setChecked(!mBinding.cbAgree.isChecked());
        });
        mBinding.tvUserAgent.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95847, new Class[]{View.class}, void.class).isSupported) {
                userAgent();
            }
        });
        mBinding.tvPrivacy.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95846, new Class[]{View.class}, void.class).isSupported) {
                privacy();
            }
        });

        // The view model must exist before isNeedReturnOneKey is read. The back icon is used only
        // when returning to one-key auth in an auto-send session; every other case gets the close
        // icon.
        if (mLoginViewModel == null) {
            mLoginViewModel = getSharedViewModel(LoginViewModel.class);
        }
        mReturnOneKeyAuth = mLoginViewModel.isNeedReturnOneKey();
        mBinding.toolbar.setNavigationIcon(mReturnOneKeyAuth && isAutoSendSms() ? R.drawable.ic_back : R.drawable.ic_close);

        initCountryCode();
    }

    /**
     * True only if the auto-send flag is set, the account is non-empty, and either the country
     * code is not China's or the account passes the phone regex. A null mCountryCode counts as
     * non-China, so with the flag set and any non-empty account the result is true.
     */
    private boolean isAutoSendSms() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95800, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean defaultIsChina = mCountryCode != null && Sdks.compMKeySdk.getChinaCountryCode().equals(mCountryCode);
        return isMobileAuthAutoSendSms && !TextUtils.isEmpty(account) && (!defaultIsChina || RegexUtils.isPhoneNumberValid(account));
    }

    @Override
    public void onReqSmsCodeChanged(boolean enable, long countDown) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0), new Long(countDown)}, this, changeQuickRedirect, false, 95825, new Class[]{boolean.class, long.class}, void.class).isSupported) {
            return;
        }
        // Countdown display: a countDown of 59500 ms becomes 59 after integer division. A negative
        // countDown while disabled restores the label and resend link, but the button stays
        // disabled.
        mBinding.reqSmsCode.setEnabled(enable);
        String label = mBinding.reqSmsCode.getContext().getString(R.string.service_account_next_step);
        if (enable) {
            mBinding.reqSmsCode.setText(label);
            mBinding.tvResendSms.setVisibility(View.VISIBLE);
            mBinding.tvCountDown.setVisibility(View.GONE);
        } else {
            if (countDown >= 0) {
                int second = (int) (countDown / 1000);
                String countDownText = second + Util.d("");
                mBinding.reqSmsCode.setText(countDownText);
                mBinding.tvResendSms.setVisibility(View.GONE);
                mBinding.tvCountDown.setVisibility(View.VISIBLE);
                mBinding.tvCountDown.setText(countDownText);
            } else {
                mBinding.reqSmsCode.setText(label);
                mBinding.tvResendSms.setVisibility(View.VISIBLE);
                mBinding.tvCountDown.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSmsCodeStateChange(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 95822, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // State 2 enables the request button. State 0 disables it and opens the code panel. Any
        // other state leaves both unchanged.
        switch (state) {
            case 2: {
                mBinding.reqSmsCode.setEnabled(true);
                break;
            }
            case 0: {
                mBinding.reqSmsCode.setEnabled(false);
                break;
            }
        }

        if (state == 0) {
            verifyCodeInputLayout(true);
        }
    }

    @Override
    public void onAccountChanged(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 95823, new Class[]{String.class}, void.class).isSupported) {
            return;
        }

        // Shows the format error only for 11 or more characters that fail the phone regex under
        // China's code. A 10-character entry, or a null mCountryCode, yields null and hides the
        // tip.
        updateTvPhoneErrorTips((s != null && s.length() >= 11 && !RegexUtils.isPhoneNumberValid(s)
                && Sdks.compMKeySdk.getChinaCountryCode().equals(mCountryCode)) ? getString(R.string.verify_phone_error) : null);

        mBinding.accountClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSmsCodeChanged(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 95824, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        mBinding.smsCodeClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateAuthUiState(AuthUiState authUiState) {
        if (PatchProxy.proxy(new Object[]{authUiState}, this, changeQuickRedirect, false, 95826, new Class[]{AuthUiState.class}, void.class).isSupported) {
            return;
        }
        // LOGGING shows progress and marks the button selected, DISABLE clears both, and ENABLED
        // only re-enables the button.
        switch (authUiState) {
            case LOGGING:
                mBinding.ursAuth.setEnabled(false);
                mBinding.ursAuth.setSelected(true);
                mBinding.authProgress.setVisibility(View.VISIBLE);
                break;
            case DISABLE:
                mBinding.ursAuth.setEnabled(false);
                mBinding.ursAuth.setSelected(false);
                mBinding.authProgress.setVisibility(View.GONE);
                break;
            case ENABLED:
                mBinding.ursAuth.setEnabled(true);
                mBinding.ursAuth.setSelected(false);
                mBinding.authProgress.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void checkHasAccount(String account) {
        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 95828, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Fills the inputs only when the account lacks the first marker string and the phone field
        // is still empty, so text the user typed is never replaced. A separator splits it into a
        // country-code prefix and a number; without a separator, China's code is assumed.
        if (account != null && account.indexOf(Util.d("")) == -1) {
            //当输入框没有内容的情况下才设置，否则不设置
            if (!TextUtils.isEmpty(mBinding.account.getText().toString())) {
                return;
            }
            int index = account.indexOf(Util.d(""));
            if (index != -1) {
                mCountryCode = Util.d("") + account.substring(0, index);
                account = account.substring(index + 1);
            } else {
                mCountryCode = Sdks.compMKeySdk.getChinaCountryCode();
            }
            mBinding.countryCode.setText(mCountryCode);
            mBinding.account.setText(account);
        }
    }

    @Override
    public void onVerifyResult(AuthResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 95827, new Class[]{AuthResult.class}, void.class).isSupported) {
            return;
        }
        // alreadyLogin is computed before recordLoginMobile, so the log shows the state from
        // before this login. In password mode it stays empty.
        super.onVerifyResult(result);

        String smsValue = Util.d("");
        String alreadyLogin = "";

        if (currentType == 0) {
            boolean everLogin = isEverLogin(getAccount());
            if (everLogin) {
                alreadyLogin = Util.d("");
            } else {
                alreadyLogin = smsValue;
            }
        }
        String pwdValue = Util.d("");
        // A failure logs code plus message, shows the error, and unchecks the agreement, so the
        // next attempt needs fresh consent. A success stores the login time for the account first,
        // then logs.
        if (!result.isSuccess()) {
            LoginLogHelper.getInstance().logUrsLogin(Util.d(""), currentType == 0 ? smsValue : pwdValue,
                    Util.d(""), result.getCode() + result.getMsg(),
                    getAccount(), alreadyLogin);
            handleAuthResult(result);
            mBinding.cbAgree.setChecked(false);
        } else {
            recordLoginMobile(getAccount());
            LoginLogHelper.getInstance().logUrsLogin(Util.d(""), currentType == 0 ? smsValue : pwdValue,
                    Util.d(""), "", getAccount(), alreadyLogin);
        }
    }


    /**
     * Makes the agreement checkbox visible. checkProtocol and onClickThirdLogin then require it to
     * be checked, since a GONE box counts as agreed.
     */
    public void initAgreeTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95797, new Class[0], void.class).isSupported) {
            return;
        }
        mBinding.cbAgree.setVisibility(View.VISIBLE);
        //"登录代表你已同意
        mBinding.tvAgreeTip.setText(R.string.main_fragment_auth_mobile_the_login_representative_agrees);
    }

    public void initCountryCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95799, new Class[0], void.class).isSupported) {
            return;
        }
        // Precedence order: a phone argument wins and returns early; otherwise the view model's
        // account goes through checkHasAccount; only if no code is set yet is the stored setting
        // read.
        if (getArguments() != null && getArguments().getString(Util.d("")) != null) {
            String phone = getArguments().getString(Util.d(""));

            int index = phone.indexOf(Util.d(""));
            if (index != -1) {
                mCountryCode = Util.d("") + phone.substring(0, index);
                phone = phone.substring(index + 1);
            } else {
                mCountryCode = Sdks.compMKeySdk.getChinaCountryCode();
            }
            mBinding.countryCode.setText(mCountryCode);
            mBinding.account.setText(phone);
            return;
        }
        String account = authViewModel.getAccount().getValue();
        if (account != null) {
            checkHasAccount(account);
        }
        if (mCountryCode == null) {
            LiveData<String> liveData = RepoHelper.getHomeRepo().querySetting(Util.d(""));
            liveData.observe(this, new Observer<String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable String s) {
                    if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 95865, new Class[]{String.class}, void.class).isSupported) {
                        return;
                    }
                    // Detaches on the first value, so later writes to the setting, such as from
                    // onActivityResult, cannot overwrite the field again. A null stored value
                    // falls back to China's code.
                    liveData.removeObserver(this);
                    if (s != null) {
                        mCountryCode = s;
                    } else {
                        mCountryCode = Sdks.compMKeySdk.getChinaCountryCode();
                    }
                    mBinding.countryCode.setText(mCountryCode);
                }
            });
        }
    }


    public void userAgent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95815, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.webLaunchUtil().launch(getActivity(), UserAgreementUrls.getUserAgreementUrl(), getString(R.string.user_agreement));
    }

    public void privacy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95816, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.webLaunchUtil().launch(getActivity(), UserAgreementUrls.getUserLegalUrl(), getString(R.string.user_legal));
    }

    /**
     * Assigns currentType first, then restyles the input row. Password mode accepts free text with
     * no length filter and shows mMobileHasSendSms as its title, while SMS mode accepts digits
     * capped at 6. Any other type only updates currentType and the logs.
     */
    public void switchMode(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 95833, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (type == 0) {
            clkLog(Util.d(""));
        }

        currentType = type;
        String eventLabel = Util.d(""), eventName = Util.d("");
        switch (type) {
            case 1: {
                mBinding.smsCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mBinding.smsCode.setFilters(new InputFilter[]{});
                mBinding.ivShowPwd.setVisibility(View.GONE);

                mBinding.reqSmsCode.setVisibility(View.GONE);
                mBinding.tvSmsTitle.setVisibility(View.GONE);
                mBinding.tvPswTitle.setVisibility(View.VISIBLE);
                mBinding.tvTitleMobile.setVisibility(View.VISIBLE);
                mBinding.tvTitleMobile.setText(mMobileHasSendSms);
                mBinding.rlPhone.setVisibility(View.GONE);

                mBinding.tvPhoneErrorTips.setVisibility(View.GONE);

                mBinding.rlPwd.setVisibility(View.VISIBLE);

                mBinding.rlLogin.setVisibility(View.VISIBLE);
                mBinding.findPassword.setVisibility(View.VISIBLE);

                mBinding.smsCode.setHint(R.string.hint_password);
                mBinding.smsCode.setText("");

                mBinding.tvMail.setVisibility(View.GONE);
                mBinding.llBottom.setVisibility(View.INVISIBLE);
                KeyboardUtils.showKeyboard(mBinding.smsCode);
                // The field was just cleared, so this places the caret at position 0.
                mBinding.smsCode.setSelection(mBinding.smsCode.getText().toString().length());
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(eventName, eventLabel, Util.d(""));
                break;
            }
            case 0: {

                mBinding.smsCode.setInputType(InputType.TYPE_CLASS_NUMBER);
                mBinding.smsCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                mBinding.ivShowPwd.setVisibility(View.GONE);

                mBinding.reqSmsCode.setVisibility(View.VISIBLE);
                mBinding.tvSmsTitle.setText(R.string.service_account_login_by_mobile);
                mBinding.tvSmsTitle.setVisibility(View.VISIBLE);
                mBinding.tvPswTitle.setVisibility(View.GONE);
                mBinding.tvTitleMobile.setVisibility(View.GONE);
                mBinding.rlPhone.setVisibility(View.VISIBLE);

                mBinding.rlPwd.setVisibility(View.GONE);

                mBinding.rlLogin.setVisibility(View.GONE);
                mBinding.findPassword.setVisibility(View.GONE);

                mBinding.smsCode.setHint(R.string.input_sms_code);
                mBinding.smsCode.setText("");

                mBinding.tvMail.setVisibility(View.VISIBLE);
                mBinding.llBottom.setVisibility(View.VISIBLE);

                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(eventName, eventLabel, Util.d(""));
                break;
            }
        }
        // exposeLog runs after currentType changes, so its tags describe the new mode.
        // updatePageType then restarts the show timer.
        exposeLog();
        updatePageType();
    }

    /**
     * A GONE or checked box lets third-party auth start at once. Otherwise a protocol dialog is
     * shown, and agreeing starts the auth without checking the box; the exposure and the choice
     * are both logged.
     */
    @Override
    public void onClickThirdLogin(@NonNull ThirdAuthType authType) {
        if (PatchProxy.proxy(new Object[]{authType}, this, changeQuickRedirect, false, 95831, new Class[]{ThirdAuthType.class}, void.class).isSupported) {
            return;
        }
        clkLog(Util.d(""), getThirdLogName(authType));
        boolean checked = mBinding.cbAgree.getVisibility() == View.GONE || mBinding.cbAgree.isChecked();
        if (checked) {
            prepareThirdAuth(authType);
        } else {
            AuthLoginProtocolDialog dialog = new AuthLoginProtocolDialog(getContext());
            dialog.setAgreeCallback(agree -> {
                if (PatchProxy.proxy(new Object[]{authType, new Byte(agree ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95844, new Class[]{ThirdAuthType.class, boolean.class}, void.class).isSupported) {
                    return;
                }
                if (agree) {
                    prepareThirdAuth(authType);
                }
                LoginLogHelper.getInstance().clkProtocolPop(Util.d(""), Util.d(""), agree);
            });
            dialog.show();
            LoginLogHelper.getInstance().exposeProtocolPop(Util.d(""), Util.d(""));
        }
    }


    @Override
    public boolean checkProtocol(boolean showToast) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(showToast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95830, new Class[]{boolean.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean checked = mBinding.cbAgree.getVisibility() == View.GONE || mBinding.cbAgree.isChecked();
        if (!checked) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(getActivity()));
            showProtocolDialog(showToast);
        }
        return checked;
    }

    private void showProtocolDialog(boolean fireAuth) {
        if (PatchProxy.proxy(new Object[]{new Byte(fireAuth ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95832, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Picks the log page id by mode. On agreement the box is checked, and then either
        // authentication fires again or the SMS request button is clicked programmatically,
        // depending on which flow asked.
        final String pageId = currentType == 0 ? Util.d("") : Util.d("");
        AuthLoginProtocolDialog dialog = new AuthLoginProtocolDialog(getContext());
        dialog.setAgreeCallback(agree -> {
            if (PatchProxy.proxy(new Object[]{new Byte(fireAuth ? (byte) 1 : (byte) 0), pageId, new Byte(agree ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95843, new Class[]{boolean.class, String.class, boolean.class}, void.class).isSupported) {
                return;
            }
            if (agree) {
                mBinding.cbAgree.setChecked(true);
                if (fireAuth) {
                    fireAuth();
                } else {
                    mBinding.reqSmsCode.performClick();
                }
            }
            LoginLogHelper.getInstance().clkProtocolPop(pageId, Util.d(""), agree);
        });
        dialog.show();
        LoginLogHelper.getInstance().exposeProtocolPop(pageId, Util.d(""));
    }

    public void countryCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95812, new Class[0], void.class).isSupported) {
            return;
        }

        // Opens the picker activity supplied by the country-code SDK, with one boolean and one
        // empty-string extra, and waits for ACTIVITY_PICK_COUNTRY_CODE in onActivityResult.
        Intent intent = new Intent(getActivity(), Sdks.compMKeySdk.getPickCountryCodeActivityClass());
        intent.putExtra(Util.d(""), true);
        intent.putExtra(Util.d(""), "");
        startActivityForResult(intent, ACTIVITY_PICK_COUNTRY_CODE);
    }

    public void finPwd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95814, new Class[0], void.class).isSupported) {
            return;
        }
        URSWebActivity.launch(getActivity(), Util.d(""),
                ContextProvider.getGlobalContext().getString(R.string.main_mobile_auth_fragment_retrieve_password));
        clkLog(Util.d(""));
    }

    public void hasProblem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95813, new Class[0], void.class).isSupported) {
            return;
        }
        // Assembled from constant parts, with an extra segment inserted only when
        // buildConfigHelper reports a test build.
        String url = Util.d("") + (Sdks.serviceBaseSdk.buildConfigHelper().isTest() ? Util.d("") : "") + Util.d("");
        Sdks.serviceH5Sdk.webLaunchUtil().launch(getActivity(), url, false);
        clkLog(Util.d(""));
    }

    public void onClickToolbarRight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95817, new Class[0], void.class).isSupported) {
            return;
        }
        URSWebActivity.launch(getActivity(), Util.d(""),
                ContextProvider.getGlobalContext().getString(R.string.main_mobile_auth_fragment_safety_center));
    }

    @Override
    public void onGetSmsCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95838, new Class[0], void.class).isSupported) {
            return;
        }
        super.onGetSmsCode();

        clkLog(Util.d(""));
    }

    @Override
    public void onGetSmsCodeRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95794, new Class[0], void.class).isSupported) {
            return;
        }
        super.onGetSmsCodeRetry();
        clkLog(Util.d(""));
    }

    @Override
    public void fireAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95829, new Class[0], void.class).isSupported) {
            return;
        }
        // Checks consent with true, so if the user accepts in the dialog, fireAuth runs again by
        // itself. Focus then moves to smsCodeClear, away from the input fields.
        KeyboardUtils.hideKeyboard(mBinding.account);

        if (checkProtocol(true)) {

            super.fireAuth();

            mBinding.smsCodeClear.requestFocus();
            clkLog(Util.d(""));
        }
    }

    public void onClickEmail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95820, new Class[0], void.class).isSupported) {
            return;
        }
        // The switch to email login is skipped while a page animation runs or before the view
        // model exists, but the click is logged in both cases.
        if (!isPageAniming && mLoginViewModel != null) {
            mLoginViewModel.authAsEmail();
        }
        clkLog(currentType == 0 ? Util.d("") : Util.d(""));
    }

    public void onClickSwitch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95818, new Class[0], void.class).isSupported) {
            return;
        }
        // Increments currentType and then takes it modulo 2: 0 becomes 1 becomes 1, and 1 becomes
        // 2 becomes 0. switchMode then stores the 0 or 1 result.
        int nextType = ++currentType % 2;
        switchMode(nextType);
    }

    private boolean isSwitchFromOneKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95810, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            // True only if some OneKeyAuthFragment in the same FragmentManager is currently
            // visible. A missing manager or an empty fragment list yields false.
            if (getFragmentManager() == null || !CollectionUtil.isNoEmpty(getFragmentManager().getFragments())) {
                return false;
            }
            for (Fragment fragment : getFragmentManager().getFragments()) {
                if (fragment instanceof OneKeyAuthFragment && fragment.isVisible()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void switchOneKeyAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95819, new Class[0], void.class).isSupported) {
            return;
        }
        if (isPageAniming) {
            return;
        }
        if (mLoginViewModel != null) {
            mLoginViewModel.authAsOneKey();
        }
    }

    public void onClickEye() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95821, new Class[0], void.class).isSupported) {
            return;
        }
        // Selected shows digits in plain form, and unselected masks them. The caret move is posted
        // because changing the input type resets the selection.
        mBinding.ivShowPwd.setSelected(!mBinding.ivShowPwd.isSelected());

        if (mBinding.ivShowPwd.isSelected()) {
            mBinding.smsCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            mBinding.smsCode.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
        mBinding.smsCode.post(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95845, new Class[0], void.class).isSupported) {
                return;
            }
            mBinding.smsCode.setSelection(mBinding.smsCode.getText().toString().length());
        });
    }

    /**
     * Returns true when it closed an open code panel, so the caller knows the back press was
     * consumed.
     */
    public boolean shouldHideVerifyInput() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95836, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (mBinding.inputVerifyCodeLayout.getVisibility() == View.VISIBLE) {
            verifyCodeInputLayout(false);
            return true;
        }
        return false;
    }

    public boolean shouldSwitchBackSMS() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95837, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // In password mode, this reopens the code panel and then toggles back to SMS, which
        // consumes the back press.
        if (currentType == 1) {
            verifyCodeInputLayout(true);
            onClickSwitch();
            return true;
        }
        return false;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        isPageAniming = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        isPageAniming = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Outside LoginActivity this always returns null, so the default transition is used.
        // Entering while a one-key fragment is visible slides in from the right if the view model
        // is null or requires returning; otherwise it returns null. A later check replaces the
        // animation with a right slide-out when leaving during the OneKey stage.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(transit), new Byte(enter ? (byte) 1 : (byte) 0), new Integer(nextAnim)}, this, changeQuickRedirect, false, 95809, new Class[]{int.class, boolean.class, int.class}, Animation.class);
        if (proxyResult.isSupported) {
            return (Animation) proxyResult.result;
        }
        Animation animation = null;
        if (getActivity() instanceof LoginActivity) {
            if (isSwitchFromOneKey() && enter) {
                if (mLoginViewModel == null) {
                    mLoginViewModel = getSharedViewModel(LoginViewModel.class);
                }
                if (mLoginViewModel == null || mLoginViewModel.isNeedReturnOneKey()) {
                    animation = AnimationUtils.loadAnimation(getContext(), R.anim.fragment_slide_right_in);
                    animation.setAnimationListener(this);
                } else {
                    return null;
                }
            }
            if (((LoginActivity) getActivity()).getStage().getValue() == LoginViewModel.Stage.OneKey) {
                if (!enter) {
                    animation = AnimationUtils.loadAnimation(getContext(), R.anim.fragment_slide_right_out);
                    animation.setAnimationListener(this);
                }

            }


        }

        return animation;
    }

    /**
     * Outside China's code the country code plus a separator is shown before the number, and the
     * code minus its first character forms the lookup key. Both read the current label and field
     * text.
     */
    private void updateMobileView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95835, new Class[0], void.class).isSupported) {
            return;
        }
        String phone = mBinding.account.getText().toString();
        String countryCode = mBinding.countryCode.getText().toString();

        String displayMobile = "";
        String mobileForEverLogin = "";
        if (!TextUtils.isEmpty(countryCode) && !TextUtils.equals(countryCode, Sdks.compMKeySdk.getChinaCountryCode())) {
            displayMobile = countryCode + Util.d("");
            mobileForEverLogin = countryCode.substring(1) + Util.d("");
        }

        displayMobile = displayMobile + phone;
        mobileForEverLogin = mobileForEverLogin + phone;


        mBinding.tvVerifyPhone.setText(displayMobile);

        queryMobileEverLogin(mobileForEverLogin);
    }

    private void queryMobileEverLogin(String phone) {
        if (PatchProxy.proxy(new Object[]{phone}, this, changeQuickRedirect, false, 95840, new Class[]{String.class}, void.class).isSupported) {
            return;
        }

        // observeForever is used so that the answer arrives even when the lifecycle is inactive.
        // The observer removes itself after the first value, and a non-empty stored value shows
        // password login.
        final String key = String.format(Util.d(""), phone);
        LiveData<String> result = authViewModel.getHomeRepo().querySetting(key);
        result.observeForever(new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable String settingData) {
                if (PatchProxy.proxy(new Object[]{settingData}, this, changeQuickRedirect, false, 95867, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                result.removeObserver(this);
                onMobilePswVisibilityChanged(!TextUtils.isEmpty(settingData));
            }
        });
    }


    /**
     * 如果登录过则展示“使用密码登录”
     */
    public void onMobilePswVisibilityChanged(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95841, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        mBinding.tvLoginByPsw.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 保存用户登录成功的手机号
     */
    private void recordLoginMobile(String account) {
        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 95839, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Stores the current time in milliseconds as a string, both in the in-memory cache and in
        // the home repo, so later isEverLogin calls for this account return true.
        final String key = String.format(Util.d(""), account);
        String value = "" + System.currentTimeMillis();
        mobileLoginRecordForLog.put(account, value);
        authViewModel.getHomeRepo().updateSetting(key, value);
    }

    /**
     * 之前是否已登录过，主要用于埋点
     */
    private boolean isEverLogin(String s) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 95842, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The cache is checked first. On a miss the setting is read with a blocking call, a null
        // result is stored as an empty string, and the result is cached either way, so each
        // account is read at most once.
        String ever = mobileLoginRecordForLog.get(s);
        if (ever == null) {
            final String key = String.format(Util.d(""), s);
            ever = authViewModel.getHomeRepo().querySettingBlock(key);
            if (ever == null) {
                ever = "";
            }
            mobileLoginRecordForLog.put(s, ever);
        }
        return !TextUtils.isEmpty(ever);
    }

    private void updateTvPhoneErrorTips(String phoneErrorTips) {
        if (PatchProxy.proxy(new Object[]{phoneErrorTips}, this, changeQuickRedirect, false, 95798, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // A null or empty tip hides the view, and any other text shows it.
        if (TextUtils.isEmpty(phoneErrorTips)) {
            mBinding.tvPhoneErrorTips.setVisibility(View.GONE);
        } else {
            mBinding.tvPhoneErrorTips.setVisibility(View.VISIBLE);
            mBinding.tvPhoneErrorTips.setText(phoneErrorTips);
        }
    }
}
