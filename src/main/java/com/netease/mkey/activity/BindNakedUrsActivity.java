/*
 * Binds the account passed in the intent extras once the user enters an SMS code, talking to the
 * server through EkeyApi on background AsyncTasks. onCreate reads the extras and calls
 * populateSmsBlock, which wires the request button and builds the countdown controller. Tapping
 * the button runs SendSmsCodeTask, and on success the 60-second countdown starts with the button
 * disabled. The menu action checks the typed code and runs BindTask, which sends an OTP with the
 * code and, on success, records the binding in mEkeyDb and finishes with RESULT_OK. onStop halts
 * any running countdown.
 */
package com.netease.mkey.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.AnimUtil;
import com.netease.mkey.R;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.MyInfoStore;
import com.netease.mkey.core.OtpLib;
import com.netease.mkey.databinding.ActivityBindNakedBinding;
import com.netease.mkey.widget.Checker;
import com.netease.mkey.widget.TextActionProvider;
import com.netease.ps.widget.TimeUtils;
import com.netease.ps.widget.ViewUtils;

import tracking.ViewClickTracker;

/**
 * Binds an urs account after verifying an SMS code.
 */
public class BindNakedUrsActivity extends EkeyBaseWithActionBarActivity {

    /**
     * Keys for the intent extras that onCreate reads once into the fields below; callers must put
     * their values under these exact constants.
     */
    public static final class IntentArgs {
        public static final String FIRST_BIND = "1";
        public static final String URS = "2";
        public static final String ENCODED_URS_PASSWORD = "3";
        public static final String OTP_ENABLED = "4";
        public static final String LOGIN_DEVICE_ID = "5";
        public static final String LOGIN_TOKEN = "6";
        public static final String URS_REMARK = "7";
    }

    // UI references.
    private ActivityBindNakedBinding mBinding;

    /**
     * Created in populateSmsBlock, started only after a successful SMS request, and stopped in
     * onStop; it is null until populateSmsBlock runs.
     */
    private TimeUtils.CountDownCtl mCountDownCtl;
    /**
     * Countdown of 60000 ms ticking every 1000 ms, so the button label counts down from about 60s
     * before it is enabled again.
     */
    private static final long COUNT_DOWN_LENGTH = 60000;
    private static final long COUNT_DOWN_INTERVAL = 1000;

    /**
     * When true, alerts get an extra button that closes the screen with RESULT_OK without binding,
     * and the success dialog uses a different title.
     */
    private boolean mFirstBind = false;
    private String mUrs;
    private DataStructure.UrsRemark mUrsRemark;
    private String mEncodedPassword;
    private boolean mOtpEnabled;
    private String mLoginDeviceId;
    private String mLoginToken;

    private void alert(String msg, String title) {
        // Uses no confirm action and the screen's current first-bind mode.
        alert(msg, title, null, mFirstBind);
    }

