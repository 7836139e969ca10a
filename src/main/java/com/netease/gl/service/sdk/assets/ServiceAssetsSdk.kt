package com.netease.gl.service.sdk.assets

import com.netease.gl.service.sdk.assets.entity.GlAssetEntity
import com.netease.gl.service.sdk.assets.entity.GlSkinEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData

/** 远程资源服务：字体、svga、皮肤、表情包、特效、广告视频等的同步与读取 */
interface ServiceAssetsSdk {

    fun adVideo(): IAdVideo<AdData>

    fun bunEmotion(): IBunEmotion<GlAssetEntity>

    fun emojiCompat(): IEmojiCompat<String>

    fun font(): IFont

    fun lottieEffect(): ILottieEffect<GlAssetEntity>

    fun skin(): ISkin<GlSkinEntity>

    fun svga(): ISvga

    fun syncRxStartUp()

    fun textStyle(): ITextStyle<GlAssetEntity>
}
