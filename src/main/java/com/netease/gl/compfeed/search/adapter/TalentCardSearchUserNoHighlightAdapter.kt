/*
 * Binds search user rows without highlighting and with a compact fixed layout, building on the
 * talent card styling. onBindViewHolder sets the user and runs setupTopMarginAndBottomDivider. It
 * then applies sizes and margins on every bind, because recycled holders carry the previous row's
 * values. onCreateViewHolder lets the parent chain style the holder first, then overrides the
 * follow style, the colors, the title size and the sex/age padding.
 */
package com.netease.gl.compfeed.search.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.search.viewholder.SearchUserItemViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.viewmodel.GodlikeViewModel
import com.netease.gl.service.base.widget.FollowBtnV2

open class TalentCardSearchUserNoHighlightAdapter(
    context: Context,
    owner: LifecycleOwner,
    viewModel: GodlikeViewModel,
    mySelfUid: String,
    fragment: GLFragment?
) : TalentCardSearchUserAdapter(context, owner, viewModel, mySelfUid, fragment) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder reaching here must be a SearchUserItemViewHolder; any other type makes the
        // cast throw ClassCastException.
        val userItemHolder = holder as SearchUserItemViewHolder
        // bind without keyword highlighting
        userItemHolder.setUser(mUsers[position], "", mFollowInfoMap, mMySelfUid)
        setupTopMarginAndBottomDivider(holder, position)
        if (holder is SearchUserItemViewHolder) {
            holder.setAvatarSize(52f)
            holder.setItemHeight(58f)
            holder.setTopMarginVisibility(0)
            holder.setUserInfoLayoutMargin(0f)
            // The first row gets a smaller gap: position 0 gets 16, and position 1 and later get
            // 24.
            if (position == 0) {
                holder.setTopMargin(16f)
            } else {
                holder.setTopMargin(24f)
            }

            val avatar = holder.itemView.findViewById<View>(R.id.avatar)
            // Assumes the avatar sits in a RelativeLayout. Assigning layoutParams again makes the
            // change take effect.
            avatar.layoutParams = (avatar.layoutParams as RelativeLayout.LayoutParams).apply {
                marginStart = 0
            }

            userItemHolder.getFollowBtn()?.let {
                it.layoutParams = (it.layoutParams as RelativeLayout.LayoutParams).apply {
                    marginEnd = DisplayUtil.dip2px(mContext,4f)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent styling runs inside super first, so the values below replace it.
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        if (viewHolder is SearchUserItemViewHolder) {
            viewHolder.getFollowBtn()?.asyncStyle(FollowBtnV2.sNewSearchV4ListStyle)
            viewHolder.getTextView1().setTextColor(mContext.resources.getColor(R.color.black))
            viewHolder.getTextView2().setTextColor(mContext.resources.getColor(R.color.color_3C3C43_60))
            viewHolder.getTextView3().setTextColor(mContext.resources.getColor(R.color.color_3C3C43_60))
            // A plain float sets the size in sp.
            viewHolder.getTextView1().textSize = 15f
            viewHolder.getSexAge().setPadding(ScreenUtil.dip2px(5f),ScreenUtil.dip2px(2f),ScreenUtil.dip2px(5f),ScreenUtil.dip2px(2f))
        }
        return viewHolder
    }
}
