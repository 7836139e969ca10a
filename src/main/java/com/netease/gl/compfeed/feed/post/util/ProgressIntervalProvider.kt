/*
 * Reads a progress interval from the JSON extension string of service config entity 270, returning
 * 5000 when that string is missing or empty or the key is absent.
 */
package com.netease.gl.compfeed.feed.post.util

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.base.ContextProvider
import com.netease.xcrash.Util
import org.json.JSONObject

class ProgressIntervalProvider {
    suspend fun progressInterval(): Int {
        val entity = Sdks.serviceConfigSdk.configManager().getConfigEntity(
            ContextProvider.globalContext,
            270
        )
        val intervalExt = entity?.extString
        if (intervalExt.isNullOrEmpty()) return 5000
        // Malformed JSON throws JSONException here instead of falling back to 5000.
        val json = JSONObject(intervalExt)
        return json.optInt(Util.d(""), 5000)
    }
}
