package itemdrag

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import drag.DragAdapter
import drag.TabDragCallback
import java.util.Collections

/**
 * 拖动排序的 [ItemTouchHelper.Callback]: 拖过可交换的行时交换数据; 停在不可交换而接收合并的行上
 * 放下时, 把拖动的行合并过去. 各步交给 [TabDragCallback], 每行的样子交给它的 [drag.DragItem].
 */
class DragCallback(
    private val adapter: DragAdapter,
    private val longPressDragEnabled: Boolean,
    private val itemViewSwipeEnabled: Boolean
) : ItemTouchHelper.Callback() {

    private var dragHandler: TabDragCallback? = null

    private var dragPosition = RecyclerView.NO_POSITION

    private var mergePosition = RecyclerView.NO_POSITION

    private var mergeHolder: RecyclerView.ViewHolder? = null

    fun setDragHandler(handler: TabDragCallback?) {
        dragHandler = handler
    }

    override fun isLongPressDragEnabled(): Boolean = longPressDragEnabled

    override fun isItemViewSwipeEnabled(): Boolean = itemViewSwipeEnabled

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val canDrag = adapter.getDragItem(viewHolder)?.canDrag(viewHolder) == true
        return makeMovementFlags(if (canDrag) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        val handler = dragHandler
        if (from < 0 || to < 0 || handler == null) {
            return false
        }
        if (!handler.swapPosition(from, to)) {
            val canMerge = adapter.getDragItem(viewHolder)?.canMerge(viewHolder) == true &&
                adapter.getDragItem(target)?.acceptMerge(target) == true
            setMergeTarget(if (canMerge) target else null)
            return false
        }
        setMergeTarget(null)
        handler.onBeforeSwap(from, to)
        @Suppress("UNCHECKED_CAST")
        Collections.swap(adapter.getDragData() as MutableList<Any>, from, to)
        handler.onAfterSwap(from, to)
        dragPosition = to
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            dragPosition = viewHolder.adapterPosition
            setMergeTarget(null)
            adapter.getDragItem(viewHolder)?.showDragState(viewHolder, true)
            dragHandler?.onStartDrag(viewHolder)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        adapter.getDragItem(viewHolder)?.showDragState(viewHolder, false)
        val merge = mergePosition != RecyclerView.NO_POSITION && dragPosition != RecyclerView.NO_POSITION &&
            mergePosition != dragPosition
        val from = dragPosition
        val to = mergePosition
        setMergeTarget(null)
        dragPosition = RecyclerView.NO_POSITION
        val handler = dragHandler ?: return
        if (merge) {
            handler.onMergeData(from, to)
        }
        handler.onStopDrag(merge)
    }

    /** 放下时将合并到的行, 显示其合并预览; null 为没有. */
    private fun setMergeTarget(target: RecyclerView.ViewHolder?) {
        if (mergeHolder !== target) {
            mergeHolder?.let { adapter.getDragItem(it)?.showMergePreview(it, false) }
            target?.let { adapter.getDragItem(it)?.showMergePreview(it, true) }
            mergeHolder = target
        }
        mergePosition = target?.adapterPosition ?: RecyclerView.NO_POSITION
    }
}
