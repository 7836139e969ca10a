/*
 * Fetches painted-egg task apply records for an activity and user. packParams writes actId and
 * uid. unpackResults empties the reused applyInfoList, then appends the parsed entries if the
 * response holds an array under the expected key.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.immerse.PaintedEggTaskApplyInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

/**
 * 获取彩蛋任务申请信息
 */
class GetPaintedEggTaskApplyInfoProto(val actId: String, val uid: String?) : GLActProto() {

    /**
     * This list is never replaced, only cleared and refilled, so a reference taken earlier shows
     * the latest parse.
     */
    var applyInfoList: MutableList<PaintedEggTaskApplyInfo> = mutableListOf()
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(obj: JsonObject?) {
        super.packParams(obj)
        obj?.addProperty(Util.d(""), actId)
        obj?.addProperty(Util.d(""), uid)
    }

    override fun unpackResults(obj: JsonObject?) {
        val key = Util.d("")
        super.unpackResults(obj)
        try {
            // The list is cleared before the null check, so a null response leaves it empty
            // instead of holding stale entries.
            applyInfoList.clear()
            if (obj == null) {
                return
            }
            // A missing key or a value that is not an array leaves the list empty.
            if (obj.has(key) && obj[key].isJsonArray) {
                val itemList: MutableList<PaintedEggTaskApplyInfo>? =
                    JsonUtil.fromJson(obj[key].asJsonArray,
                        object : TypeToken<MutableList<PaintedEggTaskApplyInfo>>() {})
                // A null or empty parse adds nothing.
                if (!itemList.isNullOrEmpty()) {
                    applyInfoList.addAll(itemList)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
