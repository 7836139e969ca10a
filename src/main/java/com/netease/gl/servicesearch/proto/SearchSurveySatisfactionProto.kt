/*
 * Packs a search satisfaction survey request: the base parameters come first, then the entity's
 * fields. Entrance type, keyword, labels and level are always sent, using "" or 0 when the entity
 * or field is null. The remaining four fields are added only when non-null, and a null params
 * object gets nothing.
 */
package com.netease.gl.servicesearch.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLSearchProto
import com.netease.gl.servicesearch.proto.model.SearchSatisfactionEntity
import com.netease.xcrash.Util

class SearchSurveySatisfactionProto(private val entity: SearchSatisfactionEntity?): GLSearchProto() {

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            addProperty(Util.d(""), entity?.entranceType ?: "")
            addProperty(Util.d(""), entity?.keyword ?: "")
            addProperty(Util.d(""), entity?.labels ?: "")
            addProperty(Util.d(""), entity?.level ?: 0)
            entity?.squareTag?.let { addProperty(Util.d(""), it) }
            entity?.squareId?.let { addProperty(Util.d(""), it) }
            entity?.otherDescription?.let { addProperty(Util.d(""), it) }
            entity?.searchId?.let { addProperty(Util.d(""), it) }
        }
    }
}
