package com.netease.gl.serviceh5

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.netease.gl.serviceh5.helper.FileStorageHelper
import com.netease.gl.serviceh5.helper.ImageCacheHelper
import com.netease.gl.serviceh5.helper.ResourceHelper
import com.netease.gl.serviceh5.helper.ShareHelper
import com.netease.gl.serviceh5.helper.UrlOpener
import com.netease.gl.serviceh5.jssdk.JsDocumentAdapter
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSharePanelConfig
import com.netease.gl.serviceh5.pane.H5PaneStyle
import com.netease.gl.serviceh5.share.ShareImageOption
import com.netease.gl.serviceh5.share.ShareParams
import com.netease.gl.serviceh5.util.CommonHelper
import com.netease.gl.serviceh5.webview.GlWebViewBase
import com.netease.gl.serviceh5.webview.IWebViewLayoutProvider
import com.netease.gl.serviceh5.webview.IWebViewPageProvider
import com.netease.gl.serviceh5.webview.StatusBarStyler
import com.netease.gl.serviceh5.webview.WebViewConfig
import com.netease.jsbridge.CallBackFunction
import com.tencent.smtt.sdk.WebView
import com.netease.gl.serviceaccount.helper.AccountHelper
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.callback.VideoWebViewCallback
import com.netease.gl.serviceh5.callback.WebViewCallback

/**
 * ServiceH5Sdk，业务模块中获取h5模块功能的入口
 */
interface ServiceH5Sdk {
    /**
     * Entry point business modules use to reach the h5 module's features.
     */
    class ServiceH5SdkPlaceholder

    fun showShareWebImgDialog(
        fm: FragmentManager?,
        path: String?,
        title: String?,
        contentType: String?,
        contentDetail: String?,
        callBackFunction: CallBackFunction?
    )

    fun createHalfWebFragment(
        url: String?,
        hideToolbarWhenFloat: Boolean,
        uaProvider: WebViewConfig?,
        bgColorId: Int,
        needDivider: Boolean
    ): Fragment

    val imageCacheHelper: ImageCacheHelper

    /**
     * Does nothing for a null or empty url; a null uaProvider falls back to the default preset
     * config.
     */
    fun preloadWebView(
        activity: Activity?,
        url: String?,
        callback: WebViewCallback?,
        uaProvider: WebViewConfig?
    )

    /**
     * Handlers are stored by name; the requestCode is mapped back to that name only when it is
     * above zero.
     */
    fun registerJsHandler(handler: GlBridgeHandlerWrapper)

    /**
     * This, refreshWebView, stopWebFragment and destroyWebFragment act only on a
     * GlWebViewFragment; null or any other fragment is silently ignored.
     */
    fun setWebViewHandler(
        fragment: Fragment?,
        handler: StatusBarStyler?
    )

    fun refreshWebView(fragment: Fragment?)

    fun stopWebFragment(fragment: Fragment?)

    fun openShareImageActivity(context: Context, shareImageOption: ShareImageOption)

    val shareHelper: ShareHelper

    fun showShareWebImgDialogWithPageId(
        fm: FragmentManager?,
        path: String?,
        title: String?,
        contentType: String?,
        contentDetail: String?,
        pageId: String?,
        callBackFunction: CallBackFunction?
    )

    fun openUrsWebActivity(context: Activity, url: String?, title: String?, token: String?, requestCode: Int)

    val commonHelper: CommonHelper

    fun destroyWebFragment(fragment: Fragment?)

    fun recycleWebView(activity: Activity?)

    fun createWebFragment(
        url: String?,
        nestedScroll: Boolean,
        layoutProvider: IWebViewLayoutProvider?,
        pageProvider: IWebViewPageProvider?
    ): Fragment

    /**
     * Same as createHalfWebFragment but with background id 0 and the divider always on.
     */
    fun createHalfWebFragmentWithTitleFrom(
        url: String?,
        hideToolbarWhenFloat: Boolean,
        uaProvider: WebViewConfig?,
        h5TitleAreaFrom: String?
    ): Fragment

    /**
     * Paired with prepareWebFragment; for a NormalWebFragment both calls do the same thing.
     */
    fun skipNextReload(
        fragment: Fragment?,
        context: Context?
    )

