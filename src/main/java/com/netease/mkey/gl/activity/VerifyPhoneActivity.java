/*
 * Runs a screen where the user confirms a bound phone number with an SMS code. Callers launch it
 * through startForResult with the account name, the phone number and a service type. onCreate
 * reads those extras, loads the stored auth entry for the account, wires the views and subscribes
 * to the view model's send-code and verify results. Both requests need that auth entry, so they do
 * nothing until the repository has delivered it. A successful send starts a 60-second countdown
 * that blocks resending. A verify result either finishes with RESULT_OK, routes through
 * VerifyUrsActivity and retries after it returns OK, or shows a toast.
 */
package com.netease.mkey.gl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.mkey.util.AnimUtil;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.servicenet.constant.AppCode;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.model.VerifyBindPhoneResult;
import com.netease.gl.servicewallet.proto.VerifyBindPhoneProto;
import com.netease.mkey.R;
import com.netease.mkey.databinding.ActivityVerifyPhoneBinding;
import com.netease.mkey.gl.activity.vm.VerifyPhoneActivityVM;
import com.netease.mkey.widget.Checker;
import com.netease.ps.widget.TimeUtils;

import tracking.ViewClickTracker;

public class VerifyPhoneActivity extends VerifyPhoneActivityVM {
    public static final String TAG = "VerifyPhoneActivity";
    public static final String EXTRA_URS = "urs";
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_SERVICE_TYPE="service_type";

    /**
     * Countdown length in milliseconds: 60000 ms is 60 seconds. It is used only after a send
     * succeeds.
     */
    public static final long DURATION = 60000L;
    /**
     * Request code passed to VerifyUrsActivity; onActivityResult matches it to retry verification.
     */
    public static final int ACTIVITY_VERIFY_URS = 10;
    /**
     * Built on the first submit and reused for later clicks.
     */
    private Checker.StringChecker mCodeChecker;
    protected ActivityVerifyPhoneBinding mBinding;
    protected String mUrs;
    protected String mPhone;
    /**
     * Non-null only while a countdown is running or paused; onComplete sets it back to null, so
     * onClickToGetCode then sends again.
     */
    private TimeUtils.CountDownCtl mCountDownCtl;
    /**
     * Read with a default of -1 when the extra is missing, and forwarded unchanged to
     * viewModel.verifySafeMobile.
     */
    @VerifyBindPhoneProto.ServiceType
    private int serviceType;
    /**
     * Filled asynchronously by the repository observer in getExtraData, so it stays null until
     * that lookup delivers.
     */
    private AuthEntity authEntity;

    /**
     * Both observers are bound to this activity's lifecycle, so results only reach the handlers
     * while the screen is active.
     */
    private void initObserver() {
        viewModel.observeSendCodeResult().observe(this,mSendCodeResultObserver);
        viewModel.observeSafeMobileResult().observe(this,mSafeMobileObserver);
    }

