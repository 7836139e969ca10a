/*
 * Runs an SMS verification screen where the user enters a name, phone number and SMS code,
 * requests a code through CertificationViewModel.sendSMS and submits it through verifySMS. Text
 * watchers on all three fields call updateNextState, so the next button is enabled only while
 * every field is filled and the phone passes isPhoneNumberValid. The same watchers toggle each
 * field's clear icon. After a send request, the inner Timestamp polls every 250 ms on the main
 * looper and calls updateSmsCode, which shows the remaining seconds on the code button until the
 * window ends. A successful verification opens FaceDetectActivity for a result, and
 * onActivityResult passes that result on through response.
 */
package com.netease.gl.glidentify.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.gl.glidentify.R;
import com.netease.gl.glidentify.activity.viewmodel.CertificationViewModel;
import com.netease.gl.glidentify.callback.ResultCallback;
import com.netease.gl.glidentify.dialog.DialogMaker;
import com.netease.gl.glidentify.http.result.GLResult;
import com.netease.gl.glidentify.statusbar.QMUIStatusBarHelper;
import com.netease.gl.glidentify.statusbar.StatusbarHelper;
import com.netease.gl.glidentify.toast.ToastUtil;
import com.netease.gl.glidentify.utils.GLIdentifyProfile;
import com.netease.gl.glidentify.utils.IDSDKLogUtils;
import com.netease.gl.glidentify.utils.KeyBoardUtils;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.xcrash.Util;

public class ParentSmsVerifyActivity extends LogActivity {

    private EditText etName;
    private EditText etPhone;
    private EditText etCode;
    private LinearLayout llError;
    private TextView tvCode;
    private TextView tvNext;
    private TextView tvError;
    private ImageView ivNameClear;
    private ImageView ivPhoneClear;
    private ImageView ivSmsCodeClear;
    private CertificationViewModel certificationViewModel = new CertificationViewModel();
    /**
     * Countdown shared by getSmsCode (which starts it), updateSmsCode (which reads it) and
     * onDestroy (which stops it and then nulls this field).
     */
    private Timestamp timestamp = new Timestamp();
    /**
     * Read from the launching intent in onCreate and passed to both sendSMS and verifySMS; name is
     * only forwarded to FaceDetectActivity, while sendSMS takes the typed etName text instead.
     */
    private String id;
    private String name;
    private StatusBarView mStatusBarView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra(Util.d(""));
        name = getIntent().getStringExtra(Util.d(""));
        setContentView(R.layout.activity_gl_identify_parent_sms_verify);

