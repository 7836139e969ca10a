/*
 * Hands out named WebViewConfig presets, each created on first access through by lazy and reused
 * for every later read. Each preset is a private WebViewConfig subclass that only fixes which
 * layout provider and optional page provider feed the user-agent suffix. Each subclass constructs
 * its own provider objects, so no provider instance is shared between presets. createConfig is the
 * uncached path for callers that supply their own providers.
 */
package com.netease.gl.serviceh5.webview

object WebViewPresets {
    /**
     * by lazy uses synchronized initialization by default, so concurrent first reads still get a
     * single instance.
     */
    val FullScreen: WebViewConfig by lazy { createFullScreen() }

    /**
     * There is no page provider here, so this preset's suffix carries layout/ but never page/.
     */
    val Default: WebViewConfig by lazy { createDefault() }

    val MinePage: WebViewConfig by lazy { createMinePage() }

    private val TopicTab by lazy { createTopicTab() }

    private val GameMatchTab by lazy { createGameMatchTab() }

    private val SquareStickyTab by lazy { createSquareStickyTab() }

    val VideoTransFullScreen: WebViewConfig by lazy { createVideoTransFullScreen() }

    private val SquareFixedTab by lazy { createSquareFixedTab() }

    //全屏透明层页面，主要用于全局相关内容
    val GlobalTransFullScreen: WebViewConfig by lazy { createGlobalTransFullScreen() }

    //固定标题头的webview
    private val FixedHeader by lazy { createFixedHeader() }

    //视频信息流半屏弹层
    val VideoHalfScreenPopup: WebViewConfig by lazy { createVideoHalfScreenPopup() }

    //通用半屏弹层页面
    val CommonHalfScreenPopup: WebViewConfig by lazy { createCommonHalfScreenPopup() }

    val ActWidget: WebViewConfig by lazy { createActWidget() }

    val ArticlePage: WebViewConfig by lazy { createArticlePage() }

    //无标题栏半屏弹层
    val VideoNoTitleHalfScreenPopup: WebViewConfig by lazy { createVideoNoTitleHalfScreenPopup() }

    //适用于信息流
    val ColAdaptiveScreenVideo: WebViewConfig by lazy { createColAdaptiveScreenVideo() }

    //私聊页面
    val ChatTransFullScreen: WebViewConfig by lazy { createChatTransFullScreen() }

    //视频直播小游戏
    val VideoStreamingMiniGameFullScreen: WebViewConfig by lazy { createVideoStreamingMiniGameFullScreen() }

    //广场页面专用 非标准 配置
    val SquarePagePullDownFullScreenWebView: WebViewConfig by lazy { createSquarePagePullDownFullScreenWebView() }

    /**
     * Each factory builds a new instance, and the lazy delegate makes it run at most once per
     * preset.
     */
    private fun createFullScreen(): WebViewConfig {
        return FullScreenConfig()
    }

    private fun createDefault(): WebViewConfig {
        return DefaultConfig()
    }

    private fun createMinePage(): WebViewConfig {
        return MinePageConfig()
    }

    private fun createTopicTab(): WebViewConfig {
        return TopicTabConfig()
    }

    private fun createGameMatchTab(): WebViewConfig {
        return GameMatchTabConfig()
    }

    private fun createSquareStickyTab(): WebViewConfig {
        return SquareStickyTabConfig()
    }

    private fun createVideoTransFullScreen(): WebViewConfig {
        return VideoTransFullScreenConfig()
    }

    private fun createSquareFixedTab(): WebViewConfig {
        return SquareFixedTabConfig()
    }

    private fun createGlobalTransFullScreen(): WebViewConfig {
        return GlobalTransFullScreenConfig()
    }

    private fun createFixedHeader(): WebViewConfig {
        return FixedHeaderConfig()
    }

    private fun createVideoHalfScreenPopup(): WebViewConfig {
        return VideoHalfScreenPopupConfig()
    }

    private fun createCommonHalfScreenPopup(): WebViewConfig {
        return CommonHalfScreenPopupConfig()
    }

    private fun createVideoNoTitleHalfScreenPopup(): WebViewConfig {
        return VideoNoTitleHalfScreenPopupConfig()
    }

    private fun createColAdaptiveScreenVideo(): WebViewConfig {
        return ColAdaptiveScreenVideoConfig()
    }

