/*
 * Implements ServiceH5Sdk by forwarding each call to the module's fragments, activities, WebView
 * factory, WebView pool, share utilities and helper singletons. Pooled WebViews go through
 * H5WebViewPool: preloadWebView fills it, getPreloadedWebView acquires an entry's webView and
 * evictWebView destroys an entry, each given the caller's url and each ignoring null or empty
 * urls. Fragment-targeted calls test the runtime type and skip unsupported fragments.
 * webShareDoShare and the fragment-taking provideWebView variants cast hard and throw on a wrong
 * type. State written directly here is limited to the bridge handler maps and the router slot.
 */
package com.netease.gl.serviceh5.component

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceh5.IServiceH5Router
import com.netease.gl.serviceh5.ServiceH5Sdk
import com.netease.gl.serviceh5.helper.IJsLocalFileHelper
import com.netease.gl.serviceh5.helper.IJsSelectPictureDBHelper
import com.netease.gl.serviceh5.helper.IWebGameDownloadHelper
import com.netease.gl.serviceh5.util.WebGameDownloadHelper
import com.netease.gl.serviceh5.helper.UrlOpener
import com.netease.gl.serviceh5.js.RegisterHandlerHelper
import com.netease.gl.serviceh5.jssdk.JsDocumentAdapter
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSharePanelConfig
import com.netease.gl.serviceh5.share.ShareImageOption
import com.netease.gl.serviceh5.share.OnShareParams
import com.netease.gl.serviceh5.ui.GlWebViewFragment
import com.netease.gl.serviceh5.ui.NormalUrsWebActivity
import com.netease.gl.serviceh5.ui.NormalWebActivity
import com.netease.gl.serviceh5.ui.NormalWebFragment
import com.netease.gl.serviceh5.ui.ShareImageActivity
import com.netease.gl.serviceh5.ui.ShareWebImgDialogFragment
import com.netease.gl.serviceh5.util.ConfigDialogHelper
import com.netease.gl.serviceh5.util.GlUrlInterceptorHelper
import com.netease.gl.serviceh5.util.JsSelectPictureDBHelper
import com.netease.gl.serviceh5.util.JsLocalFileHelper
import com.netease.gl.serviceh5.util.WebLauncher
import com.netease.gl.serviceh5.util.GLWebSchemeManager
import com.netease.gl.serviceh5.util.WebShareUtil
import com.netease.gl.serviceh5.util.WebUrlOpener
import com.netease.gl.serviceh5.webview.GLWebViewFactory
import com.netease.gl.serviceh5.webview.GlWebViewBase
import com.netease.gl.serviceh5.webview.H5WebViewPool
import com.netease.gl.serviceh5.webview.IWebViewLayoutProvider
import com.netease.gl.serviceh5.webview.IWebViewPageProvider
import com.netease.gl.serviceh5.webview.IWebViewUaProvider
import com.netease.gl.serviceh5.webview.IBridgeHandler
import com.netease.gl.serviceh5.webview.WebViewConfig
import com.netease.gl.serviceh5.webview.WebViewPresets
import com.netease.gl.serviceh5.webview.preload.WebViewPreloadManager
import com.netease.jsbridge.CallBackFunction
import com.plugin.component.anno.AutoInjectImpl
import com.tencent.smtt.sdk.WebView
import com.netease.gl.serviceh5.callback.VideoWebViewCallback
import com.netease.gl.serviceh5.callback.WebViewCallback
import com.netease.gl.serviceh5.log.WebLogHelper
import weblaunch.WebLaunchService
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.handler.IWebLaunchUtil
import com.netease.gl.serviceh5.util.WebLaunchUtil

@AutoInjectImpl(sdk = ServiceH5Sdk::class)
class ServiceH5SdkImp : ServiceH5Sdk {
    override fun shareWebImgDialogFragmentStart(
        fm: FragmentManager?,
        path: String?,
        title: String?,
        contentType: String?,
        contentDetail: String?,
        callBackFunction: CallBackFunction?
    ) {
        // All six arguments go through in the interface's order, including a possibly null
        // callback.
        ShareWebImgDialogFragment.start(
            fm,
            path,
            title,
            contentType,
            contentDetail,
            callBackFunction
        )
    }

