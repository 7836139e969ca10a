/*
 * Handles an action click on a list item load widget for CircleRedBookPlayEssentialV2Fragment: the
 * widget is set to state 2 first, then the fragment's doRefresh runs. Whatever action code
 * arrives, the same two steps follow.
 */
package com.netease.gl.compfeed.circle2025.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget

class CircleRedBookPlayEssentialV2FragmentActionClickListener internal constructor(
    private val loadWidget: ListItemLoadWidget,
    private val fragment: CircleRedBookPlayEssentialV2Fragment
) : ILoadWidget.OnActionClickedListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onActionClicked(action: Int) {
        // If a Robust patch in changeQuickRedirect reports the call supported, the method returns
        // here and neither step below runs.
        if (PatchProxy.proxy(arrayOf(Integer(action)), this, changeQuickRedirect, false, 22847, arrayOf(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        this.loadWidget.onStateChanged(2)
        this.fragment.doRefresh()
    }
}
