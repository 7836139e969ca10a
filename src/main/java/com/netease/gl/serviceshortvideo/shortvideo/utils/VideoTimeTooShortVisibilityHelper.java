/*
 * Shows a tips view and hides it again about three seconds later, using a Handler bound to the
 * context's main looper. showView makes the view visible, records the show time and posts a
 * delayed message, and when a message arrives the handler hides the view only if at least 3000 ms
 * have passed since the latest show. Calling showView again overwrites the show time, so an
 * earlier pending message finds too little elapsed time and does nothing. For example, showing at
 * 0 and again at 2000 means the message at 3000 sees 1000 ms and is ignored, while the one at 5000
 * sees 3000 ms and hides the view.
 */
package com.netease.gl.serviceshortvideo.shortvideo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VideoTimeTooShortVisibilityHelper {
    private static final int AUTO_HIDE_TIME = 3000;
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private Handler mHandler;
    /**
     * Wall-clock milliseconds of the most recent showView call, compared against the current time
     * in handleMessage.
     */
    private long mShowTime;
    private View mTimeTooShortTipsView;

    public VideoTimeTooShortVisibilityHelper(Context context, View view) {
        this.mContext = context;
        this.mTimeTooShortTipsView = view;
        // handleMessage runs on the main looper's thread, so the delayed hide touches the view on
        // that thread.
        this.mHandler = new Handler(this.mContext.getMainLooper()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(Message message) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = {Message.class};
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect2, false, 122277, clsArr, Void.TYPE).isSupported) {
                    return;
                }
                super.handleMessage(message);
                // The elapsed-time check rather than the message alone decides the hide, which
                // keeps stale messages from an earlier show from hiding a view shown again more
                // recently.
                if (System.currentTimeMillis() - VideoTimeTooShortVisibilityHelper.this.mShowTime >= 3000) {
                    VideoTimeTooShortVisibilityHelper.this.hideView();
                }
            }
        };
    }

    public void showView() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 122275, clsArr, Void.TYPE).isSupported) {
            return;
        }
        if (this.mTimeTooShortTipsView != null && this.mHandler != null) {
            this.mTimeTooShortTipsView.setVisibility(View.VISIBLE);
            this.mShowTime = System.currentTimeMillis();
            // Each call posts a new message without removing earlier ones, relying on the
            // elapsed-time check to ignore the stale ones.
            this.mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    public void hideView() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 122276, clsArr, Void.TYPE).isSupported) {
            return;
        }
        if (this.mTimeTooShortTipsView != null) {
            this.mTimeTooShortTipsView.setVisibility(View.GONE);
        }
    }
}
