/*
 * Reads SdkConfig.isLogEnable when runCheck runs; if it is true, adds a "package" issue FC8809,
 * otherwise reports nothing.
 */
package app.diagnostics;

import com.netease.epay.sdk.base.core.SdkConfig;

public class LogEnableCheck implements DiagnosticCheck {

    @Override
    public void runCheck(CheckReporter listener) {
        if (SdkConfig.isLogEnable) {
            CheckIssue issue = new CheckIssue();
            issue.category = "package";
            issue.code = "FC8809";
            issue.message = "日志输出配置错误";
            issue.tip = "正式包请删除配置接口openSdkLog()";
            listener.addIssue(issue);
        }
    }
}
