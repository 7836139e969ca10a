/*
 * Holder that only inflates the given layout; it finds no views and ignores bound data and
 * payloads.
 */
package com.netease.gl.service.base.list

import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.BaseViewHolder

class SimpleViewHolder(parent: ViewGroup?, layoutId: Int) : BaseViewHolder<String>(parent, layoutId) {

    override fun findViews() {}

    override fun onBindViewHolder(data: String?, payloads: List<Any>?) {

    }
}
