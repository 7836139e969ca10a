/*
 * A placeholder RecyclerView holder for any data type: it looks up no views and binds nothing, so
 * the item view keeps whatever its layout already shows.
 */
package com.netease.gl.compfeed.widget.recyclerview

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.glbase.ui.adpter.BaseViewHolder

class AnyHolder : BaseViewHolder<Any> {

    constructor(view: View) : super(view)

    override fun findViews() {

    }

    override fun onBindViewHolder(data: Any?, payloads: MutableList<Any>?) {

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
