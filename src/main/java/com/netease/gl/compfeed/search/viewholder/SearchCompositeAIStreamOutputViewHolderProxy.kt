/*
 * A list item that owns no content of its own. On bind, it borrows the single shared holder from
 * SearchCompositeAIStreamOutputHolderManager, moves that holder's root into its own FrameLayout
 * and forwards the card entity to it. Because only one root view exists, binding one item pulls
 * the view out of any other item, and recycling detaches it again. Consumption logging reads its
 * content from the borrowed holder.
 */
package com.netease.gl.compfeed.search.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemSearchAiStreamOutputProxyBinding
import com.netease.gl.compfeed.feed.list.interfaces.ILifeItem
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicelog.constant.LogMap
import com.netease.gl.servicesearch.db.entity.SearchAIStreamOutputCardEntity
import com.netease.xcrash.Util

open class SearchCompositeAIStreamOutputViewHolderProxy(
    private val binding: ItemSearchAiStreamOutputProxyBinding,
    private val fragment: GLFragment
) : BaseViewHolder<Any>(binding.root), ILifeItem, CardLogFeed {

    private val TAG = Util.d("")

    private var realHolder:SearchCompositeAIStreamOutputViewHolder ? = null

    /**
     * The root is detached from its previous parent first, because a View that still has a parent
     * cannot be added again. Width is forced to match the container, while height keeps the root's
     * own layout value, so layoutParams must already be set.
     */
    private fun addViewToContainer(realHolder: SearchCompositeAIStreamOutputViewHolder) {
        val viewItem = realHolder.getRoot()
        (viewItem.parent as? ViewGroup)?.removeView(viewItem)
        val lp =viewItem.layoutParams
        binding.flRoot.addView(viewItem, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, lp.height))
    }

    override fun findViews() {

    }

    override fun onBindViewHolder(o: Any?, payloads: MutableList<Any>?) {
        // The cast is unchecked. A non-IFeed item throws ClassCastException, while null passes
        // through and binds nothing.
        onBindViewHolder(o as IFeed?, payloads)
    }

    /**
     * Any feed other than SearchAIStreamOutputCardEntity leaves both the container and realHolder
     * untouched.
     */
    open fun onBindViewHolder(feed: IFeed?, payloads: MutableList<Any>?) {
        (feed as? SearchAIStreamOutputCardEntity)?.let { entity ->
            binding.flRoot.removeAllViews()
            // The manager returns the same instance on every call, so this item shares it with
            // every other bound item.
            realHolder = SearchCompositeAIStreamOutputHolderManager.getRealHolder(binding.flRoot, fragment)
            realHolder?.let{
                val aiDataId = it.streamOutputData?.bizSn
                val newAiDataId = entity.compositeData.aiWrapper?.value?.data?.bizSn
                // Rebuild the shared view when it shows another stream
                if (aiDataId == null|| aiDataId!=newAiDataId) {
                    it.onCreateViewHolder()
                }

                // The root is attached before onBindViewHolder, so the bind runs on a view already
                // in this item's container.
                addViewToContainer(it)
                it.onBindViewHolder(entity)
            }
        }
    }

    override fun onViewAttach() {

    }

    override fun onViewDetach() {

    }

    override fun onViewRecycled() {
        // realHolder is kept after recycling, so logConsume can still read its content.
        binding.flRoot.removeAllViews()
        realHolder?.let {
            (it.getRoot().parent as? ViewGroup)?.removeView(it.getRoot())
        }
    }

    override fun onScrollStatus(isScrolling: Boolean) {

    }

    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    override fun logConsume(time: Long) {
        LogUtil.i(TAG, "${Util.d("")}$time")
        realHolder?.let { viewHolderProxy ->
            viewHolderProxy.getLogContent().let {
                // The time is divided by 1000 and sent as a string, so 1500 becomes "1.5". Nothing
                // is logged if no holder was ever bound.
                LogMap().putAttrs(
                    Util.d(""),
                    PageUtils.findPageId(ActivityUtils.getCurrentVisiblePageItem(fragment.context).first()),
                    Util.d(""), it, Util.d(""), (time.toFloat() / 1000).toString()
                ).commit(Util.d(""))
            }
        }
    }

    override fun logExposure() {

    }

    override fun logFeedLogInfo(): FeedLogInfo? {
        return null
    }

    companion object {
        @JvmStatic
        fun createItem(
            parent: ViewGroup,
            fragment: GLFragment,
            squareId: String,
        ): SearchCompositeAIStreamOutputViewHolderProxy {
            // attachToRoot is false, so the list adds the item view itself.
            val binding: ItemSearchAiStreamOutputProxyBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_search_ai_stream_output_proxy, parent, false
            )
            val compItem = SearchCompositeAIStreamOutputViewHolderProxy(binding, fragment)
            return compItem
        }
    }
}