    /**
     * The caller gets RESULT_OK after a successful verification and RESULT_CANCELED when the user
     * backs out.
     */
    public static void startForResult(Activity activity, String urs, String phone,@VerifyBindPhoneProto.ServiceType int serviceType, int reqCode) {
        Intent intent = new Intent(activity, VerifyPhoneActivity.class);
        intent.putExtra(EXTRA_URS, urs);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_SERVICE_TYPE,serviceType);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * Same extras as the Activity variant, but the result is delivered to the fragment's
     * onActivityResult.
     */
    public static void startForResult(Fragment fragment,String urs, String phone,@VerifyBindPhoneProto.ServiceType int serviceType,int reqCode) {
        Intent intent = new Intent(fragment.getContext(), VerifyPhoneActivity.class);
        intent.putExtra(EXTRA_URS, urs);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_SERVICE_TYPE,serviceType);
        fragment.startActivityForResult(intent, reqCode);
    }

    /**
     * The code must be non-empty, 6 to 20 characters long and digits only. For example, "12345"
     * fails the minimum and "12a456" fails the pattern; either case shows the checker's message
     * and shakes the field instead of verifying.
     */
    public void clickToNext() {
        if (mCodeChecker == null) {
            mCodeChecker = new Checker.StringChecker(ContextProvider.getGlobalContext().getString(R.string.main_verify_phone_activity_verification_code));
            mCodeChecker
                    .min(6, ContextProvider.getGlobalContext().getString(R.string.main_verify_phone_activity_verification_code_is_not_less_than_6_bits_))
                    .max(20, ContextProvider.getGlobalContext().getString(R.string.main_verify_phone_activity_verification_code_cannot_be_longer_than_20_bits_))
                    .allowEmpty(false, null)
                    .format("^[0-9]{6,20}$", ContextProvider.getGlobalContext().getString(R.string.main_verify_phone_activity_verification_code_must_be_integer__please_check_what_you_fill_in_));
        }
        if (!mCodeChecker.check(mBinding.etCode.getText().toString())) {
            ToastUtil.showToast(VerifyPhoneActivity.this, mCodeChecker.getErrorMsg());
            AnimUtil.shakeView(mBinding.etCode);
        } else {
            verifySafeMobile();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_verify_phone);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the resend countdown paused in onStop, so the button label keeps counting
        // after the screen returns.
        if (this.mCountDownCtl != null) {
            this.mCountDownCtl.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.mCountDownCtl != null) {
            this.mCountDownCtl.pause();
        }
    }

    /**
     * Extras are read before initView because initView builds the tip from mUrs and mPhone;
     * observers are attached last.
     */
    protected void init() {
        getExtraData();
        initView();
        initObserver();
    }

    protected void getExtraData() {
        if (getIntent() != null){
            Intent intent = getIntent();
            this.mUrs = intent.getStringExtra(EXTRA_URS);
            this.mPhone = intent.getStringExtra(EXTRA_PHONE);
            serviceType = intent.getIntExtra(EXTRA_SERVICE_TYPE,-1);
        }
        try {
            // Looks up the stored account by mUrs. A null entity means the account is not stored,
            // and the screen closes. An exception here is only logged, which leaves authEntity
            // null, so sendCode and verifySafeMobile then do nothing.
            viewModel.getGlobalRepos().getAuthRepo().getAccountByAccountName(mUrs)
                    .observe(this, new Observer<AuthEntity>() {
                        @Override
                        public void onChanged(AuthEntity entity) {
                            authEntity = entity;
                            if(entity == null){
                                finish();
                            }
                        }
                    });
        }catch (Exception e){
            LogUtil.e(TAG,"when get Account By Account Name get a error : "+e.getMessage());
        }
    }

    protected void initView() {
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.track(view);
                onBackPressed();
            }
        });
        ToolbarHelper.layoutTitleCenter(this, mBinding.toolbar, ContextProvider.getGlobalContext().getString(R.string.main_verify_phone_activity_verify_safe_mobile_phone));
        mBinding. tvGetCode.setOnClickListener(view -> {
            ViewClickTracker.track(view);
            onClickToGetCode();
        });
        mBinding.ivClear.setOnClickListener(view -> {
            ViewClickTracker.track(view);
            onClickClearEditText();
        });
        // The phone tip is set only when both the account and the phone are non-empty; otherwise
        // the layout's default text stays.
        if (!TextUtils.isEmpty(this.mUrs) && !TextUtils.isEmpty(this.mPhone)) {
            String phoneTip = ContextProvider.getGlobalContext().getString(R.string.main_verify_phone_activity_need_to_verify_associated_secure_mobile_phones) + this.mPhone;
            mBinding.tvPhoneTip.setText(phoneTip);
        }
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.track(view);
                clickToNext();
            }
        });
        mBinding.etCode.addTextChangedListener(new TextWatcher() {
                                                   @Override
                                                   public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                                   }

                                                   @Override
                                                   public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                                       // The clear icon is shown only while the code field
                                                       // has text.
                                                       if (mBinding.ivClear != null) {
                                                           if (TextUtils.isEmpty(charSequence)) {
                                                               mBinding.ivClear.setVisibility(View.GONE);
                                                           } else {
                                                               mBinding.ivClear.setVisibility(View.VISIBLE);
                                                           }
                                                       }
                                                   }

                                                   @Override
                                                   public void afterTextChanged(Editable editable) {
                                                   }
                                               });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Runs only when VerifyUrsActivity returns OK, and resubmits the code still in the field;
        // other results are ignored.
        if(ACTIVITY_VERIFY_URS ==requestCode&& resultCode==Activity.RESULT_OK){
            verifySafeMobile();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before finish so the caller sees RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);
        KeyboardUtils.hideKeyboard(mBinding.etCode);
        finish();
    }

    public void onClickClearEditText() {
        if (mBinding.etCode != null) {
            mBinding.etCode.setText("");
        }
    }

    public void onClickToGetCode() {
        // While counting, shows the remaining seconds rounded to the nearest whole second instead
        // of sending. For example, 12,400 ms left gives (12400 + 500) / 1000 = 12.
        if (this.mCountDownCtl != null && this.mCountDownCtl.isCounting()) {
            long curTime = (this.mCountDownCtl.getRemainingTime() + 500) / 1000;
            ToastUtil.showToast(this, String.valueOf(curTime) + getString(R.string.get_again));
            return;
        }
        sendCode();
    }

    /**
     * Closes the loading dialog that sendCode opened. The countdown starts only when the call
     * succeeded and the payload is true; otherwise the server's message is shown, or a generic
     * failure text when that message is empty or the result is null.
     */
    Observer<GLResult<Boolean>> mSendCodeResultObserver = new Observer<GLResult<Boolean>>() {
        @Override
        public void onChanged(GLResult<Boolean> result) {
            DialogMaker.dismissProgressDialog();
            String message = "";
            if(result!=null&&result.getResult()!=null){
                if(result.getResult().isSuccess()&&result.getSpecific()!=null
                        &&result.getSpecific()){
                    startCountDown(DURATION);
                    message = ContextProvider.getGlobalContext().getString(R.string.main_verify_phone_activity_short_message_verification_code_has_been_sent_successfully__please_check_it_carefully_);
                }else{
                    message = result.getResult().getMessage();
                }
            }
            if(TextUtils.isEmpty(message)){
                message =  ContextProvider.getGlobalContext().getString(R.string.main_verify_phone_activity_failed_to_send_sms_verification_code__please_try_again_later);
            }
            ToastUtil.showToast(VerifyPhoneActivity.this, message);
        }
    };

    /**
     * Cases are tested in order. An invalid-token or invalid-account code opens VerifyUrsActivity
     * for re-login, then a network failure is checked, then a success result is inspected.
     * Anything else, including a null result, shows a server-busy toast.
     */
    Observer<GLResult<VerifyBindPhoneResult>> mSafeMobileObserver = new Observer<GLResult<VerifyBindPhoneResult>>() {
        @Override
        public void onChanged(GLResult<VerifyBindPhoneResult> result) {
            DialogMaker.dismissProgressDialog();
            if(result!=null&&result.getResult()!=null&&(result.getResult().getCode()== AppCode.INVALID_TOKEN.getCode()
                    ||result.getResult().getCode()== AppCode.URS_INVALID.getCode())){
                // Passes the raw account and its blurred form, which VerifyUrsActivity highlights
                // in its prompt.
                VerifyUrsActivity.start(VerifyPhoneActivity.this,authEntity.getAccount(), Utils.blurUrs(authEntity.getAccount()),ACTIVITY_VERIFY_URS);
            }else if(result!=null&&result.isNerWorkFail()){
                ToastUtil.showToast(VerifyPhoneActivity.this,getString(R.string.network_fail));
            }else if(result!=null&&result.getResult()!=null&&result.getResult().isSuccess()){
                VerifyBindPhoneResult bindPhoneResult = result.getSpecific();
                // Flag 2 is the only value treated as verified here; any other value shows
                // flagInfo, or a generic failure text when flagInfo is empty.
                if(bindPhoneResult.flag == 2){
                    ToastUtil.showToast(VerifyPhoneActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_verify_phone_activity_security_mobile_phone_verification_successful));
                    KeyboardUtils.hideKeyboard(mBinding.etCode);
                    setResult(Activity.RESULT_OK);
                    finish();
                }else{
                    String message = bindPhoneResult.flagInfo;
                    if(TextUtils.isEmpty(message)){
                        message = ContextProvider.getGlobalContext().getString(R.string.main_verify_phone_activity_security_mobile_phone_validation_failed);
                    }
                    ToastUtil.showToast(VerifyPhoneActivity.this, message);
                }

            }else {
                ToastUtil.showToast(VerifyPhoneActivity.this,getString(R.string.server_busy));
            }
        }
    };

    /**
     * Returns without a dialog while authEntity is still null, so an early tap has no visible
     * effect.
     */
    protected void sendCode() {
        if (authEntity == null) {
            return;
        }
        DialogMaker.showLoadingDialog(this);
        viewModel.sendCode(authEntity.getAccount(),authEntity.getUrsAuhtedId(),authEntity.getUrsAuthedToken());
    }

    /**
     * Sends the account credentials, the service type and the current field text. Without an auth
     * entry it only dismisses any progress dialog.
     */
    protected void verifySafeMobile(){
        if(authEntity!=null) {
            DialogMaker.showLoadingDialog(this);
            viewModel.verifySafeMobile(authEntity.getAccount(), authEntity.getUrsAuhtedId(),
                    authEntity.getUrsAuthedToken(), serviceType, mBinding.etCode.getText().toString());
        }else{
            DialogMaker.dismissProgressDialog();
        }
    }

    /**
     * Disables the button and ticks every 1000 ms. Each tick shows rounded seconds, for example
     * 59,600 ms gives "60s". onComplete re-enables the button, restores its colour and label, and
     * clears mCountDownCtl.
     */
    protected void startCountDown(long duration){
        mBinding. tvGetCode.setEnabled(false);
        this.mCountDownCtl = new TimeUtils.CountDownCtl(){
            @Override
            public void onComplete() {
                mBinding.tvGetCode.setEnabled(true);
                mBinding.tvGetCode.setTextColor(getResources().getColor(R.color.special_text_color));
                mBinding.tvGetCode.setText(ContextProvider.getGlobalContext().getString(R.string.main_verify_phone_activity_get_verification_code));
                mCountDownCtl = null;
            }

            @Override
            public void onStopped() {

            }

            @Override
            public void onTick() {
                mBinding.tvGetCode.setTextColor(getResources().getColor(R.color.textColorSecondary));
                mBinding.tvGetCode.setText(String.valueOf((mCountDownCtl.getRemainingTime() + 500) / 1000) + "s");
            }
        }.start(duration, 1000L);
    }
}
