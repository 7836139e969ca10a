/*
 * Fetches bot details for a list of bot ids and keeps the parsed bots in botList. The getters read
 * botList, so they return an empty list until unpackResults has run.
 */
package com.netease.gl.service.base.proto.bot

import android.text.TextUtils

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.team.model.BotInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class BotListProto(private val botIdList: List<String>?) : GLApiProto() {

    private val botList = ArrayList<BotInfo>()

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            // If the list is null or empty, no id key is sent. Unlike BotInfoListProto, duplicates
            // are kept here and the input order is preserved.
            if (CollectionUtil.isNoEmpty(botIdList)) {
                val array = JsonArray()
                botIdList?.forEach {
                    if (!TextUtils.isEmpty(it)) {
                        array.add(it)
                    }
                }
                add(Util.d(""), array)
            }
        }
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        results?.let { array ->
            botList.clear()
            array.forEach {
                // Elements that parse to null are skipped.
                JsonUtil.fromJson(it, BotInfo::class.java)?.let { bot ->
                    botList.add(bot)
                }
            }
        }
    }

    fun getBotIdList(): List<String>? {
        return botIdList
    }

    /**
     * This returns the internal mutable list itself, not a copy.
     */
    fun getBotList(): ArrayList<BotInfo> {
        return botList
    }
}
