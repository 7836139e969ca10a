/*
 * Asks the user to re-enter the account password, for example after VerifyPhoneActivity reports an
 * invalid token. start passes the account, a display form of it and a login flag. The display form
 * is highlighted inside the prompt. On submit the password is format-checked, then
 * viewModel.verifyAccount runs. The auth-result observer shows a loading dialog while the check
 * runs, finishes with RESULT_OK on success and toasts the message otherwise. Backing out returns
 * RESULT_CANCELED.
 */
package com.netease.mkey.gl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceaccount.model.AuthResult;
import com.netease.mkey.R;
import com.netease.mkey.databinding.ActivityVerifyUrsBinding;
import com.netease.mkey.gl.activity.vm.VerifyUrsActivityVM;
import com.netease.mkey.widget.Checker;

import tracking.ViewClickTracker;

public class VerifyUrsActivity extends VerifyUrsActivityVM {
    public static final String TAG = "VerifyUrsActivity";
    public static final String EXTRA_URS = "urs";
    public static final String EXTRA_URS_DISPLAY= "urs_display";
    /**
     * Forwarded to verifyAccount; it is false unless the caller passes true.
     */
    public static final String EXTRA_NEED_LOGIN_GL="need_login_gl";
    private ActivityVerifyUrsBinding mBinding;
    private String mUrs;
    private String mUrsDisplay;
    private boolean isNeedLoginGL = false;