    /**
     * Returns the shared instance from getInstance rather than a new helper per call.
     */
    override fun jsSelectPictureDBHelper(): IJsSelectPictureDBHelper = JsSelectPictureDBHelper.getInstance()

    override fun preloadWebView(
        activity: Activity?,
        url: String?,
        callback: WebViewCallback?,
        uaProvider: WebViewConfig?
    ) {
        // Keeps null or empty urls out of the pool, so this method never creates an entry for
        // them.
        if (url.isNullOrEmpty()) return
        // A null config becomes WebViewPresets.Default, so the pool always receives a non-null
        // config.
        H5WebViewPool.preload(activity, url, callback, uaProvider ?: WebViewPresets.Default)
    }

    /**
     * bgColorId and needDivider arrive as 0 and true when callers omit them, because this override
     * inherits the interface's defaults.
     */
    override fun getHalfScreenWebViewFragmentInstance(
        url: String?,
        hideToolbarWhenFloat: Boolean,
        uaProvider: IWebViewUaProvider?,
        bgColorId: Int,
        needDivider: Boolean
    ): Fragment =
        NormalWebFragment.newHalfInstance(url, hideToolbarWhenFloat, uaProvider, bgColorId, needDivider)

    override fun webLaunchUtil(): IWebLaunchUtil = WebLaunchUtil.getInstance()

    override fun registerGlBridgeHandler(handler: GlBridgeHandlerWrapper) {
        // Writes into RegisterHandlerHelper's shared map; a handler with an already registered
        // name overwrites the earlier one.
        RegisterHandlerHelper.handlers[handler.name] = handler
        // Only positive codes are mapped back to the name: a handler named x with requestCode 3
        // adds 3 to x, while requestCode 0 or below adds nothing to requestCode2FuncName.
        if (handler.requestCode > 0) {
            RegisterHandlerHelper.requestCode2FuncName[handler.requestCode] = handler.name
        }
    }

    /**
     * Safe cast: null or a fragment of another type makes this a no-op; refresh, the two touch calls and
     * getWebView follow the same pattern.
     */
    override fun setBridgeHandler(fragment: Fragment?, handler: IBridgeHandler?) {
        (fragment as? GlWebViewFragment)?.setBridgeHandler(handler)
    }

    override fun refreshWebView(fragment: Fragment?) {
        (fragment as? GlWebViewFragment)?.requestPreload()
    }

    override fun handleWebViewTouchEvent(fragment: Fragment?) {
        (fragment as? GlWebViewFragment)?.setupWebViewGestures()
    }

    override fun startShareImageActivity(
        context: Context,
        shareImageOption: ShareImageOption
    ) {
        // The second argument to ShareImageActivity.start is always null from this entry point.
        ShareImageActivity.Companion.start(
            context, null,
            shareImageOption
        )
    }

    override fun glWebSchemeManager(): GLWebSchemeManager = GLWebSchemeManager.getInstance()

    override fun normalUrsWebActivityLaunchForResult(context: Activity, url: String?, title: String?, token: String?, requestCode: Int) {
        NormalUrsWebActivity.launchForResult(context, url, title, token, requestCode)
    }

    override fun configDialogHelper(): ConfigDialogHelper = ConfigDialogHelper.getInstance()

    /**
     * This and the two colour overloads pass false in the same fifth position, as does the
     * user-agent overload in its fourth.
     */
    override fun getGlWebViewFragmentInstance(
        url: String?,
        nestedScroll: Boolean,
        layoutProvider: IWebViewLayoutProvider?,
        pageProvider: IWebViewPageProvider?
    ): Fragment =
        GlWebViewFragment.newInstanceWithProviders(
            url,
            nestedScroll,
            layoutProvider,
            pageProvider,
            false
        )

    override fun disableWebViewTouchEvent(fragment: Fragment?) {
        (fragment as? GlWebViewFragment)?.releaseWebViewTouch()
    }

    override fun recycleWebView(activity: Activity?) {
        // A null activity returns before H5WebViewPool.init is reached.
        if (activity == null) return
        H5WebViewPool.init(activity)
    }

