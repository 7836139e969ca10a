/*
 * Shows a reading-history post card in the dual-column layout and adds two selection behaviours to
 * the base text holder: an edit-mode checkbox and a source-pick mode. Binding runs the base
 * binding first, then bindEditState reads the HistoryFeedEntity flags to show the checkbox and
 * wire its click. While isSourceSelectMode is set, both a card click and a checkbox click go to
 * handleSourceSelectToggle, which only reports the choice through onSourceSelected. Otherwise the
 * checkbox flips isSelected itself and calls onSelectChanged.
 */
package com.netease.gl.compfeed.circlehistory

import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.circle2025.dual.DualColumnFeedTextHolderV2
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import tracking.ViewClickTracker

/**
 * 阅读历史图文 Holder V2，支持编辑态选中与来源选择。
 */
class HistoryDualColumnFeedTextHolderV2(
    group: ViewGroup,
    fragment: GLFragment,
    originPageName: String?,
    private val onSelectChanged: (() -> Unit)? = null,
    private val onSourceSelected: ((HistoryFeedEntity?) -> Unit)? = null,
) : DualColumnFeedTextHolderV2(group, fragment, originPageName) {

    companion object {
        /**
         * Robust reads this static field; when a patch covers a method, the PatchProxy.proxy call
         * at the top of that method reports isSupported and the body is skipped.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /** 是否处于来源选择模式（true 时点击卡片选为来源，不走默认点击逻辑）。 */
    var isSourceSelectMode: Boolean = false

    override fun clickItemView(data: FeedEntity) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 23653, arrayOf(FeedEntity::class.java), Void.TYPE).isSupported) return
        // In source-pick mode a card that is not a HistoryFeedEntity is ignored: neither callback
        // nor the default click runs.
        if (isSourceSelectMode) {
            (data as? HistoryFeedEntity)?.let { handleSourceSelectToggle(it) }
        } else {
            super.clickItemView(data)
        }
    }

    private fun handleSourceSelectToggle(historyData: HistoryFeedEntity) {
        if (PatchProxy.proxy(arrayOf(historyData), this, changeQuickRedirect, false, 23652, arrayOf(HistoryFeedEntity::class.java), Void.TYPE).isSupported) return
        // isSelected is not changed here. An unselected item is passed on, and an already selected
        // one sends null, so picking the current source clears it.
        val newSelected = !historyData.isSelected
        onSourceSelected?.invoke(if (newSelected) historyData else null)
    }

    override fun onBindViewHolder(data: FeedEntity, payloads: List<Any>?) {
        if (PatchProxy.proxy(arrayOf(data, payloads), this, changeQuickRedirect, false, 23650, arrayOf(FeedEntity::class.java, MutableList::class.java), Void.TYPE).isSupported) return
        super.onBindViewHolder(data, payloads)
        // Runs after the base binding, so the visibility set here is the last applied.
        bindEditState(data)
    }

    private fun bindEditState(data: FeedEntity) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 23651, arrayOf(FeedEntity::class.java), Void.TYPE).isSupported) return
        // Plain FeedEntity items keep the base holder's views unchanged.
        val historyData = data as? HistoryFeedEntity ?: return
        binding.ivSelect.visibility = if (historyData.isShowSelectedModel) View.VISIBLE else View.GONE
        binding.ivSelect.isSelected = historyData.isSelected

        // A new listener is set on every bind and captures this bind's historyData, so a recycled
        // holder toggles the current item.
        binding.ivSelect.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            if (isSourceSelectMode) {
                handleSourceSelectToggle(historyData)
            } else {
                // In edit mode the entity is flipped in place and the view is updated at once,
                // before the owner is told.
                historyData.isSelected = !historyData.isSelected
                binding.ivSelect.isSelected = historyData.isSelected
                onSelectChanged?.invoke()
            }
        }

        // ivPlay is nullable and is only hidden here, never shown again.
        if (historyData.isShowSelectedModel) {
            binding.ivPlay?.visibility = View.GONE
        }
    }
}
