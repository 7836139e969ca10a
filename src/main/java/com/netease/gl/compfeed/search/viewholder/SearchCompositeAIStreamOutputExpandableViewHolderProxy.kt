/*
 * Wraps a real expandable holder in a light proxy item. On the first bind, it takes a real holder
 * from SearchCompositeAIStreamOutputExpandableHolderManager and runs onCreateViewHolder once. On
 * each bind, it moves the real holder's content view into flRoot and forwards the feed. The real
 * holder is kept in a field across binds, and onViewRecycled does nothing, so recycling leaves the
 * moved view in place.
 */
package com.netease.gl.compfeed.search.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemSearchAiStreamOutputProxyBinding
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicesearch.db.entity.SearchAIStreamOutputCardEntity

/**
 * AI流输出（可展开/收起）的代理ViewHolder
 * 作为轻量级代理，转发到真实ViewHolder
 */
class SearchCompositeAIStreamOutputExpandableViewHolderProxy(
    private val binding: ItemSearchAiStreamOutputProxyBinding,
    private val fragment: GLFragment
) : SearchCompositeAIStreamOutputViewHolderProxy(binding, fragment) {

    companion object {
        @JvmStatic
        fun createItem(
            parent: ViewGroup,
            fragment: GLFragment,
            squareId: String?
        ): SearchCompositeAIStreamOutputExpandableViewHolderProxy {
            val layout = R.layout.item_search_ai_stream_output_proxy
            val inflater = LayoutInflater.from(parent.context)
            val binding = DataBindingUtil
                .inflate<ViewDataBinding>(inflater, layout, parent, false) as ItemSearchAiStreamOutputProxyBinding

            return SearchCompositeAIStreamOutputExpandableViewHolderProxy(binding, fragment)
        }
    }

    /**
     * Null until the manager supplies a holder; after that, the same holder is reused for every
     * bind of this proxy.
     */
    private var realExpandableHolder: SearchCompositeAIStreamOutputExpandableViewHolder? = null

    /**
     * 将真实Holder的内容视图添加到代理的容器中
     */
    private fun addViewToContainer(realHolder: SearchCompositeAIStreamOutputExpandableViewHolder) {
        // A view can have only one parent, so it is detached from its old parent before being
        // added. If flRoot already holds it, nothing changes.
        val realView = realHolder.contentView

        // 如果已经添加过，且是同一个View，则无需操作
        if (realView.parent == binding.flRoot) return

        // 从原有父容器移除
        (realView.parent as? ViewGroup)?.removeView(realView)

        // 获取原布局的LayoutParams，保持高度一致
        val originalParams = realView.layoutParams
        // Clearing first leaves the real view as flRoot's only child. Its width fills the
        // container, and its height copies the view's previous height, or WRAP_CONTENT when it had
        // no params.
        binding.flRoot.removeAllViews()
        // 添加到当前容器
        binding.flRoot.addView(realView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            originalParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        ))
    }

    override fun onBindViewHolder(
        feed: IFeed?,
        payloads: MutableList<Any>?
    ) {
        if (feed !is SearchAIStreamOutputCardEntity) return

        // If the manager returns null, the feed is not bound, and the next bind tries again.
        if (realExpandableHolder == null) {
            // 从管理器获取真实ViewHolder
            realExpandableHolder = SearchCompositeAIStreamOutputExpandableHolderManager
                .getRealHolder(binding.flRoot, fragment) ?: return

            // 确保ViewHolder已初始化
            realExpandableHolder!!.onCreateViewHolder()
        }
        // 将真实ViewHolder的View添加到当前容器
        addViewToContainer(realExpandableHolder!!)

        // 转发数据绑定
        realExpandableHolder!!.onBindViewHolder(feed)
    }

    /**
     * 回收时不做任何处理
     */
    override fun onViewRecycled() {
    }
}
