/*
 * Holds one component card's configuration as nullable strings plus a nullable color map: locked
 * and unlocked text, images, backgrounds and button styles, along with currency and gift display
 * values. The class declares its own toString, equals and hashCode, which replace the ones a data
 * class would generate. All three walk the same 24 properties in constructor order, so equal
 * instances always produce equal hash codes.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.netease.xcrash.Util

/**
 * Every property is nullable, so a missing value leaves null instead of failing construction. copy
 * and the componentN functions are still generated from this constructor, but a new property must
 * also be added by hand to toString, equals and hashCode.
 */
data class FlatbreadConfigExt(
    val beiDouID_URS: String?,
    val beiDouChoice: String?,
    //dabing 活动ID
	val dabing_actId: String?,
    //dabing module ID
    val dabing_moduleId: String?,
    //主要货币图标
    val dabing_primary_currency_icon: String?,
    //主要货币文案
    val dabing_primary_currency_text: String?,
    //次要货币图标
    val dabing_secondary_currency_icon: String?,
    //次要货币文案
    val dabing_secondary_currency_text: String?,
    //默认文案
    val welfarePlus_defaultText: String?,
    //未领取的标题文案
    val titleText_lock: String?,
    //未领取的标题图片
    val titlePic_lock: String?,
    //未领取卡片背景
    val background_lock: String?,
    //领取后卡片背景
    val background_unlock: String?,
    //礼包背景
    val giftBackground: String?,
    //未领取按钮样式
    val button_lock: String?,
    //礼包图标
    val dabing_gift_icon: String?,
    //礼包文案
    val dabing_gift_text: String?,
    //副标题文案
    val subTitleText: String?,
    //副标题图标
    val subTitleIcon: String?,
    //领取后的按钮样式
    val button_unlock: String?,
    //标题图标
    val welfarePlus_titleIcon: String?,
    //背景图标
    val welfarePlus_backgroundIcon: String?,
    //领取后的标题文案
    val titleText_unlock: String?,
    //颜色
    val color: Map<String, String>?
) {
    /**
     * Builds one string by appending, for each property in constructor order, the result of
     * Util.d("") followed by that property's value, and ends with a closing parenthesis after
     * color.
     */
    override fun toString() =
        StringBuilder().apply {
            append(Util.d("") + beiDouID_URS)
            append(Util.d("") + beiDouChoice)
            append(Util.d("") + dabing_actId)
            append(Util.d("") + dabing_moduleId)
            append(Util.d("") + dabing_primary_currency_icon)
            append(Util.d("") + dabing_primary_currency_text)
            append(Util.d("") + dabing_secondary_currency_icon)
            append(Util.d("") + dabing_secondary_currency_text)
            append(Util.d("") + welfarePlus_defaultText)
            append(Util.d("") + titleText_lock)
            append(Util.d("") + titlePic_lock)
            append(Util.d("") + background_lock)
            append(Util.d("") + background_unlock)
            append(Util.d("") + giftBackground)
            append(Util.d("") + button_lock)
            append(Util.d("") + dabing_gift_icon)
            append(Util.d("") + dabing_gift_text)
            append(Util.d("") + subTitleText)
            append(Util.d("") + subTitleIcon)
            append(Util.d("") + button_unlock)
            append(Util.d("") + welfarePlus_titleIcon)
            append(Util.d("") + welfarePlus_backgroundIcon)
            append(Util.d("") + titleText_unlock)
            append(Util.d("") + color)
            append(")")
        }.toString()

    /**
     * Returns true for the same instance; otherwise it requires another FlatbreadConfigExt whose
     * 24 properties each match by ==, and stops at the first property that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A data class is final, so this check admits only FlatbreadConfigExt itself and keeps the
        // comparison symmetric.
        if (other !is FlatbreadConfigExt) return false
        if (beiDouID_URS != other.beiDouID_URS) return false
        if (beiDouChoice != other.beiDouChoice) return false
        if (dabing_actId != other.dabing_actId) return false
        if (dabing_moduleId != other.dabing_moduleId) return false
        if (dabing_primary_currency_icon != other.dabing_primary_currency_icon) return false
        if (dabing_primary_currency_text != other.dabing_primary_currency_text) return false
        if (dabing_secondary_currency_icon != other.dabing_secondary_currency_icon) return false
        if (dabing_secondary_currency_text != other.dabing_secondary_currency_text) return false
        if (welfarePlus_defaultText != other.welfarePlus_defaultText) return false
        if (titleText_lock != other.titleText_lock) return false
        if (titlePic_lock != other.titlePic_lock) return false
        if (background_lock != other.background_lock) return false
        if (background_unlock != other.background_unlock) return false
        if (giftBackground != other.giftBackground) return false
        if (button_lock != other.button_lock) return false
        if (dabing_gift_icon != other.dabing_gift_icon) return false
        if (dabing_gift_text != other.dabing_gift_text) return false
        if (subTitleText != other.subTitleText) return false
        if (subTitleIcon != other.subTitleIcon) return false
        if (button_unlock != other.button_unlock) return false
        if (welfarePlus_titleIcon != other.welfarePlus_titleIcon) return false
        if (welfarePlus_backgroundIcon != other.welfarePlus_backgroundIcon) return false
        if (titleText_unlock != other.titleText_unlock) return false
        // The maps compare by entries through Map.equals, so two maps with the same key-value
        // pairs match whatever their insertion order, and two null maps also match.
        if (color != other.color) return false

        return true
    }

    /**
     * Folds the 24 properties in constructor order with the multiply-by-31-and-add scheme,
     * counting a null property as 0; Int overflow wraps silently. With every property null the
     * result is 0; with only beiDouID_URS set to a string whose hash is h, the result is h times
     * 31 to the 23rd power, wrapped to Int.
     */
    override fun hashCode(): Int {
        var result = beiDouID_URS?.hashCode() ?: 0
        result = 31 * result + (beiDouChoice?.hashCode() ?: 0)
        result = 31 * result + (dabing_actId?.hashCode() ?: 0)
        result = 31 * result + (dabing_moduleId?.hashCode() ?: 0)
        result = 31 * result + (dabing_primary_currency_icon?.hashCode() ?: 0)
        result = 31 * result + (dabing_primary_currency_text?.hashCode() ?: 0)
        result = 31 * result + (dabing_secondary_currency_icon?.hashCode() ?: 0)
        result = 31 * result + (dabing_secondary_currency_text?.hashCode() ?: 0)
        result = 31 * result + (welfarePlus_defaultText?.hashCode() ?: 0)
        result = 31 * result + (titleText_lock?.hashCode() ?: 0)
        result = 31 * result + (titlePic_lock?.hashCode() ?: 0)
        result = 31 * result + (background_lock?.hashCode() ?: 0)
        result = 31 * result + (background_unlock?.hashCode() ?: 0)
        result = 31 * result + (giftBackground?.hashCode() ?: 0)
        result = 31 * result + (button_lock?.hashCode() ?: 0)
        result = 31 * result + (dabing_gift_icon?.hashCode() ?: 0)
        result = 31 * result + (dabing_gift_text?.hashCode() ?: 0)
        result = 31 * result + (subTitleText?.hashCode() ?: 0)
        result = 31 * result + (subTitleIcon?.hashCode() ?: 0)
        result = 31 * result + (button_unlock?.hashCode() ?: 0)
        result = 31 * result + (welfarePlus_titleIcon?.hashCode() ?: 0)
        result = 31 * result + (welfarePlus_backgroundIcon?.hashCode() ?: 0)
        result = 31 * result + (titleText_unlock?.hashCode() ?: 0)
        // The map's hash is entry-based, which matches the order-independent equality used in
        // equals.
        result = 31 * result + (color?.hashCode() ?: 0)
        return result
    }

}
