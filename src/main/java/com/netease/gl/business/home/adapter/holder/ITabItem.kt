/*
 * Declares what a tab view holder supplies: binding a tab's views, showing selection inside or
 * outside a folder, handling or intercepting clicks, being selectable, and showing a red dot.
 */
package com.netease.gl.business.home.adapter.holder

import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder

interface ITabItem {
    fun showTabUI(holder: BaseViewHolder, data: IMsgTab)

    fun showSelectState(holder: BaseViewHolder, selected: Boolean, inFolder: Boolean)

    fun onTabClick(holder: BaseViewHolder, data: IMsgTab)

    fun shouldInterceptTabClick(): Boolean

    fun isSelectable(): Boolean

    fun hasRedDot(): Boolean

    fun showRedDot(holder: BaseViewHolder, data: IMsgTab)
}
