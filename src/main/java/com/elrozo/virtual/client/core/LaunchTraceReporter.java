/*
 * Collects launch-trace events for a virtual app launch and passes each one to a callback
 * registered on VirtualCore, doing nothing when no callback is set. A numeric trace id travels
 * inside the launching Intent as a long extra. ensureTraceId stamps the id once, peekTraceId reads
 * it back with -1 meaning none, and each report overload resolves the id and host process name
 * before building a LaunchTraceEvent. All state is static, and the only shared mutable value is
 * the atomic id counter.
 */
package com.elrozo.virtual.client.core;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import com.elrozo.virtual.helper.utils.VLog;

import java.util.concurrent.atomic.AtomicLong;

public final class LaunchTraceReporter {

    /**
     * Intent extra key under which the trace id is stored as a long. Because it is public, other
     * classes can read or strip the same key directly; removeTraceId deletes it.
     */
    public static final String EXTRA_TRACE_ID = "_VA_|_launch_trace_id_";

    private static final String TAG = "LaunchTrace";

    /**
     * Seeded once per process, at class load, from uptime in milliseconds and advanced with
     * incrementAndGet. Ids from nextTraceId therefore rise strictly within one process, and the
     * first is the seed plus one: a seed of 5000 yields 5001, then 5002. Concurrent callers each
     * get a distinct value without locking.
     */
    private static final AtomicLong NEXT_TRACE_ID = new AtomicLong(SystemClock.uptimeMillis());

    /**
     * Stage keys are passed unchanged into each LaunchTraceEvent, so a callback must compare
     * against these exact strings, and renaming a value changes what existing callbacks receive.
     */
    public static final String STAGE_CLIENT_LAUNCH_BEGIN = "client.launch.begin";
    public static final String STAGE_CLIENT_LAUNCH_PREVIEW = "client.launch.preview";
    public static final String STAGE_CLIENT_LAUNCH_START_NOW = "client.launch.start_now";
    public static final String STAGE_CLIENT_LAUNCH_NO_ACTIVITY = "client.launch.no_activity";
    public static final String STAGE_CLIENT_LAUNCH_EXT_PERMISSION_DENIED = "client.launch.ext_permission_denied";
    public static final String STAGE_CLIENT_LAUNCH_RESOLVED = "client.launch.resolved";
    public static final String STAGE_CLIENT_PREVIEW_ON_CREATE = "client.preview.on_create";
    public static final String STAGE_CLIENT_PREVIEW_SHOW_ICON = "client.preview.show_icon";
    public static final String STAGE_CLIENT_PREVIEW_SHOW_BACKGROUND = "client.preview.show_background";
    public static final String STAGE_CLIENT_PREVIEW_START = "client.preview.start";
    public static final String STAGE_CLIENT_PREVIEW_ON_STOP = "client.preview.on_stop";

    public static final String STAGE_CORE_STARTUP_BEGIN = "core.startup.begin";
    public static final String STAGE_CORE_STARTUP_SUCCESS = "core.startup.success";
    public static final String STAGE_CORE_STARTUP_ERROR = "core.startup.error";

    public static final String STAGE_CLIENT_START_ACTIVITY_BEGIN = "client.start_activity.begin";
    public static final String STAGE_CLIENT_START_ACTIVITY_RESOLVE_FAILED = "client.start_activity.resolve_failed";
    public static final String STAGE_CLIENT_START_ACTIVITY_RESULT = "client.start_activity.result";
    public static final String STAGE_CLIENT_START_ACTIVITY_ERROR = "client.start_activity.error";

    public static final String STAGE_SERVER_START_ACTIVITY_BEGIN = "server.start_activity.begin";
    public static final String STAGE_SERVER_START_ACTIVITY_RESULT = "server.start_activity.result";
    public static final String STAGE_SERVER_START_ACTIVITY_ERROR = "server.start_activity.error";
    public static final String STAGE_SERVER_SYSTEM_START_ACTIVITY = "server.system_start_activity";
    public static final String STAGE_SERVER_SYSTEM_START_ACTIVITY_RESULT = "server.system_start_activity.result";
    public static final String STAGE_SERVER_SYSTEM_START_ACTIVITY_ERROR = "server.system_start_activity.error";
    public static final String STAGE_SERVER_START_PROCESS = "server.start_process";
    public static final String STAGE_SERVER_START_PROCESS_FAILED = "server.start_process_failed";
    public static final String STAGE_SERVER_SHADOW_INTENT_READY = "server.shadow_intent_ready";
    public static final String STAGE_SERVER_SHADOW_INTENT_FAILED = "server.shadow_intent_failed";

