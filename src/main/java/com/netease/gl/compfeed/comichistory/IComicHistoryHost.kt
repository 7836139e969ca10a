package com.netease.gl.compfeed.comichistory

/**
 * The page holding the editable comic history tabs. The list pages reach it as [ComicHistoryHost]:
 * a changed selection updates the delete button, a finished deletion ends the edit mode.
 */
interface IComicHistoryHost : ComicHistoryHost {
    fun exitEditMode()

    fun updateDeleteButtonState(selectedCount: Int)

    /** A sub tab left its edit mode by itself. */
    fun onSubTabEditModeExit()

    override fun onSelectedCountChanged(count: Int) = updateDeleteButtonState(count)

    override fun onDeleteFinished() = exitEditMode()
}
