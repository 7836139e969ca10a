/*
 * View model for a phone-number login screen. The bind methods feed the number field, the code
 * field and the send-code button into LiveData. initUIObserver must run before input arrives so
 * that their observers react. A send-code click validates the number, checks the protocol and
 * calls sendSms. sendSms observes the reqSmsCode result and starts the resend countdown on
 * success. fireAuth later submits the number with either an SMS code or a password. Subclasses
 * fill in the abstract hooks that render these states.
 */
package com.netease.gl.serviceaccount.account.fragment;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.RegexUtils;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.widget.binding.GLTextWatchBinding;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.account.view.GLClickBinding;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.helper.LoginLogHelper;
import com.netease.gl.serviceaccount.model.AuthResult;
import com.netease.xcrash.Util;

public abstract class MobileAuthFragmentVM extends AuthFragmentVM {
    /**
     * These values are passed to onSmsCodeStateChange as a request starts, succeeds or fails.
     */
    public static final int ON_REQUEST_SMS_CODE_START = 0;
    public static final int ON_REQUEST_SMS_CODE_SUCCESS = 1;
    public static final int ON_REQUEST_SMS_CODE_FAIL = 2;

    /**
     * currentType picks the branch in fireAuth: TYPE_SMS calls verify, TYPE_PWD calls auth.
     */
    public final static int TYPE_SMS = 0;
    public final static int TYPE_PWD = 1;

    public int currentType = TYPE_SMS;

    public String mCountryCode;

    protected final MutableLiveData<String> accountLD = new MutableLiveData<>();
    protected final MutableLiveData<String> smsCodeLD = new MutableLiveData<>();
    /**
     * Carries no data; each value set or posted here stands for one click on the send-code button.
     */
    private final MutableLiveData<Void> reqSmsCodeLD = new MutableLiveData<>();

    private Timestamp timestamp = new Timestamp();

    /**
     * A null value clears the tip; a string shows it.
     */
    private MutableLiveData<String> phoneTips = new MutableLiveData<>();
    private MutableLiveData<AuthResult> errorTips = new MutableLiveData<>();

    protected boolean isVerifyCodeLayoutShowHideState = false;//验证码布局展示隐藏状态 (true 展示 false 隐藏)
    private void onReqSmsCodeChanged() {
        // A countdown still running means not finished, and its remaining milliseconds are
        // reported.
        onReqSmsCodeChanged(!timestamp.isTiming(), timestamp.getLeft());
    }

    private void start() {
        timestamp.mark();
        // Counts 60500 ms from the mark just taken, so the first report after a send is a little
        // over 60 seconds.
        timestamp.start(60500);
    }


