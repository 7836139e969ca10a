/*
 * Changes the phone number bound to this app serial in two server steps: request an SMS code, then
 * register the change with that code. The mobile number and country are checked and the SMS code
 * is sent by GetSMSCodeTask, which starts a 60 second countdown that locks the request button.
 * confirmChange validates the code and runs RegisterChangeTask, which refreshes the stored server
 * time offset, submits the change and saves the pending state in mEkeyDb. NoticeDialogFragment
 * then requires an acknowledgement before the activity finishes with RESULT_OK. Both tasks read
 * mCountry, the country picked through PickCountryCodeActivity.
 */
package com.netease.mkey.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.AnimUtil;
import com.netease.gl.mkey.util.CountryCode;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.mkey.R;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.OtpLib;
import com.netease.mkey.databinding.ActivityChangeMobileNumBinding;
import com.netease.mkey.databinding.DialogChangeMobileNumNoticeBinding;
import com.netease.mkey.util.InternationalPhoneData;
import com.netease.mkey.widget.Checker;
import com.netease.ps.widget.TimeUtils;

import tracking.ViewClickTracker;

public class ChangeMobileNumActivity extends EkeyBaseWithActionBarActivity {

    /**
     * Request code that onActivityResult uses to recognise the country picker's result.
     */
    private final int ACTIVITY_PICK_COUNTRY_CODE = 1;
    /**
     * Default country until one is picked; its code is sent with both the SMS request and the
     * change request.
     */
    private CountryCode mCountry = InternationalPhoneData.CHINA;

    private ActivityChangeMobileNumBinding mBinding;
    /**
     * Null when no countdown is running; the lifecycle methods below pause, resume and stop it
     * only when it is set.
     */
    private TimeUtils.CountDownCtl mCountDownCtl = null;

    /**
     * The mobile number is checked before the code, and the first failure shows a toast, shakes
     * that field and stops.
     */
    private void confirmChange() {
        final String mobile = mBinding.mobileNum.getText().toString();

        Checker.StringChecker mobileChecker = new Checker.MobileNumChecker(AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_activity_phone_number), true);
        if (!mobileChecker.check(mobile)) {
            toast(mobileChecker.getErrorMsg());
            AnimUtil.shakeView(mBinding.mobileNum);
            return;
        }

