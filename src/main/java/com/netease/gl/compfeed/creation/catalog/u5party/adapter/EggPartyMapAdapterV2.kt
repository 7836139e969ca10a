/*
 * Like EggPartyMapAdapter, lists map cards plus a footer, but entries are typed as IU5MapEntity
 * and the list may use a staggered grid. When the load-more row is attached, it is stretched
 * across the full grid width. appendData inserts ahead of the footer once addNoMore has set
 * hasFooter, and it notifies a range of rows instead of the whole list. Footer refreshes are
 * posted to the RecyclerView, so they run after the current pass, and they are skipped when
 * recycleView is null.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.adapter.block.UnknownItemVH
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.service.base.list.LoadMoreViewHolder
import com.netease.gl.servicefeed.feed.bean.u5map.IU5MapEntity
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity
import com.netease.xcrash.Util

/**
 * recycleView is used only to post footer refreshes.
 */
class EggPartyMapAdapterV2(
    val fragment: GLFragment,
    val recycleView: RecyclerView?
) : AdvancedAdapter() {

    companion object {
        const val TYPE_MAP_NORMAL = 1
    }

    private var hasFooter = false

    init {
        delegate = object : GLAdvancedDelegate(this) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                return when (viewType) {
                    TYPE_MAP_NORMAL -> {
                        EggPartyMapHolderV2(
                            fragment,
                            parent,
                            R.layout.item_egg_party_map_normal_v2
                        )
                    }
                    else -> super.onCreateViewHolder(parent, viewType) ?: UnknownItemVH(parent)
                }
            }
        }
    }

    /**
     * Full span keeps the load-more row across every column of a StaggeredGridLayoutManager; other
     * layout params are left as they are.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        if (holder is LoadMoreViewHolder) {
            val layoutParams = holder.itemView.layoutParams
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
        }
    }

    /**
     * A null list just empties the adapter; null entries are skipped before one full refresh.
     */
    @JvmName("setMapData")
    fun setData(data: List<IU5MapEntity?>?) {
        clear()
        data?.forEach { item ->
            item?.let {
                add(TYPE_MAP_NORMAL, it)
            }
        }
        notifyDataSetChanged()
    }

    fun appendData(data: List<IU5MapEntity?>?) {
        data?.forEach { item ->
            item?.let {
                // Example: with 4 rows and the footer at 3, the first new entry goes to index 3
                // and pushes the footer to 4.
                if (hasFooter) {
                    // footer的位置是最后，插入数据时插在倒数第二个
                    add(TYPE_MAP_NORMAL, it, dataList.size - 1)
                } else {
                    add(TYPE_MAP_NORMAL, it)
                }
            }
        }
        // count is the size of the incoming list, with null entries included.
        val count = data?.toList()?.size ?: 0
        // The range starts count rows from the end, one further back when a footer is present; 10
        // rows after appending 3 with a footer gives start 6.
        if (hasFooter) {
            notifyItemRangeChanged(itemCount - count - 1, itemCount)
        } else {
            notifyItemRangeChanged(itemCount - count, itemCount)
        }
    }

    /**
     * The footer row is added without an immediate notification.
     */
    fun addNoMore() {
        hasFooter = true
        val entity = FooterEntity(hashCode(), 6)
        entity.footerTextMap = mapOf<Int, String>(
            6 to Util.d("")
        )
        // 569103 is not TYPE_MAP_NORMAL, so the delegate's default holder creation builds the
        // footer row.
        add(569103, entity)
        // The posted refresh reads itemCount when it runs, so it targets whatever row is last at
        // that moment.
        recycleView?.post(object : Runnable {
            override fun run() {
                notifyItemChanged(itemCount-1)
            }

        })
    }

    /**
     * Only the set's first id is compared, and only rows holding a U5MapEntity can match.
     */
    fun removeData(idList: HashSet<String>) {
        if (idList.isEmpty()) {
            return
        }
        val holderData = dataList.find() {
            (it.getData() as? U5MapEntity)?.mapId == idList.first()
        }
        holderData?.let {
            dataList.remove(it)
        }
        notifyDataSetChanged()
    }

    fun updateFooterView(type: Int) {
        // With rows present, the last row is updated at once if it holds a FooterEntity, and the
        // method returns either way.
        if (itemCount > 0) {
            val footerData = dataList[itemCount - 1].getData()
            if (footerData is FooterEntity) {
                footerData.statusType = type
                notifyItemChanged(itemCount - 1)
            }
            return
        }

        // Reached only while the adapter is empty; the runnable reads the last row later, when it
        // runs.
        recycleView?.post(object : Runnable {
            override fun run() {
                val footerData = dataList[itemCount - 1].getData()
                if (footerData is FooterEntity) {
                    footerData.statusType = type
                    notifyItemChanged(itemCount - 1)
                }
            }

        })
    }

}
