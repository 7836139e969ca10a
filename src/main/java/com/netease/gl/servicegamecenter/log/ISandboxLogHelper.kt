package com.netease.gl.servicegamecenter.log

/**
 * 沙盒相关埋点打点接口类
 */
interface ISandboxLogHelper {

    /**
     * 沙盒启动埋点
     */
    fun sandbox_launch_start(
        sqaureId: String,
        package_name: String,
        package_version_name: String,
        action_type: String
        )


    /**
     * 曝光下载按钮
     */
    fun exposure_download_button_sandbox(
        pageId: String)

    /**
     * 触发游戏下载弹窗
     */
    fun exposure_download_popups_sandbox(pageId: String?, is_game_app: Boolean, is_sandbox: Boolean)

    /**
     * 曝光游戏是否支持沙盒
     */
    fun exposure_entrance_button_sandbox(pageId: String, is_game_app: Boolean, is_sandbox: Boolean)

    /**
     * 点击游戏入口
     */
    fun clk_entrance_button_sandbox(pageId: String, is_game_app: Boolean, is_sandbox:Boolean ,sandbox_status:String, is_latest: Boolean)

    /**
     * 曝光秒下游戏，弹窗意图中心
     */
    fun exposure_play_in_seconds_popups_sandbox(community_id: String, community_name: String, is_sandbox:Boolean ,is_install_app:Boolean ,is_official_app: Boolean)



}