    public static final String STAGE_SERVER_PROCESS_BEGIN = "server.process.begin";
    public static final String STAGE_SERVER_PROCESS_EXT_NOT_INSTALLED = "server.process.ext_not_installed";
    public static final String STAGE_SERVER_PROCESS_REUSE = "server.process.reuse";
    public static final String STAGE_SERVER_PROCESS_TRY_VPID = "server.process.try_vpid";
    public static final String STAGE_SERVER_PROCESS_NO_FREE_VPID = "server.process.no_free_vpid";
    public static final String STAGE_SERVER_PROCESS_APP_NOT_INSTALLED = "server.process.app_not_installed";
    public static final String STAGE_SERVER_PROCESS_PROVIDER_CALL_BEGIN = "server.process.provider_call.begin";
    public static final String STAGE_SERVER_PROCESS_PROVIDER_CALL_NULL = "server.process.provider_call.null";
    public static final String STAGE_SERVER_PROCESS_INIT_SUCCESS = "server.process.init_success";
    public static final String STAGE_SERVER_PROCESS_INIT_FAILED = "server.process.init_failed";
    public static final String STAGE_SERVER_PROCESS_CLIENT_NULL = "server.process.client_null";

    public static final String STAGE_SERVER_ACTIVITY_CREATED = "server.activity.created";
    public static final String STAGE_SERVER_ACTIVITY_RESUMED = "server.activity.resumed";
    public static final String STAGE_SERVER_ACTIVITY_DESTROYED = "server.activity.destroyed";

    public static final String STAGE_H_BIND_APPLICATION_BEFORE = "client.h.bind_application.before";
    public static final String STAGE_H_BIND_APPLICATION_AFTER = "client.h.bind_application.after";
    public static final String STAGE_H_PROCESS_RESTARTED = "client.h.process_restarted";
    public static final String STAGE_H_LAUNCH_ACTIVITY = "client.h.launch_activity";
    public static final String STAGE_H_ACTIVITY_RECORD_CREATED = "client.h.activity_record_created";
    public static final String STAGE_H_REWRITE_ACTIVITY = "client.h.rewrite_activity";
    public static final String STAGE_H_LAUNCH_NO_TARGET_INTENT = "client.h.launch_no_target_intent";
    public static final String STAGE_H_LAUNCH_NO_INFO = "client.h.launch_no_info";

    public static final String STAGE_BIND_APPLICATION_BEGIN = "client.bind_application.begin";
    public static final String STAGE_BIND_APPLICATION_SKIP = "client.bind_application.skip";
    public static final String STAGE_BIND_APPLICATION_NO_APP_INFO = "client.bind_application.no_app_info";
    public static final String STAGE_BIND_APPLICATION_NO_CONFIG = "client.bind_application.no_config";
    public static final String STAGE_BIND_APPLICATION_CONTEXT_READY = "client.bind_application.context_ready";
    public static final String STAGE_BIND_APPLICATION_ENGINE_READY = "client.bind_application.engine_ready";
    public static final String STAGE_BIND_APPLICATION_MAKE_APPLICATION_BEGIN = "client.bind_application.make_application.begin";
    public static final String STAGE_BIND_APPLICATION_MAKE_APPLICATION_DONE = "client.bind_application.make_application.done";
    public static final String STAGE_BIND_APPLICATION_MAKE_APPLICATION_ERROR = "client.bind_application.make_application.error";
    public static final String STAGE_BIND_APPLICATION_PROVIDERS_INSTALLED = "client.bind_application.providers_installed";
    public static final String STAGE_BIND_APPLICATION_ON_CREATE_BEFORE = "client.bind_application.on_create.before";
    public static final String STAGE_BIND_APPLICATION_ON_CREATE_AFTER = "client.bind_application.on_create.after";
    public static final String STAGE_BIND_APPLICATION_ON_CREATE_ERROR = "client.bind_application.on_create.error";
    public static final String STAGE_BIND_APPLICATION_MAIN_THREAD = "client.bind_application.main_thread";
    public static final String STAGE_BIND_APPLICATION_DONE = "client.bind_application.done";

    public static final String STAGE_ACTIVITY_ON_CREATE_BEFORE = "activity.on_create.before";
    public static final String STAGE_ACTIVITY_ON_CREATE_AFTER = "activity.on_create.after";
    public static final String STAGE_ACTIVITY_ON_START_AFTER = "activity.on_start.after";
    public static final String STAGE_ACTIVITY_ON_RESUME_AFTER = "activity.on_resume.after";
    public static final String STAGE_ACTIVITY_ON_STOP_AFTER = "activity.on_stop.after";
    public static final String STAGE_ACTIVITY_ON_DESTROY_AFTER = "activity.on_destroy.after";

