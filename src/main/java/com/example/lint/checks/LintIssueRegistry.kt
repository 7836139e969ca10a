/*
 * Hands lint the issues of all three detectors, so lint can find the custom checks in this jar.
 */
package com.example.lint.checks

import com.android.tools.lint.client.api.IssueRegistry
import com.android.tools.lint.detector.api.Issue

class LintIssueRegistry : IssueRegistry() {

    override val issues: List<Issue> =
        listOf(
            EventNameDetector.issue,
            PageKeyDetector.issue,
            SdkImportDetector.issue
        )
}
