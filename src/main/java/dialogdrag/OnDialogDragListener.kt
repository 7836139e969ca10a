package dialogdrag

import android.view.View

/** Told while a draggable bottom dialog is dragged: the dragged view, whether the drag is vertical, and the offset. */
interface OnDialogDragListener {

    fun onDrag(view: View?, isDragVertical: Boolean, offset: Float)
}
