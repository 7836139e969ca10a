/*
 * Shows the old and pending mobile number for a delayed phone-number change, counts down to when
 * the change takes effect, and lets the user start or cancel it. The state lives in mEkeyDb: the
 * changing flag, the accomplish time, the server time offset and the key credentials. On resume, a
 * pending change shows the countdown and runs SyncServerTimeTask. That task refreshes the offset
 * and, once the wait has reached zero, runs AccomplishChangeTask, which stores the new
 * credentials. The countdown finishing also runs the sync. mIsAccomplishingChange stays set while
 * a sync or accomplish is in flight, so neither starts twice and the cancel prompt is withheld
 * meanwhile.
 */
package com.netease.mkey.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.mkey.R;
import com.netease.mkey.core.ApiDef;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.MyInfoStore;
import com.netease.mkey.core.OtpLib;
import com.netease.mkey.databinding.ActivityChangeMobileNumPreBinding;
import com.netease.mkey.databinding.DialogChangeMobileNumConfirmBinding;
import com.netease.mkey.gl.GlMkeyHelper;
import com.netease.mkey.widget.TextActionProvider;
import com.netease.ps.widget.TimeUtils;

import tracking.ViewClickTracker;

import java.util.Locale;

public class ChangeMobileNumPreActivity extends EkeyBaseWithActionBarActivity {

    /**
     * Request code passed when the confirm dialog launches ChangeMobileNumActivity.
     */
    private static final int ACTIVITY_CHANGE_PHONE_NUMBER = 0;
    private ActivityChangeMobileNumPreBinding mBinding;
    /**
     * Set in SyncServerTimeTask.onPreExecute. It is cleared when that sync ends without
     * accomplishing, or in AccomplishChangeTask.onPostExecute. While it is set, resume and
     * countdown completion start no new sync, and tapping the button does not offer to cancel. All
     * writes happen in AsyncTask main-thread callbacks.
     */
    private volatile boolean mIsAccomplishingChange;

    /**
     * Seconds left until the pending change takes effect, or null when no accomplish time is
     * stored. The stored offset, if any, is added to the stored time before the device's current
     * seconds are subtracted. For example, time 1000, offset 20 and a device clock of 900 s give
     * 120. Zero or negative means the time has passed.
     */
    private Long getChangeMobileNumWaitSeconds() {
        Long change_mobile_num_accomplish_time = mEkeyDb.getChangeMobileNumAccomplishTime();
        if (change_mobile_num_accomplish_time == null) {
            return null;
        }
        Long offset = mEkeyDb.getServerTimeOffset();
        if (offset != null) {
            change_mobile_num_accomplish_time += offset;
        }
        return change_mobile_num_accomplish_time - System.currentTimeMillis() / 1000;
    }

