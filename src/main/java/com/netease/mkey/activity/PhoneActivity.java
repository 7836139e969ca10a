/*
 * Abstract phone-verification screen that sends and checks an SMS code, leaving the network calls
 * to subclasses. On creation it reads two required string extras, shows a tip line and wires the
 * buttons. The get-code button calls getSMSCode, and the next button checks the typed code and
 * passes it to verifySMSCode. Subclasses report back through the onGetSMSCode and onVerifySMSCode
 * callbacks, which dismiss the progress dialog and drive a 60-second resend countdown or finish
 * the screen. The screen finishes with RESULT_OK after a verified code and with RESULT_CANCELED on
 * back.
 */
package com.netease.mkey.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.mkey.util.AnimUtil;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.mkey.R;
import com.netease.mkey.databinding.ActivityPhoneBinding;
import com.netease.mkey.widget.Checker;
import com.netease.ps.widget.TimeUtils;

import tracking.ViewClickTracker;

/**
 * Subclasses implement getSMSCode and verifySMSCode and must answer each with the matching success
 * or failure callback, or the loading dialog stays up.
 */
public abstract class PhoneActivity extends EkeyBaseWithActionBarActivity {

    public static final String EXTRA_URS = "urs";
    public static final String EXTRA_DISPLAY_URS = "displayUrs";

    /**
     * Resend lock in milliseconds (60 seconds), started by onGetSMSCodeSuccess.
     */
    public static final long DURATION = 60000;

    protected String mUrs;
    protected String mDisplayUrs;
    /**
     * Not assigned here; a subclass can set it in onGetExtraData, which runs before initView
     * builds the tip.
     */
    protected String mPhone;
    private ActivityPhoneBinding mBinding;
    /**
     * Null while no countdown runs; startCountDown replaces it and onComplete sets it back to
     * null.
     */
    private TimeUtils.CountDownCtl mCountDownCtl;
    /**
     * Built on the first clickToNext and reused for later taps.
     */
    private Checker.StringChecker mCodeChecker;

    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    /**
     * Called only when both extras are non-empty, and before initView, so values set here reach
     * the tip text.
     */
    protected void onGetExtraData(Intent intent) {
        
    }

