/*
 * Shows the user's AI-generated images in a three-column grid grouped under per-day headers, with
 * recent and minimized AI tasks placed above them under their own header. After authentication the
 * view model loads the first page and the recent tasks, and LiveData observers turn the results
 * into list items. Further pages are appended as the user scrolls near the end, and a page whose
 * first day matches the last shown day continues under that day's header. A manage mode, shared by
 * the toolbar, the back handling and the batch bar, lets the user select images and delete them
 * through the view model. Task snapshots from MultiAiImageTaskManager and EventBus events about
 * minimized tasks keep the task rows current while the activity is alive.
 */
package com.netease.gl.compfeed.feed.post.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ActivityMyAiGenerationBinding
import com.netease.gl.compfeed.event.LastMinimizedTaskEvent
import com.netease.gl.compfeed.feed.post.adapter.MyAIGenerationAdapter
import com.netease.gl.compfeed.feed.post.adapter.MyAIGenerationItem
import com.netease.gl.compfeed.feed.post.util.MultiAiImageTaskManager
import com.netease.gl.compfeed.feed.post.vm.MyAiGenerationViewModel
import com.netease.gl.compfeed.post.ai.AiTaskInfo
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.servicefeed.feed.db.entity.GenerateAiImageHistory
import com.netease.gl.servicefeed.feed.model.ai.UserAiImage
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyAIGenerationActivity : GLActivity() {

    private lateinit var binding: ActivityMyAiGenerationBinding
    private lateinit var loadWidget: ListItemLoadWidget

    private val viewModel by lazy { getViewModel(MyAiGenerationViewModel::class.java) }
    private val adapter by lazy { MyAIGenerationAdapter() }

    /**
     * True while the selection UI is shown; the back button, the toolbar navigation and the manage
     * button all check it so that the first back press only leaves manage mode.
     */
    private var isManageMode = false

    companion object {

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MyAIGenerationActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_ai_generation)
        initToolbar()
        initView()
        observeData()
        // Registered last so that events arrive only after the binding, adapter and observers
        // exist; the matching unregister is in onDestroy.
        EventbusUtil.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Re-applies cached task snapshots each time the screen returns to the foreground, since
        // tasks may have changed while it was hidden.
        tryUpdateTaskSnapshot()
    }

    override fun onBackPressed() {
        if (isManageMode) {
            exitManageMode()
        } else {
            super.onBackPressed()
            // Leaving the screen also discards failed minimized tasks kept by
            // MultiAiImageTaskManager.
            MultiAiImageTaskManager.clearFailMinimizedTasks()
        }
    }

    private fun initToolbar() {
        // 左侧返回按钮
        binding.toolbar.setNavigationOnClickListener {
            if (isManageMode) {
                exitManageMode()
            } else {
                onBackPressed()
            }
        }
        // 右侧管理按钮
        binding.tvManage.setOnClickListener {
            if (isManageMode) {
                exitManageMode()
            } else {
                enterManageMode()
            }
        }
    }

    private fun initView() {
        loadWidget = binding.loadWidget
        // Each state code is registered with its own image, action text and message here, and
        // onStateChanged later selects one of these configured states by the same code.
        loadWidget.putImageRes(8, R.drawable.pic_defeat)
        loadWidget.putImageRes(16, R.drawable.pic_net_error)
        loadWidget.putImageRes(4, R.drawable.pic_nothing)
        loadWidget.putActionText(8, R.string.retry)
        loadWidget.putActionText(16, R.string.retry)
        loadWidget.putStateText(16, R.string.not_net_tip)
        loadWidget.putStateText(8, R.string.load_system_busy_retry)
        loadWidget.putStateText(4, R.string.no_content)
        loadWidget.setOnActionClickedListener {
            // Retry reloads only the image list from the first page; the recent-task list is
            // requested again only in onAuth.
            viewModel.loadFirstPage(null)
        }

        val layoutManager = GridLayoutManager(this, 3)
        // The span size comes from the adapter, so header rows can span all 3 columns while image
        // cells take fewer.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return adapter.getSpanSize(position)
            }
        }
        binding.rvList.layoutManager = layoutManager
        binding.rvList.adapter = adapter

        // 监听选中状态变化
        adapter.setOnSelectionChangedListener { count ->
            updateSelectionUI(count.toInt())
        }

        val imageSpacing = resources.getDimensionPixelSize(R.dimen.dp_8) // 图片之间的间距
        val groupSpacing = resources.getDimensionPixelSize(R.dimen.dp_20) // 时间组之间的间距
        binding.rvList.addItemDecoration(GridSpacingItemDecoration(3, imageSpacing, groupSpacing, false))

        // 滑动加载监听
        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls can trigger paging; upward or zero movement returns early.
                if (dy <= 0) return

                val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
                val itemCount = layoutManager.itemCount
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                // The loading and no-more flags stop repeated requests while a page is in flight
                // or after the last page. For example, with 30 items a last visible position of 25
                // meets the threshold 25 and loads the next page.
                if (!viewModel.isLoading && !viewModel.hasNoMore) {
                    if (lastVisibleItemPosition >= itemCount - 5) {
                        loadMoreData()
                    }
                }
            }
        })

        binding.cbSelectAll.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener(300) {
            override fun onUnShiveringClick(v: View?) {
                if (v != null) {
                    adapter.toggleSelectAll()
                }
            }
        })

        binding.tvDelete.setOnClickListener {
            showDeleteConfirmDialog()
        }
    }

    private fun enterManageMode() {
        // Selection mode starts with nothing selected, so the bar is reset to a count of 0 with
        // the delete button disabled.
        isManageMode = true
        adapter.setSelectionMode(true)
        binding.tvManage.text = Util.d("")
        binding.tvTitle.text = Util.d("")
        binding.clBatchActionBar.visibility = View.VISIBLE
        updateSelectionUI(0)
    }

    private fun exitManageMode() {
        isManageMode = false
        adapter.setSelectionMode(false)
        binding.tvManage.text = Util.d("")
        binding.tvTitle.text = Util.d("")
        binding.clBatchActionBar.visibility = View.GONE
    }

    private fun updateSelectionUI(count: Int) {
        binding.tvDelete.text = if (count > 0) Util.d("") + count + "" else Util.d("")
        // With no selection, delete is disabled and drawn at half opacity; the select-all checkbox
        // mirrors whether the adapter reports every item as selected.
        binding.tvDelete.isEnabled = count > 0
        binding.tvDelete.alpha = if (count > 0) 1.0f else 0.5f
        binding.cbSelectAll.isSelected = adapter.isAllSelected()
    }

    override fun onAuth() {
        // Shows the loading state, then starts both the first image page and the recent-task list.
        loadWidget.onStateChanged(2)
        viewModel.loadFirstPage(null)
        viewModel.loadRecentAiTaskList()
    }

    private fun observeData() {
        viewModel.userAiImagePageLd.observe(this) { newImages ->
            if (newImages == null) {
                if (NetworkUtil.isNetAvailable(this)) {
                    loadWidget.onStateChanged(8)
                } else {
                    loadWidget.onStateChanged(16)
                }
            } else if (newImages.isEmpty()) {
                // An empty page shows the empty state only when nothing is listed yet; an empty
                // later page just keeps the current content.
                if (adapter.dataList.isEmpty()) {
                    loadWidget.onStateChanged(4)
                } else {
                    loadWidget.onStateChanged(1)
                }
            } else {
                loadWidget.onStateChanged(1)
                val newItems = convertToDisplayItems(newImages)
                // If no MyAIGenerationItem entries are listed yet, the page replaces the data;
                // otherwise it is appended after merging its first day header with the last one
                // shown.
                val currentItems = adapter.dataList.mapNotNull { it.data as? MyAIGenerationItem }
                if (currentItems.isEmpty()) {
                    adapter.replaceData(newItems)
                } else {
                    val mergeResult = mergeItems(currentItems, newItems)
                    adapter.addData(mergeResult)
                }
            }
        }

        viewModel.deleteResultLd.observe(this) { result ->
            if (result.isSuccess) {
                // Selected items are removed locally only after the server reports success; when
                // the list becomes empty, manage mode ends and the empty state is shown.
                adapter.removeSelectedItems()
                GlToastUtil.showToast(this, Util.d(""))
                if (adapter.dataList.isEmpty()) {
                    exitManageMode()
                    loadWidget.onStateChanged(4)
                } else {
                    updateSelectionUI(0)
                }
            } else {
                GlToastUtil.showToast(this, Util.d(""))
            }
        }

        // 最近的 AI 任务列表，放在列表顶部
        viewModel.aiTaskHistoryListLd.observe(this) { taskHistories ->
            if (!taskHistories.isNullOrEmpty()) {
                val taskItems = adapter.buildTaskItemList(taskHistories)
                // Task rows get their own header item with timestamp -1, and
                // addRecentMinimizedTask looks for this header by its text.
                val topItems = listOf(MyAIGenerationItem.TimeLineItem(Util.d(""), -1)) + taskItems
                if (topItems.isNotEmpty()) {
                    adapter.insertItemsAtTop(topItems)
                }
            }
        }

        // 以服务端任务 id 为键更新任务快照
        MultiAiImageTaskManager.minimizedTaskSnapshotsLd().observe(this) { map ->
            val snapshots = map.mapKeys { it.value.taskInfo.serverTaskId ?: "" }
            adapter.updateTaskSnapshot(snapshots)
        }
    }

    private fun loadMoreData() {
        viewModel.loadNextPage()
    }

    private fun convertToDisplayItems(userAiImages: List<UserAiImage>): List<MyAIGenerationItem> {
        val items = mutableListOf<MyAIGenerationItem>()
        val dateFormat = SimpleDateFormat(Util.d(""), Locale.getDefault())

        // groupBy keeps the days in first-seen order, so the output follows the order of the
        // input. For example, images on days A, A, B produce [header A, image, image, header B,
        // image].
        val groupedByDay = userAiImages.groupBy { it.getDayTimestampFromGenerateTime() }

        groupedByDay.forEach { (timestamp, images) ->
            val timeText = if (isSameDay(timestamp, System.currentTimeMillis())) {
                Util.d("")
            } else {
                dateFormat.format(Date(timestamp))
            }

            items.add(MyAIGenerationItem.TimeLineItem(timeText, timestamp))
            images.forEach { image ->
                items.add(MyAIGenerationItem.ImageItem(image))
            }
        }

        return items
    }

    private fun mergeItems(
        currentItems: List<MyAIGenerationItem>,
        newItems: List<MyAIGenerationItem>
    ): List<MyAIGenerationItem> {
        val mergedItems = mutableListOf<MyAIGenerationItem>()
        if (newItems.isEmpty()) return mergedItems

        // Finds the day header currently at the bottom of the list, which the incoming page may
        // continue.
        val lastTimeLine = currentItems.lastOrNull { it is MyAIGenerationItem.TimeLineItem }
                as? MyAIGenerationItem.TimeLineItem

        val firstNewTimeLine = newItems.firstOrNull { it is MyAIGenerationItem.TimeLineItem }
                as? MyAIGenerationItem.TimeLineItem
        // convertToDisplayItems always starts a non-empty list with a header, so drop(1) removes
        // that header. For example, if the list ends under day A and the new page starts with day
        // A, its images continue under the existing day A header.
        if (lastTimeLine != null && firstNewTimeLine != null &&
            isSameDay(lastTimeLine.timestamp, firstNewTimeLine.timestamp)
        ) {
            mergedItems.addAll(newItems.drop(1))
        } else {
            mergedItems.addAll(newItems)
        }

        return mergedItems
    }

    private fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        // Compares year and day of year in the device's default time zone and calendar, so two
        // timestamps on either side of local midnight count as different days.
        val calendar1 = Calendar.getInstance().apply { timeInMillis = timestamp1 }
        val calendar2 = Calendar.getInstance().apply { timeInMillis = timestamp2 }
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
               calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
    }

    private fun showDeleteConfirmDialog() {
        // Shows a toast and returns without opening the dialog when nothing is selected.
        if (adapter.getSelectedCount() == 0) {
            GlToastUtil.showToast(this, Util.d(""))
            return
        }

        val dialog = CommonDialog(this)
        dialog.setTitle(Util.d(""))
        dialog.hideContent(DisplayUtil.dip2px(this, 16f))
        dialog.setLeftTextColor(R.color.color_3c3c43_alpha_60)
        dialog.setLeftAction(Util.d("")) {
            dialog.dismiss()
        }
        // Only the right action deletes; it closes the dialog first and then sends the request,
        // whose result arrives through deleteResultLd.
        dialog.setRightAction(Util.d("")) {
            dialog.dismiss()
            performDelete()
        }
        dialog.setRightTextColor(R.color.color_fa4a4a)
        dialog.show()
    }

    private fun performDelete() {
        val selectedIds = adapter.getSelectedImages()
        if (selectedIds.isNotEmpty()) {
            viewModel.batchDelete(selectedIds)
        }
    }

    /**
     * 网格间隔 ItemDecoration
     */
    class GridSpacingItemDecoration(
        private val spanCount: Int,
        private val imageSpacing: Int,
        private val groupSpacing: Int,
        private val includeEdge: Boolean
    ) : RecyclerView.ItemDecoration() {

        /**
         * Headers span the full row; they get groupSpacing above them unless they are at position
         * 0, and imageSpacing below. Image cells get horizontal insets based on their column.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position < 0) return

            val adapter = parent.adapter as? MyAIGenerationAdapter ?: return
            val spanSize = adapter.getSpanSize(position)

            if (spanSize == spanCount) {
                // 时间组标题：占用整行（满宽），左右不缩进
                outRect.left = 0
                outRect.right = 0
                // 如果不是第一个，顶部添加时间组之间的间隔
                if (position > 0) {
                    outRect.top = groupSpacing
                } else {
                    outRect.top = 0
                }
                outRect.bottom = imageSpacing
            } else {
                // 图片项：计算正确的 spanIndex
                // 对于 GridLayoutManager，需要根据实际布局计算 spanIndex
                var spanIndex = 0

                // 遍历所有 item，找到当前 position 的正确 spanIndex
                // 需要考虑前面的 item 的 spanSize
                if (position >= 0) {
                    var currentSpanIndex = 0
                    // Walks every item from the start to find the column, so each call costs time
                    // proportional to position. A full-width header resets the column to 0, and
                    // each image advances it, wrapping back to 0 once it reaches spanCount.
                    for (i in 0..position) {
                        val currentSpanSize = adapter.getSpanSize(i)
                        if (currentSpanSize == spanCount) {
                            // 时间组占满整行，重置 spanIndex
                            currentSpanIndex = 0
                            if (i == position) {
                                // 如果当前 item 就是时间组，spanIndex 为 0
                                spanIndex = 0
                            }
                        } else {
                            // 图片项，计算 spanIndex
                            if (i == position) {
                                // 找到当前 item，记录其 spanIndex
                                spanIndex = currentSpanIndex
                            }
                            // 累增 spanIndex（注意：不超过 spanCount）
                            currentSpanIndex += currentSpanSize
                            if (currentSpanIndex >= spanCount) {
                                currentSpanIndex = 0
                            }
                        }
                    }
                }

                if (includeEdge) {
                    // 包含边缘的间隔计算
                    outRect.left = imageSpacing - spanIndex * imageSpacing / spanCount
                    outRect.right = (spanIndex + 1) * imageSpacing / spanCount
                } else {
                    // 不包含边缘的间隔计算（适用于图片网格布局）
                    outRect.left = spanIndex * imageSpacing / spanCount
                    outRect.right = imageSpacing - (spanIndex + 1) * imageSpacing / spanCount
                }

                // 添加底部间隔
                outRect.bottom = imageSpacing
            }
        }
    }

    /**
     * 尝试更新任务快照
     */
    private fun tryUpdateTaskSnapshot() {
        val taskSnapshots = MultiAiImageTaskManager.cacheTaskSnapshotMap
        // Any exception thrown while the adapter applies the snapshots is caught and ignored, so
        // an inconsistent snapshot cannot crash onResume.
        runCatching { adapter.updateOrRemoveTask(taskSnapshots) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LastMinimizedTaskEvent) {
        // Events that arrive while the activity is finishing or destroyed are dropped so that the
        // adapter is not touched.
        if (isFinishing || isDestroyed) return
        val aiTaskInfo = event.aiTaskInfo
        val progress = aiTaskInfo.state.progress ?: 0

        // Only events for minimized tasks add a row; other events are ignored.
        if (event.isMinimized) {
            addRecentMinimizedTask(aiTaskInfo)
        }
    }

    /**
     * 将最小化的任务插入到列表中
     */
    private fun addRecentMinimizedTask(aiTaskInfo: AiTaskInfo) {
        // Tasks without a server id are skipped, because rows are identified by that id.
        val taskId = aiTaskInfo.serverTaskId ?: return
        val snapshot = MultiAiImageTaskManager.minimizedTaskSnapshotsLd().value
            ?.get(aiTaskInfo.taskId)
        // Builds a local history record stamped with the current time, using the task's image path
        // as both the local path and the upload URL.
        val history = GenerateAiImageHistory().apply {
            this.taskId = taskId
            this.createTime = System.currentTimeMillis()
            this.localImagePath = aiTaskInfo.imagePath
            this.uploadImageUrl = aiTaskInfo.imagePath
            this.templateId = aiTaskInfo.templateId
            this.subTemplateId = aiTaskInfo.subTemplateId
        }
        val item = MyAIGenerationItem.AITaskItem(taskId, snapshot, history)

        // 检查列表中是否已经存在该任务
        val existingTaskIndex = adapter.dataList.indexOfFirst {
            val data = it.data
            data is MyAIGenerationItem.AITaskItem && data.taskId == taskId
        }

        // Each server task id appears at most once in the list, so a repeated event does not add a
        // duplicate row.
        if (existingTaskIndex >= 0) {
            // 任务已存在，不重复插入
            return
        }

        // 在任务分组的 TimeLineItem 之后插入
        val taskGroupTitle = Util.d("")
        val taskGroupIndex = adapter.dataList.indexOfFirst {
            val data = it.data
            data is MyAIGenerationItem.TimeLineItem && data.timeText == taskGroupTitle
        }
        // New tasks go directly below the task group header, so the newest appears first; if the
        // header is missing, it is created at position 0 and the task is placed at position 1.
        if (taskGroupIndex >= 0) {
            adapter.insertItem(taskGroupIndex + 1, item)
        } else {
            // 分组的 TimeLineItem 不存在，先插入 TimeLineItem 再插入 item
            adapter.insertItem(0, MyAIGenerationItem.TimeLineItem(taskGroupTitle, -1))
            adapter.insertItem(1, item)
        }
    }
}
