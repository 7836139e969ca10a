/*
 * Hands out ready-made WebView user-agent providers, each pairing a layout provider with an
 * optional page provider, for the screen types the app hosts in a WebView. Every named property
 * reads a private Lazy delegate, so each provider is built on first access and then reused as one
 * shared instance for the process lifetime. The nested subclasses do the actual pairing by passing
 * fixed constructor arguments to IWebViewUaProvider. newInstance skips the cache and builds a
 * fresh provider from caller-supplied parts, for combinations no named property covers.
 */
package com.netease.gl.serviceh5.webview

object GlWebUaProvider {
    /**
     * Kotlin's lazy with no mode argument is synchronized, so even if several threads read a
     * property at once, the initializer runs only once and all callers get the same object. The
     * delegates below follow the same rule.
     */
    private val defaultDelegate: Lazy<DefaultUaProvider> = lazy { DefaultUaProvider() }

    private val fullScreenDelegate: Lazy<FullScreenUaProvider> = lazy { FullScreenUaProvider() }
    
    // 文章详情页
    private val articlePageDelegate: Lazy<ArticlePageUaProvider> = lazy { ArticlePageUaProvider() }
    
    // 「我的」页面
    private val minePageDelegate: Lazy<MinePageUaProvider> = lazy { MinePageUaProvider() }
    
    // 话题Tab
    private val topicTabDelegate: Lazy<TopicTabUaProvider> = lazy { TopicTabUaProvider() }

    // 赛事Tab
    private val gameMatchTabDelegate: Lazy<GameMatchTabUaProvider> = lazy { GameMatchTabUaProvider() }

    // 广场
    private val squareStickyTabDelegate: Lazy<SquareStickyTabUaProvider> = lazy { SquareStickyTabUaProvider() }

    // 透明页面
    private val videoTransFullScreenDelegate: Lazy<VideoTransFullScreenUaProvider> = lazy { VideoTransFullScreenUaProvider() }

    // 广场 固定Tab
    private val squareFixedTabDelegate: Lazy<SquareFixedTabUaProvider> = lazy { SquareFixedTabUaProvider() }

    // 透明页
    private val globalTransFullScreenDelegate: Lazy<GlobalTransFullScreenUaProvider> = lazy { GlobalTransFullScreenUaProvider() }
    /**
     * Has no page provider of its own, so FixedHeaderUaProvider below supplies only a layout.
     */
    private val fixedHeaderDelegate: Lazy<FixedHeaderUaProvider> = lazy { FixedHeaderUaProvider() }

    // H5 半屏弹窗 视频流
    private val videoHalfScreenPopupDelegate: Lazy<VideoHalfScreenPopupUaProvider> = lazy { VideoHalfScreenPopupUaProvider() }

    // H5 半屏弹窗 普通
    private val commonHalfScreenPopupDelegate: Lazy<CommonHalfScreenPopupUaProvider> = lazy { CommonHalfScreenPopupUaProvider() }

    // H5 半屏弹窗 视频流 无标题
    private val videoNoTitleHalfScreenPopupDelegate: Lazy<VideoNoTitleHalfScreenPopupUaProvider> = lazy { VideoNoTitleHalfScreenPopupUaProvider() }


    // 活动小组件
    private val actWidgetDelegate: Lazy<ActWidgetUaProvider> = lazy { ActWidgetUaProvider() }
    
    // 聊天透明页面
    private val chatTransFullScreenDelegate: Lazy<ChatTransFullScreenUaProvider> = lazy { ChatTransFullScreenUaProvider() }

    /**
     * Every getter in this object works the same way. The first read builds the provider, and
     * later reads return that same instance, so any state a caller sets on it is seen by every
     * other caller.
     */
    val default: IWebViewUaProvider
        get() {
            return defaultDelegate.value
        }

    val fullScreen: IWebViewUaProvider
        get() {
            return fullScreenDelegate.value
        }

    val articlePage: IWebViewUaProvider
        get() {
            return articlePageDelegate.value
        }

    val minePage: IWebViewUaProvider
        get() {
            return minePageDelegate.value
        }

    val topicTab: IWebViewUaProvider
        get() {
            return topicTabDelegate.value
        }

    val gameMatchTab: IWebViewUaProvider
        get() {
            return gameMatchTabDelegate.value
        }

    val squareStickyTab: IWebViewUaProvider
        get() {
            return squareStickyTabDelegate.value
        }

    val videoTransFullScreen: IWebViewUaProvider
        get() {
            return videoTransFullScreenDelegate.value
        }

    val squareFixedTab: IWebViewUaProvider
        get() {
            return squareFixedTabDelegate.value
        }

    val globalTransFullScreen: IWebViewUaProvider
        get() {
            return globalTransFullScreenDelegate.value
        }

    val fixedHeader: IWebViewUaProvider
        get() {
            return fixedHeaderDelegate.value
        }

