/*
 * Shows an H5 page inside a self-page ability card, but only while the user passes the beta or VIP
 * checks in onAuth and onNeteaseVipInfoUpdated. A change in the observed VIP level calls
 * loadContent. loadContent shows a loading cover, builds a fresh web view and loads the URL. The
 * web view callbacks then reach stopLoading, which either puts the web view into its container or
 * shows a failure layout with a retry button, and finally tells the mask callback whether content
 * shows. EventBus delivers resize and connectivity events from init until onDestroy, and
 * connectivity events can re-run a failed load. Bridge handlers give the page the card's scroll
 * position and a first-visible notice.
 */
package com.netease.gl.self.ui.card

import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.netease.callback.SupportMenu
import com.netease.callback.SupportShareMenu
import com.netease.gl.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.databinding.LayoutWebAbilityCardBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.self.ability.AbilityCardType
import com.netease.gl.self.ability.ISelfCardHostPage
import com.netease.gl.self.ability.SelfAbilityCard
import com.netease.gl.selfv2.config.V2VipConfigManager
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.event.NetWorkChangeEvent
import com.netease.gl.serviceh5.callback.SimpleWebViewCallbackImpl
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.share.OnShareParams
import com.netease.gl.serviceh5.webview.GlWebUaProvider
import com.netease.gl.serviceh5.webview.WebViewPresets
import com.netease.gl.serviceh5.webview.GlWebViewBase
import com.netease.gl.serviceh5.webview.IRegisterHandlerHelper
import com.netease.gl.serviceh5.webview.IWebViewContainer
import com.netease.gl.serviceh5.webview.InvokeType
import com.netease.gl.serviceh5.webview.JsInvokeRoleInterface
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipInfo
import com.netease.jsbridge.BridgeHandler
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import kotlin.math.max

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The card is registered on EventBus in init, before any view exists, so every handler below
 * checks for a missing binding or web view before using it.
 */
class WebAbilityCard(hostPage: ISelfCardHostPage) : SelfAbilityCard(AbilityCardType.Web, hostPage) {

    /**
     * Stays null until onCreateView. loadContent and stopLoading return early while it is null.
     */
    private var binding: LayoutWebAbilityCardBinding? = null
    /**
     * Each loadContent replaces this with a new web view, and resetView sets it to null. It is in
     * the view tree only after a successful stopLoading.
     */
    private var mWebViewCompat: GlWebViewBase? = null
    private var mRegisterHandlerHelper: IRegisterHandlerHelper? = null
    /**
     * Starts true so that visibility changes send no notice before any load. loadContent sets it
     * false, and notifyMyPageFirstVisible sets it true again only when a web view exists.
     */
    private var hasNotifyMyPageFirstVisible = true

    // 1: network available, 3: no network
    private var lastNetworkType = if (NetworkUtil.isNetAvailable(ContextProvider.getGlobalContext())) 1 else 3

    /**
     * Set just before a retry load so that the next stopLoading logs the retry outcome once and
     * then clears it.
     */
    private var isNetworkRetryPending = false

    /**
     * The URL of the latest loadContent call, which network retries load again.
     */
    private var lastLoadUrl: String? = null

    /**
     * Set when connectivity returns while the fragment is hidden. It is used and cleared on the
     * next visible change.
     */
    private var isPendingNetworkRetryOnVisible = false

    /** Told whether the web content shows, for the web column's mask. */
    private var maskSignalCallback: ((Boolean) -> Unit)? = null

    /** The card's content view, which the page places in its web card host. */
    val contentView: View?
        get() = view

    /** Whether the page counts this card as active. */
    val isActive: Boolean
        get() = isSelfCardActive(cardType)

    /**
     * stopLoading and resetView invoke this callback.
     */
    fun setMaskSignalCallback(callback: ((Boolean) -> Unit)?) {
        maskSignalCallback = callback
    }

    /** Whether the web page has loaded and shows. */
    fun isContentReady(): Boolean {
        // Both checks are needed: stopLoading makes the container visible only on success, and
        // resetView nulls the web view, so after a reset this returns false.
        return mWebViewCompat != null && binding?.webViewContainer?.visibility == View.VISIBLE
    }

    init {
        priority = Int.MAX_VALUE
        hookEnable = true
        EventbusUtil.register(this)

    }

