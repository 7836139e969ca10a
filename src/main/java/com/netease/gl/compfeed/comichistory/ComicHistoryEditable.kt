package com.netease.gl.compfeed.comichistory

/**
 * A list page of the comic history tabs, edited through [IComicHistoryEditable]. The list pages name
 * some steps their own way (setSelectAll, confirmDelete, getSelectedItems, getTabName); each
 * implements one name of a pair and the other leads to it.
 */
interface ComicHistoryEditable : IComicHistoryEditable {
    override fun selectAll(isSelectAll: Boolean): Unit = setSelectAll(isSelectAll)

    fun setSelectAll(isSelectAll: Boolean): Unit = selectAll(isSelectAll)

    override fun deleteSelected(): Unit = confirmDelete()

    fun confirmDelete(): Unit = deleteSelected()

    override fun getSelectedColumnIds(): List<String?> = getSelectedItems()

    fun getSelectedItems(): List<String?> = getSelectedColumnIds()

    override fun getCurrentSubTabName(): String? = getTabName()

    fun getTabName(): String? = null
}
