/*
 * Requests the widgets mounted for a square and turns the reply array into FeedVideoWidget
 * objects. packParams sends squareId only when it is non-null and non-empty, plus one fixed key
 * and value. unpackResults runs once the response arrives and replaces widgetList with a new list,
 * so widgetList is meaningful only after unpacking.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.widget.CommonConversionWidget
import com.netease.gl.servicefeed.feed.model.widget.FeedVideoWidget
import com.netease.gl.servicefeed.feed.model.widget.RewardDeliveryWidget
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetMountingOfUserSelect(val squareId: String?) : GLApiProto() {

    override fun api(): String = Util.d("")

    var widgetList: List<FeedVideoWidget> = ArrayList<FeedVideoWidget>()
        set(widgetList) {
            field = widgetList
        }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)

        params?.let {
            // The safe call yields null for a null id, and null is not false, so the key is added
            // only for a non-null, non-empty squareId.
            if (squareId?.isNullOrEmpty() == false) {
                params.addProperty(Util.d(""), squareId)
            }
            params.addProperty(Util.d(""), Util.d(""))
        }
    }

    override fun unpackResults(results: JsonArray?) {
        val list = mutableListOf<FeedVideoWidget>()

        results?.forEach {
            // Elements that are not JSON objects are skipped, and widgets that parse to null are
            // dropped at the add below; only the two known widget types get a widgetInfo, parsed
            // from a member of the same object.
            val obj: JsonObject? = it as? JsonObject
            obj?.let {
                val widget = JsonUtil.fromJson(it, FeedVideoWidget::class.java)
                val isConversion = widget?.widgetType == FeedVideoWidget.COMMON_CONVERSION

                if (isConversion) {
                    widget?.widgetInfo = JsonUtil.fromJson(
                        obj[Util.d("")],
                        CommonConversionWidget::class.java
                    )
                } else if (widget?.widgetType == FeedVideoWidget.REWARD_DELIVERY) {
                    widget?.widgetInfo = JsonUtil.fromJson(obj[Util.d("")], RewardDeliveryWidget::class.java)
                }

                if (widget != null) {
                    list.add(widget)
                }

            }

        }
        this.widgetList = list
    }
}
