/*
 * Collects issues from checks and turns them into one warning text on drain, uploading each
 * drained issue through SentryUploadUtil.
 */
package app.diagnostics;

import com.netease.epay.sdk.base.core.SdkConfig;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.SentryUploadUtil;
import com.netease.epay.sdk.host.HostChecker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WarningCollector implements CheckReporter {

    private List<CheckIssue> issues = new ArrayList<>();

    /**
     * The payload carries environment flags and the issue's code, message and tip, with snapshot
     * fixed to false and checkType to "runtime".
     */
    private void reportToSentry(CheckIssue issue) {
        JSONObject json = new JSONObject();

        LogicUtil.jsonPut(json, "testEnv", SdkConfig.isTestUrl());
        LogicUtil.jsonPut(json, "targetVerEnv", String.valueOf(HostChecker.targetSdkVersion));

        LogicUtil.jsonPut(json, "snapshot", false);

        LogicUtil.jsonPut(json, "errorCode", issue.code);
        LogicUtil.jsonPut(json, "errorMsg", issue.message);
        LogicUtil.jsonPut(json, "errorTip", issue.tip);

        LogicUtil.jsonPut(json, "checkType", "runtime");

        SentryUploadUtil.send2Sentry(issue.message, json);
    }

    /**
     * Returns null when nothing is pending. Otherwise builds one bulleted line per issue, uploads
     * each, then clears the list so a second drain returns null.
     */
    @Override
    public String drainWarnings() {
        if (issues.isEmpty()) return null;
        StringBuilder warnings = new StringBuilder();
        warnings.append("⚠ Warning!!! \n");
        for (CheckIssue issue : issues) {
            warnings.append("- ").append(issue.toString()).append("\n");
            reportToSentry(issue);
        }
        issues.clear();
        return warnings.toString();
    }

    @Override
    public void addIssue(CheckIssue issue) {
        // Null issues are ignored; duplicates are kept and reported twice.
        if (issue != null) {
            issues.add(issue);
        }
    }
}
