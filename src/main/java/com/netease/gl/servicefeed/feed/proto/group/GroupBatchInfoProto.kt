/*
 * Requests base info for a batch of groups and stores the parsed list in resultList. The
 * constructor normalizes the ids once: it trims them, drops blank entries and duplicates while
 * keeping the first occurrence, and keeps at most MAX_GROUP_COUNT. packParams then sends only that
 * cleaned list.
 */
package com.netease.gl.servicefeed.feed.proto.group

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.group.GroupBaseInfo
import com.netease.gl.servicenet.proto.GLApiProto

class GroupBatchInfoProto(groupIds: List<String>) : GLApiProto() {

    /**
     * For example, [" a", "a", "", "b"] becomes ["a", "b"].
     */
    private val normalizedGroupIds = groupIds
        .asSequence()
        .map { it.trim() }
        .filter { it.isNotEmpty() }
        .distinct()
        .take(MAX_GROUP_COUNT)
        .toList()

    var resultList: List<GroupBaseInfo> = emptyList()
        private set

    override fun api(): String {
        return "/group/base/list/info"
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.add(
            "groupIdList",
            JsonArray().apply {
                normalizedGroupIds.forEach(::add)
            },
        )
    }

    override fun unpackResults(results: JsonArray) {
        super.unpackResults(results)
        // A null parse result becomes an empty list, so resultList is never null.
        resultList = JsonUtil.parseList<List<GroupBaseInfo>>(results, object : TypeToken<List<GroupBaseInfo>>() {}).orEmpty()
    }

    companion object {
        const val MAX_GROUP_COUNT = 50
    }

}
