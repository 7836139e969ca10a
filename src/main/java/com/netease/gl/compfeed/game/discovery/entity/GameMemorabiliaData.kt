/*
 * Presents a game-memorabilia item from one of two sources behind one read-only set of properties,
 * so callers can show either kind without checking where it came from. FromAiAd reads from an
 * AiAdEntity, and FromRedDotAdData reads from an AdData, where some values come from differently
 * named fields (gameDesc, image, bgColor, linkTypeTagDesc). Each subclass returns its source
 * through exactly one of aiAdEntity or adData and returns null for the other. Every property is a
 * getter, so it reads the wrapped object again on each access.
 */
package com.netease.gl.compfeed.game.discovery.entity

import com.netease.gl.compfeed.discovery.model.IGameTabRedDotConfig
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AiAdEntity

sealed class GameMemorabiliaData {
    /**
     * Data-class equality compares only the wrapped entity, because the overridden properties are
     * not constructor parameters.
     */
    data class FromAiAd(
        val entity: AiAdEntity
    ): GameMemorabiliaData() {
        /**
         * A null source id becomes an empty string, so this non-null property cannot throw; all
         * entities with null ids then report the same id.
         */
        override val itemId: String
            get() = entity.itemId.orEmpty()
        override val squareId: String?
            get() = entity.squareId
        override val title: String?
            get() = entity.title
        override val brief: String?
            get() = entity.brief
        override val icon: String?
            get() = entity.icon
        override val link: String?
            get() = entity.link
        override val color: String?
            get() = entity.color
        override val tag: String?
            get() = entity.tag
        override val subTitle: String?
            get() = entity.subTitle
        /**
         * True only when isDefault is exactly true; a false or null isDefault both give false.
         */
        override val isFromAd: Boolean
            get() = entity.isDefault == true
        override val bannerImage: String?
            get() = entity.bannerImage
        override val bannerTintColor: String?
            get() = entity.bannerTintColor
        override val promoVideoUrl: String?
            get() = entity.promoVideoUrl
        override val aiAdEntity: AiAdEntity
            get() = entity
        override val adData: AdData?
            get() = null
    }

    /**
     * redDotConfig defaults to null; as a constructor property it is part of equals and hashCode
     * along with the ad.
     */
    data class FromRedDotAdData(
        val ad: AdData,
        val redDotConfig: IGameTabRedDotConfig? = null
    ): GameMemorabiliaData() {
        override val itemId: String
            get() = ad.id
        override val squareId: String?
            get() = ad.connectedSquareId
        override val title: String?
            get() = ad.title
        override val brief: String?
            get() = ad.gameDesc
        override val icon: String?
            get() = ad.image
        override val link: String?
            get() = ad.link
        override val tag: String?
            get() = ad.linkTypeTagDesc
        override val subTitle: String?
            get() = ad.subtitle
        override val bannerImage: String?
            get() = ad.bannerImage
        override val bannerTintColor: String?
            get() = ad.bannerTintColor
        override val color: String?
            get() = ad.bgColor
        override val promoVideoUrl: String?
            get() = ad.promoVideoUrl
        /**
         * Always true for this source, whereas FromAiAd derives it from isDefault.
         */
        override val isFromAd: Boolean
            get() = true
        override val aiAdEntity: AiAdEntity?
            get() = null
        override val adData: AdData?
            get() = ad
    }

    abstract val itemId: String
    abstract val squareId: String?
    abstract val title: String?
    abstract val brief: String?
    abstract val icon: String?
    abstract val link: String?
    abstract val tag: String?
    abstract val color: String?
    abstract val subTitle: String?
    abstract val isFromAd: Boolean
    abstract val bannerImage: String?
    abstract val bannerTintColor: String?
    abstract val promoVideoUrl: String?
    abstract val aiAdEntity: AiAdEntity?
    abstract val adData: AdData?
}
