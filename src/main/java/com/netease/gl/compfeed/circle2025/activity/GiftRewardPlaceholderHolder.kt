/*
 * Supplies the delegate's view holder for non-item view types: it finds no views and binds
 * nothing.
 */
package com.netease.gl.compfeed.circle2025.activity

import android.view.View
import com.netease.gl.glbase.ui.adpter.BaseViewHolder

class GiftRewardPlaceholderHolder(view: View): BaseViewHolder<Unit>(view) {
    override fun findViews() {

    }

    override fun onBindViewHolder(data: Unit, payloads: List<Any>) {
    }
}
