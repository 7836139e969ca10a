/*
 * Decides which floating overlay, if any, to show over a hosted web page, and places it inside the
 * page's parent layout. A host activity or fragment calls init, which registers with
 * WebFloatingHelper and loads floating data. scheduleConsumedUrl records the current page URL and,
 * once data has been requested, calls performConsumedUrl. That method asks every role for a
 * stream, takes the first item from them, and on the main thread passes it to consumeFloatingUI,
 * which creates or reuses the matching view and attaches it. The URL, the host references and
 * floatingView are shared state, and a miss, a mismatch or an error removes the view.
 */
package com.netease.gl.serviceh5.webview.floating

import android.net.Uri
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import io.reactivex.Observable
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicecbg.model.CbgFloatingShareEntity
import com.netease.gl.servicecbg.model.CbgSellerUserEntity
import com.netease.gl.serviceh5.webview.floating.model.WebFloatingAdData
import com.netease.gl.serviceh5.webview.floating.model.WebFloatingCCData
import com.netease.gl.serviceh5.webview.floating.model.WebFloatingWrapperData
import com.netease.gl.serviceh5.webview.floating.role.FloatingType
import com.netease.gl.serviceh5.webview.floating.view.WebFloatingAdView
import com.netease.gl.serviceh5.webview.floating.view.WebFloatingCCView
import com.netease.gl.serviceh5.webview.floating.view.WebFloatingSellerView
import com.netease.gl.serviceh5.webview.floating.view.WebFloatingShareView
import com.netease.gl.serviceh5.webview.floating.view.WebFloatingView
import com.netease.xcrash.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

internal class WebFloatingUiController {

    /**
     * The single overlay currently owned; it is set back to null once removed from its parent, so
     * the next result builds a fresh view.
     */
    private var floatingView: WebFloatingView<*>? = null

    /**
     * Only one host is expected; reloadIfNeed and performConsumedUrl use the activity when set,
     * otherwise the fragment.
     */
    private var glActivity: GLActivity? = null
    private var glFragment: GLFragment? = null
    /**
     * URL of the page now shown; empty means none, and results loaded for any other URL are
     * dropped.
     */
    private var webUrl: String = ""
    /**
     * True only while the latest touch was ACTION_MOVE, so scroll changes caused by the page
     * itself are not forwarded to the overlay.
     */
    private var isWebViewUserScroll: Boolean = false
    private var webParentLayout: FrameLayout? = null

    fun checkTouchEvent(event: MotionEvent) {
        if (floatingView != null) {
            // Any other action, such as down, up or cancel, clears the flag; tracking only happens
            // while an overlay exists.
            isWebViewUserScroll = (event.action == MotionEvent.ACTION_MOVE)
        }
    }

    fun destroy(activity: GLActivity) {
        glActivity = null
        webParentLayout = null
        // The host's toString is the key, matching the one passed to interceptStartAction in init.
        WebFloatingHelper.interceptEndAction(activity.toString())
    }

    fun destroy(fragment: GLFragment) {
        glFragment = null
        webParentLayout = null
        WebFloatingHelper.interceptEndAction(fragment.toString())
    }

    fun init(activity: GLActivity, webParentLayout: FrameLayout) {
        this.glActivity = activity
        this.webParentLayout = webParentLayout
        // Captured only if interceptStartAction runs the block before returning; otherwise it
        // stays null.
        var disposable: Disposable? = null
        WebFloatingHelper.interceptStartAction(activity.toString()) {
            // Once data arrives, a URL recorded earlier by scheduleConsumedUrl is evaluated.
            disposable = WebFloatingHelper.loadWebFloatingData { performConsumedUrl() }
        }
        activity.addDispose(disposable)
    }

    fun init(fragment: GLFragment, webParentLayout: FrameLayout) {
        this.glFragment = fragment
        this.webParentLayout = webParentLayout
        var disposable: Disposable? = null
        WebFloatingHelper.interceptStartAction(fragment.toString()) {
            disposable = WebFloatingHelper.loadWebFloatingData { performConsumedUrl() }
        }
        disposable?.let { fragment.addDispose(it) }
    }

