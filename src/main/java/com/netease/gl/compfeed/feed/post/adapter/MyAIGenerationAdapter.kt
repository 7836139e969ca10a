package com.netease.gl.compfeed.feed.post.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.post.ai.MinimizedTaskSnapshot
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.db.entity.GenerateAiImageHistory
import com.netease.gl.servicefeed.feed.model.ai.UserAiImage

/**
 * 我的AI作品列表：时间分组占满一行，图片与生图任务每行三个；管理模式下图片可多选删除
 */
class MyAIGenerationAdapter : AdvancedAdapter() {

    private var selectionMode = false

    private val selectedItems = LinkedHashSet<BaseViewHolderData>()

    private var onSelectionChanged: ((Int) -> Unit)? = null

    init {
        setDelegate(object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return when (viewType) {
                    TYPE_TIME_LINE -> TimeLineViewHolder(parent)
                    TYPE_TASK -> TaskViewHolder(parent)
                    else -> ImageViewHolder(parent)
                }
            }
        })
    }

    fun getSpanSize(position: Int): Int {
        return if (getData(position)?.type == TYPE_TIME_LINE) SPAN_COUNT else 1
    }

    fun setOnSelectionChangedListener(listener: (Int) -> Unit) {
        onSelectionChanged = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectionMode(enable: Boolean) {
        selectionMode = enable
        selectedItems.clear()
        notifyDataSetChanged()
        onSelectionChanged?.invoke(0)
    }

    fun isAllSelected(): Boolean {
        val selectable = dataList.filter { it.type == TYPE_IMAGE }
        return selectable.isNotEmpty() && selectedItems.containsAll(selectable)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun toggleSelectAll() {
        if (isAllSelected()) {
            selectedItems.clear()
        } else {
            selectedItems.addAll(dataList.filter { it.type == TYPE_IMAGE })
        }
        notifyDataSetChanged()
        onSelectionChanged?.invoke(selectedItems.size)
    }

    fun getSelectedCount(): Int = selectedItems.size

    fun getSelectedImages(): List<UserAiImage> {
        return selectedItems.mapNotNull { (it.data as? MyAIGenerationItem.ImageItem)?.userAiImage }
    }

    /** 删除选中的图片，并去掉因此变空的时间分组 */
    @SuppressLint("NotifyDataSetChanged")
    fun removeSelectedItems() {
        dataList.removeAll(selectedItems)
        selectedItems.clear()
        val emptyGroups = dataList.filterIndexed { index, item ->
            item.type == TYPE_TIME_LINE && dataList.getOrNull(index + 1).let { it == null || it.type == TYPE_TIME_LINE }
        }
        dataList.removeAll(emptyGroups)
        notifyDataSetChanged()
        onSelectionChanged?.invoke(0)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceData(items: List<MyAIGenerationItem>) {
        selectedItems.clear()
        dataList.clear()
        items.forEach { dataList.add(wrap(it)) }
        notifyDataSetChanged()
    }

    fun addData(items: List<MyAIGenerationItem>) {
        val start = dataList.size
        items.forEach { dataList.add(wrap(it)) }
        notifyItemRangeInserted(start, items.size)
    }

    fun insertItem(index: Int, item: MyAIGenerationItem) {
        val position = index.coerceIn(0, dataList.size)
        dataList.add(position, wrap(item))
        notifyItemInserted(position)
    }

    fun insertItemsAtTop(items: List<MyAIGenerationItem>) {
        items.forEachIndexed { index, item -> dataList.add(index, wrap(item)) }
        notifyItemRangeInserted(0, items.size)
    }

    fun buildTaskItemList(histories: List<GenerateAiImageHistory>): List<MyAIGenerationItem.AITaskItem> {
        return histories.map { MyAIGenerationItem.AITaskItem.fromHistory(it) }
    }

    /** snapshots 以服务端任务 id 为键 */
    fun updateTaskSnapshot(snapshots: Map<String, MinimizedTaskSnapshot>) {
        dataList.forEachIndexed { index, item ->
            val task = item.data as? MyAIGenerationItem.AITaskItem ?: return@forEachIndexed
            val snapshot = snapshots[task.taskId] ?: return@forEachIndexed
            item.data = task.copy(snapshot = snapshot)
            notifyItemChanged(index)
        }
    }

    /**
     * 按本地 id 为键的快照更新任务卡片；原本有快照、现在已不在最小化任务里的任务卡片移除
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateOrRemoveTask(snapshots: Map<String, MinimizedTaskSnapshot>) {
        val byServerId = snapshots.values.associateBy { it.taskInfo.serverTaskId }
        val iterator = dataList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val task = item.data as? MyAIGenerationItem.AITaskItem ?: continue
            val snapshot = byServerId[task.taskId]
            if (snapshot != null) {
                item.data = task.copy(snapshot = snapshot)
            } else if (task.snapshot != null) {
                iterator.remove()
            }
        }
        notifyDataSetChanged()
    }

    private fun wrap(item: MyAIGenerationItem): BaseViewHolderData {
        val type = when (item) {
            is MyAIGenerationItem.TimeLineItem -> TYPE_TIME_LINE
            is MyAIGenerationItem.AITaskItem -> TYPE_TASK
            is MyAIGenerationItem.ImageItem -> TYPE_IMAGE
        }
        return BaseViewHolderData(type, item)
    }

    inner class TimeLineViewHolder(parent: ViewGroup) :
        BaseViewHolder<MyAIGenerationItem.TimeLineItem>(parent, R.layout.item_my_ai_generation_time_line) {
        private val tvTime: TextView = itemView.findViewById(R.id.tv_time)

        override fun onBindViewHolder(data: MyAIGenerationItem.TimeLineItem, payloads: List<Any>) {
            tvTime.text = data.timeText
        }
    }

    inner class ImageViewHolder(parent: ViewGroup) :
        BaseViewHolder<MyAIGenerationItem.ImageItem>(parent, R.layout.item_my_ai_generation_image) {
        private val ivImage: ImageView = itemView.findViewById(R.id.iv_image)
        private val ivSelect: ImageView = itemView.findViewById(R.id.iv_select)

        override fun onBindViewHolder(data: MyAIGenerationItem.ImageItem, payloads: List<Any>) {
            GLImageLoader.build(context).displayImage(data.userAiImage.imageUrl).into(ivImage)
            val item = getData(bindingAdapterPosition)
            ivSelect.visibility = if (selectionMode) View.VISIBLE else View.GONE
            ivSelect.isSelected = item != null && selectedItems.contains(item)
            itemView.setOnClickListener {
                val current = getData(bindingAdapterPosition) ?: return@setOnClickListener
                if (!selectionMode) return@setOnClickListener
                if (!selectedItems.remove(current)) {
                    selectedItems.add(current)
                }
                ivSelect.isSelected = selectedItems.contains(current)
                onSelectionChanged?.invoke(selectedItems.size)
            }
        }
    }

    inner class TaskViewHolder(parent: ViewGroup) :
        BaseViewHolder<MyAIGenerationItem.AITaskItem>(parent, R.layout.item_my_ai_generation_task) {
        private val ivImage: ImageView = itemView.findViewById(R.id.iv_image)
        private val tvProgress: TextView = itemView.findViewById(R.id.tv_progress)

        override fun onBindViewHolder(data: MyAIGenerationItem.AITaskItem, payloads: List<Any>) {
            val history = data.originData
            val image = history.uploadImageUrl?.takeIf { it.isNotEmpty() } ?: history.localImagePath
            GLImageLoader.build(context).displayImage(image).into(ivImage)
            tvProgress.text = "${data.snapshot?.progress ?: 0}%"
        }
    }

    companion object {
        const val SPAN_COUNT = 3
        const val TYPE_TIME_LINE = 1
        const val TYPE_IMAGE = 2
        const val TYPE_TASK = 3
    }
}
