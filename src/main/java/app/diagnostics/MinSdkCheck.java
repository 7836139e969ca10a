/*
 * Captures ApplicationInfo when constructed. On runCheck, adds an "env" issue FC8805 quoting the
 * current value if minSdkVersion is below 21; 21 passes, 19 is reported.
 */
package app.diagnostics;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class MinSdkCheck implements DiagnosticCheck {

    private ApplicationInfo appInfo;

    public MinSdkCheck(Context context) {
        appInfo = context.getApplicationInfo();
    }

    @Override
    public void runCheck(CheckReporter listener) {
        if (appInfo.minSdkVersion < 21) {
            CheckIssue issue = new CheckIssue();
            issue.category = "env";
            issue.code = "FC8805";
            issue.message = "低于最低支持系统版本";
            issue.tip = "支付SDK支持的minSdkVersion为21, 当前为" + appInfo.minSdkVersion;
            listener.addIssue(issue);
        }
    }
}
