/*
 * Carries per-circle display settings for the tab, header role, publisher, refresh button, title
 * bar colours, full-screen H5, match zone page and status bar. It is open, and
 * CircleServerConfigExt builds on it through the no-argument constructor.
 */
package com.netease.gl.compfeed.circle.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, and Gson keeps these
 * defaults for keys missing from the JSON; the last two fields are matched by their own names.
 */
open class CircleVideoCustomConfigExt(
    @SerializedName("tabType")
    val tabType: String? = null,
    // 圈子头部是否需要显示用户身份
    @SerializedName("showRole")
    val showRole: Boolean = false,
    // 列表中是否展示作者
    @SerializedName("showPublisher")
    val showPublisher: Boolean = false,
    // 是否显示刷新按钮
    @SerializedName("showRefreshButton")
    val showRefreshButton: Boolean = false,
    // 是否配置了圈子自定义标题栏
    @SerializedName("titleBarBackground")
    val titleBarBackground: String? = null,
    // 圈子自定义标题栏选中tab
    @SerializedName("titleBarTextChooseColor")
    var titleBarTextChooseColor: String? = null,
    // 圈子自定义标题栏未选中tab
    @SerializedName("titleBarTextNotChooseColor")
    var titleBarTextNotChooseColor: String? = null,
    // 圈子自定义标题栏返回按钮
    @SerializedName("titleBarIconColor")
    var titleBarIconColor: String? = null,
    // 是否需要全屏展示h5页面
    @SerializedName("h5ShowFullScreen")
    val h5ShowFullScreen: Boolean = false,
    // 赛圈mh5链接
    @SerializedName("matchZoneWebUrl")
    val matchZoneWebUrl: String? = null,
    var isStatusBarLight: Boolean = true,
    var matchZoneUseSkinVersion: Boolean = false
)
