/*
 * Callback contract that reports a visibility change together with a possibly null U5MapEntity.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity

interface IVideoU5MapInfo {
    fun visibleChange(visible: Boolean, u5MapEntity: U5MapEntity?)
}
