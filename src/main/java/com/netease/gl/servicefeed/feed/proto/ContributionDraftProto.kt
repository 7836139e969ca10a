/*
 * Sends maxTime with a fixed count and reads back drafts. It then joins each draft to its task
 * info, taken from a second array in the same response.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.ContributionDraftEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceuser.bean.CreationTaskInfo
import com.netease.xcrash.Util

class ContributionDraftProto(val maxTime: Long) : GLApiProto() {

    override fun api(): String = Util.d("")

    var contributionDraftList: List<ContributionDraftEntity>? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), 20)
        params?.addProperty(Util.d(""), maxTime)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val draftKey = Util.d("")
        // Without the draft key the list keeps its previous value; with it, the element is
        // serialized to a string and parsed back into entities.
        if (results?.has(draftKey) == true) {
            contributionDraftList = JsonUtil.fromJson(JsonUtil.toJsonString(results.get(draftKey)), ContributionDraftEntity.LIST_TYPE_TOKEN)
        }
        val taskKey = Util.d("")
        val taskList: List<CreationTaskInfo>? = if (results?.has(taskKey) == true) {
            JsonUtil.fromJson(JsonUtil.toJsonString(results.get(taskKey)), CreationTaskInfo.LIST_TYPE_TOKEN)
        } else {
            null
        }
        // Each draft gets the first task whose id equals its taskId, or null; for example, drafts
        // with t1 and t2 against tasks [t1] get t1's info and null.
        contributionDraftList?.forEach { entity ->
            entity.taskInfo = taskList?.firstOrNull { it.id == entity.taskId }
        }
    }

}
