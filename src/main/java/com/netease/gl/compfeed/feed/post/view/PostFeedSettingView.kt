/*
 * A settings entry widget, built on PostItemWidget, that sums up a post's visibility and comment
 * setting as a title plus a lock or open icon. Callers pass a FeedEntity to the public setData. It
 * reads the visibility and comment status, with defaults, and hands them to the private setData.
 * That method picks the title and calls setIconLock, which switches the icon and the title colour
 * together. Every update goes through the nullable mBinding, so nothing changes while it is null.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.netease.gl.compfeed.R
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util

open class PostFeedSettingView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : PostItemWidget(context, attributeSet, defStyle) {

    /**
     * Starts in the open state so the view reads sensibly before any setData call; the title
     * colour is left as the layout gives it until setIconLock runs.
     */
    init {
        mBinding?.apply {
            ivIcon.setImageResource(R.drawable.ic_post_feed_setting_open)
            tvTitle.text = Util.d("")
        }
    }

    private fun setData(visibility: Int, interactStatus: String) {
        mBinding?.apply {
            // Branches are tried top to bottom and the first match wins; only the listed
            // visibility 0 or 1 pairs show the locked state, and any other pair falls to the else
            // branch.
            when {
                visibility == 0 && interactStatus == Util.d("") -> {
                    tvTitle.text = Util.d("")
                    setIconLock(true)
                }
                visibility == 0 && interactStatus == Util.d("") -> {
                    tvTitle.text = Util.d("")
                    setIconLock(true)
                }
                visibility == 1 && interactStatus == Util.d("") -> {
                    tvTitle.text = Util.d("")
                    setIconLock(true)
                }
                visibility == 1 && interactStatus == Util.d("") -> {
                    tvTitle.text = Util.d("")
                    setIconLock(true)
                }
                visibility == 1 && interactStatus == Util.d("") -> {
                    tvTitle.text = Util.d("")
                    setIconLock(true)
                }
                else -> {
                    tvTitle.text = Util.d("")
                    setIconLock(false)
                }
            }
        }
    }

    fun setData(feed: FeedEntity?) {
        // A null feed, content or visibility becomes 0, so a missing feed is handled like
        // visibility 0.
        val visibility = feed?.feedContent?.visibility ?: 0
        val commentStatus = feed?.feedContent?.feedInteractOption?.comment ?: Util.d("")
        setData(visibility, commentStatus)
    }

    /**
     * Keeping icon and colour in one method keeps them in step: true gives the lock icon with
     * color_FA4A4A, false the open icon with color_283248.
     */
    fun setIconLock(lock: Boolean) {
        if (lock) {
            mBinding?.ivIcon?.setImageResource(R.drawable.ic_post_feed_setting_lock)
            mBinding?.tvTitle?.setTextColor(ContextCompat.getColor(context, R.color.color_FA4A4A))
        } else {
            mBinding?.ivIcon?.setImageResource(R.drawable.ic_post_feed_setting_open)
            mBinding?.tvTitle?.setTextColor(ContextCompat.getColor(context, R.color.color_283248))
        }
    }

}
