/*
 * Backs the horizontal strip of selected tags. It keeps its own copy of the list passed to setData
 * and binds one PostCbgTagViewHolder per tag, each created with the sync helper the adapter holds.
 */
package com.netease.gl.compfeed.feed.post.view

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.feed.post.helper.PostCbgTagSyncHelper
import com.netease.gl.servicecbg.model.CbgTagEntity

class PostCbgTagAdapter(
    var mTagSyncHelper: PostCbgTagSyncHelper?
): RecyclerView.Adapter<PostCbgTagViewHolder>() {

    var mData: ArrayList<CbgTagEntity> = ArrayList()

    /**
     * Copies the tags instead of keeping the caller's list; null and empty input both leave the
     * strip empty, and the whole strip then redraws.
     */
    fun setData(tags: List<CbgTagEntity>?) {
        tags?.run {
            mData.clear()
            if (isNotEmpty()) {
                mData.addAll(this)
            }
        }?:kotlin.run {
            mData.clear()
        }
        notifyDataSetChanged()
    }

    fun setTagSyncHelper(tagSyncHelper: PostCbgTagSyncHelper?) {
        this.mTagSyncHelper = tagSyncHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostCbgTagViewHolder {
        return PostCbgTagViewHolder.newInstance(parent, mTagSyncHelper)
    }

    override fun onBindViewHolder(holder: PostCbgTagViewHolder, position: Int) {
        holder.setData(mData[position])
    }

    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }
}
