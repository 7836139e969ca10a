/*
 * Wraps the cached-bundle fetch chain and, when a validator is given, removes a fetched bundle's
 * stored metadata and returns null if it fails validation.
 */
package com.netease.cloudmusic.reactnative

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.reactnative.bundle.BundleCacheUtils

class BundleValidatorProcessor(private val fetchProcessor: DatabaseBundleFetchProcessor, private val validator: ((BundleMetaInfo) -> Boolean)?) : AbsProcessor<BundleMetaInfo>() {
    override fun getType(): String {
        return "BundleValidator"
    }

    /**
     * The module start and end are left to the wrapped fetch processor, so they are not recorded
     * twice.
     */
    override fun hasSubmodule(): Boolean {
        return true
    }

    override fun process(): BundleMetaInfo? {
        return fetchProcessor.proceed()?.let {
            // With no validator, every fetched bundle is accepted.
            if (validator != null && !(validator.invoke(it))) {
                BundleCacheUtils.deleteBundleMetaInfo(
                    it.id, it.moduleName, "validator"
                )
                null
            } else {
                it
            }
        }
    }
}