    val commonHalfScreenPopup: IWebViewUaProvider
        get() {
            return commonHalfScreenPopupDelegate.value
        }

    val videoHalfScreenPopup: IWebViewUaProvider
        get() {
            return videoHalfScreenPopupDelegate.value
        }

    val videoNoTitleHalfScreenPopup: IWebViewUaProvider
        get() {
            return videoNoTitleHalfScreenPopupDelegate.value
        }

    val actWidget: IWebViewUaProvider
        get() {
            return actWidgetDelegate.value
        }

    val chatTransFullScreen: IWebViewUaProvider
        get() {
            return chatTransFullScreenDelegate.value
        }

    /**
     * Returns a new, uncached object on every call. Two calls with the same arguments give two
     * separate providers, unlike the shared properties above.
     */
    fun newInstance(layoutProvider: IWebViewLayoutProvider, pageProvider: IWebViewPageProvider): IWebViewUaProvider {
        return IWebViewUaProvider(webViewLayoutProvider = layoutProvider, webViewPageProvider = pageProvider)
    }
    
    /**
     * Only the layout is passed, so the page provider is whatever IWebViewUaProvider's constructor
     * uses when the argument is omitted. FullScreen, FixedHeader and CommonHalfScreenPopup work
     * the same way.
     */
    class DefaultUaProvider : IWebViewUaProvider(webViewLayoutProvider = DefaultLayout())
    class FullScreenUaProvider : IWebViewUaProvider(webViewLayoutProvider = FullScreenLayout())
    /**
     * ArticlePage and MinePage share the seamless layout and differ only in their page provider.
     * Each constructor call still creates its own layout object.
     */
    class ArticlePageUaProvider : IWebViewUaProvider(webViewLayoutProvider = SeamlessLayout(), webViewPageProvider = ArticlePage())
    class MinePageUaProvider : IWebViewUaProvider(webViewLayoutProvider = SeamlessLayout(), webViewPageProvider = MyPage())
    class GameDiscoveryFixedTabUaProvider : IWebViewUaProvider(webViewLayoutProvider = FixedTabNavigatorScreenLayout(), webViewPageProvider = GameDiscoveryPage())
    /**
     * TopicTab, GameMatchTab and SquareStickyTab all use the sticky tab navigator layout and are
     * told apart only by their page.
     */
    class TopicTabUaProvider : IWebViewUaProvider(webViewLayoutProvider = StickyTabNavigatorLayout(), webViewPageProvider = TopicPage())
    class GameMatchTabUaProvider : IWebViewUaProvider(webViewLayoutProvider = StickyTabNavigatorLayout(), webViewPageProvider = GameMatchPage())
    class SquareStickyTabUaProvider : IWebViewUaProvider(webViewLayoutProvider = StickyTabNavigatorLayout(), webViewPageProvider = SquarePage())
    /**
     * The three transparent full-screen providers (video, global, chat) share one layout type and
     * differ only by their page. VideoStreamPage is also used by both video half-screen popups.
     */
    class VideoTransFullScreenUaProvider : IWebViewUaProvider(webViewLayoutProvider = TransparentFullScreenLayout(), webViewPageProvider = VideoStreamPage())
    /**
     * Uses the same SquarePage as SquareStickyTabUaProvider but pairs it with the overlay
     * fixed-tab layout, so the square page can appear in either tab style.
     */
    class SquareFixedTabUaProvider : IWebViewUaProvider(webViewLayoutProvider = OverlayFixedTabNavigatorLayout(), webViewPageProvider = SquarePage())
    class GlobalTransFullScreenUaProvider : IWebViewUaProvider(webViewLayoutProvider = TransparentFullScreenLayout(), webViewPageProvider = GlobalPage())
    class FixedHeaderUaProvider : IWebViewUaProvider(webViewLayoutProvider = FixedHeaderLayout())
    class ActWidgetUaProvider : IWebViewUaProvider(webViewLayoutProvider = ActWidgetLayout(), webViewPageProvider = ActWidgetSmallPage())
    class ChatTransFullScreenUaProvider : IWebViewUaProvider(webViewLayoutProvider = TransparentFullScreenLayout(), webViewPageProvider = ChatPage())

    /**
     * Half-screen popup variants vary along two axes: the popup layout, with or without a title
     * bar, and whether a video stream page is attached.
     */
    class VideoHalfScreenPopupUaProvider : IWebViewUaProvider(webViewLayoutProvider = HalfScreenPopupLayout(), webViewPageProvider = VideoStreamPage())
    
    /**
     * Has no page provider, so it is the generic popup. The video variants add VideoStreamPage.
     */
    class CommonHalfScreenPopupUaProvider : IWebViewUaProvider(webViewLayoutProvider = HalfScreenPopupLayout())
    class VideoNoTitleHalfScreenPopupUaProvider : IWebViewUaProvider(webViewLayoutProvider = NoTitleBarHalfScreenPopupLayout(), webViewPageProvider = VideoStreamPage())
}
