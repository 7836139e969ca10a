/*
 * Runs a fixed set of diagnostic checks against the host app and returns their collected warnings.
 * init must come first: it records the app's target SDK in a static field and rebuilds the static
 * check list from the application context. Before init, checkHost runs no checks. Each checkHost
 * call uses a fresh collector, runs every check in list order and returns what the collector
 * drains.
 */
package com.netease.epay.sdk.host;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.diagnostics.ContextCheck;
import diagnostics.DebugFlagCheck;
import app.diagnostics.DiagnosticCheck;
import app.diagnostics.FaceSdkCheck;
import app.diagnostics.LogEnableCheck;
import app.diagnostics.MainProcessCheck;
import app.diagnostics.MinSdkCheck;
import app.diagnostics.NoopCheck;
import app.diagnostics.CheckReporter;
import diagnostics.ProxyCheck;
import app.diagnostics.TargetSdkCheck;
import app.diagnostics.WarningCollector;

public class HostChecker {

    static public int targetSdkVersion;
    private static List<DiagnosticCheck> checkerList = new ArrayList<>();


    public static String checkHost() {
        CheckReporter reporter = new WarningCollector();
        for (DiagnosticCheck checker : checkerList) {
            checker.runCheck(reporter);
        }
        return reporter.drainWarnings();
    }

    public static void init(Context context) {
        Context appCtx = context.getApplicationContext();
        targetSdkVersion = appCtx.getApplicationInfo().targetSdkVersion;

        // Clearing first keeps repeated init calls from registering each check twice.
        checkerList.clear();
        checkerList.add(new TargetSdkCheck());
        checkerList.add(new MinSdkCheck(appCtx));
        checkerList.add(new FaceSdkCheck());
        checkerList.add(new NoopCheck());
        checkerList.add(new ProxyCheck());
        checkerList.add(new MainProcessCheck(appCtx));
        checkerList.add(new ContextCheck(appCtx));
        checkerList.add(new LogEnableCheck());
        checkerList.add(new DebugFlagCheck(appCtx));
    }

}
