package diagnostics;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.diagnostics.CheckIssue;
import app.diagnostics.CheckReporter;
import app.diagnostics.DiagnosticCheck;

/**
 * Reports a host app built debuggable, which a release package must not be.
 */
public class DebugFlagCheck implements DiagnosticCheck {

    private final ApplicationInfo appInfo;

    /**
     * ApplicationInfo is read once here, and runCheck uses this snapshot.
     */
    public DebugFlagCheck(Context context) {
        appInfo = context.getApplicationInfo();
    }

    @Override
    public void runCheck(CheckReporter listener) {
        if ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            CheckIssue issue = new CheckIssue();
            issue.category = "package";
            issue.code = "FC8810";
            issue.message = "应用为可调试包";
            issue.tip = "正式包请关闭debuggable";
            listener.addIssue(issue);
        }
    }
}
