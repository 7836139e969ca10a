/*
 * Requests the painted-egg apply page data for an activity and an optional uid, and fills
 * applyInfoList from one array field of the object reply. Parsing runs inside runCatching, so a
 * failure after the list is cleared leaves it empty instead of throwing to the caller.
 */
package com.netease.gl.serviceact.proto.act.immerse

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.immerse.PaintedEggTaskApplyInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

/**
 * 获取彩蛋申报页数据
 */
class GetPaintedEggTaskApplyInfoProto(
    val actId: String,
    val uid: String?,
) : GLActProto() {
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        params?.addProperty(Util.d(""), uid)

    }

    /**
     * Starts empty and is never null; the setter only stores the value, so assigning a new list
     * acts like plain assignment.
     */
    var applyInfoList: MutableList<PaintedEggTaskApplyInfo> = arrayListOf()
        set(value) {
            field = value
        }
    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        kotlin.runCatching {
            // Cleared first so a repeated unpack does not append to the previous results.
            applyInfoList.clear()
            // The field is read only when the key exists and holds a JSON array; a missing key or
            // another element type leaves value null and the list empty.
            val value = results?.has(Util.d(""))?.takeIf { true == it }?.let {
                results.get(Util.d(""))?.takeIf {
                    it.isJsonArray
                }
            }
            value?.asJsonArray?.let { array ->
                val infoList = JsonUtil.fromJson<List<PaintedEggTaskApplyInfo>>(
                    array,
                    object : TypeToken<List<PaintedEggTaskApplyInfo>>() {}
                )
                // A null or empty parse adds nothing.
                if (infoList != null && infoList.isNotEmpty()) {
                    applyInfoList.addAll(infoList)
                }
            }
        }.onFailure {
            // Errors are only printed; the list keeps whatever it held at that point.
            it.printStackTrace()
        }
    }
}
