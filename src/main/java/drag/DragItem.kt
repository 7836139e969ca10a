package drag

import androidx.recyclerview.widget.RecyclerView

/** 列表里可拖动的一行: 能否拖动, 能否被合并到别的行或接收别的行, 以及拖动和合并时的样子. */
interface DragItem {

    fun canDrag(viewHolder: RecyclerView.ViewHolder): Boolean

    /** 这一行 ([selected] 为拖动中的它) 能否合并到别的行. */
    fun canMerge(selected: RecyclerView.ViewHolder): Boolean

    /** 这一行 ([target]) 能否接收拖来的行. */
    fun acceptMerge(target: RecyclerView.ViewHolder): Boolean

    fun showDragState(holder: RecyclerView.ViewHolder?, isCurrentlyActive: Boolean)

    fun showMergePreview(holder: RecyclerView.ViewHolder?, show: Boolean)
}
