/*
 * Hosts one web view that stays hidden until its page size is known. loadWebView creates the view
 * at zero size and adds it beneath the inflated layout. resizeContainer then either sizes the web
 * view and the container and shows them, or tears everything down. The close button, a failed page
 * load, a negative size, a missing view and the close flag all end in destroyWebViewAndClear. That
 * method destroys the view, drops the reference and hides the container, so loadWebView must come
 * before resizeContainer.
 */
package com.netease.gl.session.base.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.im.R
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceh5.callback.SimpleWebViewCallbackImpl
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.webview.GlWebUaProvider
import com.netease.gl.serviceh5.webview.WebViewPresets
import com.netease.gl.serviceh5.webview.GlWebViewBase
import com.netease.xcrash.Util

class ActWidgetContainer : FrameLayout {

    /**
     * Null means nothing is loaded, and resizeContainer treats null as a reason to tear down.
     */
    private var webView: GlWebViewBase? = null
    private val TAG = Util.d("")
    private val closeBtn: ImageView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, def: Int) : super(context, attrs, def) {

        // With attachToRoot set to true, inflate returns this container, so the lookup searches
        // the children just added.
        closeBtn = LayoutInflater.from(context)
                .inflate(R.layout.layout_chat_act_widget, this, true)
                .findViewById(R.id.closeBtn)

        // Stays hidden until resizeContainer receives a valid size.
        visibility = View.GONE
        closeBtn.setOnClickListener {
            // Taps that Utils.isFastClick reports as too quick are ignored.
            if (!Utils.isFastClick()) {
                destroyWebViewAndClear()
            }
        }
    }

    fun destroyWebViewAndClear() {
        X5WebUtils.destroyWebView(webView)
        // Clearing the reference makes later resizeContainer calls tear down instead of touching a
        // destroyed view.
        webView = null
        visibility = View.GONE
    }

    fun loadWebView(url: String) {
        // The container's context must be an Activity, because this cast fails otherwise.
        webView = Sdks.serviceH5Sdk.provideWebView(context as Activity, "", object : SimpleWebViewCallbackImpl() {
            override fun onPageFinished(isError: Boolean, url: String) {
                // Only a failed load tears down; a successful one leaves the view at zero size
                // until resizeContainer runs.
                if (isError) {
                    LogUtil.e(TAG, Util.d(""))
                    destroyWebViewAndClear()
                }
            }
        }, WebViewPresets.ActWidget)

        // If provideWebView returns null, nothing is added and the field stays null.
        if (webView != null) {
            webView!!.setBackgroundColor(Color.TRANSPARENT)
            webView!!.background?.alpha = 0

            //默认大小为0，显示时再通过resizeContainer设置size
            val layoutParams = LayoutParams(0, 0).apply {
                gravity = Gravity.CENTER
            }
            // Index 0 places the web view beneath the inflated children, so the close button stays
            // on top.
            addView(webView, 0, layoutParams)
            webView?.loadUrl(url)
        }
    }

    fun resizeContainer(width: Int, height: Int, isClose: Boolean) {
        // Zero sizes are accepted, while any negative dimension tears down.
        if (width < 0 || height < 0 || webView == null || isClose) {
            destroyWebViewAndClear()
        } else {
            (webView!!.layoutParams as? LayoutParams)?.apply {
                this.width = DisplayUtil.dip2px(context, width.toFloat())
                this.height = DisplayUtil.dip2px(context, height.toFloat())
                // The view is anchored to the bottom, so the container's extra height shows above
                // it.
                this.gravity = Gravity.BOTTOM or Gravity.CENTER
            }

            //容器比WebView宽8dp、高4dp
            (layoutParams)?.apply {
                // For example, a 300×200 dp page gives a 308×204 dp container; if the container
                // has no layout params yet, this step is skipped.
                this.width = DisplayUtil.dip2px(context, width + 8f)
                this.height = DisplayUtil.dip2px(context, height + 4f)
            }

            visibility = View.VISIBLE

            // The params were changed in place rather than reassigned, so a new layout must be
            // requested.
            requestLayout()
        }
    }
}
