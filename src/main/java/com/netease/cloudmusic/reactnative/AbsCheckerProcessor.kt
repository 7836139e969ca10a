/*
 * Runs a linked chain of bundle checks, where each step returns 0 to pass the bundle on or a
 * non-zero code that ends the chain and is returned to the caller.
 */
package com.netease.cloudmusic.reactnative

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.reactnative.utils.DebugLogUtils

abstract class AbsCheckerProcessor {

    var nextProcessor: AbsCheckerProcessor? = null
        set(value) {
            // Copies this link's sessionId only at the moment of linking, so sessionId must be set
            // before nextProcessor.
            field = value
            field?.sessionId = sessionId
        }

    var sessionId: String = ""

    abstract fun process(bundle: BundleMetaInfo): Int

    open fun proceed(bundle: BundleMetaInfo): Int {
        val start = System.currentTimeMillis()
        var result = process(bundle)
        DebugLogUtils.log(
            "ReactNative", "checker processor ${this.javaClass.canonicalName} cost ${
                System.currentTimeMillis() - start
            }"
        )
        // A non-zero code skips all later links; with no next link, 0 is returned.
        if (result != 0) {
            return result
        } else {
            nextProcessor?.let {
                result = it.proceed(bundle)
            }
        }
        return result
    }
}
