/*
 * Shows a full-screen overlay with a countdown that ticks from 3 to 0 once per second, then closes
 * itself. The constructor builds the window and a main-looper Handler. showAndStartCountdown
 * displays the window and posts the first tick. Each tick decrements the shared counter. It then
 * either reports the remaining value, updates the label and schedules the next tick, or, on
 * reaching zero, calls onFinish and dismisses. Both callbacks go to an optional CountdownListener.
 */
package com.netease.gl.serviceshortvideo.shortvideo.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.PopupWindowUBoatBinding;

public class UBoatTimeCountDownPopupWindow extends SafePopupWindow {
    private PopupWindowUBoatBinding mBinding;
    private Context mContext;
    /**
     * Shared by the label and the tick handler. It is only decremented and never reset.
     */
    private int countDownTime = 3;
    private Handler mHandler;
    private CountdownListener mCountdownListener;

    public UBoatTimeCountDownPopupWindow(Context context, @Nullable CountdownListener countdownListener) {
        super(context);
        this.mContext = context;
        this.mCountdownListener = countdownListener;
        init();
    }

    private void init() {
        // With a null context nothing is built and mBinding stays null. A later
        // showAndStartCountdown then throws inside its try block, and that exception is only
        // printed.
        if (mContext == null) {
            return;
        }
        // A non-focusable, non-outside-touchable, unclipped window that fills the screen, so it
        // covers the whole display while the countdown runs.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setOutsideTouchable(false);
        // Semi-transparent black backdrop (0x80000000)
        setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
        setAnimationStyle(R.style.PopupWindowAnimStyle);
        setClippingEnabled(false);

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.popup_window_u_boat, null, false);
        setContentView(mBinding.getRoot());
        mBinding.tvCountDown.setText(String.valueOf(countDownTime));
        // Bound to the main looper, so each tick can update the TextView safely, whichever thread
        // created the window.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    // Trace: the label shows 3; after 1 s the counter becomes 2 and onCountDown(2)
                    // fires; after 2 s it becomes 1; after 3 s it reaches 0, so onFinish is called
                    // and the window closes without posting another tick.
                    countDownTime--;
                    if (countDownTime == 0) {
                        if (mCountdownListener != null) {
                            mCountdownListener.onFinish();
                        }
                        dismiss();
                    } else {
                        if (mCountdownListener != null) {
                            mCountdownListener.onCountDown(countDownTime);
                        }
                        mBinding.tvCountDown.setText(String.valueOf(countDownTime));
                        mHandler.sendEmptyMessageDelayed(0, 1000L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

    }

    @Override
    public void dismiss() {
        try {
            // Any exception from the base dismiss, for example when the window is no longer
            // attached, is printed instead of being propagated.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCountdownListener(CountdownListener countdownListener){
        this.mCountdownListener = countdownListener;
    }

    public void showAndStartCountdown(){
        try {
            showAtLocation(mBinding.getRoot(), Gravity.CENTER, 0, 0);
            // The first tick is posted one second after showing, so the initial 3 stays visible
            // for a full second.
            mHandler.sendEmptyMessageDelayed(0, 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface CountdownListener {
        void onCountDown(int time);

        void onFinish();
    }
}
