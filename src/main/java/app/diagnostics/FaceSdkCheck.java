/*
 * Checks ControllerRouter.isSupportFaceSdk() and adds a "function" issue FC8802 to the reporter
 * only when that holds and the local faceSdkError flag is also set.
 */
package app.diagnostics;

import com.netease.epay.sdk.controller.ControllerRouter;

public class FaceSdkCheck implements DiagnosticCheck {

    @Override
    public void runCheck(CheckReporter listener) {
        if (ControllerRouter.isSupportFaceSdk()) {
            boolean faceSdkError = false;

            if (faceSdkError) {
                CheckIssue issue = new CheckIssue();
                issue.category = "function";
                issue.code = "FC8802";
                issue.message = "人脸识别模块缺失";
                issue.tip = "请检查人脸模块是否被exclude了";
                listener.addIssue(issue);
            }
        }
    }
}
