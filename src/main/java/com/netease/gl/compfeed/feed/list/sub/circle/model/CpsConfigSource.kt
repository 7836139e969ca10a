/*
 * Adapts two different origins of a circle-feed card, an app config entry and a BeidouAd entity,
 * to one set of read-only card fields. Each variant derives its fields on every read from the
 * object it wraps, and only CmsConfig caches anything: its parsed ext JSON. When nested data is
 * missing, text fields come back null, exposeNum falls back to 2 and closeType falls back to
 * Util.d("").
 */
package com.netease.gl.compfeed.feed.list.sub.circle.model

import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity
import com.netease.xcrash.Util

/**
 * Because the interface is sealed, a `when` over CmsConfig and BeidouAd is exhaustive without an
 * else branch.
 */
sealed interface CpsConfigSource {

    val id: String?

    val experiment : String?

    val logInfo: String?

    val exposeNum: Int

    val closeType: String

    val icon: String?

    val title: String?

    val subtitle: String?

    val buttonText: String?

    val jumpUrl: String?

    data class CmsConfig(
        val config: AppConfigEntity,
    ): CpsConfigSource {

        // Parsed lazily from the config's ext JSON; null when parsing fails.
        private val extConfig: CircleFeedCpsHelper.ExtConfig? by lazy {
            // The lazy value, including a null from a failed parse, is computed once per instance
            // and shared by all getters below, so a bad ext string is never re-parsed.
            try {
                JsonUtil.fromJson(config.extString, CircleFeedCpsHelper.ExtConfig::class.java)
            } catch (e: Exception) {
                null
            }
        }

        override val id: String?
            get() = config.id

        override val experiment: String?
            get() = null

        // Serialized to a JSON string on each read; stays null when toLogInfo() returns null.
        override val logInfo: String?
            get() = config.toLogInfo()?.let { JsonUtil.toJsonString(it) }

        // Example: if the ext JSON failed to parse, extConfig is null and this yields 2.
        override val exposeNum: Int
            get() = extConfig?.exposeNum ?: 2

        override val closeType: String
            get() = extConfig?.closeType ?: Util.d("")

        override val icon: String?
            get() = extConfig?.cpsIcon

        override val title: String?
            get() = extConfig?.cpsTitle

        override val subtitle: String?
            get() = extConfig?.cpsSubTitle

        override val buttonText: String?
            get() = extConfig?.cpsButtonText

        // Read from config.value rather than the ext JSON, so it survives a failed ext parse.
        override val jumpUrl: String?
            get() = config.value
    }

    data class BeidouAd(
        val beidouItem: BeidouAdEntity
    ): CpsConfigSource {

        override val id: String?
            get() = beidouItem.id

        /**
         * Serialized to a JSON string on each read, whereas CmsConfig always reports null.
         */
        override val experiment: String?
            get() = beidouItem.experiment?.let { JsonUtil.toJsonString(it) }

        override val logInfo: String?
            get() = beidouItem.rawJson?.toString()

        /**
         * When staticConfig is null, this yields 2 and every text field below yields null.
         */
        override val exposeNum: Int
            get() = beidouItem.staticConfig?.exposeNum ?: 2

        override val closeType: String
            get() = beidouItem.staticConfig?.closeType ?: Util.d("")

        override val icon: String?
            get() = beidouItem.staticConfig?.image

        override val title: String?
            get() = beidouItem.staticConfig?.title

        override val subtitle: String?
            get() = beidouItem.staticConfig?.subtitle

        override val buttonText: String?
            get() = beidouItem.staticConfig?.button

        override val jumpUrl: String?
            get() = beidouItem.staticConfig?.link
    }
}
