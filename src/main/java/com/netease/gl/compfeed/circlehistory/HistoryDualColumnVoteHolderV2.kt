/*
 * Shows a reading-history vote card in the dual-column layout with the same two selection
 * behaviours as the text holder. Binding calls the base vote binding first, then bindEditState
 * sets the checkbox from the entity's isShowSelectedModel and isSelected flags and installs its
 * click handler. When isSourceSelectMode is true, card and checkbox clicks only report a source
 * choice through onSourceSelected. Otherwise the checkbox toggles the entity's isSelected and
 * notifies onSelectChanged.
 */
package com.netease.gl.compfeed.circlehistory

import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.circle2025.dual.DualColumnVoteHolderV2
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import tracking.ViewClickTracker

/**
 * 阅读历史投票 Holder V2，支持编辑态选中与来源选择。
 */
class HistoryDualColumnVoteHolderV2(
    group: ViewGroup,
    fragment: GLFragment,
    originPageName: String?,
    private val onSelectChanged: (() -> Unit)? = null,
    private val onSourceSelected: ((HistoryFeedEntity?) -> Unit)? = null,
) : DualColumnVoteHolderV2(group, fragment, originPageName) {

    companion object {
        /**
         * Robust reads this static field; when a patch covers a method, PatchProxy.proxy reports
         * isSupported and the rest of the method is skipped.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /** 是否处于来源选择模式（true 时点击卡片选为来源，不走默认点击逻辑）。 */
    var isSourceSelectMode: Boolean = false

    override fun clickItemView(data: FeedEntity) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 23660, arrayOf(FeedEntity::class.java), Void.TYPE).isSupported) return
        // Non-history items do nothing in source-pick mode, since the cast yields null.
        if (isSourceSelectMode) {
            (data as? HistoryFeedEntity)?.let { handleSourceSelectToggle(it) }
        } else {
            super.clickItemView(data)
        }
    }

    private fun handleSourceSelectToggle(historyData: HistoryFeedEntity) {
        if (PatchProxy.proxy(arrayOf(historyData), this, changeQuickRedirect, false, 23659, arrayOf(HistoryFeedEntity::class.java), Void.TYPE).isSupported) return
        // Reports the entity if it is not yet selected and null if it is, so a second click on the
        // chosen source clears the choice. isSelected itself is left as is.
        val newSelected = !historyData.isSelected
        onSourceSelected?.invoke(if (newSelected) historyData else null)
    }

    /**
     * Here data is nullable; a null passes through the base binding and then bindEditState returns
     * early.
     */
    override fun onBindViewHolder(data: FeedEntity?, payloads: MutableList<Any>) {
        if (PatchProxy.proxy(arrayOf(data, payloads), this, changeQuickRedirect, false, 23657, arrayOf(FeedEntity::class.java, MutableList::class.java), Void.TYPE).isSupported) return
        super.onBindViewHolder(data, payloads)
        bindEditState(data)
    }

    private fun bindEditState(data: FeedEntity?) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 23658, arrayOf(FeedEntity::class.java), Void.TYPE).isSupported) return
        // The safe cast returns for null as well as for plain FeedEntity items.
        val historyData = data as? HistoryFeedEntity ?: return
        binding.ivSelect.visibility = if (historyData.isShowSelectedModel) View.VISIBLE else View.GONE
        binding.ivSelect.isSelected = historyData.isSelected

        // The listener is replaced on each bind, so it always acts on the item bound last.
        binding.ivSelect.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            if (isSourceSelectMode) {
                handleSourceSelectToggle(historyData)
            } else {
                // The model changes before the view, so the checkbox shows the new value before
                // onSelectChanged runs.
                historyData.isSelected = !historyData.isSelected
                binding.ivSelect.isSelected = historyData.isSelected
                onSelectChanged?.invoke()
            }
        }
    }
}
