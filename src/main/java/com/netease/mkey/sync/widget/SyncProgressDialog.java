/*
 * Shows a sync progress dialog whose bar is driven by a timer, not by real progress, and keeps it
 * visible for at least a minimum time. onViewCreated records the start time and starts an Rx
 * interval that moves the bar from 10% to 96%. The caller ends the dialog through
 * scheduledDismiss, which waits out the rest of the minimum time and then calls dismissInternal.
 * On success, dismissInternal shows 100% and closes the dialog one second later. Every dismissal
 * stops the timer, and onDismiss reports completion to the listener given to scheduledDismiss.
 */
package com.netease.mkey.sync.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import io.reactivex.Observable;

import com.netease.mkey.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SyncProgressDialog extends DialogFragment {
    private static final String TAG = "UpgradeProgressDialog";
    /**
     * Minimum time in milliseconds the dialog stays visible, counted from mStartTime.
     */
    private static final long LEAST_SHOW_TIME = 3000;
    private ProgressBar mProgressBar;
    private TextView mTvProgress;
    private Disposable mDisposable;
    private long mStartTime;
    private Listener mListener;
    /**
     * Set once a delayed dismiss has been posted, so later dismissInternal calls do nothing.
     */
    private boolean mScheduledDismiss = false;

    public void scheduledDismiss(final boolean isSuccess, Listener listener) {
        mListener = listener;
        // If the view was created 1200 ms ago, diff is 1800 and the dismiss is posted 1800 ms
        // later; at 3500 ms, diff is -500 and it runs now. If mStartTime is still 0 because no
        // view was created, diff is hugely negative and dismissal is immediate.
        long diff = LEAST_SHOW_TIME - (System.currentTimeMillis() - mStartTime);
        if (diff > 0) {
            // The no-argument Handler binds to the calling thread's Looper, so this must be called
            // from a thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissInternal(isSuccess);
                }
            }, diff);
        } else {
            dismissInternal(isSuccess);
        }
    }

    private void dismissInternal(boolean isSuccess) {
        if (mScheduledDismiss) {
            return;
        }
        // With no view, because it was never created or is already destroyed, the dialog closes at
        // once without showing 100%.
        View view = getView();
        if (view == null) {
            dismissAllowingStateLoss();
        } else {
            mScheduledDismiss = true;
            if (isSuccess) {
                mProgressBar.setProgress(100);
                mTvProgress.setText("100%");
            }

            // Keeps the final state on screen for 1000 ms before closing.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissAllowingStateLoss();
                }
            }, 1000);
        }
    }

    @Override
    public void dismiss() {
        // Sends every plain dismiss through the state-loss variant, so the timer is always
        // stopped.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Stops the progress timer so no further ticks write to the views.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // getFragmentManager is null when the fragment is not attached; the superclass dismiss is
        // skipped then.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_sync_download_progress_dialog, container, false);
        mProgressBar = view.findViewById(R.id.progressbar);
        mTvProgress = view.findViewById(R.id.tv_progress);
        Dialog dlg = getDialog();
        if (dlg != null) {
            dlg.setCanceledOnTouchOutside(false);
        }
        Window window = dlg == null ? null : dlg.getWindow();
        if (window != null) {
            // A window feature must be requested before the dialog's content is set, so it is done
            // while the view is created, not in onStart.
            window.requestFeature(Window.FEATURE_NO_TITLE); //无标题
        }
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // mListener is set only by scheduledDismiss; other dismiss paths notify no one unless
        // scheduledDismiss ran earlier.
        if (mListener != null) {
            mListener.onCompleted();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Activity activity = getActivity();
        if (activity != null) {
            WindowManager wm = activity.getWindowManager();
            if (wm != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);
                Dialog dlg = getDialog();
                Window window = dlg == null ? null : dlg.getWindow();
                if (window != null) {
                    // Stretches the window to the full screen width and keeps its current height.
                    window.setLayout(metrics.widthPixels, window.getAttributes().height);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The guard stops a recreated view from restarting the timer or resetting mStartTime.
        if (mDisposable == null) {
            mStartTime = System.currentTimeMillis();
            // Timer-driven progress; each tick is shown as twice its value in percent.
            mDisposable = Observable.intervalRange(5, 44, 1000, 40, TimeUnit.MILLISECONDS).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long delta) {
                            // Ticks run 5 to 48, so the bar shows 10% to 96%. The first tick comes
                            // after 1000 ms and the next every 40 ms, with the last near 2720 ms.
                            // The bar then rests at 96% until dismissInternal sets 100%.
                            int progress = (int) (delta * 2);
                            mProgressBar.setProgress(progress);
                            mTvProgress.setText(progress + "%");
                        }
                    }, new Consumer<Throwable>() {
                        // Errors are swallowed so RxJava does not route them to its global error
                        // handler.
                        @Override
                        public void accept(Throwable e) {
                        }
                    });
        }
    }

    /**
     * Called from onDismiss after the dialog has closed.
     */
    public interface Listener {
        void onCompleted();
    }
}
