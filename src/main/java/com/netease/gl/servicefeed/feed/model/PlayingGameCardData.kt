/*
 * Models a game card as one of four immutable variants that Gson can fill from JSON by the key in
 * each @SerializedName, or by the property name where there is none. Two variants describe one
 * game by id and app key and can hold a GameInfoEntity. The other two describe a group by
 * highlight text, a description and a list of icon URLs. Every variant exposes jumpTarget,
 * cmsAdId, rawJsonString and experiment through the base type, so callers can read them without
 * checking the subtype. Each variant overrides hashCode to leave out rawJsonString, experiment and
 * any gameInfo.
 */
package com.netease.gl.servicefeed.feed.model

import com.google.gson.annotations.SerializedName
import com.netease.gl.serviceconfig.game.GameInfoEntity

/**
 * Sealed, so a when over these four subclasses can be exhaustive without an else branch.
 */
sealed class PlayingGameCardData {
    abstract val jumpTarget: String
    abstract val cmsAdId: String
    abstract val rawJsonString: String
    /**
     * Defaults to an empty string, and every subclass overrides it with its own constructor
     * parameter, which also defaults to empty.
     */
    open val experiment: String = ""

    data class LostSingle(
        @SerializedName("gameId") val gameId: Long,
        @SerializedName("imageUrl") val characterImageUrl: String,
        @SerializedName("bgColorStart") val bgColorStart: String,
        @SerializedName("bgColorEnd") val bgColorEnd: String,
        @SerializedName("title") val title: String,
        @SerializedName("titleColorStart") val titleColorStart: String,
        @SerializedName("titleColorEnd") val titleColorEnd: String,
        @SerializedName("recType") val recType: String = "",
        @SerializedName("description") val description: String?,
        @SerializedName("jumpTarget") override val jumpTarget: String,
        @SerializedName("cmsAdId") override val cmsAdId: String,
        @SerializedName("gameAppKey") val gameAppKey: String,
        val gameName: String? = null,
        @Transient
        val gameInfo: GameInfoEntity? = null,
        override val rawJsonString: String = "",
        override val experiment: String = ""
    ) : PlayingGameCardData() {

        // gameInfo, rawJsonString and experiment are not part of equality
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A data class is final, so this check admits only LostSingle itself and equality
            // stays symmetric.
            if (other !is LostSingle) return false
            // Compares the same thirteen properties that hashCode mixes in, so equal cards always
            // get equal hashes.
            return gameId == other.gameId &&
                characterImageUrl == other.characterImageUrl &&
                bgColorStart == other.bgColorStart &&
                bgColorEnd == other.bgColorEnd &&
                title == other.title &&
                titleColorStart == other.titleColorStart &&
                titleColorEnd == other.titleColorEnd &&
                recType == other.recType &&
                description == other.description &&
                jumpTarget == other.jumpTarget &&
                cmsAdId == other.cmsAdId &&
                gameAppKey == other.gameAppKey &&
                gameName == other.gameName
        }

        override fun hashCode(): Int {
            // A Long hashes its high and low 32 bits combined by xor, so gameId 5 gives 5.
            var result = gameId.hashCode()
            // Each step multiplies by 31 and adds the next hash, and Int overflow wraps silently;
            // from 5 and a hash of 2 this gives 157.
            result = 31 * result + characterImageUrl.hashCode()
            result = 31 * result + bgColorStart.hashCode()
            result = 31 * result + bgColorEnd.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + titleColorStart.hashCode()
            result = 31 * result + titleColorEnd.hashCode()
            result = 31 * result + recType.hashCode()
            // A null description adds 0, so null and absent descriptions hash alike.
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + jumpTarget.hashCode()
            result = 31 * result + cmsAdId.hashCode()
            result = 31 * result + gameAppKey.hashCode()
            result = 31 * result + (gameName?.hashCode() ?: 0)
            return result
        }
    }

    data class LostAggregate(
        @SerializedName("highlightText") val highlightText: String,
        @SerializedName("description") val description: String,
        @SerializedName("aggregateIconUrls") val aggregateIconUrls: List<String>,
        @SerializedName("jumpTarget") override val jumpTarget: String,
        @SerializedName("cmsAdId") override val cmsAdId: String,
        override val rawJsonString: String = "",
        override val experiment: String = ""
    ) : PlayingGameCardData() {

        /**
         * Only hashCode is overridden, so the generated equals still compares all seven
         * properties. Cards that differ only in rawJsonString or experiment hash the same but are
         * not equal.
         */
        override fun hashCode(): Int {
            var result = highlightText.hashCode()
            result = 31 * result + description.hashCode()
            // A List hash depends on the order of its elements, so the same icons in another order
            // usually hash differently.
            result = 31 * result + aggregateIconUrls.hashCode()
            result = 31 * result + jumpTarget.hashCode()
            result = 31 * result + cmsAdId.hashCode()
            return result
        }
    }

    data class NeedUpdate(
        @SerializedName("gameId") val gameId: Long,
        val gameIconUrl: String ,
        val highlightText : String,
        val description: String,
        @SerializedName("jumpTarget") override val jumpTarget: String,
        @SerializedName("cmsAdId") override val cmsAdId: String,
        @SerializedName("gameAppKey") val gameAppKey: String,
        @Transient
        val gameInfo: GameInfoEntity? = null,
        override val rawJsonString: String = "",
        override val experiment: String = ""
    ): PlayingGameCardData() {

        /**
         * Leaves out gameInfo, rawJsonString and experiment, which the generated equals still
         * compares. Equal cards therefore still share a hash.
         */
        override fun hashCode(): Int {
            var result = gameId.hashCode()
            result = 31 * result + gameIconUrl.hashCode()
            result = 31 * result + highlightText.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + jumpTarget.hashCode()
            result = 31 * result + cmsAdId.hashCode()
            result = 31 * result + gameAppKey.hashCode()
            return result
        }
    }

    data class NeedUpdateAggregate(
        @SerializedName("highlightText") val highlightText: String,
        @SerializedName("description") val description: String,
        @SerializedName("aggregateIconUrls") val aggregateIconUrls: List<String>,
        @SerializedName("jumpTarget") override val jumpTarget: String,
        @SerializedName("cmsAdId") override val cmsAdId: String,
        override val rawJsonString: String = "",
        override val experiment: String = ""
    ): PlayingGameCardData() {

        /**
         * Same fields and formula as LostAggregate, but the generated equals also checks the
         * class, so the two types never compare equal.
         */
        override fun hashCode(): Int {
            var result = highlightText.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + aggregateIconUrls.hashCode()
            result = 31 * result + jumpTarget.hashCode()
            result = 31 * result + cmsAdId.hashCode()
            return result
        }
    }
}
