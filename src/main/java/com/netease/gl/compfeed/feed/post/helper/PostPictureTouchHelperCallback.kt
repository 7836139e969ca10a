/*
 * Reuses SimpleItemTouchHelperCallback with long-press drag and swipe turned off, so a drag has to
 * be started explicitly, for example through ItemTouchHelper.startDrag.
 */
package com.netease.gl.compfeed.feed.post.helper

import com.netease.gl.glbase.ui.rv.drag.ItemTouchHelperListener
import com.netease.gl.service.base.ui.imagepicker.callback.SimpleItemTouchHelperCallback

class PostPictureTouchHelperCallback(adapter: ItemTouchHelperListener?) : SimpleItemTouchHelperCallback(adapter) {

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }
}
