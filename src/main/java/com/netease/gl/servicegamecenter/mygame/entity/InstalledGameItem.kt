package com.netease.gl.servicegamecenter.mygame.entity

import com.netease.gl.serviceconfig.game.GameInfoEntity

/**
 * 已安装游戏项数据。
 *
 * 表示「我的游戏」中的一条已安装游戏记录。
 *
 * @param gameInfo 游戏基础信息
 * @param installedPackageName 实际安装的包名
 * @param isChannelPackage 是否为渠道服
 * @param channelName 已安装渠道包名称
 * @param friendPlayCount 好友在玩人数
 * @param gameEventDesc 运营活动描述
 * @param packageType 包体类型
 * @param channelGuideData 渠道引导数据
 */
data class InstalledGameItem(
    val gameInfo: GameInfoEntity,
    val installedPackageName: String,
    val isChannelPackage: Boolean,
    val channelName: String?,
    val friendPlayCount: Int = 0,
    val gameEventDesc: String? = null,
    val packageType: PackageType = PackageType.UNKNOWN,
    val channelGuideData: ChannelGuideData? = null
)
