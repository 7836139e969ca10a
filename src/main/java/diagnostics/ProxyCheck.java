package diagnostics;

import android.text.TextUtils;

import app.diagnostics.CheckIssue;
import app.diagnostics.CheckReporter;
import app.diagnostics.DiagnosticCheck;

/**
 * Reports a system HTTP proxy: pay requests then go through a third party.
 */
public class ProxyCheck implements DiagnosticCheck {

    @Override
    public void runCheck(CheckReporter listener) {
        String host = System.getProperty("http.proxyHost");
        if (!TextUtils.isEmpty(host)) {
            CheckIssue issue = new CheckIssue();
            issue.category = "env";
            issue.code = "FC8806";
            issue.message = "设备设置了网络代理";
            issue.tip = "当前代理为" + host + ":" + System.getProperty("http.proxyPort");
            listener.addIssue(issue);
        }
    }
}