    /**
     * Must run before initView, because the prompt is built from mUrsDisplay.
     */
    private void getExtraData() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            this.mUrs = intent.getStringExtra(EXTRA_URS);
            this.mUrsDisplay = intent.getStringExtra(EXTRA_URS_DISPLAY);
            isNeedLoginGL = intent.getBooleanExtra(EXTRA_NEED_LOGIN_GL,false);
        }
    }

    private void initObserver(){
        viewModel.observeAuthResult().observe(this,mUrsAuthObserver);
    }


    private void initView() {
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.track(view);
                onBackPressed();
            }
        });
        // Without a display string the prompt keeps the layout's default text.
        if (!TextUtils.isEmpty(this.mUrsDisplay)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(ContextProvider.getGlobalContext().getString(R.string.main_verify_urs_activity_please_input));
            ssb.append(" ");
            SpannableString ssStr =  new SpannableString(this.mUrsDisplay);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextProvider.getGlobalContext().getResources().getColor(R.color.mkey_text_highlight_color));
            // The colour covers the whole display string. For example, a 5-character value gets a
            // span over [0, 5), placed between the two prompt fragments.
            ssStr.setSpan(colorSpan, 0, this.mUrsDisplay.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(ssStr);
            ssb.append(" ");
            ssb.append(ContextProvider.getGlobalContext().getString(R.string.main_verify_urs_activity_password));
            mBinding.tvUrsTip.setText(ssb);
        }
        ToolbarHelper.layoutTitleCenter(this, mBinding.toolbar,ContextProvider.getGlobalContext().getString(R.string.main_verify_urs_activity_verify_account));
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                clickToNext();
            }
        });
        mBinding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.track(view);
                if (mBinding.etPassword != null) {
                    mBinding.etPassword.setText("");
                }
            }
        });
        mBinding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear and eye icons are hidden together when the field is empty and shown
                // together once it has text.
                if (TextUtils.isEmpty(charSequence)) {
                    if (mBinding.ivClear != null) {
                        mBinding.ivClear.setVisibility(View.GONE);
                    }
                    if (mBinding.ivDisplay != null) {
                        mBinding.ivDisplay.setVisibility(View.GONE);
                    }
                } else {
                    if (mBinding.ivClear != null) {
                        mBinding.ivClear.setVisibility(View.VISIBLE);
                    }
                    if (mBinding.ivDisplay != null) {
                        mBinding.ivDisplay.setVisibility(View.VISIBLE);
                    }
                }
            }


            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Toggles the field between its two password input types and swaps the eye icon to match.
        // Any type other than the visible one is treated as hidden and switched to visible.
        mBinding.ivDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.track(view);
                if (mBinding.etPassword != null) {
                    // 0x90: visible password text, 0x81: hidden password text
                    if (mBinding.etPassword.getInputType() == 0x90) {
                        mBinding.etPassword.setInputType(0x81);
                        if (mBinding.ivDisplay != null) {
                            mBinding.ivDisplay.setImageResource(R.drawable.ic_mkey_eye_close);
                        }
                    } else {
                        mBinding.etPassword.setInputType(0x90);
                        if (mBinding.ivDisplay != null) {
                            mBinding.ivDisplay.setImageResource(R.drawable.ic_mkey_eye_open);
                        }
                    }
                    if (mBinding.etPassword.getText() != null) {
                        // Puts the caret after the last character once the input type has changed.
                        mBinding.etPassword.setSelection(mBinding.etPassword.getText().toString().length());
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboard(mBinding.etPassword);
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Shorthand that sets the login flag to false; VerifyPhoneActivity uses this form.
     */
    public static void start(Activity activity, String urs, String urs_display, int reqCode){
        start(activity,urs,urs_display,false,reqCode);
    }

    public static void start(Activity activity, String urs, String ursDisplay,boolean needLoginGl, int reqCode) {
        Intent intent = new Intent(activity, VerifyUrsActivity.class);
        intent.putExtra(EXTRA_URS, urs);
        intent.putExtra(EXTRA_URS_DISPLAY, ursDisplay);
        intent.putExtra(EXTRA_NEED_LOGIN_GL,needLoginGl);
        activity.startActivityForResult(intent, reqCode);
    }

    public static void start(Fragment fragment,String urs, String ursDisplay,boolean needLoginGl,int reqCode) {
        Intent intent = new Intent(fragment.getContext(), VerifyUrsActivity.class);
        intent.putExtra(EXTRA_URS, urs);
        intent.putExtra(EXTRA_URS_DISPLAY, ursDisplay);
        intent.putExtra(EXTRA_NEED_LOGIN_GL,needLoginGl);
        fragment.startActivityForResult(intent, reqCode);
    }

    /**
     * A start event only opens the loading dialog. Any later event closes it first, then either
     * finishes with success or shows the message.
     */
    Observer<AuthResult> mUrsAuthObserver = new Observer<AuthResult>() {
        @Override
        public void onChanged(@Nullable AuthResult authResult) {
            if (authResult != null) {
                if (authResult.isStart()) {
                    DialogMaker.showLoadingDialog(VerifyUrsActivity.this);
                } else {
                    DialogMaker.dismissProgressDialog();
                    if (authResult.isSuccess()) {
                        ToastUtil.showToast(VerifyUrsActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_verify_urs_activity_account_validation_successful));
                        KeyboardUtils.hideKeyboard(mBinding.etPassword);
                        Intent intent = new Intent();
                          // An empty intent is returned, so callers can only read the result code.
                          setResult(Activity.RESULT_OK, intent);
                        finish();
                    }else if(!authResult.isNotSupportTip()){
                        ToastUtil.showToast(VerifyUrsActivity.this,authResult.getMsg());
                    }
                }
            }
        }
    };

    /**
     * A new checker is built on each click. On failure only a toast is shown; otherwise the
     * password goes to verifyAccount along with mUrs and the login flag.
     */
    public void clickToNext() {
        Checker.StringChecker passwordChecker = new Checker.PasswordChecker(ContextProvider.getGlobalContext().getString(R.string.main_verify_urs_activity_pass_code));
        if (!passwordChecker.check(mBinding.etPassword.getText().toString())) {
            ToastUtil.showToast(VerifyUrsActivity.this, passwordChecker.getErrorMsg());
        } else {
            viewModel.verifyAccount(this,mUrs,mBinding.etPassword.getText().toString(),isNeedLoginGL);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding, extras, views, then observers: initView needs both mBinding and the extras to
        // be set.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_verify_urs);
        getExtraData();
        initView();
        initObserver();
    }

}
