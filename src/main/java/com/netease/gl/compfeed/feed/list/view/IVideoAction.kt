/*
 * A pair of callbacks for an IMediaItem being selected or deselected.
 */
package com.netease.gl.compfeed.feed.list.view

import com.netease.gl.compfeed.feed.list.interfaces.IMediaItem

interface IVideoAction {
    fun selectedItem(item: IMediaItem)
    fun unSelectItem(item: IMediaItem)
}
