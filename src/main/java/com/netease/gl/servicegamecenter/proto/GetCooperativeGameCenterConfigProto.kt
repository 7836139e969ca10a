/*
 * Fetches the cooperative game center configuration. On unpacking, it reads one array of
 * AppConfigEntity from the result object and copies the itemList of entries with a matching type
 * into mCategorys or mPlatforms. Both fields stay null until unpackResults runs and finds matching
 * entries.
 */
package com.netease.gl.servicegamecenter.proto

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 协研游戏中心配置信息
 *
 */
class GetCooperativeGameCenterConfigProto : GLApiProto() {

    /**
     * Stays null if the result lacks the array or no entry's type matches. A later entry with a
     * matching type replaces the list set by an earlier one.
     */
    var mCategorys: List<AppConfigEntity>? = null
    var mPlatforms: List<AppConfigEntity>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        results?.let { it ->
            val key = Util.d("")
                if (results.has(key)) {
                JsonUtil.fromJson<List<AppConfigEntity>>(results.getAsJsonArray(key), object : TypeToken<List<AppConfigEntity>>() {})?.let { configList ->
                    if (!configList.isNullOrEmpty()) {
                        for (config in configList) {
                            // The when runs only the first matching branch, so one entry fills at
                            // most one of the two fields.
                            when {
                                StringUtil.safeEquals(Util.d(""), config.type) -> {
                                    mCategorys = config.itemList
                                }
                                StringUtil.safeEquals(Util.d(""), config.type) -> {
                                    mPlatforms = config.itemList
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
