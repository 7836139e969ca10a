/*
 * Captures one launch trace event as a fixed snapshot. The constructor copies the caller's ids and
 * names, pulls component, action and flags from an optional Intent, and records the pid, thread
 * and uptime at the moment of construction. A Throwable is reduced to its class name and message,
 * so no exception reference is kept. toLogString and toString render every field on one line,
 * adding the error part only when hasError reports one.
 */
package com.elrozo.virtual.client.core;

import android.content.Intent;
import android.os.SystemClock;

/**
 * Immutable launch trace event.
 */
public final class LaunchTraceEvent {

    public static final long UNKNOWN_TRACE_ID = -1L;
    public static final int UNKNOWN_USER_ID = -1;

    public final long traceId;
    public final String stage;
    public final String packageName;
    public final String targetProcessName;
    public final int userId;
    public final String componentName;
    public final String action;
    public final int flags;
    public final String hostProcessName;
    public final int pid;
    public final long tid;
    public final String threadName;
    public final long uptimeMillis;
    public final String message;
    public final String errorClass;
    public final String errorMessage;

    /**
     * Package-private, so events are created only inside this package; pid, tid, thread name and
     * uptime describe the thread that runs this constructor, not the one that later reads the
     * event.
     */
    LaunchTraceEvent(long traceId, String stage, String packageName, String targetProcessName,
            int userId, Intent intent, String hostProcessName, String message, Throwable throwable) {
        this.traceId = traceId;
        this.stage = stage;
        this.packageName = packageName;
        this.targetProcessName = targetProcessName;
        this.userId = userId;
        // Null when there is no intent or the intent names no explicit component.
        this.componentName = intent != null && intent.getComponent() != null ? intent.getComponent().flattenToShortString() : null;
        this.action = intent != null ? intent.getAction() : null;
        // With no intent, flags become 0, which logs as flags=0x0.
        this.flags = intent != null ? intent.getFlags() : 0;
        this.hostProcessName = hostProcessName;
        this.pid = android.os.Process.myPid();
        this.tid = Thread.currentThread().getId();
        this.threadName = Thread.currentThread().getName();
        this.uptimeMillis = SystemClock.uptimeMillis();
        this.message = message;
        // errorMessage may still be null when a throwable was given, because getMessage can return
        // null, so errorClass alone marks an error.
        this.errorClass = throwable != null ? throwable.getClass().getName() : null;
        this.errorMessage = throwable != null ? throwable.getMessage() : null;
    }

    /**
     * True exactly when a throwable reached the constructor, since a class name is never null.
     */
    public boolean hasError() {
        return errorClass != null;
    }

    public String toLogString() {
        StringBuilder sb = new StringBuilder(192);
        sb.append("LaunchTrace{");
        sb.append("traceId=").append(traceId);
        sb.append(", stage='").append(stage).append('\'');
        sb.append(", pkg='").append(packageName).append('\'');
        sb.append(", targetProcess='").append(targetProcessName).append('\'');
        sb.append(", userId=").append(userId);
        sb.append(", component='").append(componentName).append('\'');
        sb.append(", action='").append(action).append('\'');
        sb.append(", flags=0x").append(Integer.toHexString(flags));
        sb.append(", hostProcess='").append(hostProcessName).append('\'');
        sb.append(", pid=").append(pid);
        sb.append(", tid=").append(tid);
        sb.append(", thread='").append(threadName).append('\'');
        sb.append(", uptime=").append(uptimeMillis);
        sb.append(", msg='").append(message).append('\'');
        // The whole error part is left out when there is no error, while other null fields print
        // as 'null'.
        if (hasError()) {
            sb.append(", error='").append(errorClass).append(": ").append(errorMessage).append('\'');
        }
        sb.append('}');
        return sb.toString();
    }

    @Override
    public String toString() {
        return toLogString();
    }
}
