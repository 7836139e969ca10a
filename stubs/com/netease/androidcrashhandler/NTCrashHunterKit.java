// Stand-in for the NetEase crash hunter SDK (com.netease.androidcrashhandler), which no registry serves.
// No crash server is reached: the kit keeps the parameters and files it is given, and once hunting it
// tells the JavaCrashCallBack of each uncaught Java exception before handing it to the previous handler.
// Native crashes are not caught. Hunting starts only after the user agreement is passed.
package com.netease.androidcrashhandler;

import android.content.Context;

import com.netease.androidcrashhandler.callback.NTEventOccurCallBack;
import com.netease.androidcrashhandler.javacrash.JavaCrashCallBack;
import com.netease.androidcrashhandler.other.NTAssociatedFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NTCrashHunterKit {
    private static final NTCrashHunterKit KIT = new NTCrashHunterKit();

    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> soParams = new HashMap<>();
    private final List<NTAssociatedFile> files = new ArrayList<>();
    private Context context;
    private String branch;
    private int diFreshTimeInterval;
    private JavaCrashCallBack javaCrashCallBack;
    private NTEventOccurCallBack eventOccurCallBack;
    private boolean startRequested;
    private boolean agreed;
    private boolean hunting;

    private NTCrashHunterKit() {
    }

    public static NTCrashHunterKit sharedKit() {
        return KIT;
    }

    public synchronized void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public synchronized void setParam(String key, String value) {
        params.put(key, value);
    }

    public synchronized void setSoParam(String key, String value) {
        soParams.put(key, value);
    }

    public synchronized void setBranch(String branch) {
        this.branch = branch;
    }

    public synchronized void setDiFreshTimeInterval(int seconds, boolean now) {
        diFreshTimeInterval = seconds;
    }

    public synchronized void setJavaCrashCallBack(JavaCrashCallBack callBack) {
        javaCrashCallBack = callBack;
    }

    public synchronized void setNTEventOccurCallBack(NTEventOccurCallBack callBack) {
        eventOccurCallBack = callBack;
    }

    public synchronized void addFiles(List<NTAssociatedFile> list) {
        if (list != null) {
            files.addAll(list);
        }
    }

    public synchronized void startHuntingCrash() {
        startRequested = true;
        hunt();
    }

    public synchronized void throughUserAgreement() {
        agreed = true;
        hunt();
    }

    private void hunt() {
        if (hunting || !startRequested || !agreed) {
            return;
        }
        hunting = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            JavaCrashCallBack callBack;
            synchronized (NTCrashHunterKit.this) {
                callBack = javaCrashCallBack;
            }
            if (callBack != null) {
                try {
                    callBack.crashCallBack(throwable);
                } catch (Throwable ignored) {
                    // the report must not hide the crash
                }
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
