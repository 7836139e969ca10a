/*
 * Marks the end of a folder group in the tab list and keeps base behaviour, except that it cannot
 * be dragged.
 */
package com.netease.gl.business.home.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.business.home.adapter.MessageTabAdapter

class FolderEndTabVH(adapter: MessageTabAdapter) : AbsTabVH(adapter) {

    override fun canDrag(viewHolder: RecyclerView.ViewHolder): Boolean {
        return false
    }
}