    private fun createActWidget(): WebViewConfig {
        return ActWidgetConfig()
    }

    private fun createChatTransFullScreen(): WebViewConfig {
        return ChatTransFullScreenConfig()
    }

    private fun createArticlePage(): WebViewConfig {
        return ArticlePageConfig()
    }

    /**
     * Not cached: every call returns a new config with extProvider left at its null default, so
     * the suffix gets no ext part.
     */
    fun createConfig(`is`: IWebViewLayoutProvider?, ip: IWebViewPageProvider?): WebViewConfig {
        return WebViewConfig(`is`, ip)
    }

    private fun createVideoStreamingMiniGameFullScreen(): WebViewConfig {
        return VideoStreamingMiniGameFullScreenConfig()
    }

    private fun createSquarePagePullDownFullScreenWebView(): WebViewConfig {
        return SquarePagePullDownFullScreenConfig()
    }

    /**
     * These subclasses add no members, so the constructor arguments alone decide what each preset
     * contributes to the suffix.
     */
    private class DefaultConfig : WebViewConfig(DefaultLayout(), null)

    /**
     * MinePage and ArticlePage both use SeamlessLayout and differ only in their page provider.
     */
    private class MinePageConfig : WebViewConfig(SeamlessLayout(), MyPage())

    private class TopicTabConfig : WebViewConfig(StickyTabNavigatorLayout(), TopicPage())

    private class GameMatchTabConfig : WebViewConfig(StickyTabNavigatorLayout(), GameMatchPage())

    private class SquareStickyTabConfig : WebViewConfig(StickyTabNavigatorLayout(), SquarePage())

    private class GameDiscoveryConfig :
            WebViewConfig(FixedTabNavigatorScreenLayout(), GameDiscoveryPage())

    /**
     * Unlike VideoStreamingMiniGameFullScreenConfig, which also uses FullScreenLayout, this one
     * passes no page provider.
     */
    private class FullScreenConfig :
            WebViewConfig(FullScreenLayout(), null)

    /**
     * VideoTransFullScreen, GlobalTransFullScreen and ChatTransFullScreen all use
     * TransparentFullScreenLayout and differ only in their page provider.
     */
    private class VideoTransFullScreenConfig :
            WebViewConfig(TransparentFullScreenLayout(), VideoStreamPage())

    private class GlobalTransFullScreenConfig :
            WebViewConfig(TransparentFullScreenLayout(), GlobalPage())

    private class FixedHeaderConfig : WebViewConfig(FixedHeaderLayout(), null)

    /**
     * The video and common half-screen popups share HalfScreenPopupLayout. The common one has no
     * page provider.
     */
    private class VideoHalfScreenPopupConfig :
            WebViewConfig(HalfScreenPopupLayout(), VideoStreamPage())

    private class CommonHalfScreenPopupConfig :
            WebViewConfig(HalfScreenPopupLayout(), null)

    /**
     * SquarePage also backs SquareStickyTab and SquarePagePullDownFullScreen, each with a
     * different layout.
     */
    private class SquareFixedTabConfig : WebViewConfig(OverlayFixedTabNavigatorLayout(), SquarePage())

    private class VideoNoTitleHalfScreenPopupConfig :
            WebViewConfig(NoTitleBarHalfScreenPopupLayout(), VideoStreamPage())

    /**
     * VideoStreamPage is paired with four layouts: transparent full screen, half-screen popup,
     * no-title popup and column-adaptive.
     */
    private class ColAdaptiveScreenVideoConfig :
            WebViewConfig(ColAdaptiveScreenLayout(), VideoStreamPage())

    private class VideoStreamingMiniGameFullScreenConfig :
            WebViewConfig(FullScreenLayout(), VideoStreamingMiniGamePage())

    private class ChatTransFullScreenConfig :
            WebViewConfig(TransparentFullScreenLayout(), ChatPage())

    private class ArticlePageConfig : WebViewConfig(SeamlessLayout(), ArticlePage())

    private class ActWidgetConfig : WebViewConfig(ActWidgetLayout(), ActWidgetSmallPage())

    private class SquarePagePullDownFullScreenConfig : WebViewConfig(PullDownFullScreenLayout(), SquarePage())
}
