/*
 * Turns a press on the image into either a tap or a hold-to-record gesture and reports it through
 * an OnRecordListener. On finger down the view stores the start time and posts a delayed message
 * to its MHandler. If the press is held long enough, that message fires and starts recording. On
 * release or cancel, the elapsed time decides between a tap callback and a finish callback. The
 * handler reaches the view only through a weak reference, so a queued message does not keep the
 * view reachable.
 */
package com.netease.gl.serviceshortvideo.shortvideo.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.WeakReference;

public class RecordImageView extends AppCompatImageView {

    private static final int MSG_START_LONG_RECORD = 1;
    private static final int MIN_TIME_MILLIS = 3000;

    /**
     * Press length in milliseconds that splits a tap from a hold. It is used both as the delay of
     * the start message and as the threshold checked on release.
     */
    private static final long LONG_CLICK_MIN_TIME = 800;

    private MHandler handler;

    private OnRecordListener onRecordListener;

    private boolean isRecording;

    private long mStartTime;
    private long mEndTime;

    public RecordImageView(Context context) {
        this(context,null);
    }

    public RecordImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RecordImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        handler = new MHandler(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                isRecording = true;
                mStartTime = System.currentTimeMillis();
                // If the finger is still down after 800 ms, MHandler delivers this message and
                // calls OnRecordStartClick.
                handler.sendEmptyMessageDelayed(MSG_START_LONG_RECORD,LONG_CLICK_MIN_TIME);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isRecording = false;
                mEndTime = System.currentTimeMillis();

                // 小于短视频模式的阈值
                if(mEndTime - mStartTime < LONG_CLICK_MIN_TIME){
                    // A release before 800 ms finds the start message still queued. Removing it
                    // means a 500 ms tap yields only onShortClick and never starts recording.
                    if(handler.hasMessages(MSG_START_LONG_RECORD)){
                        handler.removeMessages(MSG_START_LONG_RECORD);
                    }

                    if(onRecordListener != null){
                        onRecordListener.onShortClick();
                    }
                }else{
                    // A press of 800 ms or more has already had its start message handled. For
                    // example, a 1200 ms hold got OnRecordStartClick at 800 ms and now gets
                    // OnFinish with code 1.
                    if(onRecordListener != null){
                        onRecordListener.OnFinish(1);
                    }
                }
                break;

            default:break;
        }

        return true;
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    public static class MHandler extends Handler {
        private WeakReference<RecordImageView> weakReference = null;

        public MHandler(RecordImageView recordImageView) {
            weakReference = new WeakReference<>(recordImageView);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // The view may already have been collected while the message waited in the queue. In
            // that case the message is dropped.
            if (weakReference == null || weakReference.get() == null) {
                return;
            }

            RecordImageView view = weakReference.get();
            int type = message.what;

            if(type == MSG_START_LONG_RECORD){
                if(view.onRecordListener != null){
                    view.onRecordListener.OnRecordStartClick();
                }
            }
        }
    }

    /**
     * onShortClick has an empty default, so a listener only has to implement the start and finish
     * callbacks.
     */
    public static abstract class OnRecordListener {
        public abstract void OnRecordStartClick();

        public abstract void OnFinish(int errorCode);

        public void onShortClick() {
        }
    }
}
