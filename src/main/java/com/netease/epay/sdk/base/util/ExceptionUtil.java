/*
 * Reports SDK errors twice: once to the local log and once as a Watch record passed to
 * PacManHelper.eat for upload. There are two record shapes. Business error codes are tagged
 * BUSINESS and carry optional messages. Thrown exceptions are tagged EXCEPTION and carry the class
 * name and stack trace. Both record the current controller chain from ControllerRouter and share
 * the same action and error code.
 */
package com.netease.epay.sdk.base.util;

import android.text.TextUtils;
import android.util.Log;

import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.datac.ExpandWatch;
import com.netease.epay.sdk.datac.soldier.PacManHelper;
import com.netease.epay.sdk.datac.soldier.Watch;

import java.util.Map;

public class ExceptionUtil {

    private static final String ACTION = "EPAY_EXCEPTION";
    private static final String EXTRA_MSG = "extMsg";
    private static final String EXTRA_EXCEPTION_NAME = "exception_name";
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_EXCEPTION_TYPE = "exception_type";
    private static final String EXTRA_CONTROLLER_CHAIN = "controller_chain";
    private static final String EXTRA_STACK_TRACE = "stack_trace";

    /**
     * Uploads before logging. A null throwable uploads nothing, but errCode is still logged.
     */
    public static void handleException(Throwable ex, String errCode) {
        uploadSentry(ex, errCode);
        printException(ex, errCode);
    }

    /**
     * Either argument may be null or empty, and each is logged only when present.
     */
    public static void printException(Throwable t, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            LogUtil.e(msg);
        }
        if (t != null) {
            LogUtil.e(ACTION, t);
        }
    }

    /**
     * 透传上游错误码ce
     *
     * @param ce
     */
    public static void uploadSentry(String ce) {
        uploadSentry(ce, null);
    }

    /**
     * 业务错误透传上游接口
     *
     * @param ce
     */
    public static void uploadSentry(String ce, String msg) {
        uploadSentry(ce, msg, null);
    }

    /**
     * A null errorCode returns at once, with no log and no upload. A null extMsg is still
     * concatenated into the log line, so uploadSentry("E1") logs "E1 null", but it is left out of
     * the record.
     */
    public static void uploadSentry(String errorCode, String extMsg, Map<String, String> pickedExtra) {
        if (errorCode == null) {
            return;
        }
        printException(null, errorCode + " " + extMsg);

        Watch.Builder expand = new ExpandWatch.ExpandBuilder()
                .expand(EXTRA_EXCEPTION_TYPE, "BUSINESS")
                .expand(EXTRA_CONTROLLER_CHAIN, ControllerRouter.getCtrlChain())
                .expand(EXTRA_NAME, errorCode)
                .action(ACTION);
        if (extMsg != null) {
            expand.extra(EXTRA_MSG, extMsg);
        }
        if (pickedExtra != null && !pickedExtra.isEmpty()) {
            for (Map.Entry<String, String> entry : pickedExtra.entrySet()) {
                // Each picked entry is stored under a key prefixed with "extMsg.", so key "step"
                // becomes "extMsg.step" and sits beside the main extMsg instead of overwriting it.
                expand.extra(EXTRA_MSG + "." + entry.getKey(), entry.getValue());
            }
        }
        // Both upload paths share this error code and the EPAY_EXCEPTION action, so only
        // exception_type tells them apart.
        Watch watch = expand.errorCode("FC0013").build();
        PacManHelper.eat(watch);
    }

    /**
     * Chosen over the public overloads only when the first argument is statically a Throwable.
     * errorCode may be null and is stored as the name as given.
     */
    private static void uploadSentry(Throwable t, String errorCode) {
        if (t == null) {
            return;
        }
        // The stack trace is stored as text, in addition to the Throwable attached through
        // addException.
        String stackInfo = Log.getStackTraceString(t);
        Watch watch = new ExpandWatch.ExpandBuilder()
                .expand(EXTRA_EXCEPTION_TYPE, "EXCEPTION")
                .expand(EXTRA_CONTROLLER_CHAIN, ControllerRouter.getCtrlChain())
                .expand(EXTRA_EXCEPTION_NAME, t.getClass().getSimpleName())
                .expand(EXTRA_NAME, errorCode)
                .expand(EXTRA_STACK_TRACE, stackInfo)
                .addException(t)
                .errorCode("FC0013")
                .action(ACTION)
                .build();
        PacManHelper.eat(watch);
    }

}
