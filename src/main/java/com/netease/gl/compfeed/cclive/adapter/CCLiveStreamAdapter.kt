/*
 * Fills a list of live streams, wrapping each CCLiveEntity so that the wrapper supplies its own
 * view type, and adds one load-more footer at the end. setCCLiveData clears the rows and rebuilds
 * them. addLoadMore appends the footer on its first call and afterwards only changes its status,
 * as handleLoadMoreError and handleLoadMoreSuccess do through updateFooterView. clear() does not
 * reset the footerEntity field, so once it is set, addLoadMore no longer appends a row.
 */
package com.netease.gl.compfeed.cclive.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cclive.holder.CCliveMediaStreamItemViewHolder
import com.netease.gl.compfeed.circle2025.dual.DualLoadMoreViewHolder
import com.netease.gl.compfeed.feed.list.adapter.block.UnknownItemVH
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.service.base.list.LoadMoreViewHolder
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicefeed.feed.bean.CCLiveEntityWrapper
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity

class CCLiveStreamAdapter(private val fragment: Fragment): AdvancedAdapter() {

    private var footerEntity: FooterEntity? = null

    init {
        setDelegate(object : GLAdvancedDelegate(this) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                val holder: BaseViewHolder<*>
                // Type 569103 builds the footer holder used for the rows that addLoadMore adds.
                // Type 19724 inflates the stream item layout and passes in the page id found for
                // the fragment.
                when (viewType) {
                    569103 -> {
                        holder = DualLoadMoreViewHolder(parent)
                    }
                    19724 -> {
                        val view = LayoutInflater.from(parent.context).inflate(
                            R.layout.item_cc_live_stream_item_new,
                            parent,
                            false
                        )
                        holder = CCliveMediaStreamItemViewHolder(view, PageUtils.findPageId(fragment))
                    }
                    else -> {
                        // Other types go to the base delegate, with UnknownItemVH as the fallback
                        // when that returns null, so this method never returns null.
                        holder = super.onCreateViewHolder(parent, viewType)
                            ?: UnknownItemVH(parent)
                    }
                }
                return holder
            }
        })
    }

    /**
     * On the first call the footer's text map gets key 6 with empty text, and the entity is stored
     * and appended; with 8 rows it lands at index 8, and the insertion is notified there. Later
     * calls set status 1 on the last row instead.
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
        if (holder is LoadMoreViewHolder) {
            val lp = holder.itemView.layoutParams
            if (lp is StaggeredGridLayoutManager.LayoutParams) {
                // Makes the footer stretch across all columns of a staggered grid, while other
                // holders keep a single column.
                lp.isFullSpan = true
            }
        }
    }

    fun setCCLiveData(liveList: List<CCLiveEntity>) {
        clear()
        liveList.map {
            CCLiveEntityWrapper(it)
        }.forEach {
            add(it.viewType, it)
        }
        notifyDataSetChanged()
    }

    fun updateFooterView(type: Int) {
        if (itemCount > 0) {
            // Only the last row is checked, so an empty list, or a last row that is not a
            // FooterEntity, leaves everything unchanged.
            val entity = dataList[itemCount - 1].data
            if (entity is FooterEntity) {
                entity.statusType = type
                notifyItemChanged(itemCount - 1)
            }
        }
    }

}
