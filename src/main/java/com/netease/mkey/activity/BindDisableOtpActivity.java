/*
 * Turns off dynamic password verification for an account the user enters. The bind button's
 * listener validates the account name and password with Checker, shows a warning, and on
 * confirmation calls preBind. preBind logs in through LoginManager and observes the LiveData
 * result once. A successful login starts BindTask, which computes the current one-time password
 * from the stored serial, seed and server time offset and calls bind2 in the background.
 * onPostExecute saves the credential, marks the binding as changed and closes with RESULT_OK once
 * the user acknowledges the message. The progress dialog stays up across the login and the task
 * and is dismissed when either one ends.
 */
package com.netease.mkey.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.mkey.R;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.OtpLib;
import com.netease.mkey.databinding.ActivityBindDisableOtpBinding;
import com.netease.mkey.util.LoginManager;
import com.netease.mkey.widget.Checker;
import com.netease.ps.widget.UrsEditText;
import com.netease.ps.widget.ViewUtils;

import tracking.ViewClickTracker;

public class BindDisableOtpActivity extends EkeyBaseWithActionBarActivity {

    private ActivityBindDisableOtpBinding mBinding;
    /**
     * Runs the bind2 call off the main thread and returns a BindInfo2 whose success flag decides
     * which dialog follows.
     */
    public class BindTask extends AsyncTask<Void, Void, EkeyApi.BindInfo2> {
        
        private String mUrs;
        private String mEncodedPassword;
        private DataStructure.LoginCredential mLoginCredential;
        private EkeyApi mEkeyApi;

        public BindTask(String urs, String encodedPassword, DataStructure.LoginCredential loginCredential) {
            mUrs = urs;
            mEncodedPassword = encodedPassword;
            mLoginCredential = loginCredential;
            mEkeyApi = new EkeyApi(BindDisableOtpActivity.this);
            // The API object uses the same stored server time offset that doInBackground passes to
            // the one-time password, so both work from the same server time.
            mEkeyApi.setServerTimeOffset(mEkeyDb.getServerTimeOffset());
        }

        @Override
        protected EkeyApi.BindInfo2 doInBackground(Void... params) {

            // The one-time password is computed when the request is about to be sent rather than
            // in the constructor, so it reflects the time of the actual call.
            String otpString = OtpLib.getInstance().getOtpString(mEkeyDb.getServerTimeOffset(), mEkeyDb.getEkeySn(),
                    mEkeyDb.getEkeySeed());
            EkeyApi.BindInfo2 info;
            // An EkeyApiException is not rethrown; it becomes a failed BindInfo2 carrying the
            // error message, so onPostExecute handles both outcomes through the same success
            // check.
            try {
                info = mEkeyApi.bind2(mEkeyDb.getAppSn(), mLoginCredential.masterUrs, mLoginCredential.devId,
                        mLoginCredential.token, mEncodedPassword, false, otpString,null, null, null);
            } catch (EkeyApiException e) {
                Logging.logStackTrace(e);
                info = new EkeyApi.BindInfo2().failure(e.getErrorMsg());
            }

            return info;
        }