    /**
     * Only static members are used, and the private constructor prevents instances.
     */
    private LaunchTraceReporter() {
    }

    /**
     * Only hands out a fresh id and does not attach it to any Intent; ensureTraceId does that.
     */
    public static long nextTraceId() {
        return NEXT_TRACE_ID.incrementAndGet();
    }

    /**
     * Returns -1 for a null intent, a missing extra, or any Throwable thrown while reading the
     * extras, such as a bundle that cannot be unpacked; callers treat -1 as no trace. A stored
     * value of -1 cannot be told apart from a missing one.
     */
    public static long peekTraceId(Intent intent) {
        if (intent == null) {
            return -1L;
        }
        try {
            if (!intent.hasExtra(EXTRA_TRACE_ID)) {
                return -1L;
            }
            return intent.getLongExtra(EXTRA_TRACE_ID, -1L);
        } catch (Throwable ignored) {
            return -1L;
        }
    }

    /**
     * For an Intent that already has an id, the existing value is returned and the Intent is left
     * untouched; otherwise a new id is written into the caller's Intent object. A null intent
     * yields -1 and takes no id from the counter.
     */
    public static long ensureTraceId(Intent intent) {
        if (intent == null) {
            return -1L;
        }
        long traceId = peekTraceId(intent);
        // Because -1 is the sentinel, an Intent whose stored id is -1 also gets a fresh id written
        // over it.
        if (traceId == -1L) {
            traceId = nextTraceId();
            intent.putExtra(EXTRA_TRACE_ID, traceId);
        }
        return traceId;
    }

    /**
     * Null-safe. Afterwards peekTraceId on the same Intent returns -1, and a later ensureTraceId
     * assigns a new id.
     */
    public static void removeTraceId(Intent intent) {
        if (intent != null) {
            intent.removeExtra(EXTRA_TRACE_ID);
        }
    }

    /**
     * Convenience overload that reports with no error attached.
     */
    public static void report(String stage, String packageName, String appProcessName, int vpid, Intent intent, String detail) {
        report(stage, packageName, appProcessName, vpid, intent, detail, null);
    }

    public static void report(String stage, String packageName, String appProcessName, int vpid, Intent intent,
                              String detail, Throwable error) {
        // The id comes from the Intent alone, so events for an Intent never passed through
        // ensureTraceId are reported with -1.
        long traceId = peekTraceId(intent);
        reportWithTraceId(traceId, stage, packageName, appProcessName, vpid, intent, detail, error);
    }

    /**
     * Takes the id from the caller instead of reading it from the Intent, so the intent argument
     * may lack the extra or be null while the event still carries a real id.
     */
    public static void reportWithTraceId(long traceId, String stage, String packageName, String appProcessName,
                                         int vpid, Intent intent, String detail, Throwable error) {
        // The callback is looked up on every call, so registering or clearing it on VirtualCore
        // takes effect for the next report; with none set, no event object is built.
        LaunchTraceCallback callback = VirtualCore.get().getLaunchTraceCallback();
        if (callback == null) {
            return;
        }
        // Exceptions thrown while building the event or inside the callback are logged and
        // swallowed, so a faulty callback does not propagate into the launch code that called
        // report.
        try {
            LaunchTraceEvent event = new LaunchTraceEvent(traceId, stage, packageName, appProcessName, vpid,
                    intent, getHostProcessName(), detail,
                    error);
            callback.onLaunchTrace(event);
        } catch (Throwable e) {
            VLog.e(TAG, e);
        }
    }

    /**
     * Derives the fields from the Activity: the Intent it holds, its package name and the
     * application's processName, while vpid is always -1 here. A null activity produces an event
     * with a null intent, package and process name, and trace id -1.
     */
    public static void reportActivity(String stage, Activity activity, String detail, Throwable error) {
        Intent intent = activity != null ? activity.getIntent() : null;
        String packageName = activity != null ? activity.getPackageName() : null;
        String appProcessName = null;
        int vpid = -1;
        if (activity != null && activity.getApplicationInfo() != null) {
            appProcessName = activity.getApplicationInfo().processName;
        }
        report(stage, packageName, appProcessName, vpid, intent, detail, error);
    }

    /**
     * Returns null before VirtualCore has started up or if the lookup throws, so events can carry
     * a null host process name.
     */
    private static String getHostProcessName() {
        try {
            if (VirtualCore.get().isStartup()) {
                return VirtualCore.get().getProcessName();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
