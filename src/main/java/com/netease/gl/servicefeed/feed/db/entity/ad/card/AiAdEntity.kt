/*
 * Models one card record read from JSON. Each constructor property is bound to a JSON key through
 * SerializedName, and rawJson keeps the source object beside the parsed values. equals, hashCode
 * and toString are written out by hand over the same 25 constructor properties, in declaration
 * order. Each of them first asks the Robust patch proxy whether a loaded patch answers instead,
 * and only falls back to its own logic when no patch does.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

/**
 * adData is read from the JSON key "extra", not "adData". Every property except showPlayFriendNum
 * has a nullable type, so readers must null-check them. As with any data class, copy and
 * componentN cover only these constructor properties, so a copy starts with rawJson null.
 */
data class AiAdEntity(
    @SerializedName("game") var game: String?,
    @SerializedName("brief") var brief: String?,
    @SerializedName("color") var color: String?,
    @SerializedName("icon") var icon: String?,
    @SerializedName("link") var link: String?,
    @SerializedName("linkType") var linkType: String?,
    @SerializedName("squareId") var squareId: String?,
    @SerializedName("subTitle") var subTitle: String?,
    @SerializedName("tag") var tag: String?,
    @SerializedName("title") var title: String?,
    @SerializedName("weight") var weight: Int?,
    @SerializedName("isDefault") var isDefault: Boolean?,
    @SerializedName("itemId") var itemId: String?,
    @SerializedName("itemType") var itemType: String? = Util.d(""),
    @SerializedName("active") var active: Boolean?,
    @SerializedName("idx") var idx: Int?,
    @SerializedName("isFallback") var isFallback: Boolean?,
    @SerializedName("gameId") var gameId: String?,
    @SerializedName("ext") var ext: Any?,
    @SerializedName("experiment") var experiment: Any?,
    @SerializedName("showPlayFriendNum") var showPlayFriendNum: Boolean = false,
    @SerializedName("extra") var adData: AdData?,
    @SerializedName("bannerImage") var bannerImage: String? = null,
    @SerializedName("bannerTintColor") var bannerTintColor: String? = null,
    @SerializedName("promoVideoUrl") var promoVideoUrl: String? = null
) {
    /**
     * Gson skips transient fields, so this is neither filled from nor written to JSON;
     * AiAdEntityListDeserializer sets it after parsing. Because it sits outside the constructor,
     * equals, hashCode and toString ignore it: two entities parsed from different JSON with equal
     * fields compare equal.
     */
    @Transient
    var rawJson: JsonObject? = null

    companion object {
        const val ITEM_TYPE_ADV = ""
        const val ITEM_TYPE_CMS = ""
        const val COUNT_UNLIMITED = -1

        // Robust hot-patch hook; a loaded patch may take over the methods below.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        // If a patch is loaded and claims this method, its result is returned and none of the
        // comparison below runs. Otherwise isSupported is false and the hand-written logic
        // applies; hashCode and toString follow the same pattern.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other), this, changeQuickRedirect, false, 104086,
            arrayOf<Class<*>>(Any::class.java), Boolean::class.java
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        // A data class is final, so this check admits only AiAdEntity itself and never a subclass.
        if (other !is AiAdEntity) return false

        // Compares with ==, so null equals null. ext and experiment are typed Any?, so their
        // equality depends on whatever runtime objects the parser stored in them.
        return (game == other.game
                && brief == other.brief
                && color == other.color
                && icon == other.icon
                && link == other.link
                && linkType == other.linkType
                && squareId == other.squareId
                && subTitle == other.subTitle
                && tag == other.tag
                && title == other.title
                && weight == other.weight
                && isDefault == other.isDefault
                && itemId == other.itemId
                && itemType == other.itemType
                && active == other.active
                && idx == other.idx
                && isFallback == other.isFallback
                && gameId == other.gameId
                && ext == other.ext
                && experiment == other.experiment
                && showPlayFriendNum == other.showPlayFriendNum
                && adData == other.adData
                && bannerImage == other.bannerImage
                && bannerTintColor == other.bannerTintColor
                && promoVideoUrl == other.promoVideoUrl)
    }

    override fun hashCode(): Int {
        val patchResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 104085,
            arrayOf<Class<*>>(), Int::class.java
        )
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        // Uses the same fields in the same order as equals, so equal entities hash alike. A null
        // field counts as 0, and Int overflow wraps around silently. Example: with game null and
        // brief "a", result is 0 here and 31 * 0 + 97 = 97 after the next line.
        var result = game?.hashCode() ?: 0
        result = 31 * result + (brief?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (linkType?.hashCode() ?: 0)
        result = 31 * result + (squareId?.hashCode() ?: 0)
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (isDefault?.hashCode() ?: 0)
        result = 31 * result + (itemId?.hashCode() ?: 0)
        result = 31 * result + (itemType?.hashCode() ?: 0)
        result = 31 * result + (active?.hashCode() ?: 0)
        result = 31 * result + (idx?.hashCode() ?: 0)
        result = 31 * result + (isFallback?.hashCode() ?: 0)
        result = 31 * result + (gameId?.hashCode() ?: 0)
        result = 31 * result + (ext?.hashCode() ?: 0)
        result = 31 * result + (experiment?.hashCode() ?: 0)
        // showPlayFriendNum is non-null, so it always contributes its Boolean hash: 1231 for true,
        // 1237 for false.
        result = 31 * result + showPlayFriendNum.hashCode()
        result = 31 * result + (adData?.hashCode() ?: 0)
        result = 31 * result + (bannerImage?.hashCode() ?: 0)
        result = 31 * result + (bannerTintColor?.hashCode() ?: 0)
        result = 31 * result + (promoVideoUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 104084,
            arrayOf<Class<*>>(), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        // Null properties print as "null". The separators between values come from Util.d calls,
        // and the text closes with ")".
        return Util.d("") + game + Util.d("") + brief +
                Util.d("") + color + Util.d("") + icon + Util.d("") + link +
                Util.d("") + linkType + Util.d("") + squareId +
                Util.d("") + subTitle + Util.d("") + tag + Util.d("") +
                title + Util.d("") + weight + Util.d("") + isDefault +
                Util.d("") + itemId + Util.d("") + itemType + Util.d("") +
                active + Util.d("") + idx + Util.d("") + isFallback +
                Util.d("") + gameId + Util.d("") + ext + Util.d("") +
                experiment + Util.d("") + showPlayFriendNum + Util.d("") +
                adData + Util.d("") + bannerImage + Util.d("") +
                bannerTintColor + Util.d("") + promoVideoUrl + ")"
    }
}
