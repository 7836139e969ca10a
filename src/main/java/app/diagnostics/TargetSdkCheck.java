/*
 * Adds an "env" issue FC8805 quoting the current value when HostChecker.targetSdkVersion exceeds
 * 34; 34 passes, 35 is reported.
 */
package app.diagnostics;

import com.netease.epay.sdk.host.HostChecker;

public class TargetSdkCheck implements DiagnosticCheck {

    @Override
    public void runCheck(CheckReporter listener) {
        if (HostChecker.targetSdkVersion > 34) {
            CheckIssue issue = new CheckIssue();
            issue.category = "env";
            issue.code = "FC8805";
            issue.message = "targetSdkVersion未适配";
            issue.tip = "支付SDK支持的targetSdkVersion为34, 当前为" + HostChecker.targetSdkVersion;
            listener.addIssue(issue);
        }
    }
}
