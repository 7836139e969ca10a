package com.netease.gl.service.base.gamecenter.interfaces

/**
 * 游戏底部的行为：
 * 启动，暂停，继续，下载，安装
 */
interface ActionClickListener {
    /**
     * 点击继续按钮
     */
    fun onClickResume()

    /**
     * 点击下载按钮
     */
    fun onClickDownload()

    /**
     * 点击安装按钮
     */
    fun onClickInstall()


    /**
     * 点击启动按钮
     */
    fun onClickLaunch()

    /**
     * 点击沙盒启动按钮
     */
    fun onClickSandboxLaunch()


    /**
     * 点击暂停按钮
     */
    fun onClickPause()

    /**
     * 点击行为按钮（根据游戏状态区分行为类型）
     */
    fun onClickAction(buttonText: String?)

}
