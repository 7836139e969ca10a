/*
 * Process-wide holder for the one active pay task and the activities opened during it. Activities
 * register through addCloseable and are finished newest first when a pay flow ends. exitCallback
 * is the single path that ends a flow: it closes those activities, detaches curPayTask and then
 * hands the result to the detached task. setCurPayTask runs that path with a null result before
 * installing a new task, so starting a payment tears down the previous one.
 */
package com.netease.nepaggregate.sdk;

import android.app.Activity;

import com.netease.nepaggregate.sdk.open.NEPAggregatePay;
import com.netease.nepaggregate.sdk.open.NEPAggregatePayCallback;
import com.netease.nepaggregate.sdk.open.NEPAggregatePayResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NEPAggregatePayContext {
    private NEPAggregatePayContext() {}

    private static NEPAggregatePayContext instance;

    public static NEPAggregatePayContext getInstance() {
        if (instance == null) {
            synchronized (NEPAggregatePayContext.class) {
                if (instance == null) {
                    instance = new NEPAggregatePayContext();
                }
            }
        }
        return instance;
    }

    public NEPAggregatePay curPayTask;
    /**
     * Weak references let registered activities be collected; entries whose activity is gone are
     * skipped when finishing.
     */
    private List<WeakReference<Activity>> activities = new ArrayList<>();

    public void addCloseable(Activity activity) {
        if (activity != null) {
            activities.add(new WeakReference<Activity>(activity));
        }
    }

    public void finishActivities() {
        // Looping over a snapshot array means changes to the list made during finish() do not
        // disturb the loop; the list is cleared afterwards whatever each entry held.
        WeakReference<Activity>[] war = activities.toArray(new WeakReference[0]);
        for(int i = war.length - 1; i >= 0; i--) {
            Activity a = war[i].get();
            if (a != null && !a.isFinishing()) {
                if (!a.isDestroyed()) {
                    a.finish();
                }
            }
        }
        activities.clear();
    }

    public void removeCloseable(Activity activity) {
        if (activity != null) {
            for(int i = activities.size() - 1; i >= 0; i--) {
                Activity a = activities.get(i).get();
                if (a != null && a == activity) {
                    activities.remove(i); // 只删除最后加入的一个匹配项
                    return;
                }
            }
        }
    }

    /**
     * Shared exit path for every channel: close registered activities, drop the current task,
     * then pass the result to that task.
     */
    public NEPAggregatePayCallback exitCallback = new NEPAggregatePayCallback() {
        @Override
        public void onResult(NEPAggregatePayResult result) {
            finishActivities();
            NEPAggregatePay task = curPayTask;
            // The field is cleared before exit runs, so the task's result callback already sees no
            // current task, and a second onResult does not reach the same task.
            curPayTask = null;
            if (task != null) {
                task.exit(result);
            }
        }
    };

    public void setCurPayTask(NEPAggregatePay curPayTask) {
        // The previous task receives a null result, which NEPAggregatePay.exit ignores, so that
        // task's caller gets no callback.
        exitCallback.onResult(null);
        this.curPayTask = curPayTask;
    }
}