    /**
     * activity must be a GLActivity; any other type fails the cast with ClassCastException.
     */
    fun share(activity: Activity, webView: WebView, onShareParams: ShareParams, title: String)

    fun createGlWebView(
        activity: Activity?,
        originUrl: String?,
        callback: WebViewCallback?,
        uaProvider: WebViewConfig
    ): GlWebViewBase

    fun preloadUrl(activity: Activity?, url: String?, cb: CallBackFunction)

    fun prepareWebFragment(
        fragment: Fragment?,
        context: Context?
    )

    fun showPaneFragment(
        page: Fragment,
        url: String?,
        key: String?,
        style: H5PaneStyle,
        bgColorId: Int,
        needDivider: Boolean
    ): Boolean

    /**
     * activity must be a GLActivity and fragment a GLFragment, though either may be null; other
     * types throw ClassCastException.
     */
    fun createGlWebViewForFragment(
        activity: Activity?,
        fragment: Fragment?,
        originUrl: String?,
        callback: WebViewCallback?,
        uaProvider: WebViewConfig
    ): GlWebViewBase

    /**
     * True only for GlWebViewFragment instances.
     */
    fun isWebViewFragment(fragment: Fragment?): Boolean

    fun showShareWebImgDialogWithSquare(
        fm: FragmentManager?,
        path: String?,
        title: String?,
        squareId: String?,
        link: String?,
        callBackFunction: CallBackFunction?,
        locationForLog: String?,
        tip: String?,
        webUrl: String?
    )

    /**
     * A null or empty url is ignored.
     */
    fun evictWebView(url: String?)

    fun getSharePanelItems(context: Context?, panelConfig: RequestSharePanelConfig?): Set<*>

    fun createJsDocumentAdapter(
        view: X5JsWebView,
        listener: JsDocumentAdapter.JsDocumentListener
    ): JsDocumentAdapter

    fun showShareWebImgDialogBasic(fm: FragmentManager?, path: String?, title: String?)

    fun registerRouter(router: H5Router)

    fun createWebFragmentWithBackground(
        url: String?,
        nestedScroll: Boolean,
        layoutProvider: IWebViewLayoutProvider?,
        pageProvider: IWebViewPageProvider?,
        bgColorId: Int
    ): Fragment

    fun createWebFragmentWithErrorColor(
        url: String?,
        nestedScroll: Boolean,
        layoutProvider: IWebViewLayoutProvider?,
        pageProvider: IWebViewPageProvider?,
        bgColorId: Int,
        errorTextColorId: Int
    ): Fragment

    /**
     * Null when url is null or empty, or when the pool has no entry for it.
     */
    fun getPreloadedWebView(url: String?): GlWebViewBase?

    fun isNormalWebActivity(context: Context): Boolean

    fun createHalfWebFragmentForceUa(
        url: String?,
        hideToolbarWhenFloat: Boolean,
        uaProvider: WebViewConfig?,
        bgColorId: Int,
        needDivider: Boolean,
        forceUaProvider: Boolean
    ): Fragment

    val webHelper: UrlOpener

    fun reportWebError(
        url: String?,
        code: Int,
        desc: String?
    )

    /**
     * The same class that isNormalWebActivity tests against.
     */
    val webActivityClass: Class<*>

    fun createWebFragmentWithUa(
        url: String?,
        nestedScroll: Boolean,
        appendUaData: String
    ): Fragment

    fun showShareWebImgDialogWithTopic(
        fm: FragmentManager?,
        path: String?,
        title: String?,
        locationForLog: String?,
        squareId: String?,
        topic: String?
    )

    /**
     * Null for null or for any fragment that is not a GlWebViewFragment.
     */
    fun getWebViewOf(fragment: Fragment?): GlWebViewBase?

    val fileHelper: FileStorageHelper

    val deviceHelper: ResourceHelper

    /**
     * Same cast rules as createGlWebViewForFragment.
     */
    fun createGlWebViewWithVideo(
        activity: Activity?,
        fragment: Fragment?,
        originUrl: String?,
        callback: WebViewCallback?,
        videoCallback: VideoWebViewCallback?,
        uaProvider: WebViewConfig
    ): GlWebViewBase

    fun createGlWebViewWithCallback(
        activity: Activity?,
        originUrl: String?,
        callback: WebViewCallback?
    ): GlWebViewBase

    val accountHelper: AccountHelper
}
