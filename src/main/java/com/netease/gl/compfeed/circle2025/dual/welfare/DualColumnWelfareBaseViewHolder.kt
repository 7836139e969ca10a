/*
 * Base for dual-column welfare card holders: it keeps the item view and gives subclasses empty
 * hooks for binding, visibility, creation and destruction.
 */
package com.netease.gl.compfeed.circle2025.dual.welfare

import android.view.View
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData

abstract class DualColumnWelfareBaseViewHolder(val itemView: View) {
    open fun bindData(data: AppConfigWrapData?) {

    }

    open fun onVisible(pos: Int) {

    }

    open fun onViewCreate() {

    }

    open fun onDestroy() {

    }

}