    override fun requestSkipReload(fragment: Fragment?, context: Context?) {
        // The skip is set here and cleared in resetSkipReload. Other types are ignored.
        if (fragment is GlWebViewFragment) {
            // The two supported fragment types expose the skip under different method names,
            // skipNextReload here and requestSkipReload on NormalWebFragment; context is not used.
            fragment.skipNextReload()
        } else if (fragment is NormalWebFragment) {
            fragment.requestSkipReload()
        }
    }

    override fun webShareDoShare(activity: Activity, webView: WebView, onShareParams: OnShareParams, title: String) {
        // Hard cast: the activity must be a GLActivity or this throws ClassCastException before
        // sharing starts.
        WebShareUtil.share(activity as GLActivity, webView, onShareParams, title)
    }

    /**
     * Passes null in the fragment position of createWebView, and passes the activity uncast,
     * unlike the fragment-taking variant.
     */
    override fun provideWebView(
        activity: Activity?,
        originUrl: String?,
        callback: WebViewCallback?,
        uaProvider: WebViewConfig
    ): GlWebViewBase = GLWebViewFactory.createWebView(
        activity,
        null,
        originUrl,
        callback,
        uaProvider
    )

    override fun preloadWebViewPage(
        activity: Activity?,
        url: String?,
        cb: CallBackFunction
    ) {
        WebViewPreloadManager.getInstance().preloadWebViewPage(activity, url, cb)
    }

    override fun resetSkipReload(fragment: Fragment?, context: Context?) {
        // Mirrors requestSkipReload: clearSkipReload on GlWebViewFragment, resetSkipReload on
        // NormalWebFragment, nothing for other types; context is unused.
        if (fragment is GlWebViewFragment) {
            fragment.clearSkipReload()
        } else if (fragment is NormalWebFragment) {
            fragment.resetSkipReload()
        }
    }

    /**
     * The nullable hard casts let null through but throw ClassCastException for a non-null
     * activity or fragment of another type.
     */
    override fun provideWebView(
        activity: Activity?,
        fragment: Fragment?,
        originUrl: String?,
        callback: WebViewCallback?,
        uaProvider: WebViewConfig
    ): GlWebViewBase = GLWebViewFactory.createWebView(
        activity as GLActivity?,
        fragment as GLFragment?, originUrl, callback, uaProvider
    )

    override fun isGlWebViewFragment(fragment: Fragment?): Boolean {
        // False for null, since an is check never matches null.
        return fragment is GlWebViewFragment
    }

    override fun shareWebImgDialogFragmentStartWithLink(
        fm: FragmentManager?,
        path: String?,
        title: String?,
        squareId: String?,
        link: String?,
        callBackFunction: CallBackFunction?,
        locationForLog: String?,
        tip: String?,
        webUrl: String?
    ) {
        // Arguments are reordered for startWithLink: tip moves ahead of the callback, and webUrl,
        // link and locationForLog follow it, so a change to either signature needs both orders
        // checked.
        ShareWebImgDialogFragment.startWithLink(
            fm,
            path,
            title,
            squareId,
            tip,
            callBackFunction,
            webUrl,
            link,
            locationForLog
        )
    }

    override fun evictWebView(url: String?) {
        // Null or empty urls return early, so destroyEntry only sees a non-empty url.
        if (url.isNullOrEmpty()) return
        H5WebViewPool.destroyEntry(url)
    }

    /**
     * Builds the share platform tags from the context and panel config; both may be null and are
     * passed on unchanged.
     */
    override fun getThirdAppList(
        context: Context?,
        panelConfig: RequestSharePanelConfig?
    ): Set<String> =
        WebShareUtil.buildSharePlatformTags(
            context,
            panelConfig
        )

    override fun showShareWebImgDialogBasic(
        fm: FragmentManager?,
        path: String?,
        title: String?
    ) {
        // Passes empty strings in the three positions after the title, where
        // shareWebImgDialogFragmentStart passes content type, detail and callback.
        ShareWebImgDialogFragment.start(fm, path, title, "", "", "")
    }

