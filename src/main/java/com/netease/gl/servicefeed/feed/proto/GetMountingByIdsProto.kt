package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.widget.CommonConversionWidget
import com.netease.gl.servicefeed.feed.model.widget.FeedVideoWidget
import com.netease.gl.servicefeed.feed.model.widget.RewardDeliveryWidget
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetMountingByIdsProto(val widgetIdList : MutableList<String>?) : GLApiProto() {

    var widgetList: MutableList<FeedVideoWidget>? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.let {
            val jsonArray = JsonArray()
            widgetIdList?.forEach { jsonArray.add(it) }
            it.add(Util.d(""), jsonArray)
        }
    }

    override fun unpackResults(results: JsonArray?) {
        val widgetList = mutableListOf<FeedVideoWidget>()
        results?.forEach {
            (it as? JsonObject)?.let { feedVideoWidgetJson ->
                val feedVideoWidget = JsonUtil.fromJson(feedVideoWidgetJson, FeedVideoWidget::class.java)
                val widgetType = feedVideoWidget?.widgetType
                val field = Util.d("")
                if (widgetType == FeedVideoWidget.COMMON_CONVERSION) {
                    feedVideoWidget?.widgetInfo = JsonUtil.fromJson(feedVideoWidgetJson.get(field), CommonConversionWidget::class.java)
                } else if (widgetType == FeedVideoWidget.REWARD_DELIVERY) {
                    feedVideoWidget?.widgetInfo = JsonUtil.fromJson(feedVideoWidgetJson.get(field), RewardDeliveryWidget::class.java)
                }
                feedVideoWidget?.let { widgetList.add(it) }
            }

        }
        this.widgetList = widgetList
    }
}