    fun onWebViewRefresh() {
        // Clearing the URL makes a later scheduleConsumedUrl with the same address count as a
        // change, and makes consumeFloatingUI reject results still in flight for the old page.
        webUrl = ""
        removeFloatingViewIfNeed()
    }

    fun onWebViewScrollChanged(top: Int, oldTop: Int) {
        if (isWebViewUserScroll) {
            floatingView?.onWebViewScrollChanged(top, oldTop)
        }
    }

    fun reloadIfNeed() {
        val activity = glActivity
        if (activity != null) {
            var disposable: Disposable? = null
            // Same host key as init; only ad data is reloaded here.
            WebFloatingHelper.interceptReloadAction(activity.toString()) {
                disposable = WebFloatingHelper.reloadWebFloatingAd { performConsumedUrl() }
            }
            activity.addDispose(disposable)
        } else {
            glFragment?.let { fragment ->
                var disposable: Disposable? = null
                WebFloatingHelper.interceptReloadAction(fragment.toString()) {
                    disposable = WebFloatingHelper.reloadWebFloatingAd { performConsumedUrl() }
                }
                disposable?.let { fragment.addDispose(it) }
            }
        }
    }

    fun removeFloatingViewIfNeed() {
        floatingView?.let {
            (it.parent as? ViewGroup)?.run {
                try {
                    removeView(it)
                } catch (e: Exception) {
                    //ignore
                } finally {
                    floatingView = null
                }
            }
        }
    }

    fun resume() {
        // Pages are only notified while the overlay is attached to a window.
        if (floatingView?.isAttachedToWindow == true) {
            floatingView?.onPageResumed()
        }
    }

    fun scheduleConsumedUrl(url: String?) {
        // A null URL is ignored, and a repeated one such as the same address twice triggers only
        // once. If data has not been requested yet, the URL is just stored for the init load
        // callback.
        url ?: return

        if (webUrl != url) {
            webUrl = url
            if (WebFloatingHelper.isRequestFloatingData) {
                performConsumedUrl()
            }
        }
    }

    private fun addFloatingViewIfNeed(parentLayout: FrameLayout) {
        this.floatingView?.run {
            // Already in this parent: only refresh. A newly created view has no parent, so it
            // takes the add branch.
            if (parent == parentLayout) {
                onViewUpdated()
            } else {
                removeFloatingViewIfNeed()
                try {
                    val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.gravity = Gravity.END or Gravity.BOTTOM
                    // Bottom margin is 19% of the parent height, e.g. 1000 px gives 190 px; a
                    // parent not yet laid out gives 0.
                    params.bottomMargin = (parentLayout.height * 0.19f).toInt()
                    parentLayout.addView(this, params)
                    onViewUpdated()
                } catch (e: Exception) {
                    //ignore
                }
            }
        }
    }

    /**
     * Returns true only when an overlay was shown; false makes performConsumedUrl remove the
     * current view.
     */
    private fun consumeFloatingUI(wrapperData: WebFloatingWrapperData?): Boolean {
        wrapperData ?: return false
        val dataUrl = wrapperData.webUrl ?: return false

        // data loaded for a page that is no longer shown
        if (dataUrl != webUrl) {
            WebFloatingHelper.log(Util.d("") + dataUrl)
            return false
        }

        // Resets the scroll flag so a gesture made before this result does not drive the overlay.
        isWebViewUserScroll = false
        val webParentLayout = webParentLayout ?: return false
        val sourceData = wrapperData.sourceData ?: return false

        WebFloatingHelper.log(Util.d("") + sourceData, alwaysLog = true)

        // Share and seller data are shown only when their uid differs from the logged-in user's,
        // so on one's own page these cases fall through to false and the view is removed.
        if (sourceData is CbgFloatingShareEntity && sourceData.userInfo.uid != RepoHelper.getUid()) {
            initFloatingViewIfNeed(FloatingType.KOL_ROLE, webParentLayout)
            // The data is stamped with the current URL before the view receives it.
            sourceData.webUrl = webUrl
            (floatingView as? WebFloatingShareView)?.updateData(sourceData)
            addFloatingViewIfNeed(webParentLayout)
            return true
        } else if (sourceData is CbgSellerUserEntity && sourceData.uid != RepoHelper.getUid()) {
            sourceData.url = webUrl
            initFloatingViewIfNeed(FloatingType.SELLER_ROLE, webParentLayout)
            (floatingView as? WebFloatingSellerView)?.updateData(sourceData)
            addFloatingViewIfNeed(webParentLayout)
            return true
        } else if (sourceData is WebFloatingCCData) {
            initFloatingViewIfNeed(FloatingType.CC_ROLE, webParentLayout)
            sourceData.webUrl = webUrl
            (floatingView as? WebFloatingCCView)?.updateData(sourceData)
            addFloatingViewIfNeed(webParentLayout)
            return true
        } else if (sourceData is WebFloatingAdData) {
            initFloatingViewIfNeed(FloatingType.AD_ROLE, webParentLayout)
            (floatingView as? WebFloatingAdView)?.updateData(sourceData)
            addFloatingViewIfNeed(webParentLayout)
            return true
        }
        return false
    }

