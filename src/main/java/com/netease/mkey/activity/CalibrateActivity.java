/*
 * Lets the user correct the clock offset used for one-time codes, either automatically from the
 * server or by picking a time by hand. The automatic path runs SyncServerTimeTask, which fetches
 * the server timestamp off the main thread, turns it into an offset through OtpLib and stores it
 * in mEkeyDb on success. The manual path opens TimePickDialogFragment, whose confirm listener
 * converts the chosen time into an offset and stores it straight away, with no network call.
 * onPause dismisses the shared progress dialog that the task shows.
 */
package com.netease.mkey.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.mkey.R;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.OtpLib;
import com.netease.mkey.databinding.DialogTimePickBinding;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalibrateActivity extends EkeyBaseWithActionBarActivity {

    private Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibrate);
        mToolbar = findViewById(R.id.toolbar);
        populateActionBar(mToolbar, AppProfile.getContext().getString(R.string.compmkey_calibrate_activity_calibration_time));

        findViewById(R.id.auto_calibrate_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes("clk_mkey_calibrate_time", "button_type", "1", "page_key", "-9999", "page_param", "-9999");
                // The app serial from mEkeyDb goes in as params[0], which doInBackground passes to
                // getServerTimestamp.
                new SyncServerTimeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{mEkeyDb.getAppSn()});
            }
        });

        findViewById(R.id.manual_calibrate_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes("clk_mkey_calibrate_time", "button_type", "2", "page_key", "-9999", "page_param", "-9999");
                TimePickDialogFragment fragment = TimePickDialogFragment.newInst();
                fragment.setTimePickConfirmListener(new TimePickConfirmListener() {
                    @Override
                    public void onClick(long selectTimeMills) {
                        // The dialog reports milliseconds, but getServerTimeOffset is fed seconds
                        // here, as in the automatic path, so the value is divided by 1000 before
                        // the offset is saved.
                        mEkeyDb.setServerTimeOffset(OtpLib.getInstance().getServerTimeOffset(selectTimeMills / 1000));
                    }
                });
                fragment.show(getSupportFragmentManager(), "timepick");
            }
        });
    }

    @Override
    public void onPause() {
        // Dismissing here matters because SyncServerTimeTask.onPostExecute returns early when the
        // activity is not resumed and then never dismisses the dialog itself.
        DialogMaker.dismissProgressDialog();
        super.onPause();
    }

    /**
     * Callback from TimePickDialogFragment that receives the picked time in epoch milliseconds; it
     * is called only on confirm, never on cancel.
     */
    public interface TimePickConfirmListener {
        void onClick(long selectTimeMills);
    }

    public static class TimePickDialogFragment extends DiskLogDialogFragment {

        private DialogTimePickBinding mBinding;
        private TimePickConfirmListener timePickConfirmListener;

        private void initData() {
            List<String> hourList = new ArrayList<>();
            for (int hour = 0; hour < 24; hour++) {
                hourList.add(hour + "");
            }
            List<String> minutesList = new ArrayList<>();
            for (int minute = 0; minute < 60; minute++) {
                minutesList.add(minute + "");
            }
            // Entries are the numbers 0..23 and 0..59 in order, so a wheel index equals the hour
            // or minute it shows; onConfirm relies on this.
            mBinding.wvHour.setEntries(hourList.toArray(new String[hourList.size()]));
            mBinding.wvMinute.setEntries(minutesList.toArray(new String[minutesList.size()]));

            Calendar calendar = Calendar.getInstance();
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            int currentMinute = calendar.get(Calendar.MINUTE);
            // Starts both wheels at the current local time, e.g. 09:41 selects index 9 and index
            // 41.
            mBinding.wvHour.setCurrentIndex(currentHour);
            mBinding.wvMinute.setCurrentIndex(currentMinute);
        }

        public static TimePickDialogFragment newInst() {
            return new TimePickDialogFragment();
        }

        void onCancel(View view) {
            ViewClickTracker.trackClick(view);
            dismiss();
        }

        void onConfirm(View view) {
            ViewClickTracker.trackClick(view);
            // Builds the time on today's date in the default time zone, e.g. picking 14 and 30
            // gives today at 14:30:00.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, mBinding.wvHour.getCurrentIndex());
            calendar.set(Calendar.MINUTE, mBinding.wvMinute.getCurrentIndex());
            // Milliseconds are left at the current value, but the listener's division by 1000
            // drops them.
            calendar.set(Calendar.SECOND, 0);
            long mills = calendar.getTimeInMillis();
            // With no listener set, confirming only closes the dialog.
            if (timePickConfirmListener != null) {
                timePickConfirmListener.onClick(mills);
            }
            dismiss();
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_TITLE, R.style.DialogCornerTheme);
        }

        @SuppressLint("InflateParams")
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The binding must exist before initData runs, because initData fills the wheels
            // through it.
            mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_time_pick, container, false);
            mBinding.tvConfirm.setOnClickListener(this::onConfirm);
            mBinding.tvCancel.setOnClickListener(this::onCancel);
            initData();
            return mBinding.getRoot();
        }

        public void setTimePickConfirmListener(TimePickConfirmListener timePickConfirmListener) {
            this.timePickConfirmListener = timePickConfirmListener;
        }
    }

    /**
     * Inner task, so it can use the activity's mEkeyDb, checkIfResumed and showAlerter once the
     * result arrives.
     */
    public class SyncServerTimeTask extends AsyncTask<String, Integer, StInfo<Long>> {

        EkeyApi mEkeyApi;

        private SyncServerTimeTask() {

        }

        @Override
        protected StInfo<Long> doInBackground(String... params) {
            StInfo<Long> result;
            try {
                long serverTimeSecond = mEkeyApi.getServerTimestamp(params[0]);
                // Status 0 carries the computed offset; the catch below returns status 1 with the
                // exception's message, and onPostExecute branches on st == 0.
                result = new StInfo<Long>().success(0, OtpLib.getInstance().getServerTimeOffset(serverTimeSecond));
            } catch (EkeyApiException e) {
                result = new StInfo<Long>().failure(1, e.getErrorMsg());
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            // Created on the UI thread before doInBackground starts, which uses this instance.
            mEkeyApi = new EkeyApi(CalibrateActivity.this);
            DialogMaker.showLoadingDialog(CalibrateActivity.this);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(StInfo<Long> result) {
            super.onPostExecute(result);
            if (!checkIfResumed())
                return;
            DialogMaker.dismissProgressDialog();
            if (result.st == 0) {
                mEkeyDb.setServerTimeOffset(result.data);
                showAlerter(AppProfile.getContext().getString(R.string.compmkey_calibrate_activity_time_has_been_calibrated_successfully), AppProfile.getContext().getString(R.string.compmkey_calibrate_activity_determine));
            } else {
                showAlerter(result.err_msg, AppProfile.getContext().getString(R.string.compmkey_calibrate_activity_return));
            }
        }
    }

}
