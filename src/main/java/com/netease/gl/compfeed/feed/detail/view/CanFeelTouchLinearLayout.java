/*
 * Reports the press and release of any touch inside this LinearLayout to an optional TouchListener
 * before normal dispatch, so an owner can react while the user holds the area without taking the
 * events. The listener is set through setTouchListener and may be null, in which case dispatch is
 * unchanged.
 */
package com.netease.gl.compfeed.feed.detail.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CanFeelTouchLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional; while null no callbacks are made.
     */
    private TouchListener touchListener;

    public CanFeelTouchLinearLayout(Context context) {
        super(context);
    }

    public CanFeelTouchLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CanFeelTouchLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CanFeelTouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When a patch held in changeQuickRedirect supports this method, its result replaces the
        // whole body, callbacks included.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 39069, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // ACTION_DOWN reports true and ACTION_UP reports false; other actions pass through without
        // a callback.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && touchListener != null) {
            touchListener.onTouch(true);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP && touchListener != null) {
            touchListener.onTouch(false);
        }
        // The event always goes on to the default dispatch, so children still receive it and the
        // return value is theirs.
        return super.dispatchTouchEvent(ev);
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public interface TouchListener {
        void onTouch(boolean touching);
    }
}