    /**
     * Switches between pending-change mode, which shows the new blurred number, the countdown and
     * a cancel label, and idle mode, which shows the stored old number and a change label. Idle
     * mode reads getBlurredMobileNum, so any new number must be stored before this is called.
     */
    private void setUiForChangingMobileNum(boolean is_changing) {
        if (is_changing) {
            mBinding.btnChangeOrCancel.setText(AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_pre_activity_cancel_replacement));
            mBinding.oldMobileNumHint.setText(AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_pre_activity_return_old_cell_phone_number_));
            mBinding.newMobileArea.setVisibility(View.VISIBLE);
            mBinding.newMobileNum.setText(mEkeyDb.getNewBlurredMobileNum());
            mBinding.countdownHint.setVisibility(View.VISIBLE);
        } else {
            mBinding.newMobileArea.setVisibility(View.GONE);
            mBinding.oldMobileNum.setText(mEkeyDb.getBlurredMobileNum());
            mBinding.oldMobileNumHint.setText(AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_pre_activity_retrieve_mobile_number_));
            mBinding.btnChangeOrCancel.setText(AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_pre_activity_immediate_replacement));
            mBinding.countdownHint.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing when no accomplish time is stored. A wait already at or below zero shows a
     * fixed all-zero text rather than a timer. Finishing the change in that case is left to
     * SyncServerTimeTask, which runs AccomplishChangeTask.
     */
    private void startTick() {
        Long change_mobile_num_wait_seconds = getChangeMobileNumWaitSeconds();
        if (change_mobile_num_wait_seconds != null) {
            if (change_mobile_num_wait_seconds <= 0) {
                mBinding.countdownHint.setText(Html.fromHtml(AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_pre_activity_there_is__b_00_00_00_before_it_takes_effect___b_)));
            } else {
                // A running countdown is stopped first, so each call from resume or from a sync
                // restarts it from the freshly computed wait.
                if (mCountDownCtl.isCounting()) {
                    mCountDownCtl.stop();
                }
                // Seconds are converted to milliseconds, with one tick per second.
                mCountDownCtl.start(change_mobile_num_wait_seconds * 1000, 1000);
            }
        }
    }

    private TimeUtils.CountDownCtl mCountDownCtl = new TimeUtils.CountDownCtl() {
        @Override
        public void onTick() {
            // Rounds the remaining milliseconds up to whole seconds and splits them into days,
            // hours, minutes and seconds. For example, 3,725,400 ms gives 3726 s, which is 0 d, 1
            // h, 2 m, 6 s. Likewise, 90,061,000 ms gives 1 d, 1 h, 1 m, 1 s. A negative remainder
            // is clamped to zero.
            long left = (getRemainingTime() + 999) / 1000;
            if (left < 0) {
                left = 0;
            }
            long s = left % 60;
            left /= 60;
            long m = left % 60;
            left /= 60;
            long h = left % 24;
            left /= 24;
            long d = left;
            // The day format is used only when at least one full day remains. Below a day, hours
            // are already under 24, so the shorter format suffices.
            if (d > 0) {
                mBinding.countdownHint.setText(Html.fromHtml(String.format(Locale.ENGLISH, AppProfile.getContext().getString(R.string.before_it_goes_into_effect_days),
                        d, h, m, s)));
            } else {
                mBinding.countdownHint.setText(Html.fromHtml(String.format(Locale.ENGLISH, AppProfile.getContext().getString(R.string.before_it_goes_into_effect),
                        h, m, s)));
            }
        }

        @Override
        public void onStopped() {
        }

        @Override
        public void onComplete() {
            // When the countdown ends, a sync checks against server time whether the change can
            // now be accomplished. It is skipped while a sync or accomplish is already running.
            if (!mIsAccomplishingChange) {
                SyncServerTimeTask task = new SyncServerTimeTask(mEkeyDb.getAppSn());
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

    };

    /**
     * Dialog that requires the user to tick a confirmation before a new change is started.
     */
    public static class ConfirmDialogFragment extends DiskLogDialogFragment {
        private DialogChangeMobileNumConfirmBinding mBinding;

        public static ConfirmDialogFragment newInst() {
            return new ConfirmDialogFragment();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // 1: dialog without title
            setStyle(1, R.style.DialogCornerTheme);
        }

        @SuppressLint("InflateParams")
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_change_mobile_num_confirm, container, false);
            mBinding.checkContainer.setOnClickListener(this::onCheckClick);
            mBinding.btnOkOrCancel.setOnClickListener(this::onButtonClick);
            return mBinding.getRoot();
        }

        /**
         * A tap anywhere on the container toggles the check box. The button label follows the box:
         * the confirm label when checked, the cancel label when not.
         */
        void onCheckClick(View v) {
            ViewClickTracker.track(v);
            if (mBinding.checkConfirm.isChecked()) {
                mBinding.checkConfirm.setChecked(false);
            } else {
                mBinding.checkConfirm.setChecked(true);
            }
            if (mBinding.checkConfirm.isChecked()) {
                mBinding.btnOkOrCancel.setText(AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_pre_activity_determine));
            } else {
                mBinding.btnOkOrCancel.setText(AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_pre_activity_cancel));
            }
        }

        /**
         * Only a checked box opens ChangeMobileNumActivity. The dialog is dismissed in both cases,
         * so an unchecked press acts as cancel.
         */
        void onButtonClick(View v) {
            ViewClickTracker.track(v);
            if (mBinding.checkConfirm.isChecked()) {
                Intent intent = new Intent(getActivity(), ChangeMobileNumActivity.class);
                startActivityForResult(intent, ACTIVITY_CHANGE_PHONE_NUMBER);
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_change_mobile_num_pre);
        populateActionBar(mBinding.toolbar, AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_pre_activity_replacement_of_mobile_phone_number));

        mBinding.btnChangeOrCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                // When OTP is disabled, the button only shows a notice and neither starts nor
                // cancels a change.
                if (mEkeyDb.isOtpDisabled()) {
                    showAlerter("您的将军令已在其他APP激活，如需使用该功能，请重新激活！", AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_pre_activity_determine));
                    return;
                }
                // With no pending change, the confirm dialog opens. With one pending, the user is
                // asked whether to cancel it, unless a sync or accomplish is in progress, in which
                // case the tap does nothing.
                if (!mEkeyDb.isChangingMobileNum()) {
                    ConfirmDialogFragment fragment = ConfirmDialogFragment.newInst();
                    fragment.show(getSupportFragmentManager(), "confirm");
                } else if (!mIsAccomplishingChange) {
                    showAlerter(AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_pre_activity_are_you_sure_you_want_to_cancel_this_change_),
                            AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_pre_activity_no),
                            AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_pre_activity_yes),
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    ViewClickTracker.track(v);
                                    // Dismisses the prompt and sends the cancel request for the
                                    // current app serial on the thread pool.
                                    mAlerterDialog.dismiss();
                                    CancelChangeTask task = new CancelChangeTask(mEkeyDb.getAppSn());
                                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                            });
                }
            }
        });

        // The old number comes from the database first, then from the cached MyInfoStore profile,
        // which is copied into the database. The profile is fetched from the server only if both
        // lack a number.
        String mobile = mEkeyDb.getBlurredMobileNum();
        if (mobile == null && MyInfoStore.myInfo != null) {
            mobile = MyInfoStore.myInfo.blurredMobileNumber;
            if (mobile != null) {
                mEkeyDb.setBlurredMobileNum(mobile);
            }
        }
        if (mobile != null) {
            mBinding.oldMobileNum.setText(mobile);
            mBinding.oldMobileNum.setVisibility(View.VISIBLE);
            mBinding.oldMobileNumHint.setVisibility(View.VISIBLE);
        } else {
            FetchMyInfoTask task = new FetchMyInfoTask();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.change_mobile_num_pre, menu);
        // The help item's action provider shows a text label. Tapping it opens StaticActivity with
        // the help layout under extra "1" and the title under extra "2".
        TextActionProvider helpActionProvider = (TextActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.action_help));
        helpActionProvider.setText(AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_pre_activity_help));
        helpActionProvider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                Intent showIntent = new Intent(ChangeMobileNumPreActivity.this,
                        StaticActivity.class);
                showIntent.putExtra("1",
                        R.layout.change_mobile_help);
                showIntent.putExtra("2", AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_pre_activity_replacement_of_mobile_phone_number));
                startActivity(showIntent);
            }
        });

        return true;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so the screen always reflects the stored changing flag. A pending
        // change also restarts the countdown from stored values and resyncs server time unless one
        // is already running.
        if (mEkeyDb.isChangingMobileNum()) {
            setUiForChangingMobileNum(true);
            startTick();

            if (!mIsAccomplishingChange) {
                SyncServerTimeTask task = new SyncServerTimeTask(mEkeyDb.getAppSn());
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            setUiForChangingMobileNum(false);
        }
    }

    /**
     * Loads the user's profile when no blurred number is available locally, and fills in the old
     * number on success.
     */
    public class FetchMyInfoTask extends AsyncTask<Void, Void, StInfo<DataStructure.MyInfo>> {

        private EkeyApi mEkeyApi;

        private FetchMyInfoTask() {
        }

        @Override
        protected StInfo<DataStructure.MyInfo> doInBackground(Void... params) {
            // The API client is built on the worker thread with the stored server time offset.
            mEkeyApi = new EkeyApi(ChangeMobileNumPreActivity.this, mEkeyDb.getServerTimeOffset());

            StInfo<DataStructure.MyInfo> st_info;
            try {
                st_info = new StInfo<DataStructure.MyInfo>().success(mEkeyApi.getMyInfo(mEkeyDb.getAppSn()));
            } catch (EkeyApiException ex) {
                // API errors become a failed result carrying the code and message, so
                // onPostExecute handles both outcomes through one type.
                st_info = new StInfo<DataStructure.MyInfo>().failure(ex.getCode(), ex.getErrorMsg());
            }
            return st_info;
        }

        @Override
        protected void onPostExecute(StInfo<DataStructure.MyInfo> st_info) {
            super.onPostExecute(st_info);
            // Results that arrive after the activity has started finishing are dropped.
            if (isFinishing()) {
                return;
            }
            if (!st_info.success) {
                // For these two status codes, the alert's button opens StarterForGLActivity with
                // FLAG_ACTIVITY_CLEAR_TOP and the reactivation action. Other failures show the
                // message with a plain confirm button.
                if (st_info.st == 65537L || st_info.st == 65541L) {
                    showAlerter(st_info.err_msg, AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_pre_activity_determine), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewClickTracker.track(v);
                            mAlerterDialog.dismiss();

                            Intent restart_intent = new Intent(ChangeMobileNumPreActivity.this, StarterForGLActivity.class);
                            restart_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            restart_intent.setAction("StarterForGLActivity.ACTION_TO_FINISH_SHOW_REACTIVATION");
                            startActivity(restart_intent);
                        }
                    });
                } else {
                    showAlerter(st_info.err_msg, AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_pre_activity_determine));
                }
            } else {
                // The fetched profile replaces the cache, and a non-null number is saved and
                // shown.
                MyInfoStore.myInfo = st_info.data;
                String mobile = st_info.data.blurredMobileNumber;
                if (mobile != null) {
                    mEkeyDb.setBlurredMobileNum(mobile);
                    mBinding.oldMobileNum.setText(mobile);
                    mBinding.oldMobileNum.setVisibility(View.VISIBLE);
                    mBinding.oldMobileNumHint.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }

    /**
     * Completes a pending change once its wait has run out, sending a one-time password made from
     * the current key.
     */
    public class AccomplishChangeTask extends AsyncTask<Void, Void, StInfo<Bundle>> {

        private EkeyApi mEkeyApi;
        private String mAppSn;

        public AccomplishChangeTask(String app_sn) {
            this.mAppSn = app_sn;
        }

        @Override
        protected StInfo<Bundle> doInBackground(Void... params) {
            mEkeyApi = new EkeyApi(ChangeMobileNumPreActivity.this);
            mEkeyApi.setServerTimeOffset(mEkeyDb.getServerTimeOffset());

            // The OTP is computed from the stored offset, key serial and seed as they stand before
            // the change. The success path in onPostExecute then overwrites them.
            OtpLib otpLib = OtpLib.getInstance();
            String otp = otpLib.getOtpString(mEkeyDb.getServerTimeOffset(),
                    mEkeyDb.getEkeySn(), mEkeyDb.getEkeySeed());
            StInfo<Bundle> st_info = null;
            try {
                st_info = mEkeyApi.changeMobileNum(mAppSn, otp);
            } catch (EkeyApiException ex) {
                st_info = new StInfo<Bundle>().failure(ex.getErrorMsg());
            }
            return st_info;
        }

        @Override
        protected void onPostExecute(StInfo<Bundle> st_info) {
            super.onPostExecute(st_info);
            // The guard is cleared before the finishing check, so it is released on every outcome
            // of this task.
            mIsAccomplishingChange = false;
            if (isFinishing()) {
                return;
            }
            if (st_info.success) {
                // On success, saved logins are cleared. The new app serial, key serial, seed and
                // server-derived offset from the response then replace the old ones. The new
                // blurred number is copied before setUiForChangingMobileNum(false), which displays
                // the stored number, and the GL helper instance is reset last.
                mEkeyDb.clearLogins();

                mEkeyDb.setChangingMobileNum(false);
                mEkeyDb.setBlurredMobileNum(mEkeyDb.getNewBlurredMobileNum());
                mEkeyDb.setAppSn(st_info.data.getString(ApiDef.Rets.getNewAppSn()));
                mEkeyDb.setEkeySn(st_info.data.getString(ApiDef.Rets.getNewEkeySn()));
                mEkeyDb.setEkeySeed(st_info.data.getString(ApiDef.Rets.getNewEkeySeed()));
                long server_time = st_info.data.getLong(ApiDef.Rets.getServerTime());
                mEkeyDb.setServerTimeOffset(OtpLib.getInstance().getServerTimeOffset(server_time));
                setUiForChangingMobileNum(false);

                GlMkeyHelper.Companion.getSInstances().reset();
            }

            DialogMaker.dismissProgressDialog();

            if (st_info.success) {
                showAlerter(st_info.data.getString(ApiDef.Rets.getInfo()), AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_pre_activity_determine), false);
            } else {
                // Status 723 also clears the changing flag locally, so the next resume shows the
                // idle screen. Every failure shows the error title with the message.
                if (st_info.st == 723L) {
                    mEkeyDb.setChangingMobileNum(false);
                }
                showAlerter(AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_pre_activity_error_prompt), st_info.err_msg, AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_pre_activity_determine), false);
            }
        }

        @Override
        protected void onPreExecute() {
            DialogMaker.showLoadingDialog(ChangeMobileNumPreActivity.this);
            super.onPreExecute();
        }

    }

    /**
     * Withdraws the pending change on the server. On success, the local flag and the screen return
     * to idle.
     */
    public class CancelChangeTask extends AsyncTask<Void, Void, StInfo<String>> {

        private EkeyApi mEkeyApi;
        private String mAppSn;

        public CancelChangeTask(String app_sn) {
            this.mAppSn = app_sn;
        }

        @Override
        protected StInfo<String> doInBackground(Void... params) {
            mEkeyApi = new EkeyApi(ChangeMobileNumPreActivity.this);
            mEkeyApi.setServerTimeOffset(mEkeyDb.getServerTimeOffset());

            StInfo<String> st_info = null;
            try {
                st_info = mEkeyApi.cancelChangeMobileNum(mAppSn);
            } catch (EkeyApiException ex) {
                st_info = new StInfo<String>().failure(ex.getErrorMsg());
            }
            return st_info;
        }

        @Override
        protected void onPostExecute(StInfo<String> st_info) {
            super.onPostExecute(st_info);
            if (isFinishing()) {
                return;
            }
            DialogMaker.dismissProgressDialog();
            // Only a server success clears the local flag. A failure leaves the change pending and
            // shows the error with a return button.
            if (st_info.success) {
                mEkeyDb.setChangingMobileNum(false);
                setUiForChangingMobileNum(false);
                showAlerter(AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_pre_activity_tips), AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_pre_activity_request_for_mobile_phone_number_change_has_been_cancelled), AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_pre_activity_determine), true);
            } else {
                showAlerter(st_info.err_msg, AppProfile.getContext().getString(R.string.compmkey_change_mobile_num_pre_activity_return));
            }
        }

        @Override
        protected void onPreExecute() {
            DialogMaker.showLoadingDialog(ChangeMobileNumPreActivity.this);
            super.onPreExecute();
        }

    }

    /**
     * Fetches server time to refresh the stored offset. It then either accomplishes the pending
     * change now or restarts the countdown.
     */
    public class SyncServerTimeTask extends AsyncTask<Void, Void, StInfo<Long>> {

        private EkeyApi mEkeyApi;
        private String mAppSn;

        public SyncServerTimeTask(String app_sn) {
            this.mAppSn = app_sn;
        }

        @Override
        protected StInfo<Long> doInBackground(Void... params) {
            StInfo<Long> st_info = null;
            try {
                // mEkeyApi was created in onPreExecute on the main thread, which runs before this
                // background step.
                long servertime = mEkeyApi.getServerTimestamp(mAppSn);
                OtpLib otpLib = OtpLib.getInstance();
                // The result carries the new offset as data, with status 0 on success and 1 on
                // failure.
                st_info = new StInfo<Long>().success(0l,
                        otpLib.getServerTimeOffset(servertime));
            } catch (EkeyApiException e2) {
                st_info = new StInfo<Long>()
                        .failure(1l, e2.getErrorMsg());
            }
            return st_info;
        }

        @Override
        protected void onPostExecute(StInfo<Long> st_info) {
            super.onPostExecute(st_info);
            // If the activity is no longer resumed, the guard is released and nothing else runs,
            // so the next resume starts a fresh sync.
            if (!checkIfResumed()) {
                // not resumed, thus skip further work
                mIsAccomplishingChange = false;
                return;
            }

            if (st_info.success) {
                // The stored offset is unboxed and compared by value, and it is written only when
                // it changed.
                if (mEkeyDb.getServerTimeOffset() != st_info.data) {
                    mEkeyDb.setServerTimeOffset(st_info.data);
                }
                // The wait is recomputed with the fresh offset. At or below zero,
                // AccomplishChangeTask runs and the guard stays set until that task finishes.
                // Otherwise the countdown restarts and the guard is released.
                Long change_mobile_num_wait_seconds = getChangeMobileNumWaitSeconds();
                if (change_mobile_num_wait_seconds != null && change_mobile_num_wait_seconds <= 0) {
                    AccomplishChangeTask task = new AccomplishChangeTask(mEkeyDb.getAppSn());
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    startTick();
                    mIsAccomplishingChange = false;
                }
            } else {
                mIsAccomplishingChange = false;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mEkeyApi = new EkeyApi(ChangeMobileNumPreActivity.this);
            // The guard is set here, on the main thread before the background work, so resume and
            // countdown completion skip further syncs while this one runs.
            mIsAccomplishingChange = true;
        }

    }
}
