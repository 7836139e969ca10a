/*
 * Requests a page of feed entries for a query, then labels each entry with the name of its group.
 * packParams adds the query on top of the paging values passed to the base class. unpackResults
 * lets the base class fill feedList and reads the NextRangeParam and the group array. It then
 * builds an id-to-name map, writes each entry's group name into its external info and sets
 * lastComment to true.
 */
package com.netease.gl.servicefeed.feed.proto.group

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto
import com.netease.xcrash.Util

class FeedSquareGroupByCommentTimeProto(
    private val query: String,
    maxTime: Long? = null,
    minTime: Long? = 0,
    count: Int = 20
) : AbsFeedProto<FeedEntity>(maxTime, minTime, count) {
    private var nextRangeParam: NextRangeParam? = null
    private var groupList: List<SimpleGroupInfo>? = null
    private var groupMap: Map<String, String?>? = null

    /**
     * Both secondary constructors fix minTime at 0 and count at 20. The one-argument form leaves
     * maxTime null.
     */
    constructor(query: String) : this(query, null, 0L, 20)

    constructor(query: String, maxTime: Long) : this(query, maxTime, 0L, 20)

    override fun api(): String {
        return Util.d("")
    }

    override fun getTypeToken(): TypeToken<MutableList<FeedEntity>> {
        return FeedEntity.LIST_TYPE_TOKEN
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), query)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        results?.let {
            nextRangeParam = JsonUtil.fromJson(it[Util.d("")], NextRangeParam::class.java)
            // Group names are mapped only when this field is an array. Otherwise groupMap stays
            // null and every entry gets an empty group name.
            if (it[Util.d("")].isJsonArray) {
                groupList = JsonUtil.fromJson(
                    it[Util.d("")].asJsonArray, SimpleGroupInfo.typeToken
                )
                // On duplicate ids the later group's name wins, so groups a→X and a→Y map a to Y.
                groupMap = groupList?.associate { g ->
                    Pair(g?.id ?: "", g?.name)
                }
            }
            for (e in feedList) {
                // Entries without external info are skipped. An unknown externalId or a null name
                // gives an empty group name.
                e.feedExternalInfo?.let { ext ->
                    ext.groupName = groupMap?.get(ext.externalId) ?: ""
                }
                e.feedExternalInfo?.lastComment = true
            }
        }
    }
}
