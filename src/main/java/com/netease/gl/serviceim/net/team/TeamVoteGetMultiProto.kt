/*
 * Fetches several votes at once by their ids. packParams sends the ids as one JSON array.
 * unpackResults takes a JSON array rather than an object and converts it through a TypeToken into
 * a list of TeamVoteEntity stored in mVoteList.
 */
package com.netease.gl.serviceim.net.team

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.team.model.TeamVoteEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class TeamVoteGetMultiProto(
    val voteIds: List<String>?
) : GLApiProto() {

    /**
     * Starts as an empty list and is left as it is when results is null or parsing throws.
     */
    var mVoteList: List<TeamVoteEntity>? = emptyList()

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            val voteIdsArr = JsonArray()
            voteIds?.forEach {
                voteIdsArr.add(it)
            }
            add(Util.d(""), voteIdsArr)
        }
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        if (results != null) {
            try {
                mVoteList = JsonUtil.fromJson(results, object : TypeToken<List<TeamVoteEntity>>() {})
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
