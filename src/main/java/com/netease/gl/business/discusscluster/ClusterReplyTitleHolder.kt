/*
 * View holder that inflates the reply-title layout as the title row of the discuss cluster list;
 * it binds no data.
 */
package com.netease.gl.business.discusscluster

import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.im.R

class ClusterReplyTitleHolder (val parent: ViewGroup): BaseViewHolder<DiscussHolderDataWrap>(parent, R.layout.item_discuss_cluster_detail_reply_title){
    override fun findViews() {

    }

    override fun onBindViewHolder(data: DiscussHolderDataWrap?, payloads: MutableList<Any>?) {
    }
}