        final String vcode = ((EditText) findViewById(R.id.vcode)).getText().toString();
        Checker.StringChecker vcodeChecker = new Checker.StringChecker(AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_activity_verification_code));
        // The code must be non-empty, 6 to 20 characters and digits only, e.g. "123456" passes and
        // "12a456" fails the format rule.
        vcodeChecker.min(6, AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_activity_verification_code_is_not_less_than_6_bits_))
                .max(20, AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_activity_verification_code_cannot_be_longer_than_20_bits_))
                .allowEmpty(false,null)
                .format("^[0-9]{6,20}$", AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_activity_verification_code_must_be_integer__please_check_what_you_fill_in_));
        if (!vcodeChecker.check(vcode)) {
            toast(vcodeChecker.getErrorMsg());
            AnimUtil.shakeView(mBinding.vcode);
            return;
        }

        new RegisterChangeTask(mEkeyDb.getAppSn(), mobile, vcode).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void startCountryPicker() {
        Intent intent = new Intent(this, PickCountryCodeActivity.class);
        // Extra "1" is set to true and extra "2" carries the current country's name; the picked
        // CountryCode comes back under extra "1".
        intent.putExtra("1", true);
        if (mCountry != null)
            intent.putExtra("2", mCountry.cname);
        startActivityForResult(intent, ACTIVITY_PICK_COUNTRY_CODE);
    }

    public void confirmToChangePhoneNum() {
        hideSoftKeyboard(mBinding.vcode);
        confirmChange();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ACTIVITY_PICK_COUNTRY_CODE: {
                // Any result other than RESULT_CANCELED is read as a picked country and updates
                // both the name and the padded code on screen.
                if (resultCode != RESULT_CANCELED) {
                    CountryCode CountryCode = (CountryCode) data.getSerializableExtra("1");
                    mCountry = CountryCode;
                    mBinding.countryName.setText(CountryCode.cname);
                    mBinding.countryCode.setText(Utils.padString(mCountry.code, 5, true));
                }
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_change_mobile_num);
        populateActionBar(mBinding.toolbar, AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_activity_replacement_of_mobile_phone_number));

        mBinding.btnConfirm.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            confirmToChangePhoneNum();
        });

        mBinding.countryCodeContainer.setOnClickListener(this::onPickCountryCode);
        mBinding.requestForVcodeButton.setOnClickListener(this::onRequestVcodeClick);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the countdown state, so onPostResume can continue it.
        if (mCountDownCtl != null)
            mCountDownCtl.pause();
    }

    void onPickCountryCode(View v) {
        ViewClickTracker.trackClick(v);
        startCountryPicker();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        if (mCountDownCtl != null)
            mCountDownCtl.resume();
    }

    void onRequestVcodeClick(View v) {
        ViewClickTracker.trackClick(v);
        Checker.StringChecker mobileChecker = new Checker.MobileNumChecker(AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_activity_phone_number), true);
        if (!mobileChecker.check(mBinding.mobileNum.getText().toString())) {
            hideSoftKeyboard(mBinding.vcode);
            toast(mobileChecker.getErrorMsg());
            AnimUtil.shakeView(mBinding.mobileNum);
            return;
        }
        new GetSMSCodeTask(mBinding.mobileNum.getText().toString()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping fires the controller's onStopped, which resets the button through onComplete
        // and clears mCountDownCtl.
        if (mCountDownCtl != null)
            mCountDownCtl.stop();
    }

    /**
     * Notice shown after a successful change request; it finishes the whole activity with
     * RESULT_OK once acknowledged.
     */
    public static class NoticeDialogFragment extends DiskLogDialogFragment {

        private DialogChangeMobileNumNoticeBinding mBinding;

        public static NoticeDialogFragment newInst() {
            return new NoticeDialogFragment();
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_TITLE, R.style.DialogCornerTheme);
            // Not cancelable, so the OK button is the way to close it.
            setCancelable(false);
        }

        @SuppressLint("InflateParams")
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_change_mobile_num_notice, container, false);
            mBinding.checkContainer.setOnClickListener(this::onCheckClick);
            mBinding.btnOk.setOnClickListener(this::onButtonClick);
            return mBinding.getRoot();
        }

        void onCheckClick(View v) {
            ViewClickTracker.trackClick(v);
            // Toggles the checkbox, then enables OK exactly when it is ticked.
            if (mBinding.checkConfirm.isChecked())
                mBinding.checkConfirm.setChecked(false);
            else
                mBinding.checkConfirm.setChecked(true);

            if (mBinding.checkConfirm.isChecked())
                mBinding.btnOk.setEnabled(true);
            else
                mBinding.btnOk.setEnabled(false);
        }

        void onButtonClick(View v) {
            ViewClickTracker.trackClick(v);
            // The ticked state is checked again, so a click counts only when the box is ticked.
            if (mBinding.checkConfirm.isChecked()) {
                dismiss();
                getActivity().setResult(RESULT_OK);
                getActivity().finish();
            }
        }
    }

    /**
     * Asks the server to send an SMS code to mMobileNum; on success the message text is toasted
     * and the countdown starts.
     */
    public class GetSMSCodeTask extends AsyncTask<Integer, Integer, StInfo<String>> {

        private String mMobileNum;
        private EkeyApi mEkeyApi;

        public GetSMSCodeTask(String mobileNum) {
            mMobileNum = mobileNum;
        }

        @Override
        protected StInfo<String> doInBackground(Integer... params) {
            StInfo<String> st;
            mEkeyApi = new EkeyApi(ChangeMobileNumActivity.this);
            // Applies the saved server time offset before the request is made.
            mEkeyApi.setServerTimeOffset(mEkeyDb.getServerTimeOffset());
            try {
                // The country code is read from mCountry when the task runs, not when it was
                // created.
                st = mEkeyApi.getSMSCode4MobileNumChanging(mEkeyDb.getAppSn(), mMobileNum, mCountry.code);
            } catch (EkeyApiException e) {
                st = new StInfo<String>().failure(e.getErrorMsg());
            }
            return st;
        }

        @Override
        protected void onPostExecute(final StInfo<String> st) {
            super.onPostExecute(st);

            if (!checkIfResumed())
                return;

            DialogMaker.dismissProgressDialog();
            if (!st.success) {
                showAlerter(st.err_msg, AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_activity_determine));
            } else {
                toast(st.data);
                mBinding.requestForVcodeButton.setEnabled(false);
                // Runs 60 seconds, ticking each second, with the request button disabled until
                // onComplete enables it again.
                mCountDownCtl = new TimeUtils.CountDownCtl() {
                    @Override
                    public void onTick() {
                        mBinding.requestForVcodeButton.setTextColor(ContextCompat.getColor(ChangeMobileNumActivity.this, R.color.textColorSecondary));
                        // Rounds the remaining time up to whole seconds, e.g. 59001 ms shows
                        // "60s", 59000 ms shows "59s" and 1 ms shows "1s".
                        mBinding.requestForVcodeButton.setText((getRemainingTime() + 999) / 1000 + "s");
                    }

                    @Override
                    public void onStopped() {
                        // A stopped countdown is treated like a finished one, so the button is
                        // never left disabled.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        // Clearing the field stops the lifecycle methods from touching a finished
                        // controller.
                        mCountDownCtl = null;
                        mBinding.requestForVcodeButton.setEnabled(true);
                        mBinding.requestForVcodeButton.setTextColor(ContextCompat.getColor(ChangeMobileNumActivity.this, R.color.special_text_color));
                        mBinding.requestForVcodeButton.setText(AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_activity_get_verification_code));
                    }
                }.start(60000L, 1000L);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogMaker.showLoadingDialog(ChangeMobileNumActivity.this);
        }
    }

    /**
     * Submits the change for the app serial, number and code captured when it was created, and on
     * success records the pending change in mEkeyDb.
     */
    public class RegisterChangeTask extends AsyncTask<Void, Void, StInfo<Long>> {
        private EkeyApi mEkeyApi;

        private String mAppSn;

        private String mMobileNum;

        private String mVcode;

        public RegisterChangeTask(String appSn, String mobileNum, String vcode) {
            mAppSn = appSn;
            mMobileNum = mobileNum;
            mVcode = vcode;
        }

        /**
         * Keeps the first three and last four characters, e.g. "13812345678" becomes
         * "138****5678"; numbers of seven or fewer characters are returned unchanged.
         */
        private String blurMobileNum(String mobileNum) {
            if (mobileNum.length() > 7) {
                String blurred = mobileNum.substring(0, 3) + "****";
                mobileNum = blurred + mobileNum.substring(mobileNum.length() - 4, mobileNum.length());
            }
            return mobileNum;
        }

        @Override
        protected StInfo<Long> doInBackground(Void... voids) {
            mEkeyApi = new EkeyApi(ChangeMobileNumActivity.this);
            mEkeyApi.setServerTimeOffset(mEkeyDb.getServerTimeOffset());
            try {
                // The server time is fetched and the new offset saved to mEkeyDb before
                // registering; a failure in either call returns a failure carrying the exception's
                // message.
                long ts = mEkeyApi.getServerTimestamp(mAppSn);
                mEkeyDb.setServerTimeOffset(OtpLib.getInstance().getServerTimeOffset(ts));
                return mEkeyApi.registerChangeMobileNum(mAppSn, mMobileNum,  mCountry.code, mVcode);
            } catch (EkeyApiException e) {
                return new StInfo<Long>().failure(e.getErrorMsg());
            }
        }

        @Override
        protected void onPostExecute(StInfo<Long> result) {
            super.onPostExecute(result);
            // Only a finishing activity skips the result, so unlike GetSMSCodeTask it is still
            // handled while paused.
            if (isFinishing())
                return;
            DialogMaker.dismissProgressDialog();
            if (result.success) {
                mEkeyDb.setChangingMobileNum(true);
                // result.data from the server is stored as the time the change completes, together
                // with the changing flag and the blurred new number.
                mEkeyDb.setChangeMobileNumAccomplishTime(result.data);
                mEkeyDb.setNewBlurredMobileNum(blurMobileNum(mMobileNum));
                NoticeDialogFragment.newInst().show(getSupportFragmentManager(), "notice");
            } else {
                showAlerter(result.err_msg, AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_activity_determine));
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogMaker.showLoadingDialog(ChangeMobileNumActivity.this);
        }
    }
}