    protected final void getExtraData() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            mUrs = intent.getStringExtra(PhoneActivity.EXTRA_URS);
            mDisplayUrs = intent.getStringExtra(PhoneActivity.EXTRA_DISPLAY_URS);
            // A missing extra posts a cancelled finish through onBackPressed, but init still goes
            // on to initView in the meantime.
            if (TextUtils.isEmpty(mUrs) || TextUtils.isEmpty(mDisplayUrs)) {
                PhoneActivity.this.onBackPressed();
            } else {
                onGetExtraData(intent);
            }
        }
    }

    protected void setTipView(String displayUrs, String phone) {
        // The tip is the display account, then the resource text, then the phone only if one is
        // set.
        String text = displayUrs + AppProfile.getContext().getString(R.string.compmkey_verify_phone_activity_need_to_verify_associated_secure_mobile_phones);
        if (!TextUtils.isEmpty(phone)) {
            text = text + phone;
        }
        mBinding.tvPhoneTip.setText(text);
    }

    protected void init() {
        getExtraData();
        initView();
    }

    protected void initView() {
        populateActionBar(mBinding.toolbar, AppProfile.getContext().getString(R.string.compmkey_verify_phone_activity_verify_safe_mobile_phone));
        mBinding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                onClickClearEditText();
            }
        });
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                clickToNext();
            }
        });
        mBinding.tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                clickToGetCode();
            }
        });
        // A view holds a single click listener, so this one replaces the listener set above; both
        // clear the code field.
        mBinding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (mBinding.etCode != null) {
                    mBinding.etCode.setText("");
                }
            }
        });
        mBinding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the code field has text.
                if (mBinding.ivClear != null) {
                    if (TextUtils.isEmpty(s)) {
                        mBinding.ivClear.setVisibility(View.GONE);
                    } else {
                        mBinding.ivClear.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setTipView(mDisplayUrs, mPhone);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, because initView and setTipView read its views.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_phone);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The countdown pauses in onStop and resumes here, so it does not tick while the screen is
        // not visible.
        if (mCountDownCtl != null) {
            mCountDownCtl.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mCountDownCtl != null) {
            mCountDownCtl.pause();
        }
    }

    @Override
    public void onBackPressed() {
        DialogMaker.dismissProgressDialog();
        KeyboardUtils.hideKeyboard(mBinding.etCode);
        // The 200 ms delay gives the keyboard time to hide before the result is set and the
        // activity finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_CANCELED);
                finish();
            }
        }, 200);
    }

    public void onClickClearEditText() {
        TextView etCode = mBinding.etCode;
        if (etCode != null) {
            etCode.setText("");
        }
    }

    protected abstract void getSMSCode();

    protected abstract void verifySMSCode(String code);

    public void clickToGetCode() {
        if (mCountDownCtl != null && mCountDownCtl.isCounting()) {
            // Adding 500 before the integer division rounds to the nearest second. For example,
            // 42300 ms gives 42 and 42600 ms gives 43.
            ToastUtil.showToast(this, (mCountDownCtl.getRemainingTime() + 500) / 1000 + getString(R.string.compmkey_get_again));
        } else {
            // While a countdown is running, a tap only shows the wait time and sends no new
            // request.
            DialogMaker.showLoadingDialog(this);
            getSMSCode();
        }
    }

    public void clickToNext() {
        // The code must be non-empty, 6 to 20 characters long and digits only. For example,
        // "12345" fails the minimum length and "12a456" fails the format.
        if (mCodeChecker == null) {
            mCodeChecker = new Checker.StringChecker(AppProfile.getContext().getString(R.string.compmkey_verify_phone_activity_verification_code))
                    .min(6, AppProfile.getContext().getString(R.string.compmkey_verify_phone_activity_verification_code_is_not_less_than_6_bits_))
                    .max(20, AppProfile.getContext().getString(R.string.compmkey_verify_phone_activity_verification_code_cannot_be_longer_than_20_bits_))
                    .allowEmpty(false, null)
                    .format("^[0-9]{6,20}$", AppProfile.getContext().getString(R.string.compmkey_verify_phone_activity_verification_code_must_be_integer__please_check_what_you_fill_in_));
        }
        // A failed check shows the checker's message and shakes the field, and no verification
        // request is made.
        if (!mCodeChecker.check(mBinding.etCode.getText().toString())) {
            ToastUtil.showToast(this, mCodeChecker.getErrorMsg());
            AnimUtil.shakeView(mBinding.etCode);
        } else {
            verifySMSCode(mCodeChecker.getData());
        }
    }

    /**
     * An empty errMsg falls back to a generic send-failed message.
     */
    protected void onGetSMSCodeFailed(String errMsg) {
        DialogMaker.dismissProgressDialog();
        if (TextUtils.isEmpty(errMsg)) {
            ToastUtil.showToast(this, AppProfile.getContext().getString(R.string.compmkey_verify_phone_activity_failed_to_send_sms_verification_code__please_try_again_later));
        } else {
            ToastUtil.showToast(this, errMsg);
        }
    }

    protected void onGetSMSCodeSuccess() {
        DialogMaker.dismissProgressDialog();
        // The countdown starts only after a successful send, so the resend button is disabled only
        // once a code has gone out.
        startCountDown(DURATION);
        ToastUtil.showToast(this, AppProfile.getContext().getString(R.string.compmkey_verify_phone_activity_short_message_verification_code_has_been_sent_successfully__please_check_it_carefully_));
    }

    /**
     * An empty errMsg falls back to a generic verification-failed message.
     */
    protected void onVerifySMSCodeFailed(String errMsg) {
        DialogMaker.dismissProgressDialog();
        if (TextUtils.isEmpty(errMsg)) {
            ToastUtil.showToast(this, AppProfile.getContext().getString(R.string.compmkey_verify_phone_activity_security_mobile_phone_validation_failed));
        } else {
            ToastUtil.showToast(this, errMsg);
        }
    }

    protected void onVerifySMSCodeSuccess() {
        DialogMaker.dismissProgressDialog();
        ToastUtil.showToast(this, AppProfile.getContext().getString(R.string.compmkey_verify_phone_activity_security_mobile_phone_verification_successful));
        KeyboardUtils.hideKeyboard(mBinding.etCode);
        // The delayed finish lets the success toast appear and the keyboard hide before RESULT_OK
        // is returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                PhoneActivity.this.setResult(RESULT_OK, intent);
                PhoneActivity.this.finish();
            }
        }, 200);
    }

    protected void startCountDown(long totalMs) {
        // The button stays disabled until onComplete enables it again.
        mBinding.tvGetCode.setEnabled(false);
        mCountDownCtl = new TimeUtils.CountDownCtl() {
            @Override
            public void onComplete() {
                mBinding.tvGetCode.setEnabled(true);
                mBinding.tvGetCode.setTextColor(getResources().getColor(R.color.special_text_color));
                mBinding.tvGetCode.setText(AppProfile.getContext().getString(R.string.compmkey_verify_phone_activity_get_verification_code));
                // Clearing the field lets the next clickToGetCode take the request branch.
                mCountDownCtl = null;
            }

            @Override
            public void onStopped() {
            }

            @Override
            public void onTick() {
                mBinding.tvGetCode.setTextColor(getResources().getColor(R.color.textColorSecondary));
                // This uses the same rounding as clickToGetCode, so the button and the toast show
                // the same seconds.
                String remainingTime = (mCountDownCtl.getRemainingTime() + 500) / 1000 + "s";
                mBinding.tvGetCode.setText(remainingTime);
            }
        }.start(totalMs, 1000);
    }
}
