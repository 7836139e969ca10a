package com.netease.cloudmusic.reactnative

/**
 * Builds a React instance for a JS bundle file (null: none yet), wrapped for the host.
 */
interface IReactInstanceFactory {
    fun create(jsBundleFile: String?): ReactInstanceManagerWrapper
}
