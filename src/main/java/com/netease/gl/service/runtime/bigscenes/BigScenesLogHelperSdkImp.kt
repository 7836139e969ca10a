/*
 * A singleton that passes both translation logging calls through, unchanged, to
 * BigScenesLogHelper.
 */
package com.netease.gl.service.runtime.bigscenes

internal class BigScenesLogHelperSdkImp private constructor() :
    BigScenesLogHelperSdk {

    companion object {

        /**
         * Kotlin lazy is synchronized by default, so threads racing on the first read of
         * sInstances still get one shared instance, and the private constructor allows no others.
         */
        private val lazyInstances by lazy {
            BigScenesLogHelperSdkImp()
        }

        val sInstances: BigScenesLogHelperSdkImp
            get() = lazyInstances
    }

    override fun logExposeTranslationEvent(pageId: String?, beforeType: String?, afterType: String?) {
        BigScenesLogHelper.logExposeTranslationEvent(pageId, beforeType, afterType)
    }

    override fun logClkTranslationEvent(
        pageId: String?,
        beforeType: String?,
        afterType: String?,
        option: String?
    ) {
        BigScenesLogHelper.logClkTranslationEvent(pageId, beforeType, afterType, option)
    }
}
