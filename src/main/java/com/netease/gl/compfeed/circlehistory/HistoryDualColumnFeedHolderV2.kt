/*
 * Adapts a dual-column feed holder for a history list so its items can be picked. After the parent
 * binds an item, the holder shows a select icon whenever the HistoryFeedEntity has
 * isShowSelectedModel set. Taps on the row and on the icon take one of two paths. In source-select
 * mode the tap only reports the entity, or null to deselect, through onSourceSelected. Otherwise
 * the icon flips isSelected on the entity and fires onSelectChanged.
 */
package com.netease.gl.compfeed.circlehistory

import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.dual.DualColumnFeedHolderV2
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

/**
 * 历史双列 feed 条目，支持编辑选中和素材单选模式
 */
class HistoryDualColumnFeedHolderV2(
    group: ViewGroup, fragment: GLFragment, sceneCode: String?,
    private val onSelectChanged: (() -> Unit)? = null,
    private val onSourceSelected: ((HistoryFeedEntity?) -> Unit)? = null
) : DualColumnFeedHolderV2(
    group, fragment, sceneCode, null
){

    /**
     * 单选模式：点击条目时通过 onSourceSelected 回调选中或取消选中该素材
     */
    var isSourceSelectMode: Boolean = false

    override fun onIdle() {
        // 不执行闲时状态
    }

    override fun onSelected() {
        // 不执行父类的选中逻辑
    }

    override fun onBindViewHolder(data: FeedEntity, payloads: List<Any>?) {
        // Runs after the parent bind, so the visibility changes in bindEditState win over what the
        // parent set.
        super.onBindViewHolder(data, payloads)
        bindEditState(data)
    }

    override fun clickItemView(data: FeedEntity) {
        if (isSourceSelectMode) {
            // In source-select mode, rows that are not HistoryFeedEntity ignore the tap and do not
            // fall back to the parent click.
            val historyData = data as? HistoryFeedEntity ?: return
            handleSourceSelectToggle(historyData)
        } else {
            super.clickItemView(data)
        }
    }

    private fun handleSourceSelectToggle(historyData: HistoryFeedEntity) {
        // Leaves isSelected unchanged, so the caller must update it and rebind. An unselected item
        // passes itself and a selected item passes null.
        val shouldSelect = !historyData.isSelected
        onSourceSelected?.invoke(if (shouldSelect) historyData else null)
    }

    // region 选中模式相关
    private fun bindEditState(data: FeedEntity) {
        val historyData = data as? HistoryFeedEntity ?: return
        val showSelectedModel = historyData.isShowSelectedModel
        binding.ivSelect.visibility = if (showSelectedModel) View.VISIBLE else View.GONE
        binding.ivSelect.setImageResource(R.drawable.ic_draft_item_select_state)
        binding.ivSelect.isSelected = historyData.isSelected

        // The listener is replaced on every bind, so a recycled row captures its current item.
        binding.ivSelect.setOnClickListener {
            if (isSourceSelectMode) {
                handleSourceSelectToggle(historyData)
            } else {
                historyData.isSelected = !historyData.isSelected
                binding.ivSelect.apply {
                    isSelected = historyData.isSelected
                }
                onSelectChanged?.invoke()
            }
        }
        // In selection mode the play icon and player are hidden and playback is paused.
        if (showSelectedModel) {
            binding.ivPlay.visibility = View.GONE
            binding.glPlayerReceiver.visibility = View.GONE
            binding.glPlayerReceiver.pause()
        }
    }
    // endregion

}
