/*
 * Embeds a web page in a RecyclerView item. create inflates the binding and builds the holder, and
 * init at once sizes the container from the card count, passes that height into the page URL,
 * attaches a transparent web view and loads it. So each holder loads its page once, not on every
 * bind. bind only adjusts padding, and destroy releases the web view.
 */
package com.netease.gl.compfeed.search.viewholder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemAiRecommendBinding
import com.netease.gl.compfeed.search.helper.AIRecommendHelper
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceh5.callback.SimpleWebViewCallbackImpl
import com.netease.gl.serviceh5.webview.WebViewPresets
import com.netease.gl.serviceh5.webview.GlWebViewBase
import com.tencent.smtt.sdk.WebView

/**
 * AI智能推荐位ViewHolder
 * 
 * 功能：
 * - 内嵌WebView加载AI推荐内容
 * - 使用ViewDataBinding进行绑定
 * - 提供WebView生命周期管理
 */
class AIRecommendViewHolder private constructor(
    private val binding: ItemAiRecommendBinding,
    private val fragment: GLFragment,
    private val squareId: String?
) : RecyclerView.ViewHolder(binding.root) {

    private var mWebView: GlWebViewBase? = null
    /**
     * Set by updateContainerHeight; itemHeight keeps the pixel height that was sent in the URL.
     */
    private var itemCount = 0
    private var itemHeight = 0

    init {
        initWebView()
    }


    /**
     * 根据卡片数量计算动态高度
     */
    private fun calculateDynamicHeight(itemCount: Int): Int {
        // For 3 cards the ratio is 0.176 + 3 × 0.144 = 0.608, so on a 1080 px wide screen the
        // height is ceil(656.64) = 657; for 0 cards it is 0.176 of the width.
        val totalHeightRatio = 0.176f + (itemCount * 0.144f)
        return Math.ceil((ScreenUtil.screenWidth * totalHeightRatio).toDouble()).toInt()
    }

    private fun initWebView() {
        // The height must be computed first because the URL carries it.
        itemHeight = updateContainerHeight(AIRecommendHelper.getCardCount())
        val url = AIRecommendHelper.buildUrlWithParams(squareId, itemHeight)

        // requireActivity throws if the fragment is not attached. The callback overrides only call
        // super.
        mWebView = Sdks.serviceH5Sdk.provideWebView(
            fragment.requireActivity(), null, "", object : SimpleWebViewCallbackImpl() {
                override fun onPageStarted(webView: WebView?, url: String?) {
                    super.onPageStarted(webView, url)
                }

                override fun onPageFinished(isError: Boolean, url: String?) {
                    super.onPageFinished(isError, url)
                }
            }, WebViewPresets.Default
        )

        // 设置透明背景
        mWebView?.setBackgroundColor(Color.TRANSPARENT)
        // Also clears the alpha of any background drawable, so the item behind shows through.
        mWebView?.background?.alpha = 0

        // 将WebView添加到容器中
        binding.webContainer.removeAllViews()
        // The container is emptied first so that it holds only this web view.
        mWebView?.let {
            binding.webContainer.addView(it)
        }

        // 加载URL
        mWebView?.loadUrl(url)
    }

    /**
     * 更新容器高度
     */
    private fun updateContainerHeight(itemCount: Int): Int {
        this.itemCount = itemCount

        // 使用动态高度计算函数
        val targetHeight = calculateDynamicHeight(itemCount)
        // Reassigning the params and requesting layout applies the new height to the container.
        val layoutParams = binding.webContainer.layoutParams
        layoutParams.height = targetHeight
        binding.webContainer.layoutParams = layoutParams
        binding.webContainer.requestLayout()

        return targetHeight
    }

    /**
     * 根据位置设置容器上下内边距
     */
    fun bind() {
        val padding8 = ScreenUtil.dip2px(8f)
        val padding20 = ScreenUtil.dip2px(20f)
        // The first item gets 8dp top padding and later items get 20dp. NO_POSITION (-1) falls to
        // the 20dp branch, and bottom padding is 8dp either way.
        if (bindingAdapterPosition == 0) {
            binding.flContainer.setPadding(0, padding8, 0, padding8)
        } else {
            binding.flContainer.setPadding(0, padding20, 0, padding8)
        }
    }

    /**
     * 销毁WebView，防止内存泄漏
     */
    fun destroy() {
        mWebView?.destroy()
        // Later safe calls become no-ops, and nothing in this holder creates a new web view.
        mWebView = null
        binding.webContainer.removeAllViews()
    }

    companion object {

        private const val HEIGHT_RATIO_BASE = 0.176f
        private const val HEIGHT_RATIO_PER_ITEM = 0.144f

        /**
         * 创建 AIRecommendViewHolder 实例
         * @param parent ViewGroup 父容器
         * @param fragment GLFragment Fragment
         * @param squareId String? 广场ID
         * @return AIRecommendViewHolder 实例
         */
        @JvmStatic
        fun create(parent: ViewGroup, fragment: GLFragment, squareId: String?): AIRecommendViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val binding = DataBindingUtil.inflate<ItemAiRecommendBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_ai_recommend,
                parent,
                false
            )
            return AIRecommendViewHolder(binding, fragment, squareId)
        }
    }
}
