/*
 * A progress dialog that shows a simulated upgrade percentage and stays visible for at least three
 * seconds. onViewCreated records the start time and starts a timer that moves the bar forward on
 * the main thread. Callers later call scheduledDismiss, which waits out the rest of the minimum
 * time, can jump the bar to 100%, and closes the dialog one second later. Dismissal disposes the
 * timer and then notifies the stored Listener. If the view was never created, mStartTime stays 0
 * and dismissal is not delayed.
 */
package com.netease.mkey.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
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

import io.reactivex.Observable;

import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.mkey.R;

import de.MainThreadPoster;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class UpgradeProgressDialog extends DiskLogDialogFragment {

    private static final String TAG = "UpgradeProgressDialog";
    private TextView mTvProgress;
    private ProgressBar mProgressBar;
    private Disposable mDisposable;
    private long mStartTime;

    private boolean mScheduledDismiss = false;
    private static final long LEAST_SHOW_TIME = 3000;
    private Listener mListener;

    @Override
    public void dismiss() {
        // Plain dismiss goes through the state-loss variant, so it also works after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Stopping the timer first keeps later ticks from writing to views of a closed dialog.
        if(mDisposable!=null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // This is skipped when the fragment has no manager, for example when it was never shown or
        // was already removed.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_upgrad_progress_dialog, container, false);
        mProgressBar = view.findViewById(R.id.progressbar);
        mTvProgress = view.findViewById(R.id.tv_progress);

        Dialog dialog = getDialog();

        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // requestFeature has to run before the dialog's content view is set, which
            // DialogFragment does after onCreateView returns.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(mListener!=null) {
            // onCompleted fires on every dismissal, whether it was scheduled or not.
            mListener.onCompleted();
        }
    }

    @Override
    public void onStart() {

        super.onStart();

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        WindowManager windowManager = activity.getWindowManager();
        if (windowManager == null) {
            return;
        }
        DisplayMetrics display = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(display);
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // The window takes the full screen width but keeps its height. The transparent
            // background lets the layout's own shape show.
            window.setLayout(display.widthPixels, window.getAttributes().height);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        // The guard keeps a view re-creation from restarting the timer or resetting the start
        // time.
        if(mDisposable == null) {
            mStartTime = System.currentTimeMillis();
            // intervalRange(start 5, count 44, first delay 1000 ms, period 40 ms) emits 5 through
            // 48. Doubled, that shows 10% to 96% in steps of 2, with the last tick about 1000 +
            // 43×40 = 2720 ms after subscribing. The timer never reaches 100; only a successful
            // scheduled dismissal sets it. Errors are ignored.
            mDisposable = Observable.intervalRange(5, 44, 1000, 40, TimeUnit.MILLISECONDS)
                    .observeOn(MainThreadPoster.mainThread())
                    .subscribe((data) -> {
                        int p = (int)(data * 2);
                        mProgressBar.setProgress(p);
                        mTvProgress.setText(p+"%");
                    }, (e) -> {

                    });
        }
    }

    private void dismissInternal(boolean success){
        // Once a delayed dismissal is queued, later calls do nothing. Without a view, the dialog
        // closes at once and the flag is not set.
        if(!mScheduledDismiss ) {
            View v = getView();
            if(v!=null) {
                mScheduledDismiss = true;
                if (success) {
                    mProgressBar.setProgress(100);
                    mTvProgress.setText("100%");
                }
                // The one-second delay leaves the final state visible before the dialog closes.
                v.postDelayed(this::dismissAllowingStateLoss, 1000);
            }
            else{
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Each call replaces the stored listener, so only the last one gets onCompleted.
     */
    public void scheduledDismiss(boolean success , Listener l){
        this.mListener = l;
        // This is the remaining minimum display time. If the dialog started at 0 and this is
        // called at 1200, du is 1800 and the dismissal waits that long. If called at 4000, du is
        // negative and the dismissal happens now.
        long du = LEAST_SHOW_TIME - (System.currentTimeMillis() - mStartTime);
        if(du > 0){
            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissInternal(success);
                }
            }, du);
        }else{
            dismissInternal(success);
        }
    }

    public interface Listener{
        void onCompleted();
    }

}
