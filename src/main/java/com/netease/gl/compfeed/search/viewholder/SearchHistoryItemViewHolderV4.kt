/*
 * Lays out search-history words as chips in a flexbox container, capped at two rows with an
 * expand/collapse button unless expanded or in delete mode. setHistory copies the list, resets the
 * state and posts a redraw so the container has a width by then. Every state change (toggling
 * expansion, entering or leaving delete mode, deleting one word) rebuilds all views through
 * updateHistoryDisplay. That method measures each chip, gets the row count from simulateLayout,
 * then addViewsToContainer replays the same wrapping to decide where the button goes. Clicks go to
 * historyOrTipsListener, and exposure and click logging runs only when a fragment is given.
 */
package com.netease.gl.compfeed.search.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemSearchHistoryV4Binding
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.search.HistoryDeleteOrTipsClickListener
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util

class SearchHistoryItemViewHolderV4(
    private val binding: ItemSearchHistoryV4Binding,
    private val historyOrTipsListener: HistoryDeleteOrTipsClickListener?,
    private val fragment: GLFragment? = null
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Reset to false by setHistory; flipped only by the expand/collapse button.
     */
    private var isExpanded = false
    private val maxRowsWhenCollapsed = 2
    /**
     * A private mutable copy of the caller's list, so single deletes can shrink it without
     * touching the caller's list.
     */
    private var historyList: MutableList<String>? = null
    /**
     * Chooses the delete layout for each chip and suppresses the expand/collapse button entirely.
     */
    private var isDeleteMode = false

    // 存储项目信息，包括宽度
    data class ItemInfo(
        val text: String,
        val view: View,
        val width: Int, // 测量宽度
        var row: Int = 0
    )

    // 布局模拟结果
    data class LayoutResult(
        val totalRowCount: Int,
        val needExpandButton: Boolean
    )


    init {

        // 设置清除历史按钮点击事件
        binding.clearHistoryIv.setOnClickListener {
            enterDeleteMode()
        }

        binding.deleteAllTv.setOnClickListener {
            // The local historyList is left as is here, so the redraw after exitDeleteMode still
            // uses the current words.
            historyOrTipsListener?.onDeleteAllHistory()
            exitDeleteMode()
        }

        binding.deleteDoneTv.setOnClickListener {
            exitDeleteMode()
        }

    }

    // 进入删除模式
    private fun enterDeleteMode() {
        isDeleteMode = true
        binding.clearHistoryIv.visibility = View.GONE
        binding.deleteModeActions.visibility = View.VISIBLE
        // 更新历史记录显示
        updateHistoryDisplay()
    }

    // 退出删除模式
    private fun exitDeleteMode() {
        isDeleteMode = false
        binding.clearHistoryIv.visibility = View.VISIBLE
        binding.deleteModeActions.visibility = View.GONE
        // 更新历史记录显示
        updateHistoryDisplay()
    }

    // 创建展开/收起按钮
    private fun createExpandCollapseButton(): View {
        val expandCollapseButton = LayoutInflater.from(binding.root.context)
            .inflate(R.layout.item_search_history_expand_button_v4, binding.searchHistoryContainer, false)

        // 设置图标
        val icon = expandCollapseButton.findViewById<ImageView>(R.id.expand_collapse_icon)

        // Each redraw inflates a new button, so the icon is chosen from isExpanded at build time
        // rather than updated in place.
        if (isExpanded) {
            icon.setImageResource(R.drawable.ic_search_history_up)
        } else {
            icon.setImageResource(R.drawable.ic_search_history_down)
        }

        expandCollapseButton.setOnClickListener {
            // The redraw replaces this button with a fresh one carrying the opposite icon.
            isExpanded = !isExpanded
            updateHistoryDisplay()
        }
        return expandCollapseButton
    }

    // 创建历史记录项视图
    private fun createHistoryItemView(history: String): View {
        // 根据模式选择不同的布局
        val layoutResId = if (isDeleteMode) {
            R.layout.item_search_history_word_delete_v4
        } else {
            R.layout.item_search_history_word_v4
        }

        val itemView = LayoutInflater.from(binding.root.context)
            .inflate(layoutResId, binding.searchHistoryContainer, false)

        // 设置文本
        val historyWordTv = itemView.findViewById<TextView>(R.id.history_word_tv)
        historyWordTv.text = history

        // Caps the word text at the pixel width ScreenUtil.dip2px returns for 160, so one long
        // word cannot fill a whole row.
        val screenWidth = ScreenUtil.dip2px(160f)
        val layoutParams = itemView.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        itemView.layoutParams = layoutParams
        historyWordTv.maxWidth = screenWidth

        if (isDeleteMode) {
            // 设置删除图标点击事件
            val deleteIcon = itemView.findViewById<View>(R.id.delete_icon)
            deleteIcon.setOnClickListener {
                // 是否为最后一条记录
                val isLastRecord = (historyList?.size ?: 0) == 1
                // Removes only the first matching string, so with duplicate words one copy stays.
                historyList?.remove(history)
                historyOrTipsListener?.onDeleteSingleHistory(history, isLastRecord)
                // 更新显示
                updateHistoryDisplay()
            }
            // Keeps taps on the text from selecting the word while deleting.
            historyWordTv.isClickable = false
        } else {
            // 设置点击事件 - 选中历史记录
            historyWordTv.setOnClickListener {
                historyOrTipsListener?.onSelectedTipsOrHistory(history, Util.d(""))
                fragment?.let { SearchLogHelper.clkSearchHotWord(
                    PageUtils.findPageId(it),
                    Util.d(""),
                    history
                ) }
            }
        }

        return itemView
    }

    // 更新历史记录显示，确保行数不超过限制
    private fun updateHistoryDisplay() {
        // 清除所有历史记录视图
        binding.searchHistoryContainer.removeAllViews()
        // Width is 0 until the container has been laid out; the views were already cleared, so the
        // container then stays empty.
        val containerWidth = binding.searchHistoryContainer.width
        if (containerWidth == 0) return

        // 如果历史记录为空
        if (historyList.isNullOrEmpty()) {
            return
        }
        val marginEnd = binding.root.context.resources.getDimensionPixelSize(R.dimen.dp_12)
        val itemVerticalSpacing = binding.root.context.resources.getDimensionPixelSize(R.dimen.dp_12)
        // 1. 测量所有项视图的实际宽度
        val itemInfoList = ArrayList<ItemInfo>()
        // Non-null here because the isNullOrEmpty check above returned early.
        for (historyItem in historyList!!) {
            val itemView = createHistoryItemView(historyItem)
            // UNSPECIFIED gives each chip its natural width, limited only by the text's maxWidth.
            itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            itemInfoList.add(ItemInfo(historyItem, itemView, itemView.measuredWidth))
        }

        // Built and measured even when it ends up unused, because its width is needed to plan the
        // last collapsed row.
        val expandButton = createExpandCollapseButton()
        expandButton.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val buttonWidth = expandButton.measuredWidth

        // 3. 模拟布局计算
        val layoutResult = simulateLayout(
            itemInfoList, containerWidth, marginEnd, buttonWidth
        )

        // 4. 根据模拟结果添加视图
        addViewsToContainer(
            itemInfoList, layoutResult, expandButton, marginEnd, itemVerticalSpacing
        )
    }

    // 模拟布局计算
    private fun simulateLayout(
        itemInfoList: List<ItemInfo>,
        containerWidth: Int,
        marginEnd: Int,
        buttonWidth: Int
    ): LayoutResult {
        // Wrapping example: containerWidth 300, marginEnd 12, three chips of width 100 take 112
        // each; the third would make 336 > 300, so it starts row 1, giving totalRowCount 2 and no
        // button.
        var row = 0
        var currentRowTotalLength = 0
        val rowNumbers = ArrayList<Int>()

        // 处理每个项目
        for (currentInfo in itemInfoList) {
            // 计算当前项目包括其右边距的总长度
            val currentItemTotalLength = currentInfo.width + marginEnd

            // 检查当前行是否可以放下这个项目
            if (currentRowTotalLength + currentItemTotalLength > containerWidth && currentRowTotalLength > 0) {
                // 换行，记录当前行号
                rowNumbers.add(row)
                // The currentRowTotalLength > 0 test ensures a chip wider than the container goes
                // on its own row instead of leaving an empty one.
                row++
                currentRowTotalLength = 0
            }

            // 设置当前项目的行号
            currentInfo.row = row

            // 更新当前行的总长度
            currentRowTotalLength += currentItemTotalLength
        }

        // 记录最后一行的行号
        rowNumbers.add(row)

        // 计算总行数
        val totalRowCount = row + 1

        // 检查是否需要展开/收起按钮 (当总行数大于最大允许行数时)
        val needExpandButton = !isDeleteMode && !isExpanded && totalRowCount > maxRowsWhenCollapsed
        // Delete mode and the expanded state both report no button need, so addViewsToContainer
        // then shows every chip.
        return LayoutResult(totalRowCount, needExpandButton)
    }

    // 添加视图到容器，根据模拟结果进行控制
    private fun addViewsToContainer(
        itemInfoList: List<ItemInfo>,
        layoutResult: LayoutResult,
        expandButton: View,
        marginEnd: Int,
        itemVerticalSpacing: Int
    ) {
        // The wrapping below must match simulateLayout so that currentRow agrees with the row the
        // flexbox will actually use.
        val containerWidth = binding.searchHistoryContainer.width
        val expandButtonWidth = expandButton.measuredWidth

        var currentRow = 0
        var currentRowTotalLength = 0

        // The row-1 logic applies only when collapsing is needed; other cases fall through to the
        // plain add branch.
        for ((index, itemInfo) in itemInfoList.withIndex()) {
            val currentItemTotalLength = itemInfo.width + marginEnd

            // 检查是否需要换行
            if (currentRowTotalLength + currentItemTotalLength > containerWidth && currentRowTotalLength > 0) {
                currentRow++
                currentRowTotalLength = 0
            }

            // 检查是否已到达收起状态下的最后一行
            if (!isDeleteMode && !isExpanded && layoutResult.needExpandButton && currentRow >= maxRowsWhenCollapsed - 1) {
                // 如果放入当前项后无法再容纳展开按钮，就添加展开按钮
                if (expandButtonWidth + marginEnd + currentItemTotalLength + currentRowTotalLength > containerWidth) {
                    // Example: containerWidth 300, marginEnd 12, button 40, row at 112, chip at
                    // 112; 52 + 112 + 112 = 276 fits, but with the row at 224 it is 388, so the
                    // button takes the chip's place and the rest are dropped.
                    addExpandCollapseButton(expandButton, marginEnd, itemVerticalSpacing)
                    break
                } else {
                    // The final chip counts as exceeded, so the button is always placed after it
                    // when the loop gets that far.
                    val nextIsExceededWidth: Boolean = if (index < itemInfoList.size - 1) {
                        val nextItem = itemInfoList[index + 1]
                        // 计算下一项是否还能放入当前行
                        (currentRowTotalLength + currentItemTotalLength + nextItem.width + marginEnd) > containerWidth
                    }else {
                        true
                    }

                    addHistoryItemView(itemInfo.view, marginEnd, itemVerticalSpacing)
                    currentRowTotalLength += currentItemTotalLength
                    // The button goes right after the last chip that fits the second row, ending
                    // the list there.
                    if (nextIsExceededWidth && currentRow >= maxRowsWhenCollapsed - 1) {
                        addExpandCollapseButton(expandButton, marginEnd, itemVerticalSpacing)
                        break
                    }
                }
            } else {
                addHistoryItemView(itemInfo.view, marginEnd, itemVerticalSpacing)
                currentRowTotalLength += currentItemTotalLength
                // In the expanded state the button is appended after the final chip so the user
                // can collapse again.
                if (!isDeleteMode && isExpanded && index == itemInfoList.size - 1) {
                    addExpandCollapseButton(expandButton, marginEnd, itemVerticalSpacing)
                    break
                }
            }
        }
    }

    // 添加历史记录项视图
    private fun addHistoryItemView(itemView: View, marginEnd: Int, itemVerticalSpacing: Int) {
        // FlexboxLayout params replace the plain ones set at inflation; the bottom margin
        // separates wrapped rows.
        val itemLayoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        itemLayoutParams.setMargins(0, 0, marginEnd, itemVerticalSpacing)
        itemView.layoutParams = itemLayoutParams
        binding.searchHistoryContainer.addView(itemView)
    }

    // 添加展开/收起按钮
    private fun addExpandCollapseButton(expandButton: View, marginEnd: Int, itemVerticalSpacing: Int) {
        val buttonLayoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Uses the same margins as the chips, so the width planned for the button matches its real
        // footprint.
        buttonLayoutParams.setMargins(0, 0, marginEnd, itemVerticalSpacing)
        expandButton.layoutParams = buttonLayoutParams
        binding.searchHistoryContainer.addView(expandButton)
    }

    // 设置历史记录数据
    fun setHistory(historyList: List<String>?) {
        // Null stays null, and updateHistoryDisplay then shows nothing.
        this.historyList = historyList?.toMutableList()
        isExpanded = false // 重置为收起状态
        isDeleteMode = false // 重置为非删除模式
        binding.clearHistoryIv.visibility = View.VISIBLE
        binding.deleteModeActions.visibility = View.GONE

        // 更新历史记录显示
        binding.searchHistoryContainer.post {
            updateHistoryDisplay()
        }
        // Logs exposure of the history words as a JSON string of the list as passed in, once per
        // setHistory call.
        fragment?.let { SearchLogHelper.expSearchHotWord(
            PageUtils.findPageId(it),
            Util.d(""),
            JsonUtil.toJsonString(historyList)
        ) }
    }
}