    private void alert(String msg, String title, DialogInterface.OnClickListener confirmAction, boolean firstBind) {
        // In first-bind mode a second button cancels the dialog and finishes with RESULT_OK;
        // otherwise a plain prompt with the given confirm action is shown.
        if (firstBind) {
            mAlerter.alert(msg, title, confirmAction,AppProfile.getContext().getString(R.string.compmkey_bind_naked_urs_activity_temporarily_unbound), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    setResult(RESULT_OK);
                    finish();
                }
            }, false);
        } else {
            mAlerter.prompt(msg, title, confirmAction);
        }
    }

    private void populateSmsBlock() {
        DataStructure.MyInfo myInfo = MyInfoStore.myInfo;
        // The hint is only filled when a blurred number is known; otherwise the layout's default
        // text stays.
        if (myInfo != null && myInfo.blurredMobileNumber != null) {
            mBinding.mobileNumHint.setText(AppProfile.getContext().getString(R.string.compmkey_bind_naked_urs_activity_verification_of_mobile_phone_number) + MyInfoStore.myInfo.blurredMobileNumber);
        }

        // Each click starts a new SendSmsCodeTask; the button is disabled only after a request
        // succeeds.
        mBinding.requestForVcodeButton.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            protected void onUnShiveringClick(View v) {
                new SendSmsCodeTask().execute();
            }
        });

        mCountDownCtl = new TimeUtils.CountDownCtl() {
            @Override
            public void onTick() {

                // Rounds the remaining time to the nearest second: 59600 ms gives (59600 + 500) /
                // 1000 = 60, shown as "60s", and 400 ms gives "0s".
                mBinding.requestForVcodeButton.setText((mCountDownCtl.getRemainingTime() + 500) / 1000 + "s");
                mBinding.requestForVcodeButton.setTextColor(getResources().getColor(R.color.textColorSecondary));

            }

            @Override
            public void onComplete() {
                // Finishing and stopping restore the same state: accent colour, button enabled,
                // and the original label.
                mBinding.requestForVcodeButton.setTextColor(getResources().getColor(R.color.special_text_color));
                mBinding.requestForVcodeButton.setEnabled(true);
                mBinding.requestForVcodeButton.setText(AppProfile.getContext().getString(R.string.compmkey_bind_naked_urs_activity_get_authentication_code));
            }

            @Override
            public void onStopped() {
                mBinding.requestForVcodeButton.setTextColor(getResources().getColor(R.color.special_text_color));
                mBinding.requestForVcodeButton.setEnabled(true);
                mBinding.requestForVcodeButton.setText(AppProfile.getContext().getString(R.string.compmkey_bind_naked_urs_activity_get_authentication_code));
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before populateActionBar and populateSmsBlock, since both reach
        // into its views.
        mBinding = ActivityBindNakedBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        populateActionBar(mBinding.toolbar, AppProfile.getContext().getString(R.string.compmkey_bind_naked_urs_activity_bind_account));
        Intent intent = getIntent();
        mFirstBind = intent.getBooleanExtra(IntentArgs.FIRST_BIND, false);
        mUrs = intent.getStringExtra(IntentArgs.URS);
        mUrsRemark = intent.getParcelableExtra(IntentArgs.URS_REMARK);
        mEncodedPassword = intent.getStringExtra(IntentArgs.ENCODED_URS_PASSWORD);
        // OTP_ENABLED defaults to true when absent, while FIRST_BIND defaults to false and missing
        // strings stay null.
        mOtpEnabled = intent.getBooleanExtra(IntentArgs.OTP_ENABLED, true);
        mLoginDeviceId = intent.getStringExtra(IntentArgs.LOGIN_DEVICE_ID);
        mLoginToken = intent.getStringExtra(IntentArgs.LOGIN_TOKEN);

        // Runs after mBinding is set, so the countdown controller exists before any SMS task can
        // finish.
        populateSmsBlock();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bind_naked, menu);
        MenuItem item = menu.findItem(R.id.action_next);
        final TextActionProvider textActionProvider = (TextActionProvider)
                MenuItemCompat.getActionProvider(item);
        textActionProvider.setText(AppProfile.getContext().getString(R.string.compmkey_bind_naked_urs_activity_binding));
        textActionProvider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is checked on the UI thread; an invalid one shows the checker's message
                // and shakes the field without any server call.
                Checker.StringChecker smsCodeChecker = new Checker.SMSCodeChecker();
                String smsCode = mBinding.smsCode.getText().toString();
                if (!smsCodeChecker.check(smsCode)) {
                    toast(smsCodeChecker.getErrorMsg());
                    AnimUtil.shakeView(mBinding.smsCode);
                    ViewClickTracker.trackClick(v);
                    return;
                } else {
                    BindTask bindTask = new BindTask(smsCode);
                    bindTask.execute();
                    ViewClickTracker.trackClick(v);
                    return;
                }
            }
        });
        return true;
    }

    public class BindTask extends AsyncTask<Void, Void, EkeyApi.BindInfo2> {

        private String mSmsCode;

        public BindTask(String smsCode) {
            mSmsCode = smsCode;
        }

        @Override
        protected EkeyApi.BindInfo2 doInBackground(Void... params) {
            EkeyApi ekeyApi = new EkeyApi(BindNakedUrsActivity.this);
            ekeyApi.setServerTimeOffset(mEkeyDb.getServerTimeOffset());
            String otp = OtpLib.getInstance().getOtpAndUse(mEkeyDb.getServerTimeOffset(), mEkeyDb.getEkeySn(), mEkeyDb.getEkeySeed());
            EkeyApi.BindInfo2 bindInfo;
            try {
                bindInfo = ekeyApi.bind2(mEkeyDb.getAppSn(), mUrs, mLoginDeviceId, mLoginToken, mEncodedPassword, mOtpEnabled, otp, null, null, mSmsCode);
            } catch (EkeyApiException e) {
                Logging.logStackTrace(e);
                bindInfo = new EkeyApi.BindInfo2().failure(e.getErrorMsg());
            }
            return bindInfo;
        }

        @Override
        protected void onPreExecute() {
            // The progress dialog is shown before the background work starts and dismissed in
            // onPostExecute.
            showInProgressDialog(AppProfile.getContext().getString(R.string.compmkey_bind_naked_urs_activity_trying_to_bind_accounts___));
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(EkeyApi.BindInfo2 bindInfo) {
            super.onPostExecute(bindInfo);
            // Nothing is touched once the activity is finishing, not even the progress dialog.
            if (BindNakedUrsActivity.this.isFinishing()) {
                return;
            }

            dismissInProgressDialog();
            if (!bindInfo.success) {
                showAlerter(bindInfo.err_msg, AppProfile.getContext().getString(R.string.compmkey_bind_naked_urs_activity_determine));
            } else {
                // On success the binding is marked changed and the remark stored; the primary
                // signature is set only when none exists yet, so the first account bound becomes
                // primary.
                mEkeyDb.setBindingChanged(true);
                mEkeyDb.setUrsRemark(mUrs, mUrsRemark);
                if (mEkeyDb.getPrimaryUrsSignature() == null) {
                    mEkeyDb.setPrimaryUrsSignature(BoundUrsInfo.getSignature(mUrs));
                }
                // Confirming the success dialog dismisses it and ends the screen with RESULT_OK.
                showAlerter(bindInfo.data, mFirstBind ? AppProfile.getContext().getString(R.string.compmkey_bind_naked_urs_activity_enter_dynamic_password) : AppProfile.getContext().getString(R.string.compmkey_bind_naked_urs_activity_determine), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        mAlerterDialog.dismiss();
                        setResult(RESULT_OK);
                        finish();
                        ViewClickTracker.trackClick(clickedView);
                    }
                });
            }
        }
    }

    public class SendSmsCodeTask extends AsyncTask<Void, Void, StInfo<String>> {

        /**
         * The private constructor means only this activity creates the task.
         */
        private SendSmsCodeTask() {
        }

        @Override
        protected StInfo<String> doInBackground(Void... params) {
            // Unlike BindTask, the server time offset is passed straight to the constructor.
            EkeyApi ekeyApi = new EkeyApi(BindNakedUrsActivity.this, mEkeyDb.getServerTimeOffset());
            StInfo<String> responseStInfo;
            try {
                responseStInfo = ekeyApi.requestNakedBindSmsCode(mEkeyDb.getAppSn(),
                        mUrs, mEncodedPassword);
            } catch (EkeyApiException e) {
                // Converting the exception to a failure result lets onPostExecute show its message
                // instead of the task crashing.
                responseStInfo = new StInfo<String>().failure(e.getErrorMsg());
            }
            return responseStInfo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showInProgressDialog(AppProfile.getContext().getString(R.string.compmkey_bind_naked_urs_activity_requesting_to_send_check_code__please_wait___));
        }

        @Override
        protected void onPostExecute(StInfo<String> responseStInfo) {
            super.onPostExecute(responseStInfo);

            // A late result is dropped once the activity is finishing.
            if (isFinishing()) {
                return;
            }

            dismissInProgressDialog();
            if (!responseStInfo.success) {
                showAlerter(responseStInfo.err_msg, AppProfile.getContext().getString(R.string.compmkey_bind_naked_urs_activity_determine));
            } else {
                // The countdown starts only after the server accepted the request; onComplete or
                // onStopped enables the button again.
                mCountDownCtl.start(COUNT_DOWN_LENGTH, COUNT_DOWN_INTERVAL);
                mBinding.requestForVcodeButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the countdown when the screen leaves the foreground; onStopped re-enables the
        // button so a new code can be requested.
        if (mCountDownCtl != null) {
            mCountDownCtl.stop();
        }
    }
}
