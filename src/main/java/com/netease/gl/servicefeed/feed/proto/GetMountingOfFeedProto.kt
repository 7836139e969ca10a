package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.FeedVideoWidgetData
import com.netease.gl.servicefeed.feed.model.widget.CommonConversionWidget
import com.netease.gl.servicefeed.feed.model.widget.CpsGameWidget
import com.netease.gl.servicefeed.feed.model.widget.FeedVideoWidget
import com.netease.gl.servicefeed.feed.model.widget.RewardDeliveryWidget
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetMountingOfFeedProto(val feedId: String?, val normalizedTopicNames: List<String>?, val squareId: String?, val tags: List<String>?) : GLApiProto() {

    var data : FeedVideoWidgetData? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.let {
            if(!feedId.isNullOrEmpty()) it.addProperty(Util.d(""), feedId)

            val normalizedTopicNamesJsonArray = JsonArray()
            normalizedTopicNames?.forEach { normalizedTopicNamesJsonArray.add(it) }
            it.add(Util.d(""), normalizedTopicNamesJsonArray)
            if(!squareId.isNullOrEmpty()) it.addProperty(Util.d(""), squareId)
            val tagsJsonArray = JsonArray()
            tags?.forEach { tagsJsonArray.add(it) }
            it.add(Util.d(""), tagsJsonArray)

            it.addProperty(Util.d(""), Util.d(""))
        }
    }

    override fun unpackResults(results: JsonObject?) {
        data = JsonUtil.fromJson<FeedVideoWidgetData>(results, FeedVideoWidgetData::class.java)
        val listKey = Util.d("")
        if (results != null && results.has(listKey)) {
            val widgetList = mutableListOf<FeedVideoWidget>()
            results.getAsJsonArray(listKey)?.forEach {
                (it as? JsonObject)?.let { feedVideoWidgetJson ->
                    val feedVideoWidget = JsonUtil.fromJson(feedVideoWidgetJson, FeedVideoWidget::class.java)
                    val widgetType = feedVideoWidget?.widgetType
                    val field = Util.d("")
                    if (widgetType == FeedVideoWidget.COMMON_CONVERSION) {
                        feedVideoWidget?.widgetInfo = JsonUtil.fromJson(feedVideoWidgetJson.get(field), CommonConversionWidget::class.java)
                    } else if (widgetType == FeedVideoWidget.REWARD_DELIVERY) {
                        feedVideoWidget?.widgetInfo = JsonUtil.fromJson(feedVideoWidgetJson.get(field), RewardDeliveryWidget::class.java)
                    } else if (widgetType == FeedVideoWidget.CPS_GAME) {
                        feedVideoWidget?.widgetInfo = JsonUtil.fromJson(feedVideoWidgetJson.get(field), CpsGameWidget::class.java)
                    }
                    feedVideoWidget?.let { widgetList.add(it) }
                }
            }
            data?.widgetList = widgetList
        }
    }
}
