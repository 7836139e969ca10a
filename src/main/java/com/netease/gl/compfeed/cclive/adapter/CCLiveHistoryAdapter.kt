/*
 * Drives a list of CC watch history entities grouped under time title rows, with an edit mode for
 * selecting and deleting entries and a load-more footer row. setData copies the entities into
 * historyList and builds the display rows, adding a title row whenever the time-group tracker
 * returns one. The delegate installed in init maps each row type to its view holder. Selection
 * lives in selectedItems, attached holders are tracked so destroy can release them, and each
 * method first offers the call to Robust's PatchProxy, returning the patch's result when it is
 * supported.
 */
package com.netease.gl.compfeed.cclive.adapter

import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cclive.holder.CCHistoryTitleViewHolder
import com.netease.gl.compfeed.cclive.holder.CCHistoryViewHolder
import com.netease.gl.compfeed.feed.list.adapter.block.UnknownItemVH
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.IEditableContainer
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.service.base.list.LoadMoreViewHolder
import com.netease.gl.servicecc.entity.CCWatchHistoryEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity

/**
 * CC直播历史记录适配器
 */
class CCLiveHistoryAdapter(private val fragment: GLFragment) :
    AdvancedAdapter() {

    /**
     * changeQuickRedirect is the hook each method hands to PatchProxy; the two view types label
     * history rows and title rows in the display list built by buildGroupedDisplayList.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        const val TYPE_CC_LIVE_HISTORY_CONTENT = 1
        const val TYPE_CC_LIVE_TITLE = 2
    }

    /**
     * Plain history entities without title rows; selection counts and select-all compare against
     * this list, not against the adapter's display rows.
     */
    private val historyList = mutableListOf<CCWatchHistoryEntity>()

    /**
     * Attached holders keyed by their hashCode, filled on attach and emptied on detach, so destroy
     * reaches only holders that are currently attached.
     */
    private val holders = mutableMapOf<Int, BaseViewHolder<*>>()

    /**
     * Set on the first addLoadMore call and never cleared in this class, so it decides whether
     * later calls add a footer row or only update one.
     */
    private var footerEntity : FooterEntity? = null

    // 编辑相关属性
    private var isEditMode: Boolean = false

    /**
     * Selected entities; as a set, membership and removal rely on CCWatchHistoryEntity's equals
     * and hashCode, so equal entities count once.
     */
    private val selectedItems = mutableSetOf<CCWatchHistoryEntity>()

    /**
     * Switches edit mode without notifying the adapter; leaving edit mode drops every selection,
     * so getSelectedCount then returns 0. The Boolean reaches PatchProxy as a byte, 1 or 0.
     */
    fun setEditMode(value: Boolean) {
        val redirectParams = arrayOfNulls<Any>(1)
        redirectParams[0] = (if (value) 1 else 0).toByte()
        val classes = arrayOfNulls<Class<*>>(1)
        classes[0] = java.lang.Boolean.TYPE
        val redirectClasses = classes as Array<out Class<*>>?
        val context = this
        val changeQuickRedirect = changeQuickRedirect
        val _boolean = false
        val void = Void.TYPE
        if (PatchProxy.proxy(redirectParams, context, changeQuickRedirect, _boolean, 15271, redirectClasses, void).isSupported) {
            return
        }
        isEditMode = value
        if (!value) {
            // 退出编辑模式时清空选择
            selectedItems.clear()
        }
    }

    fun isEditMode(): Boolean = isEditMode

    fun getSelectedCount(): Int {
        val redirectParams = arrayOfNulls<Any>(0)
        val classes = arrayOfNulls<Class<*>>(0)
        val redirectClasses = classes as Array<out Class<*>>?
        val context = this
        val changeQuickRedirect = changeQuickRedirect
        val _boolean = false
        val int = Integer.TYPE
        val result = PatchProxy.proxy(redirectParams, context, changeQuickRedirect, _boolean, 15286, redirectClasses, int)
        if (result.isSupported) {
            return result.result as Int
        }
        return selectedItems.size
    }
    
    /**
     * Returns a new list copied from the set, so callers can iterate it while the selection keeps
     * changing.
     */
    fun getSelectedItems(): List<CCWatchHistoryEntity> {
        val redirectParams = arrayOfNulls<Any>(0)
        val classes = arrayOfNulls<Class<*>>(0)
        val redirectClasses = classes as Array<out Class<*>>?
        val context = this
        val changeQuickRedirect = changeQuickRedirect
        val _boolean = false
        val `object` = List::class.java
        val result = PatchProxy.proxy(redirectParams, context, changeQuickRedirect, _boolean, 15285, redirectClasses, `object`)
        if (result.isSupported) {
            return result.result as List<CCWatchHistoryEntity>
        }
        return selectedItems.toList()
    }
    
    /**
     * Also a copy; changing the returned list never alters historyList.
     */
    fun historyList() : List<CCWatchHistoryEntity> {
        val redirectParams = arrayOfNulls<Any>(0)
        val classes = arrayOfNulls<Class<*>>(0)
        val redirectClasses = classes as Array<out Class<*>>?
        val context = this
        val changeQuickRedirect = changeQuickRedirect
        val _boolean = false
        val `object` = List::class.java
        val result = PatchProxy.proxy(redirectParams, context, changeQuickRedirect, _boolean, 15284, redirectClasses, `object`)
        if (result.isSupported) {
            return result.result as List<CCWatchHistoryEntity>
        }
        return historyList.toList()
    }

    /**
     * An empty history is never all selected: 0 items with 0 selections gives false. With 3 items
     * and 3 selected it gives true; only sizes are compared, so it relies on selectedItems holding
     * entries of historyList.
     */
    fun isAllSelected(): Boolean {
        val redirectParams = arrayOfNulls<Any>(0)
        val classes = arrayOfNulls<Class<*>>(0)
        val redirectClasses = classes as Array<out Class<*>>?
        val context = this
        val changeQuickRedirect = changeQuickRedirect
        val _boolean = false
        val boolean = java.lang.Boolean.TYPE
        val result = PatchProxy.proxy(redirectParams, context, changeQuickRedirect, _boolean, 15287, redirectClasses, boolean)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return historyList.isNotEmpty() && selectedItems.size == historyList.size
    }

    fun isSelected(item: CCWatchHistoryEntity): Boolean {
        val redirectParams = arrayOfNulls<Any>(1)
        redirectParams[0] = item
        val classes = arrayOfNulls<Class<*>>(1)
        classes[0] = CCWatchHistoryEntity::class.java
        val redirectClasses = classes as Array<out Class<*>>?
        val context = this
        val changeQuickRedirect = changeQuickRedirect
        val _boolean = false
        val boolean = java.lang.Boolean.TYPE
        val result = PatchProxy.proxy(redirectParams, context, changeQuickRedirect, _boolean, 15288, redirectClasses, boolean)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return selectedItems.contains(item)
    }

    /**
     * Flips one item's membership, then asks the host activity, when it implements
     * IEditableContainer, to refresh its selection info. No adapter notification is sent here.
     */
    fun toggleSelection(item: CCWatchHistoryEntity) {
        val redirectParams = arrayOfNulls<Any>(1)
        redirectParams[0] = item
        val classes = arrayOfNulls<Class<*>>(1)
        classes[0] = CCWatchHistoryEntity::class.java
        val redirectClasses = classes as Array<out Class<*>>?
        val context = this
        val changeQuickRedirect = changeQuickRedirect
        val _boolean = false
        val void = Void.TYPE
        if (PatchProxy.proxy(redirectParams, context, changeQuickRedirect, _boolean, 15289, redirectClasses, void).isSupported) {
            return
        }
        if (selectedItems.contains(item)) {
            selectedItems.remove(item)
        } else {
            selectedItems.add(item)
        }
        
        if (fragment.activity is IEditableContainer) {
            (fragment.activity as? IEditableContainer)?.updateSelectedInfo()
        }
    }

    /**
     * Selects everything unless the sizes already match, in which case it clears. Example: 5
     * entries with 2 selected becomes 5 selected; 5 with 5 becomes 0. With an empty history the
     * sizes match and the selection is cleared. notifyDataSetChanged rebinds every row so rows can
     * reflect the new selection.
     */
    fun toggleSelectAll() {
        val redirectParams = arrayOfNulls<Any>(0)
        val classes = arrayOfNulls<Class<*>>(0)
        val redirectClasses = classes as Array<out Class<*>>?
        val context = this
        val changeQuickRedirect = changeQuickRedirect
        val _boolean = false
        val void = Void.TYPE
        if (PatchProxy.proxy(redirectParams, context, changeQuickRedirect, _boolean, 15282, redirectClasses, void).isSupported) {
            return
        }
        if (selectedItems.size == historyList.size) {
            selectedItems.clear()
        } else {
            selectedItems.clear()
            selectedItems.addAll(historyList)
        }
        notifyDataSetChanged()
    }

    /**
     * Removes the selected entities from historyList and empties the selection. The adapter's
     * display rows are not touched and no notification is sent; shown rows change only when
     * setData rebuilds them.
     */
    fun deleteSelected() {
        val redirectParams = arrayOfNulls<Any>(0)
        val classes = arrayOfNulls<Class<*>>(0)
        val redirectClasses = classes as Array<out Class<*>>?
        val context = this
        val changeQuickRedirect = changeQuickRedirect
        val _boolean = false
        val void = Void.TYPE
        if (PatchProxy.proxy(redirectParams, context, changeQuickRedirect, _boolean, 15283, redirectClasses, void).isSupported) {
            return
        }
        // Copied so removeAll works from a list snapshot before the set is cleared.
        val selectedIds = selectedItems.toList()
        historyList.removeAll(selectedIds)
        selectedItems.clear()
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<*>) {
        val redirectParams = arrayOfNulls<Any>(1)
        redirectParams[0] = holder
        val classes = arrayOfNulls<Class<*>>(1)
        classes[0] = BaseViewHolder::class.java
        val redirectClasses = classes as Array<out Class<*>>?
        val context = this
        val changeQuickRedirect = changeQuickRedirect
        val _boolean = false
        val void = Void.TYPE
        if (PatchProxy.proxy(redirectParams, context, changeQuickRedirect, _boolean, 15275, redirectClasses, void).isSupported) {
            return
        }
        super.onViewAttachedToWindow(holder)
        // Registers the holder so destroy can reach it; keyed by hashCode, so each holder instance
        // has one entry.
        holders[holder.hashCode()] = holder
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<*>) {
        val redirectParams = arrayOfNulls<Any>(1)
        redirectParams[0] = holder
        val classes = arrayOfNulls<Class<*>>(1)
        classes[0] = BaseViewHolder::class.java
        val redirectClasses = classes as Array<out Class<*>>?
        val context = this
        val changeQuickRedirect = changeQuickRedirect
        val _boolean = false
        val void = Void.TYPE
        if (PatchProxy.proxy(redirectParams, context, changeQuickRedirect, _boolean, 15276, redirectClasses, void).isSupported) {
            return
        }
        super.onViewDetachedFromWindow(holder)
        // Detached CCHistoryViewHolder instances get onViewRecycled here, on detach, and leave the
        // map so destroy will not touch them.
        holders.remove(holder.hashCode())
        if(holder is CCHistoryViewHolder){
            holder.onViewRecycled()
        }
    }

    // 供外部调用以更新加载更多状态为错误
    fun handleLoadMoreError() {
        val redirectParams = arrayOfNulls<Any>(0)
        val classes = arrayOfNulls<Class<*>>(0)
        val redirectClasses = classes as Array<out Class<*>>?
        val context = this
        val changeQuickRedirect = changeQuickRedirect
        val _boolean = false
        val void = Void.TYPE
        if (PatchProxy.proxy(redirectParams, context, changeQuickRedirect, _boolean, 15280, redirectClasses, void).isSupported) {
            return
        }
        // Passes status 3 to the footer row, if the last row is a footer.
        updateFooterView(3)
    }

    // 供外部调用以更新加载更多状态为完成
    fun handleLoadMoreSuccess() {
        val redirectParams = arrayOfNulls<Any>(0)
        val classes = arrayOfNulls<Class<*>>(0)
        val redirectClasses = classes as Array<out Class<*>>?
        val context = this
        val changeQuickRedirect = changeQuickRedirect
        val _boolean = false
        val void = Void.TYPE
        if (PatchProxy.proxy(redirectParams, context, changeQuickRedirect, _boolean, 15279, redirectClasses, void).isSupported) {
            return
        }
        // Status 6 is also the only key that addLoadMore puts into footerTextMap.
        updateFooterView(6)
    }

    init {
        // Installs the view-holder factory. Inside this object, this is the delegate, so the
        // context given to PatchProxy is the delegate, while holders receive the adapter through
        // this@CCLiveHistoryAdapter.
        setDelegate(object : GLAdvancedDelegate(this) {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseViewHolder<*>? {
                val redirectParams = arrayOfNulls<Any>(2)
                redirectParams[0] = parent
                redirectParams[1] = viewType
                val classes = arrayOfNulls<Class<*>>(2)
                classes[0] = ViewGroup::class.java
                classes[1] = Integer.TYPE
                val redirectClasses = classes as Array<out Class<*>>?
                val context = this
                val changeQuickRedirect = changeQuickRedirect
                val _boolean = false
                val `object` = BaseViewHolder::class.java
                val result = PatchProxy.proxy(redirectParams, context, changeQuickRedirect, _boolean, 15292, redirectClasses, `object`)
                if (result.isSupported) {
                    return result.result as BaseViewHolder<*>?
                }
                // 569103 is the view type addLoadMore uses for the footer row. Other types go to
                // the base delegate and fall back to UnknownItemVH, so this branch never returns
                // null.
                return when (viewType) {
                    TYPE_CC_LIVE_HISTORY_CONTENT -> CCHistoryViewHolder(fragment, this@CCLiveHistoryAdapter, parent, R.layout.item_cc_history_layout)
                    TYPE_CC_LIVE_TITLE -> CCHistoryTitleViewHolder(fragment, this@CCLiveHistoryAdapter, parent, R.layout.item_cc_history_title)
                    569103 -> LoadMoreViewHolder(parent)
                    else -> super.onCreateViewHolder(parent, viewType) ?: UnknownItemVH(parent)
                }
            }
        })
    }

    @JvmName("setHistoryData")
    fun setData(list: List<CCWatchHistoryEntity>) {
        val redirectParams = arrayOfNulls<Any>(1)
        redirectParams[0] = list
        val classes = arrayOfNulls<Class<*>>(1)
        classes[0] = List::class.java
        val redirectClasses = classes as Array<out Class<*>>?
        val context = this
        val changeQuickRedirect = changeQuickRedirect
        val _boolean = false
        val void = Void.TYPE
        if (PatchProxy.proxy(redirectParams, context, changeQuickRedirect, _boolean, 15272, redirectClasses, void).isSupported) {
            return
        }
        // Order matters: clear() runs first, historyList is replaced, then display rows are built
        // from the same input and one notifyDataSetChanged redraws everything. Nothing here
        // re-adds a footer row, and footerEntity keeps its old value.
        clear()
        updateHistoryList(list)
        buildGroupedDisplayList(list)
        notifyDataSetChanged()
    }

    fun destroy(){
        val redirectParams = arrayOfNulls<Any>(0)
        val classes = arrayOfNulls<Class<*>>(0)
        val redirectClasses = classes as Array<out Class<*>>?
        val context = this
        val changeQuickRedirect = changeQuickRedirect
        val _boolean = false
        val void = Void.TYPE
        if (PatchProxy.proxy(redirectParams, context, changeQuickRedirect, _boolean, 15277, redirectClasses, void).isSupported) {
            return
        }
        // Calls destroy on each tracked CCHistoryViewHolder; any exception is printed and
        // swallowed, and in that case holders may stay uncleared.
        try {
            for(item in holders.values){
                if(item is CCHistoryViewHolder){
                    item.destroy()
                }
            }
            holders.clear()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
    
    // 简单的数据结构类
    private data class DisplayItem(
        val type: Int,
        val data: Any
    )

    // 更新历史记录列表的方法
    private fun updateHistoryList(list: List<CCWatchHistoryEntity>) {
        val redirectParams = arrayOfNulls<Any>(1)
        redirectParams[0] = list
        val classes = arrayOfNulls<Class<*>>(1)
        classes[0] = List::class.java
        val redirectClasses = classes as Array<out Class<*>>?
        val context = this
        val changeQuickRedirect = changeQuickRedirect
        val _boolean = false
        val void = Void.TYPE
        if (PatchProxy.proxy(redirectParams, context, changeQuickRedirect, _boolean, 15273, redirectClasses, void).isSupported) {
            return
        }
        /**
         * Replaces rather than appends, so historyList mirrors the last list given to setData
         * until deleteSelected removes entries.
         */
        historyList.clear()
        historyList.addAll(list)
    }

    private fun buildGroupedDisplayList(list: List<CCWatchHistoryEntity>) {
        val redirectParams = arrayOfNulls<Any>(1)
        redirectParams[0] = list
        val classes = arrayOfNulls<Class<*>>(1)
        classes[0] = List::class.java
        val redirectClasses = classes as Array<out Class<*>>?
        val context = this
        val changeQuickRedirect = changeQuickRedirect
        val _boolean = false
        val void = Void.TYPE
        if (PatchProxy.proxy(redirectParams, context, changeQuickRedirect, _boolean, 15274, redirectClasses, void).isSupported) {
            return
        }
        // Rows follow input order. Example: if the tracker returns title T1 for entity A, null for
        // B and T2 for C, the rows become T1, A, B, T2, C. A null lastWatchTime is grouped as time
        // 0.
        val displayItems = mutableListOf<DisplayItem>()
        // A new tracker is made on each build, so no tracker state carries over between setData
        // calls.
        val tracker = TimeGroupHelper.TimeGroupTracker()

        list.forEach { item ->
            // 判断当前项的时间分组，需要时得到分组标题
            val title = tracker.addTitleIfNeeded(TimeGroupHelper.determineTimeGroup(item.lastWatchTime ?: 0L))

            // 添加分组标题
            if (title != null) {
                displayItems.add(DisplayItem(TYPE_CC_LIVE_TITLE, title))
            }

            // 添加历史记录项
            displayItems.add(DisplayItem(TYPE_CC_LIVE_HISTORY_CONTENT, item))
        }

        // 将显示项逐个添加到适配器中
        displayItems.forEach { displayItem ->
            add(displayItem.type, displayItem.data)
        }
    }

    fun addLoadMore(footerEntity: FooterEntity){
        val redirectParams = arrayOfNulls<Any>(1)
        redirectParams[0] = footerEntity
        val classes = arrayOfNulls<Class<*>>(1)
        classes[0] = FooterEntity::class.java
        val redirectClasses = classes as Array<out Class<*>>?
        val context = this
        val changeQuickRedirect = changeQuickRedirect
        val _boolean = false
        val void = Void.TYPE
        if (PatchProxy.proxy(redirectParams, context, changeQuickRedirect, _boolean, 15278, redirectClasses, void).isSupported) {
            return
        }
        // After the first footer, later calls ignore the passed entity and only set status 1 on
        // the last row through updateFooterView.
        if(this.footerEntity != null){
            updateFooterView(1)
        }else{
            // Only key 6 gets text here; handleLoadMoreSuccess is what sets that status.
            footerEntity.footerTextMap = mapOf(Pair(6,""))
            this.footerEntity = footerEntity
            add(569103,footerEntity)
            // Position is the last index after add; for example 10 rows including the new footer
            // gives position 9.
            notifyItemInserted(itemCount-1)
        }
    }

    fun updateFooterView(type: Int){
        val redirectParams = arrayOfNulls<Any>(1)
        redirectParams[0] = type
        val classes = arrayOfNulls<Class<*>>(1)
        classes[0] = Integer.TYPE
        val redirectClasses = classes as Array<out Class<*>>?
        val context = this
        val changeQuickRedirect = changeQuickRedirect
        val _boolean = false
        val void = Void.TYPE
        if (PatchProxy.proxy(redirectParams, context, changeQuickRedirect, _boolean, 15281, redirectClasses, void).isSupported) {
            return
        }
        // Acts only when the last display row holds a FooterEntity; an empty adapter, or a last
        // row that is a history or title item, leaves everything unchanged. Only that last
        // position is redrawn.
        if(itemCount > 0){
            val item = dataList[itemCount - 1].data
            if(item is FooterEntity){
                item.statusType = type
                notifyItemChanged(itemCount-1)
            }
        }
    }
}
