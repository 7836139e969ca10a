/*
 * Builds a staggered-grid live page from mixed rows: a horizontal tab strip, title rows,
 * recommendation cards and a load-more footer. setDisplayData picks each row's view type from the
 * runtime type of its item, and the delegate maps those types to holders. onViewAttachedToWindow
 * makes every row except the cards span all columns. addLoadMore appends the footer once; after
 * that, addLoadMore, handleLoadMoreError and handleLoadMoreSuccess only change the status of the
 * last row through updateFooterView.
 */
package com.netease.gl.compfeed.cclive.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.netease.gl.compfeed.cclive.holder.CCLiveStreamHorizontalListVH
import com.netease.gl.compfeed.cclive.holder.CCLiveStreamRedBookViewHolder
import com.netease.gl.compfeed.cclive.holder.CCLiveStreamTitleViewHolder
import com.netease.gl.compfeed.cclive.vm.CCLiveStreamHorizontalTabData
import com.netease.gl.compfeed.circle2025.dual.DualLoadMoreViewHolder
import com.netease.gl.compfeed.feed.list.adapter.block.UnknownItemVH
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.service.base.list.LoadMoreViewHolder
import com.netease.gl.servicecc.entity.CCLiveRecommendEntity
import com.netease.gl.servicefeed.feed.bean.discovery.LiveStreamTab
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity

class CCLiveStreamRedBookAdapter(private val fragment: GLFragment?, private val squareId: String?): AdvancedAdapter()  {

    companion object {
        const val TYPE_HORIZONTAL_TAB = 1
        const val TYPE_TITLE = 2
        const val TYPE_CC_LIVE_STREAM = 3
    }

    private var footerEntity: FooterEntity? = null

    init {
        setDelegate(object : GLAdvancedDelegate(this) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                val holder: BaseViewHolder<*>
                when (viewType) {
                    569103 -> {
                        holder = DualLoadMoreViewHolder(parent)
                    }
                    // squareId reaches only the horizontal tab holder, and 569103 is the type that
                    // addLoadMore uses for the footer.
                    TYPE_HORIZONTAL_TAB -> {
                        holder = CCLiveStreamHorizontalListVH(fragment, squareId, parent)
                    }
                    TYPE_CC_LIVE_STREAM -> {
                        holder = CCLiveStreamRedBookViewHolder(fragment, parent)
                    }
                    TYPE_TITLE -> {
                        holder = CCLiveStreamTitleViewHolder(fragment, parent)
                    }
                    else -> {
                        // Unknown types fall back to the base delegate, and then to UnknownItemVH
                        // if that returns null.
                        holder = super.onCreateViewHolder(parent, viewType)
                            ?: UnknownItemVH(parent)
                    }
                }
                return holder
            }
        })
    }

    /**
     * On the first call the entity gets a text map with key 6 and empty text, is kept in
     * footerEntity and is appended as the last row. clear() in setDisplayData does not reset that
     * field, so later calls only set status 1 on the last row.
     */
    fun addLoadMore(footerEntity: FooterEntity) {
        if (this.footerEntity != null) {
            updateFooterView(1)
        } else {
            footerEntity.footerTextMap = mapOf(6 to "")
            this.footerEntity = footerEntity
            add(569103, footerEntity)
            notifyItemInserted(itemCount - 1)
        }
    }

    fun handleLoadMoreError() {
        updateFooterView(3)
    }

    fun handleLoadMoreSuccess() {
        updateFooterView(6)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        // The footer, tab strip and title rows fill the width, while cards keep one column.
        if (holder is LoadMoreViewHolder || holder is CCLiveStreamHorizontalListVH || holder is CCLiveStreamTitleViewHolder) {
            val lp = holder.itemView.layoutParams
            if (lp is StaggeredGridLayoutManager.LayoutParams) {
                lp.isFullSpan = true
            }
        }
    }

    fun setDisplayData(displayData: List<Any?>) {
        clear()
        // For example, [tab data, LiveStreamTab, entity, entity] becomes types 1, 2, 3, 3. Title
        // rows store only the tabName, and nulls or items of other types are dropped.
        displayData.forEach {
            if (it is CCLiveStreamHorizontalTabData) {
                add(TYPE_HORIZONTAL_TAB, it)
            } else if (it is CCLiveRecommendEntity) {
                add(TYPE_CC_LIVE_STREAM, it)
            } else if (it is LiveStreamTab) {
                add(TYPE_TITLE, it.tabName)
            }

        }
        notifyDataSetChanged()
    }

    fun updateFooterView(type: Int) {
        if (itemCount > 0) {
            // Acts only if the last row holds a FooterEntity, so it does nothing on an empty list.
            val entity = dataList[itemCount - 1].data
            if (entity is FooterEntity) {
                entity.statusType = type
                notifyItemChanged(itemCount - 1)
            }
        }
    }

}
