/*
 * Declares logging hooks for the auto-download feature: the switch being toggled, either per game
 * or from an entry location, and a download starting, finishing, or finishing with install.
 */
package com.netease.gl.servicegamecenter.helper

interface IAutoDownloadLogHelper {

    /**
     *在进入游戏中心时判断用户点击开启或关闭按钮时上传数据
     */
    fun logClickAutoDownload(squareId:String, name:String, open:Boolean)

    /**
     * 开关入口 改变后的小红点开关
     * @param visitLocation
     * @param isOpen
     */
    fun logClickAutoDownload(visitLocation:String, isOpen:Boolean)

    /**
     * 在游戏下载自动开始时上传数据
     */
    fun logStartAutoDownload(squareId:String, name:String, fileName:String)

    /**
     * 在游戏下载完成时上传数据
     */
    fun logFinishAutoDownload(squareId:String, name:String, fileName:String)

    /**
     * 在游戏下载完成时上传数据
     */
    fun logFinishAutoDownloadInstall(squareId:String, name:String, fileName:String)

}