        mStatusBarView = findViewById(R.id.status_bar_view);
        // Only the default status bar type gets the translucent black tint on the placeholder
        // view.
        if (QMUIStatusBarHelper.isStatusBarTypeDefault()) {
            mStatusBarView.setStatusbarColor(getResources().getColor(R.color.gl_identify_translucence_black));
        }

        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_sms_code);
        llError = findViewById(R.id.ll_error);
        tvCode = findViewById(R.id.tv_code);
        tvNext = findViewById(R.id.tv_next);
        tvError = findViewById(R.id.tv_error);
        ivNameClear = findViewById(R.id.iv_name_clear);
        ivPhoneClear = findViewById(R.id.iv_phone_clear);
        ivSmsCodeClear = findViewById(R.id.iv_sms_code_clear);

        // Tapping the content area outside the inputs dismisses the soft keyboard.
        findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.hideSoftInput(v);
            }
        });

        // The clear icon appears on focus only if the field already has text, and it always hides
        // on blur, so at most the focused field shows one.
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (etName.getText() != null && !TextUtils.isEmpty(etName.getText().toString())) {
                        ivNameClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivNameClear.setVisibility(View.GONE);
                }
            }
        });

        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (etCode.getText() != null && !TextUtils.isEmpty(etCode.getText().toString())) {
                        ivSmsCodeClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivSmsCodeClear.setVisibility(View.GONE);
                }
            }
        });

        // The phone error row stays hidden while the user is editing and is re-evaluated only when
        // focus leaves the field. checkPhoneNumber also fills in the error text.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    llError.setVisibility(View.GONE);
                    if (etPhone.getText() != null && !TextUtils.isEmpty(etPhone.getText().toString())) {
                        ivPhoneClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivPhoneClear.setVisibility(View.GONE);
                    if (!checkPhoneNumber()) {
                        llError.setVisibility(View.VISIBLE);
                    } else {
                        llError.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Setting empty text fires afterTextChanged, which hides this icon and disables the next
        // button through updateNextState.
        ivPhoneClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhone.setText("");
            }
        });

        ivNameClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etName.setText("");
            }
        });

        ivSmsCodeClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCode.setText("");
            }
        });

        // All three watchers follow the same pattern: recompute the next button state, then show
        // the clear icon only while the field is non-empty.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextState();
                if (etPhone.getText() != null && !TextUtils.isEmpty(etPhone.getText().toString())) {
                    ivPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    ivPhoneClear.setVisibility(View.GONE);
                }
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextState();
                if (etCode.getText() != null && !TextUtils.isEmpty(etCode.getText().toString())) {
                    ivSmsCodeClear.setVisibility(View.VISIBLE);
                } else {
                    ivSmsCodeClear.setVisibility(View.GONE);
                }
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextState();
                if (etName.getText() != null && !TextUtils.isEmpty(etName.getText().toString())) {
                    ivNameClear.setVisibility(View.VISIBLE);
                } else {
                    ivNameClear.setVisibility(View.GONE);
                }
            }
        });

        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null checks only guard the getText() calls; an empty name is not rejected
                // here, so a blank name can still reach sendSMS.
                if (etPhone.getText() == null) {
                    ToastUtil.showToast(ParentSmsVerifyActivity.this, Util.d(""));
                    return;
                }

                if (etName.getText() == null) {
                    ToastUtil.showToast(ParentSmsVerifyActivity.this, Util.d(""));
                    return;
                }

                String phone = etPhone.getText().toString();
                // The length check runs before the pattern, so input with fewer than 11 characters
                // fails without reaching isPhoneNumberValid; for example, a 10-digit number shows
                // the toast and sends nothing.
                boolean phoneValid = !(phone == null || phone.length() < 11) && isPhoneNumberValid(phone);
                if (!phoneValid) {
                    ToastUtil.showToast(ParentSmsVerifyActivity.this, Util.d(""));
                } else {
                    getSmsCode();
                }
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code is stopped here with a toast; otherwise the code goes to the
                // server unchanged.
                if (etCode.getText() == null || TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtil.showToast(ParentSmsVerifyActivity.this, Util.d(""));
                    return;
                }

                verifySmsCode();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Sends the typed name, the id from the intent and the phone number to sendSMS. On failure it
     * logs the result's code and message when a result exists, then picks a dialog or toast.
     */
    public void getSmsCode() {
        // The button stays disabled until updateSmsCode sees the countdown end. The countdown
        // starts whether the request succeeds or fails.
        tvCode.setEnabled(false);
        certificationViewModel.sendSMS(GLIdentifyProfile.getBusinessType(), etName.getText().toString(), id, etPhone.getText().toString(), new ResultCallback<GLResult>() {
            @Override
            public void onResult(GLResult result) {
                String logId = Util.d("");
                if (result != null && result.isSuccess()) {
                    ToastUtil.showToast(ParentSmsVerifyActivity.this, Util.d(""));
                    IDSDKLogUtils.logIdentifyGuardianGetCode(Util.d(""), logId, logId);
                } else {
                    if (result != null) {
                        IDSDKLogUtils.logIdentifyGuardianGetCode(logId, result.getResult() == null ? Util.d("") : ("" + result.getResult().getCode()), result.getResult() == null ? Util.d("") : result.getResult().getMessage());
                    }
                    // Code 804 opens the forbidden dialog only when the result also carries a
                    // non-empty message. A null result, or an empty message, falls through to the
                    // server_busy toast even for 804.
                    if (result != null && result.getResult() != null && !TextUtils.isEmpty(result.getResult().getMessage())) {
                        if (result.getResult().getCode() == 804) {
                            showForbiddenDialog();
                        } else {
                            ToastUtil.showToast(ParentSmsVerifyActivity.this, result.getResult().getMessage());
                        }
                    } else {
                        ToastUtil.showToast(ParentSmsVerifyActivity.this, R.string.server_busy);
                    }
                }
            }
        });
        // mark must come before start: mark sets ts so that getLeft counts from now, and start
        // sets the non-zero duration that run requires. With 60500 ms, the first tick shows 60
        // seconds and the last shows 0.
        timestamp.mark();
        timestamp.start(60500L);
    }

    /**
     * The phone is checked only against the pattern here, not the 11-character minimum used by
     * checkPhoneNumber. The name and code just need to be non-empty.
     */
    public void updateNextState() {
        if (etPhone.getText() != null && isPhoneNumberValid(etPhone.getText().toString())) {
            if (etCode.getText() != null && !TextUtils.isEmpty(etCode.getText().toString())) {
                if (etName.getText() != null && !TextUtils.isEmpty(etName.getText().toString())) {
                    tvNext.setEnabled(true);
                } else {
                    tvNext.setEnabled(false);
                }
            } else {
                tvNext.setEnabled(false);
            }
        } else {
            tvNext.setEnabled(false);
        }
    }

    /**
     * Returns true only for text of at least 11 characters that matches the pattern. On failure it
     * also sets the error message, but showing or hiding llError is left to the caller.
     */
    public boolean checkPhoneNumber() {
        boolean phoneValid = false;
        if (etPhone.getText() != null) {
            String phone = etPhone.getText().toString();
            phoneValid = !(phone == null || phone.length() < 11) && isPhoneNumberValid(phone);
        }
        if (!phoneValid) {
            tvError.setText(Util.d(""));
        }
        return phoneValid;
    }


    /**
     * A countdown that re-posts itself every 250 ms on the main looper while active. ts is the
     * mark time and duration is the window length; both are in milliseconds from
     * System.currentTimeMillis.
     */
    public class Timestamp implements Runnable {
        private long ts;
        private long duration;
        private Handler handler;

        private boolean isTiming;

        private Timestamp() {
        }

        /**
         * Remaining milliseconds. For example, 20500 ms after a mark with duration 60500 it gives
         * 40000, so getLeftInt gives 40. After reset sets ts to 0 the value is large and negative,
         * but updateSmsCode replaces that text at once.
         */
        long getLeft() {
            return duration + ts - System.currentTimeMillis();
        }

        int getLeftInt() {
            return (int) (getLeft() / 1000);
        }

        boolean isTiming() {
            return isTiming;
        }

        void mark() {
            ts = System.currentTimeMillis();
            isTiming = true;
        }

        void reset() {
            ts = 0;
            isTiming = false;
        }

        @Override
        public void run() {

            // A zero duration means start was never called; returning here skips both the re-post
            // and the button update.
            if (duration == 0) {
                // not started yet
                return;
            }

            // Once the elapsed time passes duration, reset clears isTiming and no new tick is
            // posted, so this is the final run. updateSmsCode below then restores the button.
            if (System.currentTimeMillis() - ts > duration) {
                reset();
            } else {
                tick();
            }

            updateSmsCode();
        }

        /**
         * Sets the window and posts the first run without resetting ts, which is why getSmsCode
         * calls mark first.
         */
        void start(long duration) {
            this.duration = duration;

            tick();
        }

        void tick() {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }

            // Removing pending callbacks before posting keeps a repeated start from running two
            // loops at once.
            handler.removeCallbacks(this);
            handler.postDelayed(this, 250);
        }

        /**
         * Drops pending runs so updateSmsCode is not called on views after the activity is
         * destroyed. A later tick would create a new handler.
         */
        void destory() {
            if (handler != null) {
                handler.removeCallbacks(this);
            }
            handler = null;
        }
    }

    /**
     * Shows whole seconds left. When timing has stopped, the count is replaced with the idle label
     * and the button becomes clickable again.
     */
    public void updateSmsCode() {
        tvCode.setText("" + timestamp.getLeftInt());
        if (!timestamp.isTiming()) {
            tvCode.setText(Util.d(""));
            tvCode.setEnabled(true);
        }
    }

    /**
     * The loading dialog stays up until the callback dismisses it. The callback runs first on both
     * the success and the failure paths.
     */
    public void verifySmsCode() {
        DialogMaker.showLoadingDialog(this);
        certificationViewModel.verifySMS(GLIdentifyProfile.getBusinessType(), etCode.getText().toString(), id, etPhone.getText().toString(), new ResultCallback<GLResult>() {
            @Override
            public void onResult(GLResult result) {
                DialogMaker.dismissProgressDialog();
                String logId = Util.d("");
                if (result != null && result.isSuccess()) {
                    Intent intent = new Intent(ParentSmsVerifyActivity.this, FaceDetectActivity.class);
                    intent.putExtra(Util.d(""), id);
                    intent.putExtra(Util.d(""), name);
                    // Request code 1; the result arrives in onActivityResult, which ignores the
                    // request code.
                    startActivityForResult(intent, 1);
                    IDSDKLogUtils.logIdentifyGuardianIdentified(Util.d(""), logId, logId);
                } else {
                    if (result != null) {
                        IDSDKLogUtils.logIdentifyGuardianIdentified(logId, result.getResult() == null ? Util.d("") : ("" + result.getResult().getCode()), result.getResult() == null ? Util.d("") : result.getResult().getMessage());
                    }
                    // Same error handling as getSmsCode: 804 with a message opens the forbidden
                    // dialog, and a missing message gives a generic toast.
                    if (result != null && result.getResult() != null && !TextUtils.isEmpty(result.getResult().getMessage())) {
                        if (result.getResult().getCode() == 804) {
                            showForbiddenDialog();
                        } else {
                            ToastUtil.showToast(ParentSmsVerifyActivity.this, result.getResult().getMessage());
                        }
                    } else {
                        ToastUtil.showToast(ParentSmsVerifyActivity.this, Util.d(""));
                    }
                }
            }
        });
    }

    /**
     * Empty input returns false before the regex runs; otherwise the whole string must match the
     * pattern.
     */
    public static boolean isPhoneNumberValid(String phone) {
        return !(TextUtils.isEmpty(phone) || !phone.matches(Util.d("")));
    }

    @Override
    public String getPageKey() {
        return Util.d("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destory stops the handler loop before the field is nulled, so no queued run can
        // dereference the null timestamp.
        timestamp.destory();
        timestamp = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode and data are handed to response whatever requestCode they carry.
        response(resultCode, data);
    }

    @Override
    public void setSystemBarColor() {
        // The dark primary color is used when light status bar mode is applied; if it is not, the
        // status bar is made transparent.
        if (QMUIStatusBarHelper.setStatusBarLightMode(this)) {
            StatusbarHelper.colorStatusBar(this, getResources().getColor(R.color.gl_identify_colorPrimaryDark));
        } else {
            StatusbarHelper.colorStatusBar(this, getResources().getColor(R.color.gl_identify_transparent));
        }
    }
}
