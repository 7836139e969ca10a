/*
 * Placeholder holder typed to Unit for the bound URS list that finds no child views and ignores
 * the item and payloads, so the View shows as passed in.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.glbase.ui.adpter.BaseViewHolder

class MkeyUrsEmptyViewHolder(view: View) : BaseViewHolder<Unit>(view) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun findViews() {

    }

    override fun onBindViewHolder(item: Unit?, payloads: List<Any?>?) {
    }
}
