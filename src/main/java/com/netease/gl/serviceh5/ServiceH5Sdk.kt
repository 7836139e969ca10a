/*
 * Declares the entry point through which business modules reach the h5 module: web fragment
 * factories, creation and pooling of WebViews, share dialogs and pages, JS bridge handler
 * registration, and accessors for shared helpers. ServiceH5SdkImp implements every member, mostly
 * by forwarding each call to one factory, pool, fragment or helper. Several members work as pairs
 * on shared state. preloadWebView fills a pool that getPreloadedWebView and evictWebView later
 * reach with the same url. requestSkipReload sets a flag that resetSkipReload clears.
 * handleWebViewTouchEvent is undone by disableWebViewTouchEvent.
 */
package com.netease.gl.serviceh5

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.netease.gl.serviceh5.helper.IJsLocalFileHelper
import com.netease.gl.serviceh5.helper.IJsSelectPictureDBHelper
import com.netease.gl.serviceh5.helper.IWebGameDownloadHelper
import com.netease.gl.serviceh5.helper.UrlOpener
import com.netease.gl.serviceh5.jssdk.JsDocumentAdapter
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSharePanelConfig
import com.netease.gl.serviceh5.share.ShareImageOption
import com.netease.gl.serviceh5.share.OnShareParams
import com.netease.gl.serviceh5.util.ConfigDialogHelper
import com.netease.gl.serviceh5.util.GlUrlInterceptorHelper
import com.netease.gl.serviceh5.util.GLWebSchemeManager
import com.netease.gl.serviceh5.webview.GlWebViewBase
import com.netease.gl.serviceh5.webview.IWebViewLayoutProvider
import com.netease.gl.serviceh5.webview.IWebViewPageProvider
import com.netease.gl.serviceh5.webview.IWebViewUaProvider
import com.netease.gl.serviceh5.webview.IBridgeHandler
import com.netease.gl.serviceh5.webview.WebViewConfig
import com.netease.jsbridge.CallBackFunction
import com.tencent.smtt.sdk.WebView
import weblaunch.WebLaunchService
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.handler.IWebLaunchUtil
import com.netease.gl.serviceh5.callback.VideoWebViewCallback
import com.netease.gl.serviceh5.callback.WebViewCallback

/**
 * ServiceH5Sdk，业务模块中获取h5模块功能的入口
 */
interface ServiceH5Sdk {
    class ServiceH5SdkPlaceholder

    /**
     * Carries a content type, a content detail and a JS callback in addition to path and title;
     * showShareWebImgDialogBasic shows the same dialog with only path and title.
     */
    fun shareWebImgDialogFragmentStart(
        fm: FragmentManager?,
        path: String?,
        title: String?,
        contentType: String?,
        contentDetail: String?,
        callBackFunction: CallBackFunction?
    )

    /**
     * Callers that omit the last two arguments get bgColorId 0 and needDivider true;
     * ServiceH5SdkImp passes all five unchanged to NormalWebFragment.newHalfInstance.
     */
    fun getHalfScreenWebViewFragmentInstance(
        url: String?,
        hideToolbarWhenFloat: Boolean,
        uaProvider: IWebViewUaProvider?,
        bgColorId: Int = 0,
        needDivider: Boolean = true
    ): Fragment

    fun jsSelectPictureDBHelper(): IJsSelectPictureDBHelper

    /**
     * In ServiceH5SdkImp a null or empty url is ignored and a null config falls back to
     * WebViewPresets.Default; getPreloadedWebView and evictWebView hand the pool the url string
     * exactly as given, so pass the same string here.
     */
    fun preloadWebView(
        activity: Activity?,
        url: String?,
        callback: WebViewCallback?,
        uaProvider: WebViewConfig?
    )

    /**
     * Handlers are keyed by name, so registering a second handler under an existing name replaces
     * the first; a positive requestCode is also mapped back to that name.
     */
    fun registerGlBridgeHandler(handler: GlBridgeHandlerWrapper)

    /** Opens urls in the app's web pages. */
    fun webLaunchUtil(): IWebLaunchUtil

    /**
     * This, refreshWebView, handleWebViewTouchEvent and disableWebViewTouchEvent act only on a
     * GlWebViewFragment; null or any other fragment is silently ignored.
     */
    fun setBridgeHandler(
        fragment: Fragment?,
        handler: IBridgeHandler?
    )

    fun refreshWebView(fragment: Fragment?)

    /**
     * Enables gesture handling on a GlWebViewFragment's WebView; disableWebViewTouchEvent releases
     * it again.
     */
    fun handleWebViewTouchEvent(fragment: Fragment?)