    private fun initFloatingViewIfNeed(floatingType: FloatingType, webContainerLayout: FrameLayout): WebFloatingView<*>? {
        // A view of another type is removed first; a new view is created only when the current one
        // is not the right class.
        removeNotMatchFloatingView(floatingType)
        when (floatingType) {
            FloatingType.KOL_ROLE -> {
                if (floatingView == null || floatingView !is WebFloatingShareView) {
                    floatingView = WebFloatingShareView(webContainerLayout.context)
                }
            }
            FloatingType.SELLER_ROLE -> {
                if (floatingView == null || floatingView !is WebFloatingSellerView) {
                    floatingView = WebFloatingSellerView(webContainerLayout.context)
                }
            }
            FloatingType.CC_ROLE -> {
                if (floatingView == null || floatingView !is WebFloatingCCView) {
                    floatingView = WebFloatingCCView(webContainerLayout.context).apply {
                        // Lets the CC view ask this controller to remove it.
                        controllerInterface = object : WebFloatingCCView.ControllerInterface {
                            override fun removeFloatingView() {
                                this@WebFloatingUiController.removeFloatingViewIfNeed()
                            }
                        }
                    }
                }
            }
            FloatingType.AD_ROLE -> {
                if (floatingView == null || floatingView !is WebFloatingAdView) {
                    floatingView = WebFloatingAdView(webContainerLayout.context)
                }
            }
        }
        return floatingView
    }


    private fun performConsumedUrl() {
        // A blank URL, or one without a host, returns without touching an existing overlay.
        if (webUrl.isBlank()) return

        val uri = Uri.parse(webUrl)

        if (uri.host.orEmpty().isBlank()) return

        val list: MutableList<Observable<WebFloatingWrapperData>> = mutableListOf()

        // Every FloatingType's role is asked, and a null role or null result is skipped. The order
        // of values() sets priority, because concat subscribes to the streams one after another.
        for (floatingType in FloatingType.values()) {
            val role = WebFloatingHelper.getRole(floatingType)
            role?.handleWebPageData(webUrl, uri)?.let { list += it }
        }

        if (list.isNullOrEmpty()) {
            removeFloatingViewIfNeed()
        } else {
            // firstOrError takes the first emitted item, so a role that completes empty passes on
            // to the next; if all are empty it signals an error, and the view is removed.
            val disposable = Observable.concat(list)
                    .firstOrError()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { data ->
                                if (!consumeFloatingUI(data)) {
                                    removeFloatingViewIfNeed()
                                }
                            },
                            {
                                removeFloatingViewIfNeed()
                            }
                    )
            // The subscription is tied to the activity when present, otherwise to the fragment.
            val activity = glActivity
            if (activity != null) {
                activity.addDispose(disposable)
            } else {
                glFragment?.addDispose(disposable)
            }
        }
    }

    private fun removeNotMatchFloatingView(targetFloatingType: FloatingType) {
        val ofFloatingType = floatingView?.ofFloatingType()
        // No view, or a view of the target type, is left in place.
        if (ofFloatingType != null && ofFloatingType != targetFloatingType) {
            removeFloatingViewIfNeed()
        }
    }
}
