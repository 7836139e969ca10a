package com.netease.gl.compfeed.circle.entity

import com.google.gson.annotations.SerializedName

/**
 * 圈子视频模式的配置 (配置 201 中以圈子 id 为 value 的一项的 ext).
 */
class VideoModeConfigExt {

    /** 圈子是否开启视频模式. */
    @SerializedName("squareVideoModeOpen")
    var squareVideoModeOpen: Boolean? = null

    /** 支持视频模式的客户端版本 (正则). */
    @SerializedName("versionRegex")
    var versionRegex: String? = null

    /** 对哪些用户开放: 全部, 新用户, 或按 AB 实验. */
    @SerializedName("userChoice")
    var userChoice: String? = null

    /** 新用户: 首次安装时间不早于此 (毫秒). */
    @SerializedName("installTimeStart")
    var installTimeStart: Long = 0L

    /** 新用户: 首次同意隐私协议的客户端版本. */
    @SerializedName("appFirstActiveVersion")
    var appFirstActiveVersion: String? = null

    /** 首个 Tab 的标题. */
    @SerializedName("homePageName")
    var homePageName: String? = null

    /** 头部启动游戏按钮的图标. */
    @SerializedName("welfareGameStartIcon")
    var welfareGameStartIcon: String? = null

    /** 头部启动游戏按钮的启动方式. */
    @SerializedName("welfareGameStartType")
    var welfareGameStartType: String? = null

    /** 头部启动游戏按钮按链接启动时的链接. */
    @SerializedName("welfareGameStartLink")
    var welfareGameStartLink: String? = null

    /** 兜底的视频模式驱动事件模板. */
    @SerializedName("videoModelDriverTemplateId")
    var videoModelDriverTemplateId: String? = null
}
