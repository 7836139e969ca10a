/*
 * Shows search history strings as chips in a Flexbox container, collapsed to two rows with an
 * expand/collapse toggle and a delete mode for removing single entries or all of them. setHistory
 * resets the state and posts a rebuild. Every rebuild goes through updateHistoryDisplay: it
 * inflates and measures one view per entry, simulateLayout assigns rows and decides whether a
 * toggle is needed, and addViewsToContainer adds the views, possibly stopping early to place the
 * toggle. The isDeleteMode and isExpanded flags are shared by all click listeners, and each
 * listener that changes them triggers a new rebuild.
 */
package com.netease.gl.compfeed.comicsearch.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.comichistory.dialog.ComicHistoryDeleteConfirmDialog
import com.netease.gl.compfeed.databinding.LayoutComicSearchHistoryBinding
import com.netease.gl.compfeed.feed.util.SearchHistoryHelper
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.xcrash.Util

class ComicSearchHistoryViewHolder(
    private val binding: LayoutComicSearchHistoryBinding,
    private val historyHelper: SearchHistoryHelper
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup, historyHelper: SearchHistoryHelper): ComicSearchHistoryViewHolder {
            val binding = DataBindingUtil.inflate<LayoutComicSearchHistoryBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_comic_search_history,
                parent,
                false
            )
            return ComicSearchHistoryViewHolder(binding, historyHelper)
        }
    }

    /**
     * In delete mode, chips use the delete layout and no expand/collapse toggle is shown, so every
     * entry is listed.
     */
    private var isDeleteMode = false
    private var isExpanded = false
    /**
     * Number of rows shown before the toggle appears. In the placement loop, the toggle goes on
     * row index maxRowsWhenCollapsed - 1, the second row.
     */
    private val maxRowsWhenCollapsed = 2
    /**
     * This is a private copy, replaced wholesale by setHistory and shrunk by the delete icons and
     * the delete-all action.
     */
    private var historyList: MutableList<String> = mutableListOf()

    var onHistoryClick: ((String) -> Unit)? = null
    /**
     * Invoked after delete-all and after the last single entry is deleted, so the host can hide
     * this section.
     */
    var onHistoryEmpty: (() -> Unit)? = null

    init {
        setupListeners()
    }

    private fun setupListeners() {
        binding.clearHistoryIv.setOnClickListener {
            enterDeleteMode()
        }

        binding.deleteAllTv.setOnClickListener {
            showDeleteAllConfirmDialog()
            // exitDeleteMode runs right away, before the user answers the dialog; the actual
            // clearing happens only in the dialog's confirm callback.
            exitDeleteMode()
        }

        binding.deleteDoneTv.setOnClickListener {
            exitDeleteMode()
        }

    }

    private fun showDeleteAllConfirmDialog() {
        ComicHistoryDeleteConfirmDialog(
            binding.root.context,
            Util.d(""),
            { deleteAllHistory() },
            Util.d("")
        ).show()

    }

    private fun deleteAllHistory() {
        // Clears the persisted history through the helper, then the local copy. No rebuild is
        // triggered here, so hiding the section is left to onHistoryEmpty.
        historyHelper.clearHistory()
        historyList.clear()
        onHistoryEmpty?.invoke()
    }

    private fun enterDeleteMode() {
        isDeleteMode = true
        binding.clearHistoryIv.visibility = View.GONE
        binding.deleteModeActions.visibility = View.VISIBLE
        updateHistoryDisplay()
    }

    private fun exitDeleteMode() {
        isDeleteMode = false
        binding.clearHistoryIv.visibility = View.VISIBLE
        binding.deleteModeActions.visibility = View.GONE
        updateHistoryDisplay()
    }

    private fun updateHistoryDisplay() {
        // The container is emptied on every call, so all chip views are inflated fresh and their
        // listeners capture the current mode.
        binding.searchHistoryContainer.removeAllViews()

        if (historyList.isNullOrEmpty()) {
            return
        }

        val containerWidth = binding.searchHistoryContainer.width
        // Before the first layout pass the container width is zero and no wrapping can be
        // computed. setHistory posts this call so that layout has run by then.
        if (containerWidth == 0) return

        val itemPaddingStart = ScreenUtil.dip2px(12f)
        val itemMarginEnd = itemPaddingStart
        val itemMarginBottom = ScreenUtil.dip2px(12f)

        // 强制重新布局所有元素
        val historyItemViews = mutableListOf<ItemInfo>()

        historyList.forEach { history ->
            val itemView = createHistoryItemView(history)
            // 强制测量以获取正确的宽度
            itemView.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            // The measured width includes the 160dp cap set on the text, and every wrapping
            // decision below depends on it.
            val itemWidth = itemView.measuredWidth
            historyItemViews.add(ItemInfo(history, itemView, itemWidth))
        }

        // 创建展开按钮并测量
        val expandCollapseButton = createExpandCollapseButton()
        // Measured only so its width can be reserved at the end of the last visible row.
        expandCollapseButton.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        // 首先计算所有项目需要的行数
        val layoutResult = simulateLayout(historyItemViews, containerWidth, itemMarginEnd)

        // 根据计算结果添加视图
        addViewsToContainer(
            historyItemViews,
            layoutResult,
            expandCollapseButton,
            itemMarginEnd,
            itemMarginBottom
        )
    }

    /**
     * Assigns each item a row the way a wrapping row does: an item starts a new row when adding
     * its width plus margin would pass the container width. A row that is still empty always takes
     * the item, even an over-wide one.
     */
    private fun simulateLayout(
        itemList: List<ItemInfo>,
        containerWidth: Int,
        itemMarginEnd: Int
    ): LayoutResult {
        var currentRow = 0
        var currentRowWidth = 0

        itemList.forEach { item ->
            val itemWidthWithMargin = item.width + itemMarginEnd

            // Example: container 300, margin 30, widths 100, 120 and 90. The first two give 130 +
            // 150 = 280 on row 0. The third adds 120, 280 + 120 > 300, so it wraps to row 1. That
            // makes 2 rows, which does not exceed 2, so no toggle is needed.
            if (currentRowWidth + itemWidthWithMargin > containerWidth && currentRowWidth > 0) {
                currentRow++
                currentRowWidth = 0
            }

            // 记录行号
            item.row = currentRow

            currentRowWidth += itemWidthWithMargin
        }

        val totalRows = currentRow + 1
        // The toggle is needed only in normal, collapsed mode when the items would need more than
        // maxRowsWhenCollapsed rows.
        val needExpandButton = !isDeleteMode && !isExpanded && totalRows > maxRowsWhenCollapsed

        return LayoutResult(totalRows, needExpandButton)
    }

    /**
     * Repeats the same wrapping rule while adding views. In collapsed mode it stops at the second
     * row and ends that row with the toggle. In expanded mode it adds every item and then the
     * collapse toggle.
     */
    private fun addViewsToContainer(
        itemList: List<ItemInfo>,
        layoutResult: LayoutResult,
        expandCollapseButton: View,
        itemMarginEnd: Int,
        itemMarginBottom: Int
    ) {
        var currentRow = 0
        var currentRowWidth = 0

        val containerWidth = binding.searchHistoryContainer.width
        val buttonWidth = expandCollapseButton.measuredWidth

        itemList.forEachIndexed { index, item ->
            val itemWidthWithMargin = item.width + itemMarginEnd

            // 检查是否需要换行
            if (currentRowWidth + itemWidthWithMargin > containerWidth && currentRowWidth > 0) {
                currentRow++
                currentRowWidth = 0
            }

            // 检查是否应该显示展开按钮
            if (!isDeleteMode && !isExpanded && layoutResult.needExpandButton && currentRow >= maxRowsWhenCollapsed - 1) {
                // 检查是否有空间添加展开按钮
                if (currentRowWidth + buttonWidth + itemMarginEnd + itemWidthWithMargin > containerWidth) {
                    // 没有空间，停止添加项目，只添加展开按钮
                    addExpandCollapseButton(expandCollapseButton, itemMarginEnd, itemMarginBottom)
                    return
                }

                // 判断下一个项目能否放在当前行
                val isLastItem = index == itemList.size - 1
                // For the last item this is false, so the toggle is still added after it, even
                // when everything fits.
                val nextItemFits = !isLastItem &&
                    itemList[index + 1].width + itemMarginEnd + (currentRowWidth + itemWidthWithMargin) <= containerWidth

                addHistoryItemView(item.view, itemMarginEnd, itemMarginBottom)
                currentRowWidth += itemWidthWithMargin

                // 下一个项目放不下时，在当前项目后添加展开按钮并停止
                if (!nextItemFits && currentRow >= maxRowsWhenCollapsed - 1) {
                    addExpandCollapseButton(expandCollapseButton, itemMarginEnd, itemMarginBottom)
                    return
                }
            } else {
                // 添加当前项目
                addHistoryItemView(item.view, itemMarginEnd, itemMarginBottom)
                currentRowWidth += itemWidthWithMargin

                // 展开状态下，在最后一个项目后添加收起按钮
                if (!isDeleteMode && isExpanded && index == itemList.size - 1) {
                    addExpandCollapseButton(expandCollapseButton, itemMarginEnd, itemMarginBottom)
                }
            }
        }
    }

    /**
     * Each chip gets end and bottom margins of equal size to space it from its neighbours. The
     * start and top margins are zero.
     */
    private fun addHistoryItemView(view: View, marginEnd: Int, marginBottom: Int) {
        val layoutParams = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 0, marginEnd, marginBottom)
        }
        view.layoutParams = layoutParams
        binding.searchHistoryContainer.addView(view)
    }

    private fun addExpandCollapseButton(view: View, marginEnd: Int, marginBottom: Int) {
        val layoutParams = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 0, marginEnd, marginBottom)
        }
        view.layoutParams = layoutParams
        binding.searchHistoryContainer.addView(view)
    }

    private fun createHistoryItemView(history: String): View {
        // The layout is chosen per rebuild, so switching modes needs a rebuild to swap every
        // chip's layout.
        val layoutRes = if (isDeleteMode) R.layout.item_comic_search_history_delete else R.layout.item_comic_search_history
        val itemView = LayoutInflater.from(binding.root.context).inflate(
            layoutRes,
            binding.searchHistoryContainer,
            false
        )

        val historyWordTv = itemView.findViewById<TextView>(R.id.history_word_tv)
        historyWordTv.text = history

        historyWordTv.maxWidth = ScreenUtil.dip2px(160f)

        if (isDeleteMode) {
            // 删除模式：设置删除图标点击事件
            itemView.findViewById<View>(R.id.delete_icon).setOnClickListener {
                // 从列表中删除
                historyList.remove(history)
                // 更新帮助类
                historyHelper.setHistory(historyList)
                // The reduced list is handed to the helper and persisted before the view
                // refreshes.
                historyHelper.saveSearchHistory()

                // 如果列表为空，退出删除模式
                if (historyList.isEmpty()) {
                    // exitDeleteMode also rebuilds, and that rebuild returns at once because the
                    // list is empty.
                    exitDeleteMode()
                    onHistoryEmpty?.invoke()
                } else {
                    updateHistoryDisplay()
                }
            }

            // 删除模式下，点击文字不触发搜索
            historyWordTv.isClickable = false
        } else {
            // 正常模式：设置点击事件
            historyWordTv.setOnClickListener {
                onHistoryClick?.invoke(history)
            }
        }

        return itemView
    }

    /**
     * Built anew on every rebuild, so the arrow icon always matches the current isExpanded value.
     */
    private fun createExpandCollapseButton(): View {
        return LayoutInflater.from(binding.root.context).inflate(
            R.layout.item_comic_search_history_expand_button,
            binding.searchHistoryContainer,
            false
        ).apply {
            val iconView = findViewById<ImageView>(R.id.expand_collapse_icon)
            if (isExpanded) {
                iconView.setImageResource(R.drawable.ic_comic_search_history_up)
            } else {
                iconView.setImageResource(R.drawable.ic_comic_search_history_down)
            }

            setOnClickListener {
                // Flipping the flag and rebuilding recomputes which items fit in the new state.
                isExpanded = !isExpanded
                updateHistoryDisplay()
            }
        }
    }

    fun setHistory(newHistory: List<String>?) {
        // A null input becomes an empty list. Otherwise the input is copied, so later removals
        // here do not change the caller's list.
        historyList = newHistory?.toMutableList() ?: mutableListOf()
        isExpanded = false
        isDeleteMode = false
        binding.clearHistoryIv.visibility = View.VISIBLE
        binding.deleteModeActions.visibility = View.GONE

        // 在post中更新，确保布局完成后再计算
        binding.searchHistoryContainer.post {
            updateHistoryDisplay()
        }
    }

    data class ItemInfo(
        val text: String,
        val view: View,
        val width: Int,
        var row: Int = 0  // 行号
    )

    data class LayoutResult(
        val totalRowCount: Int,
        val needExpandButton: Boolean
    )
}
