/*
 * Wraps an InputConnection to turn single-character deletes into backspace key events and to
 * detect when the soft keyboard has been hidden. The first finishComposingText call with a
 * listener attached posts a check 300 ms later, which measures the top activity's visible window
 * frame. If the keyboard looks hidden, onKeyBoardHide is called and the listener is dropped.
 * Otherwise the flag is reset so that a later call can check again. clearHmKeyBoardListener
 * cancels any pending check and detaches the listener.
 */
package com.privilin.hmcp.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.privilin.hmcp.countly.CountlyUtil;

import java.lang.reflect.InvocationTargetException;

public class HmcpInputConnection extends InputConnectionWrapper {
    private static final String TAG = HmcpInputConnection.class.getSimpleName();

    /**
     * new Handler() binds to the constructing thread's Looper, so the connection must be built on
     * a thread that has one; the hide check runs on that thread.
     */
    private final Handler handler = new Handler();

    private HmIMEManager.HmKeyBoardListener mListener;
    private boolean isFinish;

    public HmcpInputConnection(InputConnection target, boolean mutable, HmIMEManager.HmKeyBoardListener listener) {
        super(target, mutable);
        mListener = listener;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // A call with beforeLength 1 and afterLength 0 becomes one backspace press and
        // release. Other calls, such as (3, 0) or (2, 1), go to the wrapped connection.
        if (beforeLength == 1 && afterLength == 0) {
            // backspace
            sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            return true;
        }

        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean finishComposingText() {
        // isFinish keeps at most one check pending at a time; the super call below runs either
        // way.
        if (!isFinish && mListener != null) {
            isFinish = true;

            // 延迟检查软键盘是否真正隐藏
            handler.postDelayed(hideKeyboardRunnable, 300);
        }

        return super.finishComposingText();
    }

    public void clearHmKeyBoardListener() {
        handler.removeCallbacks(hideKeyboardRunnable);
        mListener = null;
    }

    private final Runnable hideKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (isRealHide()) {
                    String msg = "finishComposingText：hide";
                    CountlyUtil.recordEvent("12703", msg);
                    mListener.onKeyBoardHide();
                    mListener = null;
                } else {
                    isFinish = false;
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "isRealHide() Exception:" + e.getMessage());
            }
        }
    };

    /**
     * Compares the visible frame height with the display height. A 2000-pixel screen with 1900
     * visible gives 0.05, which is under 0.2, so the keyboard counts as hidden; 1200 visible gives
     * 0.4, so it is still shown. With no top activity the method returns false.
     */
    private boolean isRealHide()
            throws NoSuchFieldException, ClassNotFoundException, InvocationTargetException,
                IllegalAccessException, NoSuchMethodException {
        boolean isHide = false;
        Activity activity = Utils.getTopActOrNull();
        if (activity != null) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            int screenHeight = display.getHeight();
            View decorView = activity.getWindow().getDecorView();
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            int usableBottom = rect.height();
            float percent = Math.abs((float) Math.abs(usableBottom - screenHeight) / (float) screenHeight);
            isHide = percent < 0.2f;
        }
        return isHide;
    }
}
