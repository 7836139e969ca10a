package drag

import androidx.recyclerview.widget.RecyclerView

/** 可拖动排序的列表的适配器: 拖动时交换的数据, 以及每行的 [DragItem]. */
interface DragAdapter {

    fun getDragData(): List<Any>

    fun getDragItem(holder: RecyclerView.ViewHolder?): DragItem?
}
