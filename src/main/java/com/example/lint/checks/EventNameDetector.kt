/*
 * Declares the warning issue event_name_issue, which asks that tracking events be declared in
 * log_event_id.json, and ties it to this detector over Java source files.
 */
package com.example.lint.checks

import com.android.tools.lint.detector.api.Category
import com.android.tools.lint.detector.api.Detector
import com.android.tools.lint.detector.api.Detector.UastScanner
import com.android.tools.lint.detector.api.Implementation
import com.android.tools.lint.detector.api.Issue
import com.android.tools.lint.detector.api.Scope
import com.android.tools.lint.detector.api.Severity

class EventNameDetector : Detector(), UastScanner {

    companion object {
        /**
         * The brief and explanation share one text, and priority 6 sits mid-range on lint's 1 to
         * 10 scale.
         */
        @JvmStatic
        // 注册 Issue 描述信息
        val issue: Issue = Issue.create(
            "event_name_issue",
            "埋点需要在 log_event_id.json 文件声明行为",
            "埋点需要在 log_event_id.json 文件声明行为",
            Category.CORRECTNESS,
            6,
            Severity.WARNING,
            Implementation(EventNameDetector::class.java, Scope.JAVA_FILE_SCOPE)
        )

        /**
         * This map lives in the companion, so all detector instances share it.
         */
        private var eventNames: MutableMap<String, String> = mutableMapOf()

    }

}
