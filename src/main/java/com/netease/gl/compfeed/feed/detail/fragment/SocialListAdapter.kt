/*
 * Shows a list of SocialUser rows, each inflated from ItemSocialUserBinding and bound by
 * SocialListViewHolder.
 */
package com.netease.gl.compfeed.feed.detail.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.databinding.ItemSocialUserBinding
import com.netease.gl.servicefeed.feed.db.entity.SocialUser

/**
 * The list size is read on every getItemCount call.
 */
class SocialListAdapter(private val datas: List<SocialUser>, val game: String?) : RecyclerView.Adapter<SocialListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialListViewHolder {
        return SocialListViewHolder(ItemSocialUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: SocialListViewHolder, position: Int) {
        // Every row receives the same game value next to its own user.
        holder.bind(datas[position],game)
    }

    override fun getItemCount(): Int {
        return datas.size;
    }
}
