/*
 * Holds a serializable feed extension config with a default for every field, built from JSON text.
 * covertJsonString first maps the whole text through JsonUtil. It then reads the same text again
 * with org.json to overwrite custom_feed and feed_list with raw field values, and splits the feed
 * list into entries. equals and hashCode cover the same eight properties, so configs with equal
 * fields also hash alike.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util
import java.io.Serializable
import org.json.JSONObject

data class FeedExtConfig(
    val button_image: String? = null, // 更多按钮图
    var content_num: Int = 4,
    val strategy: Boolean = false,
    var feed_list: List<String>? = null, // 帖子ID
    var custom_feed: String? = null, // 自定义可变帖子信息
    val exposure_filter: Boolean = false, // 是否去重
    val exposure_filter_day: Int = 3, // 曝光去重时限
    val redbook_more_link: String? = null,
) : Serializable {

    companion object {
        /**
         * Returns null for null input. If JsonUtil yields null, the ?. calls skip every assignment
         * and null comes back.
         */
        fun covertJsonString(json: String?): FeedExtConfig? {
            if (json == null) return null
            val config = JsonUtil.fromJson(json, FeedExtConfig::class.java)
            try {
                val jsonObject = JSONObject(json)
                // opt returns null for a missing key, so the mapped custom_feed stays; a present
                // value of any JSON type is stored through toString.
                val customFeed = jsonObject.opt(Util.d(""))?.toString()
                customFeed?.let { config?.custom_feed = it }
                // Without a feed list entry the parsed config is returned unchanged
                val stringList = jsonObject.opt(Util.d(""))?.toString() ?: return config
                val list = stringList.split(Util.d(""))
                // split returns at least one element, so a field with no separator becomes a
                // one-entry list; both branches produce a list.
                config?.feed_list = if (list.size > 1) list.toList() else list
            } catch (e: Exception) {
                // Any exception, such as malformed text in the JSONObject constructor, returns the
                // config with only the assignments made before it.
                return config
            }
            return config
        }
    }

    /**
     * feed_list is compared with List equality, so both order and contents must match; any other
     * type gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is FeedExtConfig) {
            if (button_image != other.button_image) return false
            if (content_num != other.content_num) return false
            if (strategy != other.strategy) return false
            if (feed_list != other.feed_list) return false
            if (custom_feed != other.custom_feed) return false
            if (exposure_filter != other.exposure_filter) return false
            if (exposure_filter_day != other.exposure_filter_day) return false
            if (redbook_more_link != other.redbook_more_link) return false
            return true
        }
        return false
    }

    /**
     * Each null property adds 0, then the running value is multiplied by 31 before the next
     * property is added.
     */
    override fun hashCode(): Int {
        var result = button_image?.hashCode() ?: 0
        result = 31 * result + content_num.hashCode()
        result = 31 * result + strategy.hashCode()
        result = 31 * result + (feed_list?.hashCode() ?: 0)
        result = 31 * result + (custom_feed?.hashCode() ?: 0)
        result = 31 * result + exposure_filter.hashCode()
        result = 31 * result + exposure_filter_day.hashCode()
        result = 31 * result + (redbook_more_link?.hashCode() ?: 0)
        return result
    }

    /**
     * Interleaves Util.d results with the property values in constructor order and appends a
     * closing parenthesis.
     */
    override fun toString(): String {
        return "${Util.d("")}$button_image${Util.d("")}$content_num${Util.d("")}$strategy${Util.d("")}$feed_list${Util.d("")}$custom_feed${Util.d("")}$exposure_filter${Util.d("")}$exposure_filter_day${Util.d("")}$redbook_more_link)"
    }
}
