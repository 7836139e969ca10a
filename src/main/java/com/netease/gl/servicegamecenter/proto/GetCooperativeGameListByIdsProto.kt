/*
 * Requests cooperative games for a set of ids. packParams sends the non-empty ids as one JSON
 * array, and unpackResults turns each element of the returned array into a
 * CooperativeGameInfoEntity and collects it in cooperativeGameList.
 */
package com.netease.gl.servicegamecenter.proto

import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.game.CooperativeGameInfoEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 根据id列表获取协研游戏
 *
 */
class GetCooperativeGameListByIdsProto(val idList: Set<String>?) : GLApiProto() {

    val cooperativeGameList = ArrayList<CooperativeGameInfoEntity>()

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // A null or empty set adds no id field at all rather than an empty array, and empty
        // strings inside the set are skipped.
        if (!idList.isNullOrEmpty()) {
            params?.apply {
                val jsonArray = JsonArray()
                idList.forEach {
                    if (!TextUtils.isEmpty(it)) {
                        jsonArray.add(it)
                    }
                }
                add(Util.d(""), jsonArray)
            }
        }
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        results?.let {
            try {
                // Clearing first keeps the list to the latest response. If parsing throws midway,
                // entries added so far remain and the exception is caught without further action.
                cooperativeGameList.clear()
                it.forEach { item ->
                    JsonUtil.fromJson<CooperativeGameInfoEntity>(item, CooperativeGameInfoEntity::class.java)?.let { info ->
                        cooperativeGameList.add(info)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

}
