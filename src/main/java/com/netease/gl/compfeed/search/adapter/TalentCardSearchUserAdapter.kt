/*
 * Restyles the user rows of SearchUserAdapter once, when each holder is created. The follow button
 * gets the default new style, the first text gets a normal typeface, and the three texts get fixed
 * colors. Binding is passed straight to the superclass, so only the look changes.
 */
package com.netease.gl.compfeed.search.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.search.viewholder.SearchUserItemViewHolder
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.viewmodel.GodlikeViewModel
import com.netease.gl.service.base.widget.FollowBtnV2
import com.netease.xcrash.Util

open class TalentCardSearchUserAdapter(
    context: Context,
    owner: LifecycleOwner,
    viewModel: GodlikeViewModel,
    mySelfUid: String,
    fragment: GLFragment?
) : SearchUserAdapter(context, owner, viewModel, mySelfUid, fragment) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        // Other view types from the superclass are returned untouched.
        if (viewHolder is SearchUserItemViewHolder) {
            viewHolder.getFollowBtn()?.asyncStyle(FollowBtnV2.sDefaultStyleNew)
            // Builds the typeface from the family name that Util.d returns, at normal weight.
            viewHolder.getTextView1()?.typeface = Typeface.create(Util.d(""), Typeface.NORMAL)
            // Records the color resource on the holder as well as applying it to the view on the
            // next line.
            viewHolder.setTextView1ColorResId(R.color.color_333440)
            viewHolder.getTextView1()?.setTextColor(mContext.resources.getColor(R.color.color_333440))
            viewHolder.getTextView2()?.setTextColor(mContext.resources.getColor(R.color.color_63636D))
            viewHolder.getTextView3()?.setTextColor(mContext.resources.getColor(R.color.color_a3a0ac))
        }
        return viewHolder
    }
}