        @Override
        protected void onPostExecute(EkeyApi.BindInfo2 info) {
            super.onPostExecute(info);
            // If the activity is already finishing, the result is dropped without touching dialogs
            // or stored state.
            if (isFinishing()) {
                return;
            }
            dismissInProgressDialog();

            // On failure only the message is shown; the credential is not saved and the binding
            // flag is not set.
            if (!info.success) {
                mAlerter.prompt(info.err_msg, AppProfile.getContext().getString(R.string.compmkey_bind_disable_otp_activity_return));
            } else {
                // The credential is saved and the binding flag is set before the dialog appears,
                // so both are stored even if the user never taps the button.
                LoginManager.saveLoginCredential(mLoginCredential);
                mEkeyDb.setBindingChanged(true);
                mAlerter.prompt(info.data,
                        AppProfile.getContext().getString(R.string.compmkey_bind_disable_otp_activity_determine), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // RESULT_OK tells the calling screen that the binding changed.
                                setResult(RESULT_OK);
                                finish();
                            }

                        });
            }
        }

        @Override
        protected void onPreExecute() {
            showInProgressDialog(AppProfile.getContext().getString(R.string.compmkey_bind_disable_otp_activity_attempting_to_turn_off_dynamic_password_authentication___));
            super.onPreExecute();
        }
    }

    /**
     * urs and password go to the login, while encodedPassword is what bind2 later receives, so the
     * task works on the same account the login succeeded for.
     */
    private void preBind(final String urs, final String password, final String encodedPassword) {
        showInProgressDialog(AppProfile.getContext().getString(R.string.compmkey_bind_disable_otp_activity_attempting_to_turn_off_dynamic_password_authentication___));

        LiveData<StInfo<DataStructure.LoginCredential>> liveData = LoginManager.loginUrs(this, urs, password);
        // observeForever has no lifecycle owner, so the observer removes itself on its first value
        // and handles exactly one login result.
        liveData.observeForever(new Observer<StInfo<DataStructure.LoginCredential>>() {
            @Override
            public void onChanged(StInfo<DataStructure.LoginCredential> loginInfo) {
                liveData.removeObserver(this);
                // Success goes straight to BindTask without a finishing check here; the task's
                // onPostExecute checks isFinishing itself.
                if (loginInfo.success) {
                    new BindTask(urs, encodedPassword, loginInfo.data).execute();
                } else if (!isFinishing()) {
                    dismissInProgressDialog();

                    // Status 412 gets a two-button dialog: close it, or open verification for the
                    // same account through LoginManager.toVerify. Status -76 shows no alert at
                    // all, and every other failure shows the returned error message.
                    if (loginInfo.st == 412){
                        showAlerter(
                                getString(R.string.compmkey_risks_involved_in_this_login_please_go_to_verify),
                                getString(R.string.compmkey_close),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mAlerterDialog.dismiss();
                                        ViewClickTracker.trackClick(v);
                                    }
                                },
                                getString(R.string.compmkey_go_to_verify),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mAlerterDialog.dismiss();
                                        LoginManager.toVerify(BindDisableOtpActivity.this, urs);
                                        ViewClickTracker.trackClick(v);
                                    }
                                }, false);
                    } else if (loginInfo.st != -76){
                        showAlerter(loginInfo.err_msg, AppProfile.getContext().getString(R.string.compmkey_bind_activity_determine));
                    }
                }
            }
        });
    }
    
    /**
     * Validation stops at the first failing field with an alert. preBind receives the checkers'
     * getData values for the account and the encoded password, plus the raw password text, and
     * nothing happens until the user confirms the warning.
     */
    private ViewUtils.OnUnShiveringClickListener mOnBindClick = new ViewUtils.OnUnShiveringClickListener() {

        @Override
        protected void onUnShiveringClick(View v) {
            String ursString = mBinding.urs.getText().toString();
            final Checker.UrsChecker ursChecker = new Checker.UrsChecker();

            if (!ursChecker.check(ursString)) {
                showAlerter(ursChecker.getErrorMsg(), AppProfile.getContext().getString(R.string.compmkey_bind_disable_otp_activity_return));
                return;
            }

            final String password = mBinding.password.getText().toString();
            final Checker.PasswordChecker passwordChecker = new Checker.PasswordChecker(AppProfile.getContext().getString(R.string.compmkey_bind_disable_otp_activity_pass_code));
            if (!passwordChecker.check(password)) {
                showAlerter(passwordChecker.getErrorMsg(), AppProfile.getContext().getString(R.string.compmkey_bind_disable_otp_activity_return));
                return;
            }
            // The warning text comes from resources as HTML. The cancel button has no listener, so
            // it only closes the dialog.
            Spanned warning = Html.fromHtml(AppProfile.getContext().getString(R.string.turn_off_dynamic_code_validation));
            mAlerter.alert(warning, AppProfile.getContext().getString(R.string.compmkey_bind_disable_otp_activity_continue), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    preBind(ursChecker.getData(), password, passwordChecker.getData());
                }
            }, AppProfile.getContext().getString(R.string.compmkey_bind_disable_otp_activity_cancel), null, false, null);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActivityBindDisableOtpBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        populateActionBar(AppProfile.getContext().getString(R.string.compmkey_bind_disable_otp_activity_turn_off_dynamic_password_authentication));

        mBinding.urs.setEnabled(true);
        // The account field gets auto-completion using the dropdown item layout.
        UrsEditText.setAutoComplete(this, mBinding.urs, R.layout.dropdown_item, R.id.urs, null, null);
        mBinding.bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click is passed to mOnBindClick first and then tracked.
                mOnBindClick.onClick(v);
                ViewClickTracker.trackClick(v);
            }
        });
    }
}
