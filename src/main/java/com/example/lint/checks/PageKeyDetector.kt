/*
 * Declares the warning issue page_key_issue, about finding the page for a page_key, and ties it to
 * this detector over Java source files.
 */
package com.example.lint.checks

import com.android.tools.lint.detector.api.Category
import com.android.tools.lint.detector.api.Detector
import com.android.tools.lint.detector.api.Detector.UastScanner
import com.android.tools.lint.detector.api.Implementation
import com.android.tools.lint.detector.api.Issue
import com.android.tools.lint.detector.api.Scope
import com.android.tools.lint.detector.api.Severity
import com.android.tools.lint.detector.api.SourceCodeScanner

class PageKeyDetector : Detector(),UastScanner,SourceCodeScanner {

    companion object {
        /**
         * This issue has the same priority, severity and category as the event-name issue, and one
         * text serves as both brief and explanation.
         */
        @JvmStatic
        // 注册 Issue 描述信息
        val issue: Issue = Issue.create(
            "page_key_issue",
            "获取 page_key 对应的页面",
            "获取 page_key 对应的页面",
            Category.CORRECTNESS,
            6,
            Severity.WARNING,
            Implementation(PageKeyDetector::class.java, Scope.JAVA_FILE_SCOPE)
        )

        /**
         * This companion map from a key to a list of strings is shared by every detector instance.
         */
        private var pagesByKey: MutableMap<String, List<String>> = mutableMapOf()
    }

}
