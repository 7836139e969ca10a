package com.netease.gl.compfeed.circle2025.dual

import android.content.Context
import android.util.AttributeSet
import com.netease.gl.compfeed.group.view.AdHotGroupView
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.model.group.AdHotGroup

/**
 * 双列流广告位热门小组卡片里的一行 (holder_dual_square_group_layout).
 */
class DualAdHotGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AdHotGroupView(context, attrs, defStyleAttr) {

    /** @param position 组在卡片中的位置, 从 1 起 */
    fun setData(group: AdHotGroup, fragment: GLFragment, isAd: Boolean, position: Int) {
        setData(group, fragment, false, position, 0)
    }
}
