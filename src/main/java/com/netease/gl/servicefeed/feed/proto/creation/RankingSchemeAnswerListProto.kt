/*
 * Requests ranking scheme data for one item, deserializes the response into
 * CreationRankingSchemeData, then fills its themeColorExt from a separate string field of the same
 * response.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.ThemeColorExt
import com.netease.gl.servicefeed.feed.model.creation.CreationRankingSchemeData
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class RankingSchemeAnswerListProto constructor(
    private val itemId: String?
) : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    var schemeData: CreationRankingSchemeData? = null
        private set

    public override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), itemId)
    }

    public override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // A null response leaves schemeData as it was.
        if (results != null) {
            // runCatching swallows any failure; if only the extension step throws, schemeData
            // keeps the main parse with its themeColorExt unset.
            runCatching {
                schemeData = JsonUtil.fromJson(results, CreationRankingSchemeData::class.java)
                // the theme color extension arrives as a JSON string and is parsed separately
                val extString: String = results.getAsJsonPrimitive(Util.d(""))?.asString ?: ""
                schemeData?.themeColorExt = JsonUtil.fromJson<ThemeColorExt>(extString, ThemeColorExt::class.java)
            }
        }
    }
}
