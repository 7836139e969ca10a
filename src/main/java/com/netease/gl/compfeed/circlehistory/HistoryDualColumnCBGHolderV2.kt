/*
 * Extends the dual-column CBG feed holder with selection for the history page. Binding shows or
 * hides the select icon from the entity's isShowSelectedModel flag and wires its click. In
 * source-select mode both item clicks and icon clicks go to handleSourceSelectToggle, which
 * reports the entity or null to onSourceSelected without changing isSelected. In normal mode the
 * icon toggles isSelected in place and calls onSelectChanged. Entities that are not
 * HistoryFeedEntity bind as in the base holder.
 */
package com.netease.gl.compfeed.circlehistory

import android.view.View
import android.view.ViewGroup
import tracking.ViewClickTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.circle2025.dual.DualColumnCBGHolderV2
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

/**
 * 圈历史页双列Holder，增加选择编辑功能
 */
class HistoryDualColumnCBGHolderV2(
    group: ViewGroup,
    fragment: GLFragment,
    s: String?,
    private val onSelectChanged: (() -> Unit)? = null,
    private val onSourceSelected: ((HistoryFeedEntity?) -> Unit)? = null
) : DualColumnCBGHolderV2(group, fragment, s) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 是否处于"选择来源"模式
     */
    var isSourceSelectMode: Boolean = false

    /**
     * In source-select mode a click on an entity that is not HistoryFeedEntity does nothing:
     * neither the toggle nor the base click runs.
     */
    override fun clickItemView(data: FeedEntity) {
        if (!PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 23632,
                arrayOf<Class<*>>(FeedEntity::class.java), Void.TYPE).isSupported) {
            if (isSourceSelectMode) {
                (data as? HistoryFeedEntity)?.let { handleSourceSelectToggle(it) }
            } else {
                super.clickItemView(data)
            }
        }
    }

    override fun onBindViewHolder(data: FeedEntity, payloads: List<Any>?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(data, payloads), this, changeQuickRedirect, false, 23629,
                arrayOf<Class<*>>(FeedEntity::class.java, MutableList::class.java), Void.TYPE).isSupported) {
            super.onBindViewHolder(data, payloads)
            // Runs after the base bind on every bind, including payload-only updates, so the
            // select icon is refreshed each time.
            bindEditState(data)
        }
    }

    private fun bindEditState(data: FeedEntity) {
        if (!PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 23630,
                arrayOf<Class<*>>(FeedEntity::class.java), Void.TYPE).isSupported) {
            val historyData = data as? HistoryFeedEntity ?: return
            binding.ivSelect.apply {
                visibility = if (historyData.isShowSelectedModel) View.VISIBLE else View.GONE
                isSelected = historyData.isSelected
            }
            // The listener is replaced on each bind and captures this bind's entity, so a recycled
            // holder acts on its current item.
            binding.ivSelect.setOnClickListener { view ->
                ViewClickTracker.onClick(view)
                // The mode is read when the click happens, not when the item was bound.
                if (isSourceSelectMode) {
                    // 来源选择模式：通知外部选中或取消
                    handleSourceSelectToggle(historyData)
                } else {
                    // 正常编辑模式：批量选择
                    historyData.isSelected = !historyData.isSelected
                    binding.ivSelect.isSelected = historyData.isSelected
                    onSelectChanged?.invoke()
                }
            }
        }
    }

    /**
     * 来源选择模式下处理点击
     */
    private fun handleSourceSelectToggle(historyData: HistoryFeedEntity) {
        if (!PatchProxy.proxy(arrayOf<Any?>(historyData), this, changeQuickRedirect, false, 23631,
                arrayOf<Class<*>>(HistoryFeedEntity::class.java), Void.TYPE).isSupported) {
            // isSelected is only read here: false offers the entity and true sends null as a
            // cancel, so repeated clicks send the same value until something else updates
            // isSelected.
            val newSelected = !historyData.isSelected
            onSourceSelected?.invoke(if (newSelected) historyData else null)
        }
    }
}
