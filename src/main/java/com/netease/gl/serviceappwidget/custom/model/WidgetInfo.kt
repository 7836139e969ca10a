/*
 * Holds the state of one placed widget: the system appWidgetId, an optional widget id,
 * notification ids, a type string and preset data. The companion object converts instances to and
 * from JSON through JsonUtil, and the parsing methods return null rather than throw. Equality and
 * hashing cover all five fields.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceappwidget.model.WidgetPreData
import com.netease.xcrash.Util

data class WidgetInfo(
        /**
         * 系统提供的 appWidgetId
         */
        val appWidgetId: Int,
        var widgetId: String?,
        var notificationIds: List<String>? = null,
        var widgetType: String? = Util.d(""),
        /**
         * 预置数据
         */
        var widgetPreData: WidgetPreData? = null
) {
    companion object {

        /**
         * The TypeToken keeps the List element type, which erasure would otherwise drop, so Gson
         * can build WidgetInfo elements.
         */
        private val type = object : TypeToken<List<WidgetInfo?>?>() {}

        /**
         * Any exception thrown while parsing, such as on malformed JSON, makes this return null.
         */
        fun fromJsonArrayStr(jsonString: String?) : List<WidgetInfo>?{
            return try {
                JsonUtil.fromJson<List<WidgetInfo>>(jsonString, type.type)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Parses a single object and returns null on any exception.
         */
        fun fromJsonString(jsonString: String?) : WidgetInfo?{
            return try {
                JsonUtil.fromJson(jsonString, WidgetInfo::class.java)
            } catch (e: Exception) {
                null
            }
        }

        fun toJsonString(`object`: List<WidgetInfo>?) : String{
            return JsonUtil.toJsonString(`object`)
        }

    }

    /**
     * Two instances are equal when all five fields match, with lists and preset data compared by
     * their own equals.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else other is WidgetInfo && this.appWidgetId == other.appWidgetId &&
                this.widgetId == other.widgetId && this.notificationIds == other.notificationIds &&
                this.widgetType == other.widgetType && this.widgetPreData == other.widgetPreData

    }

    /**
     * Null fields add 0. For example, appWidgetId 1 with every other field null gives 1·31⁴ =
     * 923521.
     */
    override fun hashCode(): Int {
        var result = this.appWidgetId.hashCode()
        result = 31 * result + (this.widgetId?.hashCode() ?: 0)
        result = 31 * result + (this.notificationIds?.hashCode() ?: 0)
        result = 31 * result + (this.widgetType?.hashCode() ?: 0)
        result = 31 * result + (this.widgetPreData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return Util.d("") + appWidgetId + Util.d("") + widgetId + Util.d("") + notificationIds + Util.d("") + widgetType + Util.d("") + widgetPreData + ")"
    }
}
