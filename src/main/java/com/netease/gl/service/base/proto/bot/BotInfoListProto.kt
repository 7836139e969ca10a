/*
 * Fetches bot details for one team. packParams sends the team id plus the distinct, non-empty bot
 * ids. unpackResults rebuilds teamBotInfoList from the response array, and the getters read that
 * list afterwards, so they are empty before a response arrives. getOnlyBotInfoList flattens the
 * entries to their bot objects.
 */
package com.netease.gl.service.base.proto.bot

import android.text.TextUtils

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.team.model.BotInfo
import com.netease.gl.serviceim.business.team.model.TeamBotInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class BotInfoListProto(private val teamId: String, private val botIdList: List<String>?) : GLApiProto() {

    private val teamBotInfoList = ArrayList<TeamBotInfo>()

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            addProperty(Util.d(""), teamId)

            // The set drops duplicates, and its order may differ from the input: for example,
            // ["a","b","a"] sends two ids.
            val hashSet = HashSet(botIdList)
            // An empty id set leaves the key out of the request entirely.
            if (CollectionUtil.isNoEmpty(hashSet)) {
                val array = JsonArray()
                hashSet.forEach {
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
            teamBotInfoList.clear()
            array.forEach {
                val teamBotInfo = JsonUtil.fromJson(it, TeamBotInfo::class.java)
                // Elements that fail to parse are skipped instead of ending the loop.
                if (teamBotInfo != null) {
                    teamBotInfoList.add(teamBotInfo)
                }
            }
        }
    }

    fun getTeamId() = teamId

    /**
     * This returns the internal mutable list, which the next unpack clears and refills.
     */
    fun getTeamBotInfoList(): ArrayList<TeamBotInfo> {
        return teamBotInfoList
    }

    fun getBotIdList(): List<String>? {
        return botIdList
    }

    /**
     * A fresh list is built on each call, and entries whose bot is null are left out.
     */
    fun getOnlyBotInfoList(): List<BotInfo> {
        return mutableListOf<BotInfo>().apply {
            teamBotInfoList?.forEach {
                it.bot?.let { botInfo -> add(botInfo) }
            }
        }
    }
}