    fun startShareImageActivity(context: Context, shareImageOption: ShareImageOption)

    fun glWebSchemeManager(): GLWebSchemeManager

    fun normalUrsWebActivityLaunchForResult(context: Activity, url: String?, title: String?, token: String?, requestCode: Int)

    fun configDialogHelper(): ConfigDialogHelper

    fun disableWebViewTouchEvent(fragment: Fragment?)

    /**
     * In ServiceH5SdkImp a null activity does nothing; any other activity is handed to
     * H5WebViewPool.init.
     */
    fun recycleWebView(activity: Activity?)

    fun getGlWebViewFragmentInstance(
        url: String?,
        nestedScroll: Boolean,
        layoutProvider: IWebViewLayoutProvider?,
        pageProvider: IWebViewPageProvider?
    ): Fragment

    /**
     * Paired with resetSkipReload.
     */
    fun requestSkipReload(
        fragment: Fragment?,
        context: Context?
    )

    /**
     * The activity must be a GLActivity: ServiceH5SdkImp casts it without a check, so any other
     * Activity throws ClassCastException.
     */
    fun webShareDoShare(activity: Activity, webView: WebView, onShareParams: OnShareParams, title: String)

    fun provideWebView(
        activity: Activity?,
        originUrl: String?,
        callback: WebViewCallback?,
        uaProvider: WebViewConfig
    ): GlWebViewBase

    fun preloadWebViewPage(activity: Activity?, url: String?, cb: CallBackFunction)

    fun resetSkipReload(
        fragment: Fragment?,
        context: Context?
    )

    /**
     * A non-null activity must be a GLActivity and a non-null fragment a GLFragment, since
     * ServiceH5SdkImp casts both with nullable hard casts; null values pass through.
     */
    fun provideWebView(
        activity: Activity?,
        fragment: Fragment?,
        originUrl: String?,
        callback: WebViewCallback?,
        uaProvider: WebViewConfig
    ): GlWebViewBase

    fun isGlWebViewFragment(fragment: Fragment?): Boolean

    fun shareWebImgDialogFragmentStartWithLink(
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
     * Asks H5WebViewPool to destroy the entry for this url; null or empty urls are ignored.
     */
    fun evictWebView(url: String?)

    fun getThirdAppList(context: Context?, panelConfig: RequestSharePanelConfig?): Set<String>

    fun showShareWebImgDialogBasic(fm: FragmentManager?, path: String?, title: String?)

    /**
     * The router is held in one shared slot, so each call replaces the router set before.
     */
    fun setServiceH5Router(router: IServiceH5Router)

    fun getGlWebViewFragmentInstance(
        url: String?,
        nestedScroll: Boolean,
        layoutProvider: IWebViewLayoutProvider?,
        pageProvider: IWebViewPageProvider?,
        bgColorId: Int
    ): Fragment

    fun getGlWebViewFragmentInstance(
        url: String?,
        nestedScroll: Boolean,
        layoutProvider: IWebViewLayoutProvider?,
        pageProvider: IWebViewPageProvider?,
        bgColorId: Int,
        errorTextColorId: Int
    ): Fragment

    /**
     * Returns null for a null or empty url or when the pool gives no entry; otherwise returns that
     * entry's webView.
     */
    fun getPreloadedWebView(url: String?): GlWebViewBase?

    fun isNormalWebActivity(context: Context): Boolean

    val h5Navigator: UrlOpener

    fun logNetWorkError(
        url: String?,
        code: Int,
        desc: String?
    )

    fun normalWebActivityClass(): Class<*>

    fun getGlWebViewFragmentInstance(
        url: String?,
        nestedScroll: Boolean,
        appendUaData: String
    ): Fragment

    fun getWebView(fragment: Fragment?): GlWebViewBase?

    fun jsLocalFileHelper(): IJsLocalFileHelper

    fun glUrlInterceptorHelper(): GlUrlInterceptorHelper

    fun webGameDownloadHelper(): IWebGameDownloadHelper

    /**
     * Same cast rules as provideWebView with a fragment.
     */
    fun provideWebViewTransparent(
        activity: Activity?,
        fragment: Fragment?,
        originUrl: String?,
        callback: WebViewCallback?,
        videoCallback: VideoWebViewCallback?,
        uaProvider: WebViewConfig
    ): GlWebViewBase

    fun provideWebView(
        activity: Activity?,
        originUrl: String?,
        callback: WebViewCallback?
    ): GlWebViewBase

    val accountHelper: WebLaunchService
}