    override fun setServiceH5Router(router: IServiceH5Router) {
        // ServiceH5Router.router is one shared slot; each call replaces the router set before.
        ServiceH5Router.router = router
    }

    /**
     * Same as the four-argument overload plus bgColorId, routed to newInstanceWithBgColor; the
     * next overload adds errorTextColorId through newInstanceWithColors.
     */
    override fun getGlWebViewFragmentInstance(
        url: String?,
        nestedScroll: Boolean,
        layoutProvider: IWebViewLayoutProvider?,
        pageProvider: IWebViewPageProvider?, bgColorId: Int
    ): Fragment = GlWebViewFragment.newInstanceWithBgColor(
        url, nestedScroll, layoutProvider, pageProvider, false, bgColorId
    )

    override fun getGlWebViewFragmentInstance(
        url: String?,
        nestedScroll: Boolean,
        layoutProvider: IWebViewLayoutProvider?,
        pageProvider: IWebViewPageProvider?,
        bgColorId: Int,
        errorTextColorId: Int
    ): Fragment = GlWebViewFragment.newInstanceWithColors(
        url, nestedScroll, layoutProvider, pageProvider, false, bgColorId, errorTextColorId
    )

    override fun getPreloadedWebView(url: String?): GlWebViewBase? {
        // A null or empty url, or a url for which acquire returns no entry, gives null; otherwise
        // the acquired entry's webView is returned.
        if (url.isNullOrEmpty()) return null
        val entry = H5WebViewPool.acquire(url) ?: return null
        return entry.webView
    }

    override fun isNormalWebActivity(context: Context): Boolean {
        return context is NormalWebActivity
    }

    /**
     * WebUrlOpener, JsLocalFileHelper and WebGameDownloadHelper are referenced directly as objects, while the other helpers come
     * from getInstance().
     */
    override val h5Navigator: UrlOpener
        get() = WebUrlOpener

    override fun logNetWorkError(url: String?, code: Int, desc: String?) {
        WebLogHelper.logNetWorkError(url, code, desc)
    }

    /**
     * isNormalWebActivity tests contexts against this same class.
     */
    override fun normalWebActivityClass(): Class<*> = NormalWebActivity::class.java

    /**
     * appendUaData goes to newInstanceWithUserAgent with false as the last argument, and no layout
     * or page provider is passed.
     */
    override fun getGlWebViewFragmentInstance(url: String?, nestedScroll: Boolean, appendUaData: String): Fragment {
        return GlWebViewFragment.newInstanceWithUserAgent(url, nestedScroll, appendUaData, false)
    }

    override fun getWebView(fragment: Fragment?): GlWebViewBase? {
        // Safe cast, so null or any other fragment type yields null instead of throwing.
        val webViewFragment = fragment as? GlWebViewFragment
        return webViewFragment?.currentWebView
    }

    override fun jsLocalFileHelper(): IJsLocalFileHelper = JsLocalFileHelper

    override fun glUrlInterceptorHelper(): GlUrlInterceptorHelper = GlUrlInterceptorHelper.getInstance()

    override fun webGameDownloadHelper(): IWebGameDownloadHelper = WebGameDownloadHelper

    override fun provideWebViewTransparent(
        activity: Activity?,
        fragment: Fragment?,
        originUrl: String?,
        callback: WebViewCallback?,
        videoCallback: VideoWebViewCallback?,
        uaProvider: WebViewConfig
    ): GlWebViewBase {
        // Transparent factory variant, with the same cast rules as provideWebView with a fragment.
        return GLWebViewFactory.createTransparentWebView(
            activity as GLActivity?, fragment as GLFragment?, originUrl, callback, videoCallback, uaProvider
        )
    }

    override fun provideWebView(
        activity: Activity?,
        originUrl: String?,
        callback: WebViewCallback?
    ): GlWebViewBase {
        // This variant takes no WebViewConfig and calls createWebViewNoFragment, which receives no
        // config argument.
        return GLWebViewFactory.createWebViewNoFragment(activity, originUrl, callback)
    }

    /**
     * The getter runs on each access, calling WebLauncher.getInstance() every time.
     */
    override val accountHelper: WebLaunchService
        get() = WebLauncher.getInstance()
}
