/*
 * Describes a GLActProto request. packParams lets the base class fill the parameters first, then
 * adds the three constructor strings and one fixed value under their keys.
 */
package com.netease.gl.servicegamecenter.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GameCommonBookProto(private val squareId: String,
                          private val bookType: String,
                          private val bookUniqueId: String): GLActProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)

        params.apply {
            addProperty(Util.d(""), squareId)
            addProperty(Util.d(""), bookType)
            addProperty(Util.d(""), bookUniqueId)
            // This entry is a constant, unlike the three constructor values above.
            addProperty(Util.d(""), Util.d(""))
        }
    }


}
