package com.netease.gl.service.base.widget.scroll;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that reports its scrolling: each scroll step, and the state as in a list (0 at rest,
 * 1 moved by the finger, 2 flung). It comes to rest once no scroll step has followed for a short while after the
 * finger left.
 */
public class ObservableScrollView extends NestedScrollView {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    public static final int SCROLL_STATE_FLING = 2;
    private static final long IDLE_DELAY_MS = 80;

    public interface OnScrollStatusListener {
        void onScrollStateChanged(int newState);

        void onScrolling(int x, int y, int oldX, int oldY);
    }

    private OnScrollStatusListener listener;
    private int state = SCROLL_STATE_IDLE;
    private boolean touching;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            if (!touching) {
                setState(SCROLL_STATE_IDLE);
            }
        }
    };

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (state == SCROLL_STATE_TOUCH_SCROLL) {
                    setState(SCROLL_STATE_FLING);
                }
                handler.removeCallbacks(idleCheck);
                handler.postDelayed(idleCheck, IDLE_DELAY_MS);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (touching) {
            setState(SCROLL_STATE_TOUCH_SCROLL);
        } else if (state == SCROLL_STATE_IDLE) {
            setState(SCROLL_STATE_FLING);
        }
        if (listener != null) {
            listener.onScrolling(l, t, oldl, oldt);
        }
        handler.removeCallbacks(idleCheck);
        handler.postDelayed(idleCheck, IDLE_DELAY_MS);
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (listener != null) {
                listener.onScrollStateChanged(newState);
            }
        }
    }
}
