package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

/**
圈子福利区样式配置
 * */

data class WelfareFlatbreadConfigExt(
    val beiDouID_URS: String?,
    val beiDouChoice: String?,
    val welfareArea_giftBackground_color: String?, //福利区礼包背景色

    val welfareArea_background: String?,//福利区背景
    val welfarePlus_defaultText: String?, //福利区default标题文案

    val welfareArea_titleText_lock: String?,
    val welfareArea_titlePic_lock: String?,
    val welfareArea_button_lock: String?,
    val welfareArea_decoration: String?,
    val welfareArea_dabing_gift_icon: String?,
    val welfareArea_giftBackground_lock: String?,
    val welfareArea_background_lock: String?,
    val welfareArea_background_unlock: String?,
    val welfareArea_titleText_unlock: String?,
    val welfareArea_titlePic_unlock: String?,
    val welfareArea_button_unlock: String?,
    val welfareArea_welfarePlus_titleIcon: String?,//福利Plus标题图标
    val welfareArea_color : Map<String, String>?,

)
