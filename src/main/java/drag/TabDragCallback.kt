package drag

import androidx.recyclerview.widget.RecyclerView

/** 拖动的各步: 开始, 交换前后, 合并到另一行 (如放进文件夹), 结束. */
interface TabDragCallback {

    /** [fromPosition] 的行能否与 [toPosition] 交换; 不能时放下即合并到 [toPosition]. */
    fun swapPosition(fromPosition: Int, toPosition: Int): Boolean

    fun onBeforeSwap(fromPosition: Int, toPosition: Int)

    fun onAfterSwap(fromPosition: Int, toPosition: Int)

    fun onMergeData(fromPosition: Int, toPosition: Int)

    fun onStartDrag(viewHolder: RecyclerView.ViewHolder?)

    fun onStopDrag(performMerge: Boolean)
}
