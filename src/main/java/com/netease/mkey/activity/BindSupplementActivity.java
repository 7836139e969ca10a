/*
 * Collects whatever extra verification the server requires to bind an account to this device, then
 * runs the bind. onCreate reads the account, password, login and requirement data from the Intent
 * and shows only the input rows that mBindInfo asks for. The next-step menu action validates those
 * rows and starts BindTask on a thread pool. SendSmsCodeTask requests a code and locks the request
 * button behind a countdown. On a successful bind, local records are updated, a mobile-number
 * check may run in the background, and the activity finishes with RESULT_OK.
 */
package com.netease.mkey.activity;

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
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.SharedPrefStorage;
import com.netease.mkey.R;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.MyInfoStore;
import com.netease.mkey.core.OtpLib;
import com.netease.mkey.databinding.ActivityBindSupplementBinding;
import com.netease.mkey.widget.Checker;
import com.netease.mkey.widget.TextActionProvider;
import com.netease.ps.widget.TimeUtils;
import com.netease.ps.widget.ViewUtils;

import tracking.ViewClickTracker;

public class BindSupplementActivity extends EkeyBaseWithActionBarActivity {
    /**
     * Set from the Intent in onCreate. It chooses the success button's label and whether alert()
     * offers the extra button that finishes with RESULT_OK.
     */
    private boolean mFirstBind = false;
    /**
     * Says which of the three inputs (SMS code, bound serial, bound one-time code) are required.
     * onCreate and checkAndBind both read it without a null check, so the Intent must carry
     * BIND_INFO.
     */
    private EkeyApi.BindSupplement mBindInfo;
    private String mUrs;
    private DataStructure.UrsRemark mUrsRemark;
    /**
     * Passed as given to both requestBindSmsCode and bind2; this activity never decodes it.
     */
    private String mEncodedPassword;
    private boolean mOtpEnabled;
    private String mLoginDeviceId;
    private String mLoginToken;

    private void alert(String title, String message) {
        alert(title, message, null, mFirstBind);
    }

