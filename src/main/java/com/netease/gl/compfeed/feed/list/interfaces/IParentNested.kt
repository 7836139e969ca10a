/*
 * Declares how a nested-scroll parent is connected to its scrolling view and its refresh header.
 */
package com.netease.gl.compfeed.feed.list.interfaces

import android.view.ViewGroup
import com.netease.gl.service.base.widget.refresh.RefreshHeadView

interface IParentNested {

    fun attachView(scrollView: ViewGroup, refreshView: RefreshHeadView)

}
