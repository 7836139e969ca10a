/*
 * Gives the dual-column feed one read-only view over three ad sources: app config entries, Beidou
 * ad entities and AI material items. Each nested data class wraps one source object and maps its
 * fields through getters that read the wrapped object on every access. Callers can treat all three
 * alike and use isAiAd to tell AI material apart.
 */
package com.netease.gl.compfeed.circle2025.dual

import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.MaterialItem

interface DualColumnAdItem {

    val name: String?

    val background: String?

    val jumpUrl: String?

    val logInfo: String?

    val experiment: String?

    val uniqueId: String?

    val isAiAd: Boolean

    data class ConfigItem(val config: AppConfigEntity) : DualColumnAdItem {
        override val name: String?
            get() = config.name

        override val background: String?
            get() = config.background

        /**
         * The jump URL comes from the config's value field, since the config has no dedicated link
         * field here.
         */
        override val jumpUrl: String?
            get() = config.value

        /**
         * Serializes the result of toLogInfo() to JSON, or yields null when toLogInfo() returns
         * null.
         */
        override val logInfo: String?
            get() = config.toLogInfo()?.let { JsonUtil.toJsonString(it) }

        /**
         * Config entries carry no experiment data, so this is always null.
         */
        override val experiment: String?
            get() = null

        override val uniqueId: String?
            get() = config.id

        override val isAiAd: Boolean
            get() = false
    }

    data class BeidouAdItem(val beidouAd: BeidouAdEntity) : DualColumnAdItem {
        /**
         * Name, image and link all read from staticConfig, so a missing staticConfig makes all
         * three null.
         */
        override val name: String?
            get() = beidouAd.staticConfig?.title

        override val background: String?
            get() = beidouAd.staticConfig?.image

        override val jumpUrl: String?
            get() = beidouAd.staticConfig?.link

        /**
         * Logs the entity's raw JSON as its string form, or null when rawJson is absent.
         */
        override val logInfo: String?
            get() = beidouAd.rawJson?.toString()

        override val experiment: String?
            get() = beidouAd.experiment?.let { JsonUtil.toJsonString(it) }

        override val uniqueId: String?
            get() = beidouAd.id

        override val isAiAd: Boolean
            get() = false
    }

    data class AIAdItem(val materialItem: MaterialItem) : DualColumnAdItem {
        /**
         * The material's scene value serves as the display name.
         */
        override val name: String?
            get() = materialItem.scene

        override val background: String?
            get() = materialItem.extra?.image

        override val jumpUrl: String?
            get() = materialItem.extra?.link

        override val logInfo: String?
            get() = materialItem.rawJson?.toString()

        override val experiment: String?
            get() = materialItem.experiment?.let { JsonUtil.toJsonString(it) }

        override val uniqueId: String?
            get() = materialItem.itemId

        /**
         * Of the three variants, only this one reports true.
         */
        override val isAiAd: Boolean
            get() = true
    }

}
