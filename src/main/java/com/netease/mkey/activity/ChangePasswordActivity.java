/*
 * Lets a user change an account's password after SMS verification. onCreate reads the account and
 * a list of accepted accounts from the intent, then shows the account's blurred mobile number,
 * either from the shared timed cache or by fetching it with GetUrsMobileTask. The SMS button runs
 * GetSMSCodeTask, which on success starts a 60-second countdown that onPause pauses and
 * onPostResume resumes. The change button validates every field and then runs ChangePasswordTask,
 * which sends a freshly computed OTP with the request and finishes with RESULT_OK once the user
 * confirms the success message. The result handlers of the SMS and change tasks touch the UI only
 * while checkIfResumed() holds.
 */
package com.netease.mkey.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.mkey.R;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.OtpLib;
import com.netease.mkey.databinding.ActivityChangePasswordBinding;
import com.netease.mkey.widget.Checker;
import com.netease.mkey.widget.TimedCache;
import com.netease.ps.widget.TimeUtils;
import com.netease.ps.widget.ViewUtils;

import tracking.ViewClickTracker;

import java.util.ArrayList;

public class ChangePasswordActivity extends EkeyBaseWithActionBarActivity {
    /**
     * Length of the resend countdown in ms (60 s), started after each successful SMS request.
     */
    private final static int SMS_SEND_INTERVAL = 60 * 1000;
    /**
     * Countdown tick period in ms; each tick rewrites the button text.
     */
    private static final int SMS_COUNTDOWN_INTERVAL = 1000;
    private ActivityChangePasswordBinding mBinding;

    /**
     * Null when no countdown is running. GetSMSCodeTask sets it on success and onComplete clears
     * it, so a non-null value that is counting blocks a new request.
     */
    private TimeUtils.CountDownCtl mCountDownCtl = null;

    /**
     * Required intent extra; the activity finishes with RESULT_CANCELED when it is missing.
     */
    private String mUrs = null;
    /**
     * Accounts the user may type into the account field; when the extra is absent it defaults to a
     * list holding only mUrs.
     */
    private ArrayList<String> mUrsCandidates = null;

    /**
     * Keys of the intent extras read in onCreate.
     */
    public static final class Args {
        public static final String URS = "1";
        public static final String URS_CANDIDATES = "2";
    }

