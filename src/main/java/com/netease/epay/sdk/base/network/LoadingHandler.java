/*
 * Shows and hides the shared network loading view, a fragment tagged netLoading, on behalf of HTTP
 * requests. All dismissals are posted to a main-thread handler as messages whose what-id is
 * derived from the activity, so a later show or dismiss for the same activity can cancel a pending
 * one. A shown loading gets a 60-second fallback dismissal, a normal dismiss waits 150 ms, and a
 * new show arriving during that wait cancels it and keeps the existing view.
 */
package com.netease.epay.sdk.base.network;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.netease.epay.sdk.base.ui.LoadingFragment;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.LogicUtil;

import java.util.List;

import app.diagnostics.LoadingOptConfig;

public class LoadingHandler {

    private Handler handler = new Handler(Looper.getMainLooper());
    private static LoadingHandler instance;

    /**
     * Ties pending dismissals to one activity by identity; a null activity maps to a fixed id.
     */
    private int getLoadingMessageId(Activity activity) {
        return activity == null ? 123 : System.identityHashCode(activity);
    }

    /**
     * Lazily created singleton shared by all requests, so pending dismissals are tracked across
     * the whole SDK.
     */
    public static LoadingHandler getInstance() {
        if (instance == null) {
            synchronized (LoadingHandler.class) {
                if (instance == null) {
                    instance = new LoadingHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Shows immediately with no content and no delay.
     */
    public void showLoading(FragmentActivity activity) {
        showLoading(null, 0, activity);
    }

    /**
     * The display delay comes from LoadingOptConfig for this activity and URL.
     */
    public void showLoading(FragmentActivity activity, final String content) {
        long delayTime = LoadingOptConfig.getInstance().getDelayFor(activity, content);
        showLoading(content, delayTime, activity);
    }

    public void showLoading(final String content, final long delayMillis, final FragmentActivity activity) {
        LogUtil.i("LoadingHandler #showLoading url=%s, delayMillis=%s act=%s", content, delayMillis, activity);
        if (activity == null || activity.getSupportFragmentManager() == null) {
            return;
        }

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        boolean isLoading = false;
        for (int i = 0; fragments != null && i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (f != null && "netLoading".equals(f.getTag())) {
                isLoading = true;
                break;
            }
        }
        LogUtil.i("LoadingHandler #showLoading url=%s, isLoading:%s", content, isLoading);
        // If the view already exists, only the pending dismissal is cancelled, which also removes
        // its 60-second fallback; no new fallback is scheduled then.
        if (isLoading) {
            handler.removeMessages(getLoadingMessageId(activity));
        } else {
            LogicUtil.showFragmentKeepAll(LoadingFragment.newInstance(content, delayMillis), "netLoading", activity);
            dismissDelayed(activity, DELAY_MILLIS_MAX);
        }
    }

    /**
     * Delay of the fallback dismissal; a dismissal posted with exactly this value also reports an
     * EP01F1_P exception when it runs.
     */
    public static final int DELAY_MILLIS_MAX = 60000;

    public void dismissLoading(FragmentActivity activity) {
        if (handler != null) {
            handler.removeMessages(getLoadingMessageId(activity));
        }
        // The 150 ms wait lets a request started right after this one reuse the view instead of
        // hiding and showing it again.
        dismissDelayed(activity, 150);
    }

    public void dismissLoadingAppend(FragmentActivity activity, long delayMillis) {
        if (handler != null) {
            handler.removeMessages(getLoadingMessageId(activity));
        }
        dismissDelayed(activity, delayMillis);
    }

    /**
     * Posts the dismissal under this activity's message id so later calls can cancel it; a null
     * activity does nothing.
     */
    public void dismissDelayed(FragmentActivity activity, final long delayMillis) {
        if (activity == null || activity.getSupportFragmentManager() == null) {
            return;
        }

        if (handler != null) {
            final FragmentActivity finalActivity = activity;
            Message message = Message.obtain(handler, new Runnable() {
                @Override
                public void run() {
                    if (delayMillis == DELAY_MILLIS_MAX) {
                        ExceptionUtil.handleException(new Throwable(), "EP01F1_P");
                    }
                    LogicUtil.dismissLoading("netLoading", finalActivity);
                }
            });
            message.what = getLoadingMessageId(activity);
            handler.sendMessageDelayed(message, delayMillis);
        }
    }


    /**
     * Cancels any pending dismissal and hides the view at once on the calling thread.
     */
    public void dismissRightNow(FragmentActivity activity) {
        if (activity == null || activity.getSupportFragmentManager() == null) {
            return;
        }

        if (handler != null) {
            handler.removeMessages(getLoadingMessageId(activity));
            LogicUtil.dismissLoading("netLoading", activity);
        }
    }

    /**
     * Returns the first netLoading fragment that is a LoadingFragment, or null; the activity must
     * not be null.
     */
    public LoadingFragment getCurrentLoadingFragment(FragmentActivity activity) {
        LoadingFragment result = null;
        FragmentManager fm = activity.getSupportFragmentManager();
        List<Fragment> fs = fm.getFragments();
        for (int i = 0; fs != null && i < fs.size(); i++) {
            Fragment f = fs.get(i);
            if (f != null && "netLoading".equals(f.getTag()) && (f instanceof LoadingFragment)) {
                result = (LoadingFragment) f;
                break;
            }
        }
        return result;
    }
}
