package com.netease.gl.compfeed.feed.list.sub.circle.fragment

/**
 * A page whose lists can be edited (items picked and deleted): its pages tell it when to show the edit
 * button and the selection anew, and when to leave edit mode.
 */
interface IEditableContainer {
    fun updateEditBtn()

    fun updateSelectedInfo()

    fun exitEditModel()
}
