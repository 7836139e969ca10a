/*
 * Shows the post comment-setting item. It switches the icon, title color and title text between a
 * handpicked state and the default state, based on the draft's interaction option.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.netease.gl.compfeed.R
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.xcrash.Util

open class PostFeedCommentSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PostItemWidget(context, attrs, defStyleAttr) {

    /**
     * Sets the default icon and title before setData is ever called.
     */
    init {
        mBinding.ivIcon.setImageResource(R.drawable.ic_post_feed_comment_setting_open)
        mBinding.tvTitle.text = Util.d("")
    }

    fun setData(data: FeedDraftEntity?) {
        // A null draft, null interaction option or null handpick falls back to the default state.
        val isSelected = data?.feedInteractOption?.handpick ?: false
        if (isSelected) {
            mBinding.ivIcon.setImageResource(R.drawable.ic_post_feed_setting_handpick)
            mBinding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_FA4A4A))
            mBinding.tvTitle.text = Util.d("")
        } else {
            // Sets the color again here because the view may still show the handpicked color from
            // an earlier call.
            mBinding.ivIcon.setImageResource(R.drawable.ic_post_feed_comment_setting_open)
            mBinding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_283248))
            mBinding.tvTitle.text = Util.d("")
        }
    }
}
