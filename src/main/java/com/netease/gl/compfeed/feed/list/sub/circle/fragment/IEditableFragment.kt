package com.netease.gl.compfeed.feed.list.sub.circle.fragment

/**
 * A list page of an [IEditableContainer]: edit mode, selection and deletion of its items.
 */
interface IEditableFragment {
    fun setEditMode(isEditMode: Boolean)

    fun toggleSelectAll()

    fun getSelectedCount(): Int

    fun isAllSelected(): Boolean

    fun hasContent(): Boolean

    /** Deletes the items picked and answers them. */
    fun deleteSelected(): List<Any>
}
