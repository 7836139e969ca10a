/*
 * Serves the assets SDK by handing out one store object per asset kind, each built lazily on first
 * request and reused on every later call. Callers get each store typed as its SDK interface.
 * syncRxStartUp is the startup hook: it asks the SVGA, font and skin stores to sync. For
 * emoticons, it either initializes emoji support from an up-to-date local copy or starts a sync.
 */
package com.netease.gl.service.assets.component

import com.netease.gl.service.assets.storage.GlAdVideoStorage
import com.netease.gl.service.assets.storage.GlBunEmoticonStorage
import com.netease.gl.service.assets.storage.GlEmojiCompatConfig
import com.netease.gl.service.assets.storage.GlLottieEffectStorage
import com.netease.gl.service.assets.storage.GlSkinStorage
import com.netease.gl.service.assets.storage.GlTextStyleStorage
import com.netease.gl.service.sdk.assets.IAdVideo
import com.netease.gl.service.sdk.assets.IBunEmotion
import com.netease.gl.service.sdk.assets.IEmojiCompat
import com.netease.gl.service.sdk.assets.IFont
import com.netease.gl.service.sdk.assets.ILottieEffect
import com.netease.gl.service.sdk.assets.ISkin
import com.netease.gl.service.sdk.assets.ISvga
import com.netease.gl.service.sdk.assets.ITextStyle
import com.netease.gl.service.sdk.assets.ServiceAssetsSdk
import com.netease.gl.service.sdk.assets.entity.GlAssetEntity
import com.netease.gl.service.sdk.assets.entity.GlSkinEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.share.sticker.model.EmojiUtil

class ServiceAssetsSdkImpl : ServiceAssetsSdk {

    /**
     * Kotlin lazy in its default mode locks while creating, so each store is built at most once
     * even if several threads ask first at the same time.
     */
    private val svgaDelegate = lazy { SvgaAssets() }
    private val fontDelegate = lazy { FontAssets() }
    private val textStyleDelegate = lazy { GlTextStyleStorage() }
    private val adVideoDelegate = lazy { GlAdVideoStorage() }
    private val bunEmotionDelegate = lazy { GlBunEmoticonStorage() }
    private val lottieEffectDelegate = lazy { GlLottieEffectStorage() }
    private val skinDelegate = lazy { GlSkinStorage() }

    private val emojiCompatDelegate = lazy { GlEmojiCompatConfig() }

    /**
     * Reading any of these getters creates its store on first access, so merely touching one has a
     * construction cost.
     */
    private val adVideo: GlAdVideoStorage get() = adVideoDelegate.value

    private val bunEmotion: GlBunEmoticonStorage get() = bunEmotionDelegate.value

    private val emojiCompat: GlEmojiCompatConfig get() = emojiCompatDelegate.value

    private val font: FontAssets get() = fontDelegate.value

    private val lottieEffect: GlLottieEffectStorage get() = lottieEffectDelegate.value

    private val skin: GlSkinStorage get() = skinDelegate.value

    private val svga: SvgaAssets get() = svgaDelegate.value

    private val textStyle: GlTextStyleStorage get() = textStyleDelegate.value


    /**
     * These overrides return the same cached instance every time, exposing only the interface view
     * of each store.
     */
    override fun adVideo(): IAdVideo<AdData> {
        return adVideo
    }

    override fun bunEmotion(): IBunEmotion<GlAssetEntity> {
        return bunEmotion
    }

    override fun emojiCompat(): IEmojiCompat<String> {
        return emojiCompat
    }

    override fun font(): IFont {
        return font
    }

    override fun lottieEffect(): ILottieEffect<GlAssetEntity> {
        return lottieEffect
    }

    override fun skin(): ISkin<GlSkinEntity> {
        return skin
    }

    override fun svga(): ISvga {
        return svga
    }

    /**
     * Each call here forces creation of the store it uses; the emoji compat, text style, Lottie
     * effect and ad video stores stay unbuilt by this method.
     */
    override fun syncRxStartUp() {
        svga.syncRx()
        svga.preloadGaiaWhenStartUp()
        font.syncFontRx()
        font.syncFont2Rx()
        skin.syncRx()
        // Use the already unpacked emoticons if they are up to date, otherwise fetch them
        if (bunEmotion.hasDownload() && !bunEmotion.needUpdated()) {
            // Only this branch calls EmojiUtil.init here; the sync branch leaves it to whatever
            // runs after the sync.
            EmojiUtil.init(bunEmotion.unZipFolder)
        } else {
            bunEmotion.syncRx()
        }
    }

    override fun textStyle(): ITextStyle<GlAssetEntity> {
        return textStyle
    }
}
