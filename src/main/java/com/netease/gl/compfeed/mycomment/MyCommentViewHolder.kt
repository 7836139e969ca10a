/*
 * Fills the views of one comment row from a MyCommentContentViewBean. The BindViewBean override
 * casts its argument and forwards to the typed overload. That overload runs the base bind first,
 * then sets the avatar, nickname, comment text, comment image, time and play icon visibility. Each
 * bind first asks PatchProxy, and it skips all view updates when the call is supported.
 */
package com.netease.gl.compfeed.mycomment

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circlehistory.BindViewBean
import com.netease.gl.compfeed.databinding.HolderMyCommentBinding
import com.netease.gl.compfeed.feed.detail.draft25.BindViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader

class MyCommentViewHolder(val binding: HolderMyCommentBinding) : BindViewHolder(binding.root) {
    init {
        // -1 means the holder has no adapter position
        if (adapterPosition != -1) {
            (data as MyCommentContentViewBean?)?.getOnItemClickListener()?.invoke(data!! as MyCommentContentViewBean, adapterPosition, itemView)
        }
    }

    /**
     * Any bean other than a MyCommentContentViewBean makes the cast throw ClassCastException.
     */
    override fun onBindViewHolder(newData: BindViewBean) {
        if (PatchProxy.proxy(arrayOf<Any?>(newData), this, changeQuickRedirect, false, 65668,
                        arrayOf<Class<*>>(BindViewBean::class.java), Void.TYPE).isSupported) {
            return
        }
        onBindViewHolder(newData as MyCommentContentViewBean)
    }

    fun onBindViewHolder(newData: MyCommentContentViewBean) {
        if (PatchProxy.proxy(arrayOf<Any?>(newData), this, changeQuickRedirect, false, 65667,
                        arrayOf<Class<*>>(MyCommentContentViewBean::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onBindViewHolder(newData)
        GLImageLoader.build(binding.avatar).displayAvatar(newData.avatarUrl).into(binding.avatar)
        binding.userNick.text = newData.nickName
        binding.commentContent.text = newData.commentContent
        // The image uses a round radius of 4, and one default drawable serves as both the loading
        // and the error placeholder.
        GLImageLoader.build(binding.commentImg).displayRoundImage(newData.commentImgUrl, 4).setLoadingPlaceHolder(R.drawable.ic_comment_list_default).setErrorPlaceHolder(R.drawable.ic_comment_list_default).into(binding.commentImg)
        binding.time.text = newData.time
        // GONE rather than INVISIBLE, so a hidden icon takes no layout space.
        binding.playIcon.visibility = if (newData.isShowPlayIcon) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
