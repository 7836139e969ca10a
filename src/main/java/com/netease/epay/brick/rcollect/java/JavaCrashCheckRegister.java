/*
 * Catches uncaught Java exceptions for the whole process. register installs this object as the
 * default uncaught exception handler and remembers the handler it replaces. On a crash, the stack
 * trace is turned into text and passed to the inherited onEvent together with the throwable, and
 * then the crash goes on to the earlier handler so normal crash handling still runs. unRegister
 * puts the earlier handler back, but only if this object is still the one installed.
 */
package com.netease.epay.brick.rcollect.java;

import android.content.Context;

import com.netease.epay.brick.rcollect.AbsRegister;
import com.netease.epay.brick.rcollect.IAnalyzer;
import com.netease.epay.brick.rcollect.IDisposer;
import com.netease.epay.brick.rcollect.utils.LogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

public class JavaCrashCheckRegister extends AbsRegister implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler = null;

    /**
     * Prints the full trace, including its causes, into an in-memory writer and returns the text.
     */
    private String getStackTrace(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        return sw.toString();

    }


    /**
     * Exceptions thrown while reporting are logged and swallowed, so a failing analyzer or
     * disposer cannot stop the crash from reaching the earlier handler.
     */
    private void handleException(Thread thread, Throwable throwable) {

        try {

            onEvent(getStackTrace(throwable), throwable);

        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public void register(Context context, IAnalyzer analyzer, IDisposer disposer) {
        super.register(context, analyzer, disposer);
        Thread.UncaughtExceptionHandler ueh = Thread.getDefaultUncaughtExceptionHandler();
        // When this object is already installed, defaultHandler is left as it is. Otherwise it
        // would record itself as the earlier handler and pass every crash back to itself in a
        // loop.
        if (equals(ueh)) {
            LogUtil.i("UncaughtExceptionHandler is JavaCrashCheckRegister");
        } else {
            defaultHandler = ueh;
            try {
                Thread.setDefaultUncaughtExceptionHandler(this);
            } catch (Exception e) {
                LogUtil.e("setDefaultUncaughtExceptionHandler failed",e);
            }
        }
    }

    @Override
    public void unRegister() {
        Thread.UncaughtExceptionHandler ueh = Thread.getDefaultUncaughtExceptionHandler();
        //has resetted
        if (!equals(ueh)){
            LogUtil.i("thread default handler has resetted");
            return;
        }
        try {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        } catch (Exception e) {
            LogUtil.e(e);
        }

    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        try {
            handleException(t, e);
        } catch (Exception e1) {
            LogUtil.e("handleException failed",e1);
        }

        // If there was no earlier handler, the crash ends after reporting.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }

    }
}