    /**
     * Checks run in a fixed order: SMS code, non-empty account, account in the candidate list, new
     * password, non-empty confirmation, then matching passwords. The first failure shows an alert
     * and returns, so at most one error is shown per click.
     */
    ViewUtils.OnUnShiveringClickListener mOnChangePasswordClick = new ViewUtils.OnUnShiveringClickListener() {
        @Override
        protected void onUnShiveringClick(View v) {
            String password = mBinding.password.getText().toString();
            String passwordConfirm = mBinding.passwordConfirm.getText().toString();

            Checker.StringChecker smsChecker = new Checker.SMSCodeChecker(AppProfile.getContext().getString(R.string.compmkey_change_password_activity_short_message_verification_code));
            if(!smsChecker.check(mBinding.smsCode.getText().toString())) {
                showAlerter(smsChecker.getErrorMsg(), AppProfile.getContext().getString(R.string.compmkey_change_password_activity_return));
                return;
            }

            String urs = mBinding.urs.getText().toString().trim();
            if(urs.equals("")) {
                showAlerter(AppProfile.getContext().getString(R.string.compmkey_change_password_activity_please_fill_in_passport_account_number_), AppProfile.getContext().getString(R.string.compmkey_change_password_activity_return));
                return;
            }

            boolean known = false;
            // Exact, case-sensitive match against the trimmed input; an empty candidate list
            // rejects every account.
            for(String candidate: mUrsCandidates) {
                if(urs.equals(candidate)) {
                    known = true;
                    break;
                }
            }
            if(!known) {
                showAlerter(AppProfile.getContext().getString(R.string.compmkey_change_password_activity_pass_account_is_wrong__please_fill_in_again_), AppProfile.getContext().getString(R.string.compmkey_change_password_activity_return));
                return;
            }

            // The checker is given the account from the intent, not the one typed in the field.
            Checker.NewPasswordChecker passwordChecker = new Checker.NewPasswordChecker(AppProfile.getContext().getString(R.string.compmkey_change_password_activity_new_password),mUrs);
            if(!passwordChecker.check(password)) {
                showAlerter(passwordChecker.getErrorMsg(), AppProfile.getContext().getString(R.string.compmkey_change_password_activity_return));
                return;
            }

            if(passwordConfirm.length() == 0) {
                showAlerter(AppProfile.getContext().getString(R.string.compmkey_change_password_activity_please_fill_in_new_password_again_to_confirm_), AppProfile.getContext().getString(R.string.compmkey_change_password_activity_return));
                return;
            }

            if(!password.equals(passwordConfirm)) {
                showAlerter(AppProfile.getContext().getString(R.string.compmkey_change_password_activity_two_inconsistent_passwords), AppProfile.getContext().getString(R.string.compmkey_change_password_activity_return));
                return;
            }

            // Sends the values the checkers produced through getData() rather than the raw field
            // text, along with the security level the checker computed.
            new ChangePasswordTask(urs, smsChecker.getData(), passwordChecker.getData(), passwordChecker.getSecurityLevel()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    };

    /**
     * A null number hides the label, which is the state shown while the lookup runs or after it
     * fails.
     */
    private void setMobileNum(String mobileNum) {
        if(mobileNum == null) {
            mBinding.mobileNum.setVisibility(View.GONE);
        } else {
            mBinding.mobileNum.setText("(" + mobileNum + ")");
            mBinding.mobileNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        populateActionBar(AppProfile.getContext().getString(R.string.compmkey_change_password_activity_change_password));

        // A missing intent or a missing account extra ends the activity at once, before any
        // listener is attached.
        Intent intent = getIntent();
        if(intent == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        mUrs = intent.getStringExtra(Args.URS);
        mUrsCandidates = intent.getStringArrayListExtra(Args.URS_CANDIDATES);
        if(mUrs == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if(mUrsCandidates == null) {
            mUrsCandidates = new ArrayList<>();
            mUrsCandidates.add(mUrs);
        }

        // While a countdown runs, a click only reports the remaining time; otherwise it requests a
        // new code.
        mBinding.getSmsCodeButton.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            protected void onUnShiveringClick(View v) {
                if(mCountDownCtl != null && mCountDownCtl.isCounting()) {
                    long remainingTime = mCountDownCtl.getRemainingTime();
                    // Rounds to the nearest second, e.g. 12 400 ms gives (12 400 + 500) / 1000 =
                    // 12.
                    remainingTime = (remainingTime + 500) / 1000;
                    toast(remainingTime + AppProfile.getContext().getString(R.string.compmkey_change_password_activity_the_verification_code_can_be_retrieved_in_seconds));
                } else {
                    new GetSMSCodeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });

        mBinding.changePasswordButton.setOnClickListener(mOnChangePasswordClick);

        mBinding.ursPrompt.setText(AppProfile.getContext().getString(R.string.compmkey_change_password_activity_adopt) + Utils.blurUrs(mUrs) + AppProfile.getContext().getString(R.string.compmkey_change_password_activity_connected_mobile_phone));
        // A cache miss triggers a network lookup; a hit shows the number without a request.
        String mobileNum = sBlurredMobileNumberCache.get(mUrs);
        if(mobileNum == null) {
            new GetUrsMobileTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            setMobileNum(mobileNum);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Dismissed here because the task result handlers skip dismissal when the activity is no
        // longer resumed, which would otherwise leave the dialog showing.
        DialogMaker.dismissProgressDialog();

        if(mCountDownCtl != null) {
            // Holds the countdown while the activity is hidden; onPostResume resumes it.
            mCountDownCtl.pause();
        }

        super.onPause();
    }

    @Override
    protected void onPostResume() {
        if(mCountDownCtl != null) {
            mCountDownCtl.resume();
        }

        super.onPostResume();
    }

    /**
     * Looks up the blurred mobile number for mUrs, stores it in the shared cache and shows it. On
     * failure the label stays hidden and the error is only logged.
     */
    public class GetUrsMobileTask extends AsyncTask<Void, Void, StInfo<String>> {
        private EkeyApi mEkeyApi;

        public GetUrsMobileTask() {
            // Built on the UI thread with the stored server time offset, before doInBackground
            // runs.
            mEkeyApi = new EkeyApi(ChangePasswordActivity.this, mEkeyDb.getServerTimeOffset());
        }

        @Override
        protected StInfo<String> doInBackground(Void... args) {
            StInfo<String> rst;
            try {
                rst = mEkeyApi.getUrsMobile(mEkeyDb.getAppSn(), mUrs);
            } catch (EkeyApiException e) {
                Logging.logStackTrace(e);
                rst = new StInfo<String>().failure(e.getErrorMsg());
            }

            return rst;
        }

        @Override
        protected void onPostExecute(StInfo<String> rst) {
            super.onPostExecute(rst);

            // Checks only isFinishing, not checkIfResumed, so the number is still stored and shown
            // while the activity is paused.
            if(isFinishing()) {
                return;
            }

            // The cache is filled only on success, so a failed lookup is retried the next time the
            // activity is created.
            if(rst.success) {
                sBlurredMobileNumberCache.put(mUrs, rst.data);
                setMobileNum(rst.data);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            setMobileNum(null);
        }
    }

    /**
     * Requests an SMS code for mUrs. On success it shows the server's message as a toast, disables
     * the button and starts a countdown that puts the remaining seconds on the button, then
     * re-enables it when the countdown completes.
     */
    public class GetSMSCodeTask extends AsyncTask<Integer, Integer, StInfo<String>> {
        private EkeyApi mEkeyApi;
        private String mAppSn;

        /**
         * Fields are filled in onPreExecute on the UI thread, so the task must be started with
         * execute or executeOnExecutor for them to be set.
         */
        private GetSMSCodeTask() {
        }

        @Override
        protected StInfo<String> doInBackground(Integer... unused) {
            StInfo<String> rst;
            try {
                rst = mEkeyApi.getSMSCode4PasswordChanging(mAppSn, mUrs);
            } catch(EkeyApiException e) {
                rst = new StInfo<String>().failure(e.getErrorMsg());
            }

            return rst;
        }

        @Override
        protected void onPostExecute(StInfo<String> rst) {
            super.onPostExecute(rst);

            if(checkIfResumed()) {
                DialogMaker.dismissProgressDialog();

                if(!rst.success) {
                    showAlerter(rst.err_msg, AppProfile.getContext().getString(R.string.compmkey_change_password_activity_return));
                } else {
                    toast(rst.data);

                    mBinding.getSmsCodeButton.setEnabled(false);
                    mCountDownCtl = new TimeUtils.CountDownCtl() {
                        @Override
                        public void onTick() {
                            long remainingTime = getRemainingTime();
                            // Rounds up, e.g. 59 001 ms gives (59 001 + 999) / 1000 = 60, and 1 ms
                            // still shows 1.
                            remainingTime = (remainingTime + 1000 - 1) / 1000;
                            mBinding.getSmsCodeButton.setText(remainingTime + AppProfile.getContext().getString(R.string.get_again_in_seconds));
                        }

                        @Override
                        public void onComplete() {
                            // Clearing the reference lets the next click start a new request
                            // instead of showing the remaining time.
                            mCountDownCtl = null;
                            mBinding.getSmsCodeButton.setEnabled(true);
                            mBinding.getSmsCodeButton.setText(getResources().getString(R.string.change_password_get_sms_code));
                        }

                        @Override
                        public void onStopped() {
                        }
                    }.start(SMS_SEND_INTERVAL, SMS_COUNTDOWN_INTERVAL);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The API client and app serial number are read from the database here on the UI
            // thread, then used in the background.
            mEkeyApi = new EkeyApi(ChangePasswordActivity.this);
            mEkeyApi.setServerTimeOffset(mEkeyDb.getServerTimeOffset());
            mAppSn = mEkeyDb.getAppSn();

            DialogMaker.showLoadingDialog(ChangePasswordActivity.this);
        }
    }

    /**
     * Submits the validated account, SMS code, new password and security level, together with an
     * OTP computed in the background from the ekey serial and seed.
     */
    public class ChangePasswordTask extends AsyncTask<Integer, Integer, StInfo<String>> {
        private String mUrs;
        private String mSMSCode;
        private String mNewPasswordEncoded;
        private Integer mPasswordSecurityLevel;
        private EkeyApi mEkeyApi;
        private String mAppSn;
        private long mServerTimeOffset;

        public ChangePasswordTask(String urs, String SMSCode, String newPasswordEncoded, Integer passwordSecurityLevel) {
            mUrs = urs;
            mSMSCode = SMSCode;
            mNewPasswordEncoded = newPasswordEncoded;
            mPasswordSecurityLevel = passwordSecurityLevel;
        }

        @Override
        protected StInfo<String> doInBackground(Integer... args) {
            // The OTP uses the server time offset captured in onPreExecute, so it matches the
            // offset given to the API client.
            String otpString = OtpLib.getInstance().getOtpString(mServerTimeOffset, mEkeyDb.getEkeySn(), mEkeyDb.getEkeySeed());
            StInfo<String> rst;
            try {
                rst = mEkeyApi.changePassword(mAppSn, mUrs, mSMSCode, mNewPasswordEncoded, mPasswordSecurityLevel, otpString);
            } catch(EkeyApiException e) {
                rst = new StInfo<String>().failure(e.getErrorMsg());
            }

            return rst;
        }

        @Override
        protected void onPostExecute(StInfo<String> rst) {
            super.onPostExecute(rst);

            // When the activity is not resumed the result is dropped; onPause has already
            // dismissed the loading dialog.
            if(checkIfResumed()) {
                DialogMaker.dismissProgressDialog();

                if(!rst.success) {
                    showAlerter(rst.err_msg, AppProfile.getContext().getString(R.string.compmkey_change_password_activity_return));
                } else {
                    // On success the server's message is shown, and the dialog button returns
                    // RESULT_OK and finishes the activity.
                    showAlerter(rst.data, AppProfile.getContext().getString(R.string.compmkey_change_password_activity_determine), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewClickTracker.track(view);

                            mAlerterDialog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mEkeyApi = new EkeyApi(ChangePasswordActivity.this);
            mEkeyApi.setServerTimeOffset(mEkeyDb.getServerTimeOffset());
            mAppSn = mEkeyDb.getAppSn();
            mServerTimeOffset = mEkeyDb.getServerTimeOffset();

            DialogMaker.showLoadingDialog(ChangePasswordActivity.this);
        }
    }

    /**
     * Static, so the cache is shared by all instances of this activity. The second constructor
     * argument works out to 5 × 60 × 1000 = 300 000 ms, which is five minutes.
     */
    public static final TimedCache<String> sBlurredMobileNumberCache = new TimedCache<>(20, 5*60*1000);
}
