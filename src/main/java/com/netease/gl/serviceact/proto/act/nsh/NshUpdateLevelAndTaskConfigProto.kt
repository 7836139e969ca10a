/*
 * Sends the chosen level types and task types as two JSON arrays. There is no unpackResults
 * override, so reply handling is left entirely to GLApiProto.
 */
package com.netease.gl.serviceact.proto.act.nsh

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class NshUpdateLevelAndTaskConfigProto(
        val selectedLevelTypeList: List<String>?,
        val selectedTaskTypeList: List<String>?) : GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // A null list adds nothing to its array, so an empty array is still sent in its place.
        val array = JsonArray()
        selectedLevelTypeList?.forEach {
            array.add(it)
        }

        val array2 = JsonArray()
        selectedTaskTypeList?.forEach {
            array2.add(it)
        }
        // Both arrays are attached whenever params is non-null, even when they are empty.
        params?.add(Util.d(""),array)
        params?.add(Util.d(""),array2)
    }

}
