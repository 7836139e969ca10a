/*
 * Pairs an optional bundle with an optional JSON config, both defaulting to null.
 */
package com.netease.cloudmusic.reactnative

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import org.json.JSONObject

data class EngineInfo(val bundle: BundleMetaInfo? = null, val config: JSONObject? = null) {
}