    /**
     * registerHandler runs here against whatever web view exists at this point. The observer
     * starts the VIP updates that trigger loading.
     */
    override fun onInit() {
        super.onInit()
        registerHandler()
        selfViewModel.observerNeteaseVipInfo(fragment, observer)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_web_ability_card, parent, false)
        // Creates the first web view, which is not added to the container until a load succeeds.
        initWebView()
        return binding!!.root
    }

    override fun onAuth() {

        // The card is shown only when the user is a beta user and the show-container flag is also
        // on.
        setCardState(Sdks.serviceBaseSdk.netEaseVipBetaHelper().isNetEaseVipBetaUser()
                && Sdks.serviceBaseSdk.netEaseVipBetaHelper().isShowWebContainer())

    }

    override fun onNeteaseVipInfoUpdated(isAuthVip: Boolean) {

        // The same gate as onAuth, but it uses the VIP auth result in place of the beta-user
        // check.
        setCardState(isAuthVip && Sdks.serviceBaseSdk.netEaseVipBetaHelper().isShowWebContainer())

    }

    override fun onUnAuth() {

        // Clears the web view, observer and handlers before the card is hidden.
        resetView()

        setCardState(false)

    }

    override fun onScrollIdle() {
        super.onScrollIdle()
        val resultMyPageScrollInfo = resultMyPageScrollInfo
        // Pushes the current visible height and top offset to the page over the bridge, with no
        // response callback.
        mWebViewCompat?.callHandler(Util.d(""), JsonUtil.toJsonString(resultMyPageScrollInfo), null)
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {

        // Sends the notice only if a load has started since the last notice.
        if (isVisible && !hasNotifyMyPageFirstVisible) notifyMyPageFirstVisible()
        if (isVisible && isPendingNetworkRetryOnVisible) {
            isPendingNetworkRetryOnVisible = false
            // The deferred retry runs only if the failure layout is still showing, so a load that
            // succeeded in the meantime is not repeated.
            if (isWebLoadFailed()) {
                isNetworkRetryPending = true
                loadContent(lastLoadUrl)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // resetView runs before unregistering, so no event can arrive between the two.
        resetView()

        EventbusUtil.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Pausing is forwarded only to the current web view; earlier ones from replaced loads are
        // not reached.
        mWebViewCompat?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mWebViewCompat?.onResume()
    }

    /**
     * 更新webview大小
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent?) {
        // A null event or one not flagged for a size update is ignored.
        if (event?.updateWebViewWidthOrHeight != true) return

        val webViewName = Util.d("")
        // Acts only when the event's parameter names this web view. TextUtils.equals tolerates a
        // null parameter.
        if (!TextUtils.equals(event.paramMap?.get(Util.d("")) as? String, webViewName)) return

        // The height is given in dp, and a missing or non-Int value aborts. For example, 300 dp at
        // density 3 becomes 900 px.
        val height = event.paramMap?.get(Util.d("")) as? Int ?: return
        val webViewHeight = DisplayUtil.dip2px(context, height.toFloat())

        // Only the height changes. If there are no layout params, nothing changes.
        mWebViewCompat?.layoutParams?.height = webViewHeight
        mWebViewCompat?.requestLayout()
    }

    /**
     * 网络状态变化监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NetWorkChangeEvent) {
        // A repeated type is ignored, so duplicate broadcasts do not retrigger anything.
        if (lastNetworkType == event.type) return

        // A retry is considered only on a move away from 3 (no network). For example, 3→1 may
        // retry, while 1→3 only records the new type.
        val shouldTriggerRetry = lastNetworkType == 3
        lastNetworkType = event.type

        if (!shouldTriggerRetry) return
        if (!NetworkUtil.isNetAvailable(activity)) return

        // Without VIP info no URL has been chosen yet, so requesting the info lets the observer do
        // the load. With info present, only a failed load is retried, either now or on the next
        // visible change.
        if (vipInfo == null) {
            Sdks.serviceUserSdk.neteaseVipCache().reqNeteaseVipInfo()
        } else if (isWebLoadFailed()) {
            if (fragment.isFragmentVisible) {
                isNetworkRetryPending = true
                loadContent(lastLoadUrl)
            } else {
                isPendingNetworkRetryOnVisible = true
            }
        }
    }

    /**
     * Created once on the first startLoading and reused for every later load.
     */
    private var mLoading: Animation? = null

    /**
     * The last VIP info seen, compared by level to decide whether to reload. resetView clears it.
     */
    private var vipInfo: NeteaseVipInfo? = null
    private val observer = object : Observer<NeteaseVipInfo?> {
        override fun onChanged(t: NeteaseVipInfo?) {
            if (t != null) {
                // Only a level change reloads. A null value loads nothing but still overwrites
                // vipInfo, so the next non-null info is compared against null.
                if (vipInfo?.getCurrentLv() != t.getCurrentLv()) {
                    val selfPageH5Url = Sdks.serviceBaseSdk.netEaseVipBetaHelper().selfPageH5Url()
                    // The configured URL gets a version added. No load happens if the helper
                    // returns no URL.
                    selfPageH5Url?.let { loadContent(V2VipConfigManager.addVersion(it)) }
                }
            }
            vipInfo = t
        }
    }

    private val onSupportShareMenu = object : SupportShareMenu() {
        override fun onShowShareMenu() {
            // Prefers the card's own activity and falls back to the current foreground activity. A
            // toast is shown only if neither is a GLActivity.
            var activity = if (activity is GLActivity) activity as GLActivity else null
            if (activity == null && BaseActivityManager.getInstance().currentActivity is GLActivity) {
                activity = BaseActivityManager.getInstance().currentActivity as GLActivity
            }
            if (activity != null) {
                Sdks.serviceH5Sdk.webShareDoShare(activity, mWebViewCompat!!, onShareParams,
                        onShareParams.getTitle(""))
            } else {
                ToastUtil.showToast(this@WebAbilityCard.activity, Util.d(""))
            }
        }
    }

    /**
     * The same instance is returned by webContainer, so the share menu and the page's share
     * parameters share state.
     */
    private val onShareParams: OnShareParams = OnShareParams()

    private fun initWebView() {
        // onPageStarted counts as success, so the web view is revealed as soon as the page starts.
        // onPageFinished acts only on an error.
        mWebViewCompat = Sdks.serviceH5Sdk.provideWebView(activity, fragment,"", object : SimpleWebViewCallbackImpl() {
            override fun onPageFinished(isError: Boolean, url: String?) {
                super.onPageFinished(isError, url)
                if (isError) stopLoading(false, url)
            }

            override fun onPageStarted(view: WebView?, url: String?) {
                super.onPageStarted(view, url)
                stopLoading(true, url)
            }
        }, WebViewPresets.MinePage)

        // A transparent background lets the card's own background show through the page.
        mWebViewCompat?.setBackgroundColor(Color.TRANSPARENT)
        mWebViewCompat?.background?.alpha = 0

        mWebViewCompat?.registerHandler(Util.d(""), object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction?) {
                val resultMyPageScrollInfo = resultMyPageScrollInfo
                // Answers the page's request with the current scroll info, wrapped as a success
                // result with its type token.
                function?.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultMyPageScrollInfo), ResultMyPageScrollInfo.RESULT_TYPE_TOKEN))
            }
        })


        mWebViewCompat?.registerHandler(Util.d(""), object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction?) {
                // The page can ask for the first-visible notice, but it is sent only while the
                // fragment is visible. Otherwise onFragmentVisibleChange sends it later.
                if (fragment.isFragmentVisible) {
                    notifyMyPageFirstVisible()
                }
            }
        })

    }

    private fun notifyMyPageFirstVisible() {
        // A one-entry map with a true value, serialized to JSON for the bridge call.
        val params: MutableMap<String, Any> = HashMap()
        params[Util.d("")] = true
        mWebViewCompat?.let {
            it.callHandler(Util.d(""), JsonUtil.toJsonString(params), null)
            // The flag is set only when a web view received the call, so a skipped notice is sent
            // again on the next visible change.
            hasNotifyMyPageFirstVisible = true
        }
    }

    private fun registerHandler() {
        // If no web view exists yet, the helper stays null and resetView skips unregistering.
        mRegisterHandlerHelper = mWebViewCompat?.registerCommonHandlers(activity,fragment,"")
        mRegisterHandlerHelper?.registerWithContainer(webContainer)
    }

    /**
     * Provides no support menu, the shared share menu and share params, and a new role listener on
     * each call.
     */
    private val webContainer = object :IWebViewContainer{
        override fun getSupportMenu(): SupportMenu? {
           return null
        }

        override fun getSupportShareMenu(): SupportShareMenu {
           return onSupportShareMenu
        }

        override fun getShareParams(): OnShareParams {
            return onShareParams
        }

        override fun getListenerRoleInvokeByJs(): JsInvokeRoleInterface {
            return ListenerRoleInvokeByJs()
        }

    }



    /**
     * Records whether the page invoked the role method. needReload reports that flag.
     */
    class ListenerRoleInvokeByJs : JsInvokeRoleInterface {
        private var invoked = false
        override fun invokeRoleMethod(refresh: InvokeType?, callBackFunction: CallBackFunction?) {
            invoked = true
        }

        fun needReload(): Boolean {
            return invoked
        }
    }

    /**
     * Sends every URL to the launch utility and returns true, so the WebView itself never
     * navigates. The request overload delegates to the string overload.
     */
    class CustomWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return shouldOverrideUrlLoading(view, request?.url?.toString())
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(view?.context, url)
            return true
        }
    }

    /**
     * Returns the web view's visible height and how far the top overlay covers it.
     */
    private val resultMyPageScrollInfo: ResultMyPageScrollInfo
        get() {
            val layoutRect = Rect()
            mWebViewCompat?.getLocalVisibleRect(layoutRect)
            val layoutVisibleHeight = layoutRect.bottom - layoutRect.top

            val webView = mWebViewCompat ?: return ResultMyPageScrollInfo(layoutVisibleHeight, layoutRect.top)

            // For example, with an overlay bottom at 200 and the web view top at screen y 150, the
            // offset is 50. With the top at 300, it is max(0, -100) = 0.
            val topOverlayBottom = (hostPage as ISelfCardHostPage).topOverlayBottom
            val location = IntArray(2)
            webView.getLocationOnScreen(location)

            val webViewViewTop = max(0, topOverlayBottom - location[1])
            return ResultMyPageScrollInfo(layoutVisibleHeight, webViewViewTop)
        }

    private fun isWebLoadFailed(): Boolean {
       // A load counts as failed exactly when the failure layout is visible.
       return binding != null && binding!!.failLayout.visibility == View.VISIBLE
    }

    private fun loadContent(url: String?) {
        // Without a binding the call is dropped and lastLoadUrl keeps its old value.
        if (binding == null) return

        lastLoadUrl = url
        startLoading()
        // A fresh web view for each load. The old one leaves the container only when the next
        // successful stopLoading removes all views.
        initWebView()
        hasNotifyMyPageFirstVisible = false
        mWebViewCompat?.loadUrl(url)
    }

    private fun startLoading() {
        // Hides the page and any failure state, and shows the cover with a spinning loading image.
        binding!!.webViewContainer.visibility = View.GONE
        binding!!.coverLayout.visibility = View.VISIBLE
        binding!!.failLayout.visibility = View.GONE
        binding!!.coverLoadingLayout.visibility = View.VISIBLE
        binding!!.coverLoadingImg.setImageResource(R.drawable.ic_large_loading)
        if (mLoading == null) {
            mLoading = AnimationUtils.loadAnimation(activity, R.anim.video_loading_anim)
        }
        binding!!.coverLoadingImg.clearAnimation()
        binding!!.coverLoadingImg.visibility = View.VISIBLE
        binding!!.coverLoadingImg.setImageResource(R.drawable.ic_large_loading)
        binding!!.coverLoadingImg.startAnimation(mLoading)
    }

    private fun stopLoading(isSuccess: Boolean, url: String?) {
        if (binding == null) return

        binding!!.coverLoadingImg.clearAnimation()

        // Reports whether a connectivity-triggered retry succeeded, once per retry.
        if (isNetworkRetryPending) {
            isNetworkRetryPending = false
            val eventTracker = Sdks.serviceLogSdk.eventTracker()
            val pageId = PageUtils.findPageId(hostPage.fragment)
            val subModule = if (isSuccess) Util.d("") else Util.d("")
            eventTracker.trackEventWithAttributes(Util.d(""), Util.d(""), pageId, Util.d(""), subModule)
        }

        if (isSuccess) {
            binding!!.coverLayout.visibility = View.GONE
            binding!!.failLayout.visibility = View.GONE
            binding!!.coverLoadingLayout.visibility = View.GONE
            // Clears any previous web view before adding the current one, so the container holds
            // at most one.
            binding!!.webViewContainer.removeAllViews()
            if (mWebViewCompat != null) {
                binding!!.webViewContainer.addView(mWebViewCompat)
            }
            binding!!.webViewContainer.visibility = View.VISIBLE
        } else {
            binding!!.webViewContainer.visibility = View.GONE
            binding!!.coverLayout.visibility = View.VISIBLE
            binding!!.failLayout.visibility = View.VISIBLE
            // The message and image are chosen by connectivity at the moment of failure: an error
            // with a retry prompt when online, a no-network tip when offline.
            binding!!.failTip.setText(if (NetworkUtil.isNetAvailable(activity)) R.string.page_load_network_error_retry else R.string.not_net_tip)
            if (NetworkUtil.isNetAvailable(activity)) {
                binding!!.failImg.setImageResource(R.drawable.pic_defeat)
            } else {
                binding!!.failImg.setImageResource(R.drawable.pic_net_error)
            }
            // Retrying reloads the URL that failed. The listener is replaced on each failure.
            binding!!.failRetry.setOnClickListener {
                loadContent(url)
            }
            binding!!.coverLoadingLayout.visibility = View.GONE
        }
        // Tells the mask the final state after either branch.
        maskSignalCallback?.invoke(isContentReady())
    }

    /**
     * 重置页面状态
     */
    private fun resetView() {
        // Clearing vipInfo makes the next non-null VIP info count as changed.
        vipInfo = null
        mWebViewCompat = null
        selfViewModel.removeObserverNeteaseVipInfo(observer)
        mRegisterHandlerHelper?.unRegisterHandlers()
        if (null != binding) {
            binding!!.webViewContainer.removeAllViews()
            binding!!.webViewContainer.visibility = View.GONE
        }

        // After a reset no web content shows, so the mask is told false.
        maskSignalCallback?.invoke(false)
    }

}
