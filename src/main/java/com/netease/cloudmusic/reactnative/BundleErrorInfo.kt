/*
 * Holds a bundle error's domain, message and optional extra key/value data, such as a stack trace
 * under EXTRA_STACKTRACE.
 */
package com.netease.cloudmusic.reactnative

import com.netease.cloudmusic.core.reactnative.IRNNoProguard

data class BundleErrorInfo(val domain: String, val message: String = "", val extraInfo: Map<String, String>? = null): IRNNoProguard {
    companion object {
        const val DOMAIN_BUNDLE_INFO = "michelin.fetchInfo.error"
        const val DOMAIN_DOWNLOAD = "michelin.download.error"
        const val EXTRA_STACKTRACE = "stacktrace"
    }
}
