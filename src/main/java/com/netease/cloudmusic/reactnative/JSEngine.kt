/*
 * Groups a ReactInstanceManagerWrapper with its bundle. Only config is mutable, and it may stay
 * null.
 */
package com.netease.cloudmusic.reactnative

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import org.json.JSONObject

data class JSEngine(
    val reactInstanceManagerWrapper: ReactInstanceManagerWrapper,
    val bundle: BundleMetaInfo,
    var config: JSONObject? = null
)
