/*
 * Declares the error issue SdkImport, which forbids SDK code from importing files in Impl, and
 * ties it to this detector over Java source files.
 */
package com.example.lint.checks

import com.android.tools.lint.detector.api.Category
import com.android.tools.lint.detector.api.Detector
import com.android.tools.lint.detector.api.Detector.UastScanner
import com.android.tools.lint.detector.api.Implementation
import com.android.tools.lint.detector.api.Issue
import com.android.tools.lint.detector.api.Scope
import com.android.tools.lint.detector.api.Severity

class SdkImportDetector : Detector(), UastScanner {

    companion object {
        /**
         * Priority 10 is the top of lint's scale, and setAndroidSpecific(true) marks the issue as
         * Android-only.
         */
        @JvmStatic
        // 注册 Issue 描述信息
        val issue: Issue = Issue.create(
            "SdkImport",
            "在SDK中不能导入Impl中的文件",
            "在SDK中不能导入Impl中的文件",
            Category.COMPLIANCE,
            10,
            Severity.ERROR,
            Implementation(SdkImportDetector::class.java, Scope.JAVA_FILE_SCOPE)
        ).setAndroidSpecific(true)
    }
}
