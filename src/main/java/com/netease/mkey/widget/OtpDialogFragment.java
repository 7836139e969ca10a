package com.netease.mkey.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.netease.mkey.core.EkeyDb;
import com.netease.mkey.core.OtpLib;

/**
 * The key's current one-time code over a page (the wallet), with the time left in its slice,
 * refreshed every second while shown.
 */
public class OtpDialogFragment extends DialogFragment {

    private static final long REFRESH_MS = 1000;

    private EkeyDb mEkeyDb;
    private TextView mOtpView;
    private ProgressBar mProgress;
    private boolean mRefreshing;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mRefresher = new Runnable() {
        @Override
        public void run() {
            refresh();
            if (mRefreshing) {
                mHandler.postDelayed(this, REFRESH_MS);
            }
        }
    };

    public static OtpDialogFragment newInst(EkeyDb ekeyDb) {
        OtpDialogFragment fragment = new OtpDialogFragment();
        fragment.mEkeyDb = ekeyDb;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        mOtpView = new TextView(inflater.getContext());
        mOtpView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        mOtpView.setGravity(Gravity.CENTER);
        layout.addView(mOtpView);
        mProgress = new ProgressBar(inflater.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        layout.addView(mProgress, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refresh();
        return layout;
    }

    private void refresh() {
        if (mOtpView == null || mEkeyDb == null) {
            return;
        }
        long offset = mEkeyDb.getServerTimeOffset();
        OtpLib otpLib = OtpLib.getInstance();
        mOtpView.setText(otpLib.getOtpString(offset, mEkeyDb.getEkeySn(), mEkeyDb.getEkeySeed()));
        mProgress.setMax((int) otpLib.getMaxProgress(offset));
        mProgress.setProgress((int) otpLib.getCurrentProgress(offset));
    }

    public void startRefreshOtp() {
        mRefreshing = true;
        mHandler.removeCallbacks(mRefresher);
        mHandler.post(mRefresher);
    }

    public void stopRefreshOtp() {
        mRefreshing = false;
        mHandler.removeCallbacks(mRefresher);
    }

    @Override
    public void onDestroyView() {
        stopRefreshOtp();
        mOtpView = null;
        super.onDestroyView();
    }
}
