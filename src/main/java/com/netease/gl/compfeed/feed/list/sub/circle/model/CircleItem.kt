/*
 * Two variants give one set of card fields from either an ad record or a config entry, so callers
 * can read both the same way. BeidouAdItem reads each field from beidouItem.content. CmsConfigItem
 * takes the link and id straight from config and every other field from a JSON extension parsed
 * from config.extString. Both variants use displayType 2 and platform "Both" when the source value
 * is absent.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.model

import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouItem

sealed interface CircleItem {

    data class BeidouAdItem(val beidouItem: BeidouItem) : CircleItem {

        override val link: String?
            get() = beidouItem.content?.link

        override val displayType: Int
            get() {
                // Falls back to 2 when content is null or carries no displayType.
                return beidouItem.content?.displayType ?: 2
            }

        override val platform: String
            get() = beidouItem.content?.platform ?: "Both"

        override val description: String?
            get() = beidouItem.content?.buttonText

        override val icon: String?
            get() = beidouItem.content?.icon

        override val id: String?
            get() = beidouItem.id

        override val subtitle: String?
            get() = beidouItem.content?.subtitle

        override val title: String?
            get() = beidouItem.content?.title

        /**
         * Replaces the data-class default so the log text names the variant.
         */
        override fun toString(): String = "BeidouAd(beidouItem=$beidouItem)"
    }

    data class CmsConfigItem(val config: AppConfigEntity) : CircleItem {

        /**
         * Parsed only on first access and then reused; it is not a constructor property, so the
         * data-class equals and hashCode compare config alone.
         */
        private val extConfig by lazy {
            parseExtConfig()
        }

        private fun parseExtConfig(): CircleFeedCpsHelper.ExtConfig? {
            // Any exception from parsing gives null, and every field below then takes its fallback
            // or null.
            return try {
                JsonUtil.fromJson(config.extString, CircleFeedCpsHelper.ExtConfig::class.java)
            } catch (e: Exception) {
                null
            }
        }

        override val link: String?
            get() = config.value

        override val displayType: Int
            get() {
                // The card's displayType comes from the extension's exposeNum field.
                return extConfig?.exposeNum ?: 2
            }

        /**
         * The platform string comes from the extension's closeType field.
         */
        override val platform: String
            get() = extConfig?.closeType ?: "Both"

        override val description: String?
            get() = extConfig?.cpsButtonText

        override val icon: String?
            get() = extConfig?.cpsIcon

        override val id: String?
            get() = config.id

        override val subtitle: String?
            get() = extConfig?.cpsSubTitle

        override val title: String?
            get() = extConfig?.cpsTitle

        override fun toString(): String = "CmsConfig(config=$config)"
    }

    val displayType: Int
    val platform: String
    val link: String?
    val description: String?
    val icon: String?
    val id: String?
    val subtitle: String?
    val title: String?
}