    public final void bindAccount(TextView accountTV) {
        accountTV.addTextChangedListener(new GLTextWatchBinding(accountLD));
        // Seeds the LiveData with the text already in the field, because the watcher only reports
        // later edits.
        accountLD.setValue(accountTV.getText().toString());
    }
    public final void bindVerificationCode(TextView verificationCode) {
        verificationCode.addTextChangedListener(new GLTextWatchBinding(smsCodeLD));
        verificationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The invalid-number tip shows on gaining focus only for the China country code; a
                // null or other code shows nothing, and losing focus always clears it.
                if(hasFocus){
                    if (!RegexUtils.isPhoneNumberValid(accountLD.getValue()) && mCountryCode!=null && Sdks.compMKeySdk.getChinaCountryCode().equals(mCountryCode)) {
                        phoneTips.setValue(getString(R.string.verify_phone_error));
                    }
                }else {
                    phoneTips.setValue(null);
                }
            }
        });
    }

    public final void bindSmsCodeClick(View btn) {
        btn.setOnClickListener(new GLClickBinding(reqSmsCodeLD));
    }

    public final void bindSmsCodeClick1(View btn) {
        // postValue delivers the click to the observer later on the main thread, so
        // onGetSmsCodeRetry runs before the request is handled.
        btn.setOnClickListener(v -> {
            reqSmsCodeLD.postValue(null);
            onGetSmsCodeRetry();
        });
    }

    public void onGetSmsCodeRetry(){

    }
    @Override
    public void onDestroy(){
        // Removes the pending countdown callback so run cannot fire after the screen is gone.
        timestamp.destory();
        timestamp = null;
        super.onDestroy();
    }

    public void initAuthUIObserver() {
        // Starts disabled, so the login button stays off until onAuthInputChanged reports valid
        // input.
        authUiStateLiveData.setValue(AuthUiState.DISABLE);
        authUiStateLiveData.observe(this, new Observer<AuthUiState>() {
            @Override
            public void onChanged(@Nullable AuthUiState state) {
                updateAuthUiState(state);
            }
        });
    }

    public abstract void onAccountChanged(String account);
    public abstract void onSmsCodeChanged(String smsCode);
    public void initUIObserver() {
        initAuthUIObserver();
        // Hands both inputs to the base class's addSource.
        addSource(accountLD);
        addSource(smsCodeLD);

        accountLD.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                onAccountChanged(s);
                // Refreshes the send-code button state on each edit of the number.
                onReqSmsCodeChanged();
            }
        });
        smsCodeLD.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                onSmsCodeChanged(s);
            }
        });

        reqSmsCodeLD.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                clickSmsCodeTime = System.currentTimeMillis();

                // An empty number stops here with a tip and sends nothing.
                if (TextUtils.isEmpty(accountLD.getValue())) {
                    phoneTips.setValue(ContextProvider.getGlobalContext().getString(R.string.main_mobile_auth_fragment_v_m_please_fill_in_your_cell_phone_number_first_));
                    return;
                }
                String account = accountLD.getValue();
                // Outside the China code, the first character of the country code is dropped, the
                // rest is prefixed to the number, and the local format check is skipped. With the
                // China code or no code, the number must pass isPhoneNumberValid.
                if(mCountryCode!=null && !Sdks.compMKeySdk.getChinaCountryCode().equals(mCountryCode)) {
                    account = mCountryCode.substring(1) + Util.d("") + account;
                }else{
                    if (!RegexUtils.isPhoneNumberValid(accountLD.getValue())) {
                        phoneTips.setValue(ContextProvider.getGlobalContext().getString(R.string.main_mobile_auth_fragment_v_m_please_fill_in_correct_cell_phone_number_));
                        return;
                    }
                }

                // The request is sent only if checkProtocol(false) returns true.
                if (checkProtocol(false)) {
                    LoginLogHelper.getInstance().logClkLoginCode(account, PageUtils.findPageId(getActivity()));
                    sendSms(account);
                }
            }
        });
    }

    public abstract boolean checkProtocol(boolean isTrigger);


    public abstract void onSmsCodeStateChange(int state);

    public abstract void onReqSmsCodeChanged(boolean isFinished, long leftMillis);

    /**
     * Stores the raw field value with the full country code for non-China codes, not the stripped
     * prefix sent in the request.
     */
    protected String mMobileHasSendSms;
    protected long clickSmsCodeTime;
    public void sendSms(String account) {
        clickSmsCodeTime = System.currentTimeMillis();
        isVerifyCodeLayoutShowHideState = true;
        // START is signalled before the request, and SUCCESS or FAIL follows from the observer
        // below.
        onSmsCodeStateChange(ON_REQUEST_SMS_CODE_START);
        mMobileHasSendSms = accountLD.getValue();
        if(mCountryCode!=null){
            if(!Sdks.compMKeySdk.getChinaCountryCode().equals(mCountryCode)){
                mMobileHasSendSms = mCountryCode + Util.d("") + mMobileHasSendSms;
            }
        }

        // On success the countdown starts. On failure no countdown starts, and the result is
        // posted to errorTips for display.
        reqSmsCode(account).observe(this, new Observer<AuthResult>() {
            @Override
            public void onChanged(AuthResult authResult) {
                if (authResult.isSuccess()) {
                    onSmsCodeStateChange(ON_REQUEST_SMS_CODE_SUCCESS);
                    MobileAuthFragmentVM.this.start();
                } else {
                    onSmsCodeStateChange(ON_REQUEST_SMS_CODE_FAIL);
                    errorTips.postValue(authResult);
                }
            }
        });
        onGetSmsCode();
    }

    public void onGetSmsCode() {

    }


    @Override
    public AuthUiState onAuthInputChanged() {
        // Both fields must be non-empty. Only the China code also requires RegexUtils.isMobile,
        // while a null or other code passes that check.
        boolean all = !TextUtils.isEmpty(accountLD.getValue()) && !TextUtils.isEmpty(smsCodeLD.getValue());
        boolean isMobile = true;
        if(Sdks.compMKeySdk.getChinaCountryCode().equals(mCountryCode)) {
            isMobile = RegexUtils.isMobile(accountLD.getValue());
        }
        return all && isMobile ? AuthUiState.ENABLED : AuthUiState.DISABLE;
    }

    public void saveSmsCode(String smsCode) {
        smsCodeLD.setValue(smsCode);
    }

    @Override
    public void fireAuth() {
        String account = accountLD.getValue();
        // Builds the account the same way as the send-code click, so login and the code request
        // use the same number string.
        if(!Sdks.compMKeySdk.getChinaCountryCode().equals(mCountryCode) && mCountryCode!=null){
            account = mCountryCode.substring(1)+Util.d("")+account;
        }
        switch(currentType){
            case TYPE_SMS:
                // SMS login logs the time of the last send-code click; password login logs null
                // for it.
                LoginLogHelper.getInstance().logClickLogin(Util.d(""), Util.d(""), clickSmsCodeTime+"", account, PageUtils.findPageId(getActivity()));
                verify(account,smsCodeLD.getValue(),null);
                break;
            case TYPE_PWD:
                LoginLogHelper.getInstance().logClickLogin(Util.d(""), Util.d(""), null, account, PageUtils.findPageId(getActivity()));
                // In password mode the text of the code field is passed as the second argument to
                // auth.
                auth(account,smsCodeLD.getValue(),true);
                break;
        }
    }


    public LiveData<String> getPhoneTips(){
        return phoneTips;
    }

    public MutableLiveData<AuthResult> getErrorTips(){
        return errorTips;
    }


    // Countdown for resending the SMS code, re-checked every 250 ms on the main thread
    public class Timestamp implements Runnable {
        /**
         * markTime is the start moment, and duration is the countdown length in ms.
         */
        private long markTime;
        private boolean isTiming;
        private long duration;

        private Handler handler;

        private Timestamp() {
        }

        void destory() {
            if (handler != null) {
                handler.removeCallbacks(this);
            }
            handler = null;
        }

        long getLeft() {
            // Negative once the time is up. After reset sets markTime to 0, this returns a large
            // negative number, but isTiming is then false.
            return markTime + duration - System.currentTimeMillis();
        }

        boolean isTiming() {
            return isTiming;
        }

        void mark() {
            markTime = System.currentTimeMillis();
            isTiming = true;
        }

        void reset() {
            markTime = 0;
            isTiming = false;
        }

        @Override
        public void run() {
            // Duration stays 0 until start is first called, so a run before that does nothing.
            if (duration == 0)
                return;

            // For example, with duration 60500, a check at 60600 ms after the mark resets and
            // stops rescheduling, while one at 30000 ms schedules another tick and reports 30500
            // ms left.
            if (System.currentTimeMillis() - markTime > duration) {
                reset();
            } else {
                tick();
            }
            onReqSmsCodeChanged();
        }

        void start(long duration) {
            this.duration = duration;
            tick();
        }

        void tick() {
            // Created lazily on the main looper, so callbacks and listener updates run on the UI
            // thread.
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            // Clears any queued run first, so repeated starts keep one pending callback instead of
            // stacking several.
            handler.removeCallbacks(this);
            handler.postDelayed(this, 250);
        }
    }
}
