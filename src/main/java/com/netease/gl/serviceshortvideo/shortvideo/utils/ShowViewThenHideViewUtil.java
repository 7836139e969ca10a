/*
 * Makes a view visible and, after a delay, hides it through a Handler message, then calls an
 * optional listener. Each showThenHide call creates a new HideHandle holding the current view and
 * listener, so several pending hides can exist at once.
 */
package com.netease.gl.serviceshortvideo.shortvideo.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShowViewThenHideViewUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View mView;
    private HideListener mHideListener;

    /**
     * showTime is the delay in milliseconds. HideHandle uses the no-argument Handler constructor,
     * which binds to the calling thread's Looper, so this must run on a thread that has one. Calls
     * do not cancel each other: showing for 3000 ms and calling again at 1000 ms still hides the
     * view at 3000 ms from the first call.
     */
    public void showThenHide(long showTime) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(!PatchProxy.proxy(new Object[]{Long.valueOf(showTime)}, this, redirect, false, 122217, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            if(this.mView != null) {
                this.mView.setVisibility(View.VISIBLE);
                (new ShowViewThenHideViewUtil.HideHandle(this.mView, this.mHideListener)).sendEmptyMessageDelayed(0, showTime);
            }

        }
    }

    public ShowViewThenHideViewUtil(View view, @Nullable HideListener listener) {
        this.mView = view;
        this.mHideListener = listener;
    }

    public interface HideListener {
        void onHide();
    }

    /**
     * Holds its own references so that the hide does not depend on the outer instance after
     * scheduling.
     */
    public static class HideHandle extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        private View mView;
        private HideListener mHideListener;

        public HideHandle(View view, HideListener listener) {
            this.mView = view;
            this.mHideListener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if(!PatchProxy.proxy(new Object[]{msg}, this, redirect, false, 122218, new Class[]{Message.class}, Void.TYPE).isSupported) {
                super.handleMessage(msg);
                // INVISIBLE hides the view but keeps its layout space. mView is cleared after the
                // first hide, so any later message on this handler does nothing and the listener
                // fires at most once per handler.
                if(this.mView != null) {
                    this.mView.setVisibility(View.INVISIBLE);
                    this.mView = null;
                    if(this.mHideListener != null) {
                        this.mHideListener.onHide();
                    }
                }

            }
        }
    }
}
