/*
 * Reads a cached media-config flag, defaulting to false, and reports whether it is set.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.activity

import com.netease.gl.serviceshortvideo.component.Sdks
import com.netease.xcrash.Util

suspend fun hasShowAiAgreement(): Boolean {
    // Comparing with true turns a null result into false.
    return Sdks.serviceCacheSdk.mediaConfig.getBooleanBlock(Util.d(""), false) == true
}
