/*
 * Wraps the inherited processing step with startup tracking: it looks up the startup delegate for
 * the inherited sessionId, marks "FileOperation" as started before super.proceed when type is
 * typeStartFileOp, and as ended after it when type is typeEndFileOp, returning the parent's result
 * unchanged.
 */
package com.netease.cloudmusic.reactnative

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.reactnative.lcp.IStartUpDelegate
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.service.RNStartupService

abstract class StartUpTrackProcessor(
    val type: Int
) : AbsCheckerProcessor() {

    companion object {
        const val typeStartFileOp = 0
        const val typeEndFileOp = 1
        const val typeDefault = -1
    }

    override fun proceed(bundle: BundleMetaInfo): Int {
        val startUp : IStartUpDelegate? = RNServiceCenter[RNStartupService::class.java]?.get(sessionId)
        if (type == typeStartFileOp) {
            startUp?.addModule("FileOperation")
        }
        val ret = super.proceed(bundle)
        if (type == typeEndFileOp) {
            startUp?.endModule("FileOperation")
        }
        return ret
    }

}
