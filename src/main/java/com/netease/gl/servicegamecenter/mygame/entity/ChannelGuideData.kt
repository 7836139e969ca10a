/*
 * Builds the display data for a channel download guide from an installed game item plus either a
 * global or a per-game server config. Both factories require game info, a title and a non-empty
 * benefit list, and return null when any is missing. A missing jump text becomes an empty string.
 * Benefits are cut to the first three and mapped through one shared converter.
 */
package com.netease.gl.servicegamecenter.mygame.entity

import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.proto.DownloadGuideConfig
import com.netease.gl.servicegamecenter.proto.DownloadGuideGlobalConfig
import com.netease.gl.servicegamecenter.proto.GuideBenefitItem

/**
 * 渠道引导数据实体
 */
data class ChannelGuideData(
    /**
     * 游戏信息
     */
    val gameInfo: GameInfoEntity,
    
    /**
     * 引导文案
     */
    val guideText: String,
    
    /**
     * 链接文案
     */
    val linkText: String,
    
    /**
     * 权益列表
     */
    val benefits: List<BenefitItem>,
    
    /**
     * 点击跳转链接
     */
    val jumpUrl: String? = null,
) {
    /**
     * 权益项
     */
    data class BenefitItem(
        /**
         * 权益名称
         */
        val name: String,
        
        /**
         * 权益图标网络地址
         */
        val iconUrl: String? = null,
        
        /**
         * 权益图标资源ID
         */
        val iconRes: Int = 0,
    )
    
    companion object {
        /**
         * Unlike the per-game factory, the result always has a null jumpUrl, whatever the global
         * config holds.
         */
        fun createFromGlobalConfig(
            item: InstalledGameItem,
            globalConfig: DownloadGuideGlobalConfig
        ): ChannelGuideData? {
            val gameInfo = item.gameInfo ?: return null
            val guideText = globalConfig.title ?: return null
            val linkText = globalConfig.jumpText ?: ""
            
            // A null or empty benefit list rejects the whole guide rather than producing a guide
            // with no benefits.
            val benefits = convertBenefits(globalConfig.benefits) ?: return null
            
            return ChannelGuideData(
                gameInfo = gameInfo,
                guideText = guideText,
                linkText = linkText,
                benefits = benefits,
                jumpUrl = null
            )
        }
        
        fun createFromGameConfig(
            item: InstalledGameItem,
            gameConfig: DownloadGuideConfig
        ): ChannelGuideData? {
            val gameInfo = item.gameInfo ?: return null
            val guideText = gameConfig.title ?: return null
            val linkText = gameConfig.jumpText ?: ""
            
            val benefits = convertBenefits(gameConfig.benefits) ?: return null
            
            // The jump URL is passed straight from the per-game config and may still be null.
            return ChannelGuideData(
                gameInfo = gameInfo,
                guideText = guideText,
                linkText = linkText,
                benefits = benefits,
                jumpUrl = gameConfig.jumpUrl
            )
        }
        
        /**
         * 转换 GuideBenefitItem 列表为 BenefitItem 列表
         * - 只取前三个
         * - 图标放在 iconUrl 字段
         * - 标题放在 name 字段
         */
        private fun convertBenefits(
            serverBenefits: List<GuideBenefitItem>?
        ): List<BenefitItem>? {
            // Returning null here, not an empty list, is what lets both factories abort with the
            // elvis return.
            if (serverBenefits.isNullOrEmpty()) return null
            
            // For example, five server items give three BenefitItems. A missing title becomes "",
            // and the icon is passed through even when null.
            return serverBenefits
                .take(3)
                .map { guideBenefitItem ->
                    BenefitItem(
                        name = guideBenefitItem.title ?: "",
                        iconUrl = guideBenefitItem.icon,
                        iconRes = 0
                    )
                }
        }
    }
}
