/*
 * Declares the external search, video and subscription tracking events that PlatformLogHelper
 * implements; every parameter is nullable, and the implementation handles nulls.
 */
package com.netease.gl.servicegamecenter.log

interface IPlatformLogHelper {
    /**
     * 搜索页面-点击跳转外部搜索页面
     */
    fun clk_external_game_search(pageKey: String?, content: String?)

    /**
     * 游戏视频列表-点击跳转外部视频
     */
    fun clk_external_game_detail_video(pageKey: String?, pageParam: String?)

    /**
     * 游戏订阅
     */
    fun clk_external_game_subscribe(pageKey: String?,pageParam: String?,platform: String?,type: String?,option: String?,game_name: String?)

    /**
     * 视频曝光
     */
    fun expo_external_game_detail_video(pageKey: String?, pageParam: String?)

}
