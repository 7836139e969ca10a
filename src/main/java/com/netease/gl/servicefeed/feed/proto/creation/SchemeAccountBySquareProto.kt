/*
 * Requests the scheme accounts for one square, reads one array field from the response and
 * converts it into a mutable list of SchemeAccount.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.creation.SchemeAccount
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class SchemeAccountBySquareProto(val squareId: String?) : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    public override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), squareId)
    }

    public override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val list = results?.get(Util.d(""))
        // A null response or a missing field yields a null array, while asJsonArray throws if the
        // field is present but not an array.
        val jsonArray: JsonArray? = if (results !== null && list !== null) list.asJsonArray else null
        accountList = JsonUtil.fromJson<List<SchemeAccount>>(jsonArray, SchemeAccount.listTypeToken)?.toMutableList()
    }

    /**
     * Declared after unpackResults but initialized at construction, so it is null until a response
     * is unpacked.
     */
    var accountList: MutableList<SchemeAccount>? = null
}
