/*
 * Base screen for checking an account password. It reads the account and its display form from the
 * launch intent and shows a prompt with the display form highlighted. It validates the typed
 * password before handing it to a subclass's login. The subclass must report back through
 * onLoginSuccess or onLoginFailed, and both of these dismiss the loading dialog that clickToNext
 * opens. Leaving by success or by back hides the keyboard and finishes 200 ms later, with
 * RESULT_OK or RESULT_CANCELED.
 */
package com.netease.mkey.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.mkey.R;
import com.netease.mkey.databinding.ActivityUrsBinding;
import com.netease.mkey.widget.Checker;

import tracking.ViewClickTracker;

public abstract class UrsActivity extends EkeyBaseWithActionBarActivity {

    /**
     * EXTRA_URS is the account that is passed to login. EXTRA_URS_DISPLAY is used only in the
     * prompt text.
     */
    public static final String EXTRA_URS = "urs";
    public static final String EXTRA_URS_DISPLAY = "ursDisplay";
    protected ActivityUrsBinding mBinding;
    protected String mUrs;
    protected String mUrsDisplay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_urs);
        // The extras are read before initView because the prompt depends on mUrsDisplay.
        getExtraData();
        initView();
    }

    /**
     * Hook that runs after the two account extras are read and before the views are set up, so
     * subclasses can read their own extras in time for initView. It is skipped when the intent is
     * null.
     */
    protected void onGetExtraData(Intent intent) {

    }

    private void getExtraData() {
        Intent intent = getIntent();
        if (intent != null) {
            mUrs = intent.getStringExtra(EXTRA_URS);
            mUrsDisplay = intent.getStringExtra(EXTRA_URS_DISPLAY);
            onGetExtraData(intent);
        }
    }

    private void initView() {
        populateActionBar(mBinding.toolbar, AppProfile.getContext().getString(R.string.compmkey_login_urs_activity_account_verification));
        // With no display form, the prompt view keeps its layout text.
        if (!TextUtils.isEmpty(mUrsDisplay)) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(AppProfile.getContext().getString(R.string.compmkey_verify_urs_activity_please_input));
            sb.append(" ");
            SpannableString ss2 = new SpannableString(mUrsDisplay);
            //ForegroundColorSpan可以为文本设置前景色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppProfile.getContext().getResources().getColor(R.color.mkey_text_highlight_color));
            // Colors only the display form. For example, a 12-character display gets the color on
            // indices 0 to 11, and the prompt words on either side stay plain.
            ss2.setSpan(colorSpan, 0, mUrsDisplay.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.append(ss2);
            sb.append(" ");
            sb.append(AppProfile.getContext().getString(R.string.compmkey_verify_urs_activity_password));
            mBinding.tvUrsTip.setText(sb);
        }

        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                clickToNext();
            }
        });
        mBinding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear and show-password icons appear only while there is text, so an empty
                // field offers neither.
                if (TextUtils.isEmpty(s)) {
                    if(mBinding.ivClear !=null){
                        mBinding.ivClear.setVisibility(View.GONE);
                    }
                    if(mBinding.ivDisplay !=null){
                        mBinding.ivDisplay.setVisibility(View.GONE);
                    }

                } else {
                    if(mBinding.ivClear!=null){
                        mBinding.ivClear.setVisibility(View.VISIBLE);
                    }
                    if(mBinding.ivDisplay!=null){
                        mBinding.ivDisplay.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                TextView txtView = mBinding.etPassword;
                if (txtView != null) {
                    // Clearing the text fires the watcher above, which then hides both icons.
                    txtView.setText("");
                }
            }
        });
        mBinding.ivDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                EditText txtView = mBinding.etPassword;
                if (txtView != null) {
                    // The visible state is set below as the text class with the visible-password
                    // variation, so this exact comparison matches only that state. Any other type,
                    // including the layout's initial one, switches to visible.
                    if(txtView.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)){
                        mBinding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        if(mBinding.ivDisplay!=null){
                            mBinding.ivDisplay.setImageResource(R.drawable.ic_mkey_eye_close);
                        }
                    }
                    else{
                        mBinding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        if(mBinding.ivDisplay!=null){
                            mBinding.ivDisplay.setImageResource(R.drawable.ic_mkey_eye_open);
                        }
                    }
                    // Moves the cursor after the last character once the input type has changed.
                    if (mBinding.etPassword.getText() != null) {
                        mBinding.etPassword.setSelection(mBinding.etPassword.getText().toString().length());
                    }
                }
            }
        });
    }

    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    public void clickToNext() {
        // The validation rules and the error text come from Checker.PasswordChecker. A failed
        // check shows its message and never reaches login.
        Checker.StringChecker stringChecker = new Checker.PasswordChecker(AppProfile.getContext().getString(R.string.compmkey_verify_urs_activity_pass_code));
        String password = mBinding.etPassword.getText().toString();
        if (!stringChecker.check(password)) {
            ToastUtil.showToast(this, stringChecker.getErrorMsg());
        } else {
            // The dialog opened here stays up until the subclass reports back through
            // onLoginSuccess or onLoginFailed.
            DialogMaker.showLoadingDialog(this);
            login(mUrs, password);
        }
    }

    /**
     * Receives mUrs, which is null if the extra was absent. Implementations must end by calling
     * onLoginSuccess or onLoginFailed, or the loading dialog stays open.
     */
    protected abstract void login(String urs, String password);

    protected void onLoginSuccess() {
        DialogMaker.dismissProgressDialog();
        KeyboardUtils.hideKeyboard(mBinding.etPassword);
        // new Handler() binds to the calling thread's looper, so this method must be called on the
        // main thread or another looper thread. finish runs 200 ms after the keyboard hide
        // request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                // The result intent carries no extras; callers get only the OK code.
                setResult(RESULT_OK, intent);
                finish();
            }
        }, 200);
    }

    protected void onLoginFailed(String errorMsg) {
        // Only the dialog is dismissed; the screen stays open so the password can be retried.
        DialogMaker.dismissProgressDialog();
        ToastUtil.showToast(this, errorMsg);
    }

    @Override
    public void onBackPressed() {
        // Does not call super. The activity finishes with RESULT_CANCELED after the same 200 ms
        // delay used on success.
        DialogMaker.dismissProgressDialog();
        KeyboardUtils.hideKeyboard(mBinding.etPassword);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_CANCELED);
                finish();
            }
        }, 200);
    }
}
