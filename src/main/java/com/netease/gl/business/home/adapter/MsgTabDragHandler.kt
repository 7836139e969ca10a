/*
 * Turns drags in the message-tab RecyclerView into new float order values and folder membership
 * changes, working directly on the adapter's data list. onStartDrag records where the drag began,
 * onBeforeSwap sets the dragged item's folderId as it crosses folder bounds, and onAfterSwap
 * records the latest position. onStopDrag, when no merge took place, reorders around the drop
 * point and reports folder changes through the listener lambdas. onMergeData instead moves an item
 * into a folder or builds a new folder. After every drag the drag state is cleared and empty
 * folders are dropped.
 */
package com.netease.gl.business.home.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import drag.TabDragCallback
import com.netease.gl.business.home.source.FolderTab
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.business.home.source.TabType
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

class MsgTabDragHandler(
    private val tabAdapter: MessageTabAdapter,
    private val recyclerView: RecyclerView
) : TabDragCallback {

    /**
     * Called at the end of handPositionChanged with the item whose order was set and the original
     * from/to positions.
     */
    var onLastDragListener: ((data: IMsgTab, from: Int, to: Int) -> Unit)? = null

    var onAddIntoFolder: ((data: IMsgTab, folderId: String) -> Unit)? = null

    var onRemoveFromFolder: ((data: IMsgTab) -> Unit)? = null

    var onDragStateListener: ((drag: Boolean) -> Unit)? = null

    /**
     * Set in onStartDrag, while lastDragTo is set in onAfterSwap; both are reset in onStopDrag, so
     * a drag with no swap causes no reorder.
     */
    private var lastDragFrom: Int? = null

    private var lastDragTo: Int? = null

    // 原始的文件夹id
    private var dragFromFolderId : String? = null

    override fun onBeforeSwap(fromPosition: Int, toPosition: Int) {
        val list = tabAdapter.data
        val dragTarget = list.getOrNull(fromPosition) ?: return
        // The pair's first value tells whether the destination lies inside a folder, and its
        // second value is that folder's id; a folder item outside one keeps its own id.
        val folderState = tabAdapter.getFolderState(fromPosition, toPosition)
        if (folderState.first) {
            dragTarget.folderId =  folderState.second
        } else if (dragTarget.type != TabType.FOLDER) {
            dragTarget.folderId = null
        }
    }

    /**
     * Order values fall down the list, so the dropped item is placed between the neighbour above
     * (top) and the one below (bottom).
     */
    private fun handPositionChanged(from: Int, to: Int) {
        val dragTarget = tabAdapter.getDragTarget(to)
        val start = dragTarget.first
        val self: IMsgTab? = dragTarget.second
        val end: IMsgTab? = dragTarget.third

        // A folder neighbour counts by its endOrder, so the item goes below the whole folder.
        val top = self.let {
            if (it is FolderTab) it.endOrder else it?.order
        }?.toFloat()

        val bottom = end?.order?.toFloat()

        if(start.type == TabType.FOLDER && start is FolderTab) {
            start.list.let {
                var count = 0
                when {
                    // Spreads a folder's children evenly: with top 200, bottom 100 and 3 children,
                    // the step is 25, giving 175, 150 and 125.
                    top != null && bottom != null -> {
                        it.forEach {  item ->
                            count ++
                            item.order = top  - (top - bottom) / (it.size + 1) * count
                        }
                    }
                    // No neighbour above: with bottom 100 and 2 children, the orders become 228
                    // and 164, both above bottom.
                    top == null && bottom != null -> {
                        val size = it.size
                        it.forEach {  item ->
                            item.order = bottom  + (size - count) * 64f
                            count ++
                        }
                    }
                    // No neighbour below: the children step down from top by 64 each.
                    top != null && bottom == null -> {
                        it.forEach { item ->
                            item.order = top - 64f * (++count)
                        }
                    }
                }
            }
        } else {
            val newOrder = when {
                // Midpoint, e.g. top 200 and bottom 100 give 150; with no neighbours the order is
                // left unchanged.
                top != null && bottom != null -> {
                    (top + bottom) / 2
                }
                top == null && bottom != null -> {
                    bottom + 64f
                }
                top != null && bottom == null -> {
                    top - 64f
                }
                else -> null
            }

            if(newOrder != null) {
                start.order = newOrder
            }
        }

        onLastDragListener?.invoke(start, from, to)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun removeEmptyFolder() {
        val list = tabAdapter.data
        val startList = ArrayList<IMsgTab> ()

        list.forEach { item ->
            if(item.type == TabType.FOLDER_START)  {
                startList.add(item)
            }
        }

        startList.forEach { item ->
            val currentIndex = list.indexOf(item)
            list.getOrNull(currentIndex + 1)?.let { next ->
                if(next.type == TabType.FOLDER_END) {
                    list.remove(item)
                    list.remove(next)
                    recyclerView.post {
                        tabAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onAfterSwap(fromPosition: Int, toPosition: Int) {
        lastDragTo = toPosition
        // Only animates the move; order values are written once the drag stops.
        tabAdapter.notifyItemMoved(fromPosition, toPosition)
    }

    // 将 fromPosition 处的数据合并到 toPosition 处：加入已有文件夹，或与目标一起新建文件夹
    @SuppressLint("NotifyDataSetChanged")
    override fun onMergeData(fromPosition: Int, toPosition: Int) {
        if (fromPosition < 0 || toPosition < 0) return
        val list = tabAdapter.data
        val self = list[fromPosition]
        val target = list[toPosition]
        if(target.type == TabType.FOLDER && target is FolderTab) {
            // 如果目标是文件夹
            list.remove(self)
            val folderId = target.folderId
            self.folderId = folderId

            // The item gets an order 64 below the folder's endOrder and joins its child list.
            target.endOrder?.let {
                self.order = it.toFloat() - 64f
            }
            target.list.add(self)

            recyclerView.post {
                tabAdapter.notifyDataSetChanged()
            }

            onAddIntoFolder?.let {
                it.invoke(self, folderId!!)
            }
        } else {
            // 如果是一般数据
            // 那么新建一个文件夹
            val folderId = System.currentTimeMillis().toString()
            val folder = FolderTab(TabType.FOLDER)
            folder.folderId = folderId
            self.folderId = folderId
            target.folderId = folderId
            folder.list.add(target)
            folder.list.add(self)

            // The folder is inserted before the removals, and the removals are by object, so the
            // shifted indices do not matter.
            list.add(toPosition, folder)
            list.remove(target)
            list.remove(self)

            recyclerView.post {
                tabAdapter.notifyDataSetChanged()
            }

            // Both merged items are reported to the listener with the new folder id.
            onAddIntoFolder?.let {
                it.invoke(target, folderId)
            }

            onAddIntoFolder?.let {
                it.invoke(self, folderId)
            }
        }
        LogUtil.d(Util.d(""), "${Util.d("")}$fromPosition${Util.d("")}$toPosition")
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        viewHolder?.let {
            lastDragFrom = it.adapterPosition
            // Keeps the starting folder id so onStopDrag can tell whether the item changed
            // folders.
            dragFromFolderId = tabAdapter.getFolderId(it.adapterPosition)

            onDragStateListener?.let {
                it.invoke(true) 
            }
        }
    }

    override fun onStopDrag(performMerge: Boolean) {
        // When performMerge is true, onMergeData has already handled the drop.
        if (!performMerge) {
            val from = lastDragFrom ?: -1
            val to = lastDragTo ?: -1
            if (from >= 0 && to >= 0 && from != to) {
                handPositionChanged(from, to)

                val toFolderId = tabAdapter.getFolderId(to)
                // A null folder id at the drop position means the item left its folder.
                if (toFolderId != dragFromFolderId) {
                    // 修改了文件夹
                    val data = tabAdapter.data.getOrNull(to) ?: return
                    toFolderId?.let {
                        onAddIntoFolder?.let { lis ->
                            lis.invoke(data, it)
                        }
                    } ?: kotlin.run {
                        // 移除文件夹了
                        onRemoveFromFolder?.let {
                            it.invoke(data)
                        }
                    }
                }
                recyclerView.post {
                    tabAdapter.notifyItemChanged(to)
                }
            }
        }
        lastDragFrom = null
        lastDragTo = null
        dragFromFolderId = null

        onDragStateListener?.let {
            it.invoke(false)
        }

        // Runs after every drag, merged or not.
        removeEmptyFolder()
    }

    override fun swapPosition(fromPosition: Int, toPosition: Int): Boolean {
        // Refuses moves onto or above stickPosition, refuses dropping a folder inside a folder,
        // and requires both positions to lie within the list.
        return if (toPosition > tabAdapter.stickPosition) {
            tabAdapter.data?.let { list ->
                val size = list.size
                val self = list.getOrNull(fromPosition) ?: return false
                val folderState = tabAdapter.getFolderState(fromPosition, toPosition)
                return (self.type != TabType.FOLDER || !folderState.first) && fromPosition < size &&
                        toPosition < size && list.getOrNull(toPosition) != null
            } ?: false
        } else false
    }

    companion object {
        const val TAG = "MsgTabDragHandler"
    }
}
