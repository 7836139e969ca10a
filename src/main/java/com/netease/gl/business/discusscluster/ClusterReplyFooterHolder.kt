/*
 * View holder that inflates item_im_load_more as the footer row of the discuss cluster list; it
 * finds no views and binds nothing.
 */
package com.netease.gl.business.discusscluster

import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.im.R

class ClusterReplyFooterHolder(val parent: ViewGroup) :
    BaseViewHolder<DiscussHolderDataWrap>(parent, R.layout.item_im_load_more) {
    override fun findViews() {

    }

    override fun onBindViewHolder(data: DiscussHolderDataWrap?, payloads: MutableList<Any>?) {
    }
}
