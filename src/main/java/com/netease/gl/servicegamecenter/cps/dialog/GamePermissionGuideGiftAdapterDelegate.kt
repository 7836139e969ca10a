/*
 * Delegate that builds gift rows for the permission guide dialog. It asks the outer gift adapter
 * for an inner GameDetailGiftHolder and passes the parent view group through unchanged.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder

internal class GamePermissionGuideGiftAdapterDelegate constructor(private val adapter: GamePermissionGuideDialog.GamePermissionGuideGiftAdapter) : AdvancedDelegate() {
    override fun onCreateViewHolder(viewGroup: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return adapter.GameDetailGiftHolder(viewGroup)
    }
}
