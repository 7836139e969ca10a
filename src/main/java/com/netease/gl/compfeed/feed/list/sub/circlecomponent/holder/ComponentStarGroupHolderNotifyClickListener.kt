/*
 * Click handler for a star group notice item. It hides the notice's root view and then asks the
 * holder to close the notice by its id.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.databinding.ItemComponentStarGroupNotifyBinding
import com.netease.gl.serviceact.bean.act.preguild.GamePreGuildV2WidgetList
import tracking.ViewClickTracker

class ComponentStarGroupHolderNotifyClickListener(
    val itemBinding: ItemComponentStarGroupNotifyBinding,
    val holder: ComponentStarGroupHolder,
    private val showNotify: GamePreGuildV2WidgetList.Notify
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ViewClickTracker.visitTracker(v)
        if (!PatchProxy.proxy(
                arrayOf<Any?>(v),
                this,
                changeQuickRedirect,
                false,
                44951,
                arrayOf(View::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // The view is hidden before setNotifyClose runs. The id comes from the Notify captured
            // when this listener was built.
            itemBinding.root.visibility = View.GONE
            holder.setNotifyClose(showNotify.id)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
