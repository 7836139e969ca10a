package com.netease.hotfix.robust.trace

import com.meituan.robust.Patch
import com.netease.gl.glbase.util.JsonUtil
import com.netease.hotfix.robust.GlPatchCache
import com.netease.hotfix.robust.GlPatchManager
import com.netease.hotfix.robust.trace.bean.PatchLogInfo

/**
 * The object's fields by name, each value as text, for an event's attributes.
 */
fun Any.serializeToMap(): Map<String, String> {
    val map = LinkedHashMap<String, String>()
    JsonUtil.toJsonObject(this)?.entrySet()?.forEach { (key, value) ->
        map[key] = if (value.isJsonPrimitive) value.asString else value.toString()
    }
    return map
}

/**
 * The patch's identity, with its stored download and apply times when the cache holds them.
 */
fun Patch.toPatchLogInfo(): PatchLogInfo {
    return GlPatchCache.getPatchLogCache(GlPatchManager.sContext, this)
        ?: PatchLogInfo(name ?: "", url ?: "", md5 ?: "", appHash ?: "")
}
