/*
 * A rejection handler for a ThreadPoolExecutor that does not run the rejected task and reports it
 * as event 660006, with the executor's description and the task name. At most one report is sent
 * per five minutes and at most ten per handler. The service master is held weakly, so once it is
 * collected, rejections are ignored. The method is synchronized so that the time and count fields
 * stay consistent across pool threads.
 */
package com.netease.urs;

import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;

import java.lang.ref.WeakReference;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RejectedTaskReporter implements RejectedExecutionHandler {

    private final WeakReference<IServiceKeeperMaster> masterRef;
    private long lastRejectTime;
    private long rejectCount;

    public RejectedTaskReporter(IServiceKeeperMaster master) {
        masterRef = new WeakReference<>(master);
    }

    @Override
    public synchronized void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        IServiceKeeperMaster master = masterRef.get();
        if (master == null) {
            return;
        }

        long now = System.currentTimeMillis();
        // 5分钟，只报告一次,
        if (now - lastRejectTime >= TimeUnit.MINUTES.toMillis(5)) {
            lastRejectTime = now;
            // The count rises even for tasks that are not NamedRunnable, so unnamed tasks use up
            // the ten slots without producing a report.
            if (++rejectCount <= 10) {
                if (r instanceof NamedRunnable) {
                    final String name = ((NamedRunnable) r).getName();
                    EventTracker2
                            .obtain()
                            .code(660006)
                            .detail(executor.toString())
                            .message(name)
                            .report(master);
                }
            }
        }
    }
}