    /**
     * When first is true, a second button cancels the dialog, sets RESULT_OK and finishes, so the
     * bind can be skipped without an error result. Otherwise a plain prompt is shown with only
     * onConfirm.
     */
    private void alert(String title, String message, DialogInterface.OnClickListener onConfirm, boolean first) {
        if (first) {
            mAlerter.alert(title, message, onConfirm, AppProfile.getContext().getString(R.string.compmkey_bind_supplement_activity_temporarily_unbound), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    setResult(RESULT_OK);
                    finish();
                }
            }, false);
        } else {
            mAlerter.prompt(title, message, onConfirm);
        }
    }

    private ViewUtils.OnUnShiveringClickListener mOnBindClick = new ViewUtils.OnUnShiveringClickListener() {
        @Override
        protected void onUnShiveringClick(View view) {
            // A validation failure raised anywhere in checkAndBind lands here and is shown with a
            // return button, and no request is sent.
            try {
                checkAndBind();
            } catch (DataStructure.MkeyException e) {
                showAlerter(e.getErrorMsg(), AppProfile.getContext().getString(R.string.compmkey_bind_supplement_activity_return));
            }
        }

        // Checks the fields in a fixed order: SMS code, then bound serial, then bound one-time
        // code. The first invalid field throws with that checker's message, so only one error
        // shows at a time. A field that isn't required stays null and is sent to bind2 as null.
        private void checkAndBind() throws DataStructure.MkeyException {
            String smsCode = null;
            if (mBindInfo.smsCodeRequired()) {
                Checker.StringChecker checker = new Checker.SMSCodeChecker();
                if (!checker.check(mBinding.smsVcode.getText().toString())) {
                    throw new DataStructure.MkeyException(checker.getErrorMsg());
                }
                // Sends the checker's getData() result rather than the raw EditText text.
                smsCode = checker.getData();
            }

            String boundEkeySn = null;
            if (mBindInfo.boundEkeySnRequired()) {
                Checker.StringChecker checker = new Checker.EkeySNChecker(AppProfile.getContext().getString(R.string.compmkey_bind_supplement_activity_binded_general_order_serial_number));
                if (!checker.check(mBinding.boundEkeySn.getText().toString())) {
                    throw new DataStructure.MkeyException(checker.getErrorMsg());
                }
                boundEkeySn = checker.getData();
            }

            String boundEkeyOtp = null;
            if (mBindInfo.boundEkeyOtpRequired()) {
                Checker.StringChecker checker = new Checker.EkeyOtpChecker(AppProfile.getContext().getString(R.string.compmkey_bind_supplement_activity_dynamic_passwords_for_bound_commands));
                if (!checker.check(mBinding.boundEkeyOtp.getText().toString())) {
                    throw new DataStructure.MkeyException(checker.getErrorMsg());
                }
                boundEkeyOtp = checker.getData();
            }

            // Starts only once every required field has passed its check.
            new BindTask(smsCode, boundEkeySn, boundEkeyOtp).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    };

    /**
     * Runs the bind call off the UI thread and reports the result in a dialog. Every fields it
     * sends except the three user inputs comes from the activity, which was filled in onCreate.
     */
    public class BindTask extends AsyncTask<Void, Void, EkeyApi.BindInfo2> {
        private String mSmsCode;
        private String mBoundEkeySn;
        private String mBoundEkeyOtp;

        public BindTask(String smsCode, String boundEkeySn, String boundEkeyOtp) {
            mSmsCode = smsCode;
            mBoundEkeySn = boundEkeySn;
            mBoundEkeyOtp = boundEkeyOtp;
        }

        @Override
        protected void onPreExecute() {
            showInProgressDialog(AppProfile.getContext().getString(R.string.compmkey_bind_supplement_activity_trying_to_bind_accounts___));
            super.onPreExecute();
        }

        @Override
        protected EkeyApi.BindInfo2 doInBackground(Void... voids) {
            EkeyApi eka = new EkeyApi(BindSupplementActivity.this);
            // Uses the same stored offset that is passed to getOtpAndUse below, so the key and the
            // request share one time reference.
            eka.setServerTimeOffset(mEkeyDb.getServerTimeOffset());

            OtpLib otpLib = OtpLib.getInstance();
            // Passes the server time offset, the stored serial and the stored seed to getOtpAndUse
            // and sends the result to bind2 as presetKey.
            String presetKey = otpLib.getOtpAndUse(mEkeyDb.getServerTimeOffset(), mEkeyDb.getEkeySn(), mEkeyDb.getEkeySeed());

            EkeyApi.BindInfo2 info;
            try {
                info = eka.bind2(mEkeyDb.getAppSn(), mUrs,
                        mLoginDeviceId, mLoginToken, mEncodedPassword,
                        mOtpEnabled, presetKey, mBoundEkeySn, mBoundEkeyOtp, mSmsCode);
            } catch (EkeyApiException e) {
                Logging.logStackTrace(e);
                // Turns an API exception into a failed BindInfo2, so onPostExecute handles both
                // outcomes through result.success.
                info = new EkeyApi.BindInfo2().failure(e.getErrorMsg());
            }
            return info;
        }

        @Override
        protected void onPostExecute(EkeyApi.BindInfo2 result) {
            super.onPostExecute(result);

            // If the activity is already finishing, it returns before touching any dialogs or the
            // database, so a bind that completes after the user leaves changes nothing locally.
            if (isFinishing())
                return;

            dismissInProgressDialog();
            if (!result.success) {
                showAlerter(result.err_msg, AppProfile.getContext().getString(R.string.compmkey_bind_supplement_activity_return));
            } else {
                DataStructure.MyInfo myInfo = MyInfoStore.myInfo;
                // The mobile check runs only when the profile is loaded and asks for it. It runs
                // on its own and does not delay the success dialog.
                if (myInfo != null && myInfo.checkBindMobile) {
                    new CheckUrsMobileTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUrs);
                }

                mEkeyDb.setBindingChanged(true);
                mEkeyDb.setUrsRemark(mUrs, mUrsRemark);
                // Sets the primary account signature only when none exists yet, so the first
                // account bound becomes primary and later binds keep it.
                if (mEkeyDb.getPrimaryUrsSignature() == null) {
                    mEkeyDb.setPrimaryUrsSignature(BoundUrsInfo.getSignature(mUrs));
                }
                // Shows the server's message from result.data. Its single button dismisses the
                // dialog and finishes with RESULT_OK. On a first bind the label points to the
                // dynamic password screen.
                showAlerter(result.data,
                        mFirstBind ? AppProfile.getContext().getString(R.string.compmkey_bind_supplement_activity_enter_dynamic_password) : AppProfile.getContext().getString(R.string.compmkey_bind_supplement_activity_determine), false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewClickTracker.trackClick(v);
                                mAlerterDialog.dismiss();
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
            }
        }
    }

    private TimeUtils.CountDownCtl mCountDownCtl;

    private ViewUtils.OnUnShiveringClickListener mOnRequestSmsCodeListener = new ViewUtils.OnUnShiveringClickListener() {
        @Override
        protected void onUnShiveringClick(View view) {
            new SendSmsCodeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    };

    /**
     * Requests an SMS code for mUrs and, on success, starts the resend countdown. It is only
     * started from the get-code button that populateSmsBlock wires up, so mCountDownCtl has been
     * created by the time onPostExecute runs.
     */
    public class SendSmsCodeTask extends AsyncTask<Void, Void, StInfo<String>> {
        private SendSmsCodeTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showInProgressDialog(AppProfile.getContext().getString(R.string.compmkey_bind_supplement_activity_please_wait_while_you_request_check_code_to_be_sent_));
        }

        @Override
        protected StInfo<String> doInBackground(Void... none) {
            EkeyApi eka = new EkeyApi(BindSupplementActivity.this, mEkeyDb.getServerTimeOffset());

            StInfo<String> ret;
            try {
                ret = eka.requestBindSmsCode(mEkeyDb.getAppSn(), mUrs, mEncodedPassword);
            } catch (EkeyApiException e) {
                ret = new StInfo<String>().failure(e.getErrorMsg());
            }
            return ret;
        }

        @Override
        protected void onPostExecute(StInfo<String> result) {
            super.onPostExecute(result);

            if (isFinishing())
                return;

            dismissInProgressDialog();
            if (!result.success) {
                showAlerter(result.err_msg, AppProfile.getContext().getString(R.string.compmkey_bind_supplement_activity_return));
            } else {
                // Disables the button for 60 000 ms, with a tick every 1 000 ms. The countdown's
                // onComplete or onStopped turns the button back on.
                mCountDownCtl.start(COUNT_DOWN_LENGTH, COUNT_DOWN_INTERVAL);
                mBinding.getVcode.setEnabled(false);
            }
        }
    }

    private long COUNT_DOWN_LENGTH = 60 * 1000;
    private long COUNT_DOWN_INTERVAL = 1000;

    /**
     * Takes the account as its single argument. It returns true only when the server gives a
     * mobile number for that account and it differs from the blurred number in MyInfoStore.
     */
    public class CheckUrsMobileTask extends AsyncTask<String, Void, Boolean> {
        private CheckUrsMobileTask() {
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            DataStructure.MyInfo myInfo = MyInfoStore.myInfo;
            // No stored blurred number means nothing to compare against, so no hint is raised.
            if (myInfo == null || myInfo.blurredMobileNumber == null) {
                return false;
            }
            String urs = strings[0];
            boolean ret = false;
            EkeyApi eka = new EkeyApi(getApplicationContext(), mEkeyDb.getServerTimeOffset());
            try {
                StInfo<String> urs_info = eka.getUrsMobile(mEkeyDb.getAppSn(), urs);
                if (urs_info.success) {
                    if (!urs_info.data.equals(MyInfoStore.myInfo.blurredMobileNumber)) {
                        ret = true;
                    }
                }
            } catch (EkeyApiException e) {
                // A failed lookup leaves ret false, so errors never set the hint.
                e.printStackTrace();
            }

            return ret;
        }

        @Override
        protected void onPostExecute(Boolean bindMobile) {
            super.onPostExecute(bindMobile);
            // Sets the flag only when the check is true. It never clears an existing true value.
            if (bindMobile) {
                SharedPrefStorage sps = new SharedPrefStorage(getApplicationContext());
                sps.putBoolean("show_change_mobile_hint", true);
            }
        }
    }

    /**
     * Runs only when an SMS code is required. It is therefore the only place mCountDownCtl is
     * created, which is why onStop checks it for null.
     */
    private void populateSmsBlock() {
        String ursMobile = mBindInfo.blurredUrsMobileNum;
        if (ursMobile != null) {
            mBinding.boundUrsMobile.setText(ursMobile);
        }

        mBinding.getVcode.setOnClickListener(mOnRequestSmsCodeListener);

        mCountDownCtl = new TimeUtils.CountDownCtl() {
            @Override
            public void onComplete() {
                mBinding.getVcode.setEnabled(true);
                mBinding.getVcode.setTextColor(getResources().getColor(R.color.special_text_color));
                mBinding.getVcode.setText(AppProfile.getContext().getString(R.string.compmkey_bind_supplement_activity_regain));
            }

            @Override
            public void onStopped() {
                // Stopping early, as onStop does, restores the button the same way a full
                // countdown does.
                onComplete();
            }

            @Override
            public void onTick() {
                // Adding 500 before dividing rounds to the nearest second. For example, 59 600 ms
                // left gives 60100 / 1000 = 60, shown as "60s", while 59 400 ms gives 59.
                mBinding.getVcode.setText(AppProfile.getContext().getString(R.string.compmkey_bind_supplement_activity_regain) + ((mCountDownCtl.getRemainingTime() + 500) / 1000) + "s");
                mBinding.getVcode.setTextColor(getResources().getColor(R.color.textColorSecondary));
            }
        };
    }

    private ActivityBindSupplementBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_bind_supplement);
        populateActionBar(mBinding.toolbar, AppProfile.getContext().getString(R.string.compmkey_bind_supplement_activity_validation_information));

        Intent intent = getIntent();
        // A missing FIRST_BIND extra defaults to false, and a missing OTP_ENABLED extra defaults
        // to true.
        mFirstBind = intent.getBooleanExtra(IntentArgs.FIRST_BIND, false);
        mBindInfo = (EkeyApi.BindSupplement) intent.getSerializableExtra(IntentArgs.BIND_INFO);
        mUrs = intent.getStringExtra(IntentArgs.URS);
        mUrsRemark = intent.getParcelableExtra(IntentArgs.URS_REMARK);
        mEncodedPassword = intent.getStringExtra(IntentArgs.ENCODED_URS_PASSWORD);
        mOtpEnabled = intent.getBooleanExtra(IntentArgs.OTP_ENABLED, true);
        mLoginDeviceId = intent.getStringExtra(IntentArgs.LOGIN_DEVICE_ID);
        mLoginToken = intent.getStringExtra(IntentArgs.LOGIN_TOKEN);

        // These three flags record which rows are visible. The blocks below use them to give the
        // visible rows top, center and bottom backgrounds and divider lines so they read as one
        // group.
        boolean has_code = false;
        if (mBindInfo.smsCodeRequired()) {
            has_code = true;

            mBinding.smsCodeBlock.setVisibility(View.VISIBLE);
            // placeView is shown only when the SMS block is hidden, so the layout always has one
            // of the two.
            mBinding.placeView.setVisibility(View.GONE);

            populateSmsBlock();
        } else {
            mBinding.smsCodeBlock.setVisibility(View.GONE);
            mBinding.placeView.setVisibility(View.VISIBLE);
        }

        boolean has_sn = false;
        if (mBindInfo.boundEkeySnRequired()) {
            has_sn = true;

            mBinding.boundEkeySnContainer.setVisibility(View.VISIBLE);
        } else {
            mBinding.boundEkeySnContainer.setVisibility(View.GONE);
        }

        boolean has_otp = false;
        if (mBindInfo.boundEkeyOtpRequired()) {
            has_otp = true;

            mBinding.boundEkeyOtpContainer.setVisibility(View.VISIBLE);
        } else {
            mBinding.boundEkeyOtpContainer.setVisibility(View.GONE);
        }

        if (has_code && !has_sn && !has_otp) {
            //仅有短信
            mBinding.layoutCode.setBackground(SkinUtils.getDrawable(this, R.drawable.sh_common_item));
        }
        // Exactly one of serial or code sits under the SMS row. For example, with SMS plus code
        // only, the SMS row gets the top shape, vLine1 is hidden, vLine2 is shown, and the code
        // row gets the bottom shape.
        if (has_code && ((has_sn && !has_otp) || (!has_sn && has_otp))) {
            //有短信 + 盒序列号/口令
            mBinding.layoutCode.setBackground(SkinUtils.getDrawable(this, R.drawable.sh_common_item_top));
            if (has_sn) {
                mBinding.vLine1.setVisibility(View.VISIBLE);
                mBinding.vLine2.setVisibility(View.GONE);
                mBinding.boundEkeySnContainer.setBackground(SkinUtils.getDrawable(this, R.drawable.sh_common_item_bottom));
            } else {
                mBinding.vLine1.setVisibility(View.GONE);
                mBinding.vLine2.setVisibility(View.VISIBLE);
                mBinding.boundEkeyOtpContainer.setBackground(SkinUtils.getDrawable(this, R.drawable.sh_common_item_bottom));
            }

        }
        if (has_code && has_sn && has_otp) {
            //有短信 + 盒序列号/口令
            mBinding.vLine1.setVisibility(View.VISIBLE);
            mBinding.vLine2.setVisibility(View.VISIBLE);
            mBinding.layoutCode.setBackground(SkinUtils.getDrawable(this, R.drawable.sh_common_item_top));
            mBinding.boundEkeySnContainer.setBackground(SkinUtils.getDrawable(this, R.drawable.sh_common_item_center));
            mBinding.boundEkeyOtpContainer.setBackground(SkinUtils.getDrawable(this, R.drawable.sh_common_item_bottom));
        }
        // With no SMS row the first divider is never needed. vLine2 comes back only when both the
        // serial and the code rows are present, because it separates them. A single row gets the
        // standalone item shape.
        if (!has_code) {
            //无短信
            mBinding.vLine1.setVisibility(View.GONE);
            mBinding.vLine2.setVisibility(View.GONE);
            if (has_sn && has_otp) {
                mBinding.boundEkeySnContainer.setBackground(SkinUtils.getDrawable(this, R.drawable.sh_common_item_top));
                mBinding.boundEkeyOtpContainer.setBackground(SkinUtils.getDrawable(this, R.drawable.sh_common_item_bottom));
                mBinding.vLine2.setVisibility(View.VISIBLE);
            } else if (has_sn) {
                mBinding.boundEkeySnContainer.setBackground(SkinUtils.getDrawable(this, R.drawable.sh_common_item));
            } else if (has_otp) {
                mBinding.boundEkeyOtpContainer.setBackground(SkinUtils.getDrawable(this, R.drawable.sh_common_item));
            }
        }

        mBinding.bindHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                BindHelpActivity.start(BindSupplementActivity.this);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bind_supplement, menu);

        MenuItem next = menu.findItem(R.id.action_next);
        // The cast requires the action_next item in R.menu.bind_supplement to declare a
        // TextActionProvider; otherwise it fails here.
        TextActionProvider nextProvider = (TextActionProvider) MenuItemCompat.getActionProvider(next);
        nextProvider.setText(AppProfile.getContext().getString(R.string.compmkey_bind_supplement_activity_next_step));
        nextProvider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                // Sends the toolbar's next-step click through mOnBindClick, so it gets the same
                // validation and BindTask start described above.
                mOnBindClick.onClick(view);
            }
        });
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The countdown is stopped when the screen leaves the foreground. onStopped restores the
        // button, so a new code can be requested on return.
        if (mCountDownCtl != null) {
            mCountDownCtl.stop();
        }
    }

    /**
     * These are the Intent extra keys for this activity. Each key must stay unique, because two
     * constants with the same string would overwrite each other's values in the Intent.
     */
    public static final class IntentArgs {
        public static final String FIRST_BIND = "1";
        public static final String BIND_INFO = "2";
        public static final String URS = "3";
        public static final String BLURRED_URS_MOBILE = "8";
        public static final String URS_REMARK = "9";
        public static final String ENCODED_URS_PASSWORD = "4";
        public static final String OTP_ENABLED = "5";
        public static final String LOGIN_DEVICE_ID = "6";
        public static final String LOGIN_TOKEN = "7";
    }
}
