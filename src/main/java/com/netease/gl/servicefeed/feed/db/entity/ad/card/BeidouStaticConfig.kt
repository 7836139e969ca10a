/*
 * Holds a card's static configuration as read from JSON through Gson, where each property's
 * SerializedName key matches its own name, so a renamed property keeps its JSON key only while the
 * annotation stays. Every property is nullable and mutable, and a JSON key that is absent leaves
 * its property null. The hand-written equals, hashCode and toString replace the ones a data class
 * would generate, and each walks the same properties in constructor order. A property added to the
 * constructor must be added to all three, or equal objects may hash differently or the new
 * property may be left out of comparisons.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

/**
 * Because the class body declares equals, hashCode and toString, the data class generates only
 * copy and the componentN functions; copy carries every property across, and the nested activities
 * and itemList lists are passed by reference, not duplicated.
 */
data class BeidouStaticConfig(
        @SerializedName("title")
        var title: String?,
        @SerializedName("subtitle")
        var subtitle: String?,
        @SerializedName("image")
        var image: String?,
        @SerializedName("icon")
        var icon: String?,
        @SerializedName("label")
        var label: String?,
        @SerializedName("themeColor")
        var themeColor: String?,
        @SerializedName("maskColor")
        var maskColor: String?,
        @SerializedName("jumpUrl")
        var jumpUrl: String?,
        @SerializedName("link")
        var link: String?,
        @SerializedName("buttonText")
        var buttonText: String?,
        @SerializedName("bookLink")
        var bookLink: String?,
        @SerializedName("shareLink")
        var shareLink: String?,
        @SerializedName("shareTitle")
        var shareTitle: String?,
        @SerializedName("shareSubtitle")
        var shareSubtitle: String?,
        @SerializedName("shareImageUrl")
        var shareImageUrl: String?,
        @SerializedName("activities")
        var activities: List<BeidouAdActivity>?,
        @SerializedName("closeType")
        var closeType: String?,
        @SerializedName("exposeNum")
        var exposeNum: Int?,
        @SerializedName("button")
        var button: String?,
        @SerializedName("topBanner")
        var topBanner: String?,
        @SerializedName("timelineImage")
        var timelineImage: String?,
        @SerializedName("subtitle1")
        var subtitle1: String?,
        @SerializedName("subtitle2")
        var subtitle2: String?,
        @SerializedName("moduleTitle")
        var moduleTitle: String?,
        @SerializedName("name")
        var name: String?,
        @SerializedName("value")
        var value: String?,
        @SerializedName("redbookGiftBigTitle1")
        var redbookGiftBigTitle1: String?,
        @SerializedName("redbookGiftJumpUrl")
        var redbookGiftJumpUrl: String?,
        @SerializedName("redbookGiftBigTitle2")
        var redbookGiftBigTitle2: String?,
        @SerializedName("redbookGiftBackgroundV2")
        var redbookGiftBackgroundV2: String?,
        @SerializedName("redbookGiftButtonText")
        var redbookGiftButtonText: String?,
        @SerializedName("itemList")
        var itemList: List<BeidouAdItem>?
) {
    // Two configs are equal when every property matches by ==, which treats two nulls as equal and
    // a null against a value as unequal. The two lists compare element by element in order, so
    // equality of activities and itemList rests on the equals of BeidouAdActivity and
    // BeidouAdItem.
    override fun equals(other: Any?): Boolean {
        // Identity short-cut that skips the property-by-property comparison when both references
        // point at the same object.
        if (this === other) return true

        // A null or an object of another type fails this check and falls through to false; a data
        // class is final, so no subclass with extra state can pass it.
        if (other is BeidouStaticConfig) {
            // The chain stops at the first unequal property, so the order of the checks affects
            // only speed, not the result.
            return title == other.title &&
                    subtitle == other.subtitle &&
                    image == other.image &&
                    icon == other.icon &&
                    label == other.label &&
                    themeColor == other.themeColor &&
                    maskColor == other.maskColor &&
                    jumpUrl == other.jumpUrl &&
                    link == other.link &&
                    buttonText == other.buttonText &&
                    bookLink == other.bookLink &&
                    shareLink == other.shareLink &&
                    shareTitle == other.shareTitle &&
                    shareSubtitle == other.shareSubtitle &&
                    shareImageUrl == other.shareImageUrl &&
                    activities == other.activities &&
                    closeType == other.closeType &&
                    exposeNum == other.exposeNum &&
                    button == other.button &&
                    topBanner == other.topBanner &&
                    timelineImage == other.timelineImage &&
                    subtitle1 == other.subtitle1 &&
                    subtitle2 == other.subtitle2 &&
                    moduleTitle == other.moduleTitle &&
                    name == other.name &&
                    value == other.value &&
                    redbookGiftBigTitle1 == other.redbookGiftBigTitle1 &&
                    redbookGiftJumpUrl == other.redbookGiftJumpUrl &&
                    redbookGiftBigTitle2 == other.redbookGiftBigTitle2 &&
                    redbookGiftBackgroundV2 == other.redbookGiftBackgroundV2 &&
                    redbookGiftButtonText == other.redbookGiftButtonText &&
                    itemList == other.itemList
        }
        return false
    }

    // Mixes every property in the same order as equals, so configs that are equal always yield the
    // same hash. Because the properties are var, changing one after the object is put in a HashSet
    // or used as a HashMap key changes its hash, and the entry can no longer be found under it.
    override fun hashCode(): Int {
        // A null property contributes 0. Example: with title = "a" (hash 97), result starts at 97,
        // and if subtitle is null the next step makes it 31 * 97 + 0 = 3007.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (themeColor?.hashCode() ?: 0)
        result = 31 * result + (maskColor?.hashCode() ?: 0)
        result = 31 * result + (jumpUrl?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (buttonText?.hashCode() ?: 0)
        result = 31 * result + (bookLink?.hashCode() ?: 0)
        result = 31 * result + (shareLink?.hashCode() ?: 0)
        result = 31 * result + (shareTitle?.hashCode() ?: 0)
        result = 31 * result + (shareSubtitle?.hashCode() ?: 0)
        result = 31 * result + (shareImageUrl?.hashCode() ?: 0)
        result = 31 * result + (activities?.hashCode() ?: 0)
        result = 31 * result + (closeType?.hashCode() ?: 0)
        // An Int hashes to its own value, so exposeNum = 5 adds 5 after the multiply, while a null
        // exposeNum adds 0 just as exposeNum = 0 would.
        result = 31 * result + (exposeNum?.hashCode() ?: 0)
        result = 31 * result + (button?.hashCode() ?: 0)
        result = 31 * result + (topBanner?.hashCode() ?: 0)
        result = 31 * result + (timelineImage?.hashCode() ?: 0)
        result = 31 * result + (subtitle1?.hashCode() ?: 0)
        result = 31 * result + (subtitle2?.hashCode() ?: 0)
        result = 31 * result + (moduleTitle?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (redbookGiftBigTitle1?.hashCode() ?: 0)
        result = 31 * result + (redbookGiftJumpUrl?.hashCode() ?: 0)
        result = 31 * result + (redbookGiftBigTitle2?.hashCode() ?: 0)
        result = 31 * result + (redbookGiftBackgroundV2?.hashCode() ?: 0)
        result = 31 * result + (redbookGiftButtonText?.hashCode() ?: 0)
        // The repeated multiplications by 31 overflow and wrap around in Int arithmetic without
        // error, so a negative final result is normal.
        result = 31 * result + (itemList?.hashCode() ?: 0)
        return result
    }

    // Builds the text by alternating the result of each Util.decode call with the string form of
    // one property in constructor order, closing with ")". A null property appears as the text
    // null, and the two lists print through their own toString, which in turn uses each element's
    // toString.
    override fun toString(): String {
        // Util.decode runs again for every piece on each call, since nothing here caches its
        // results, so each toString call does this work anew.
        return Util.decode("") + title +
                Util.decode("") + subtitle +
                Util.decode("") + image +
                Util.decode("") + icon +
                Util.decode("") + label +
                Util.decode("") + themeColor +
                Util.decode("") + maskColor +
                Util.decode("") + jumpUrl +
                Util.decode("") + link +
                Util.decode("") + buttonText +
                Util.decode("") + bookLink +
                Util.decode("") + shareLink +
                Util.decode("") + shareTitle +
                Util.decode("") + shareSubtitle +
                Util.decode("") + shareImageUrl +
                Util.decode("") + activities +
                Util.decode("") + closeType +
                Util.decode("") + exposeNum +
                Util.decode("") + button +
                Util.decode("") + topBanner +
                Util.decode("") + timelineImage +
                Util.decode("") + subtitle1 +
                Util.decode("") + subtitle2 +
                Util.decode("") + moduleTitle +
                Util.decode("") + name +
                Util.decode("") + value +
                Util.decode("") + redbookGiftBigTitle1 +
                Util.decode("") + redbookGiftJumpUrl +
                Util.decode("") + redbookGiftBigTitle2 +
                Util.decode("") + redbookGiftBackgroundV2 +
                Util.decode("") + redbookGiftButtonText +
                Util.decode("") + itemList +
                ")"
    }
}
