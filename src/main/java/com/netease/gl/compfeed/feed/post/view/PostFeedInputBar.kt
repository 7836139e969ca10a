/*
 * Wraps an inflated input-bar layout in a ConstraintLayout and gives callers setters that show,
 * hide or dim its icons and forward taps to a PostToolListener. The binding is inflated and
 * attached when the bar is constructed, so every method works on child views that already exist.
 * Taps do nothing until setActionListener is called, and calling it again replaces the earlier
 * handlers.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.WidgetPostFeedInputBinding
import com.netease.gl.compfeed.feed.post.tool.PostToolListener

class PostFeedInputBar @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * Inflating with attachToParent true places the layout's views directly under this bar.
     */
    private val mBinding =
        WidgetPostFeedInputBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Returns the count view itself; the bar never writes to it, so callers must set its text.
     */
    fun getContentCountTextView(): TextView {
        return mBinding.tvTextCount
    }

    fun setActionListener(postActionListener: PostToolListener) {
        this.apply {
            mBinding.ivAt.setOnClickListener { postActionListener.onAt() }
            mBinding.ivTopic.setOnClickListener { postActionListener.onTopic() }
            mBinding.ivVote.setOnClickListener { postActionListener.onVote() }
            mBinding.tvFinish.setOnClickListener { postActionListener.finishInput() }
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon also gives up its space in the constraint
     * layout.
     */
    fun setAtIconVisible(visible: Boolean) {
        mBinding.ivAt.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTopicIconVisible(visible: Boolean) {
        mBinding.ivTopic.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setVoteIconVisible(visible: Boolean) {
        mBinding.ivVote.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Dimming to 0.2 alpha keeps a disabled vote icon visible; with isEnabled false its click
     * listener is not triggered.
     */
    fun setVoteIconEnable(enable: Boolean) {
        mBinding.ivVote.alpha = if (enable) 1f else 0.2f
        mBinding.ivVote.isEnabled = enable
    }

    /**
     * True shows the ic_post_emotion drawable and false shows ic_post_keyboard; only the image
     * changes, not visibility or listeners.
     */
    fun showEmoticonIcon(emoticon: Boolean) {
        if(emoticon) {
            mBinding.ivEmotion.setImageResource(R.drawable.ic_post_emotion)
        }else{
            mBinding.ivEmotion.setImageResource(R.drawable.ic_post_keyboard)
        }
    }
}
