/*
 * Inflates the post editor's option bar with its at, topic and vote entries, and forwards taps on
 * them to a PostToolListener. Callers can show or hide each entry and can dim and disable the vote
 * entry. Taps do nothing until setActionListener is called.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.compfeed.databinding.ViewPostFeedOptionBinding
import com.netease.gl.compfeed.feed.post.tool.PostToolListener

class PostOptionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyle) {

    private val layoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }


    /**
     * This is inflated during construction with attach set to true, so the layout's views become
     * children of this ConstraintLayout; the lazy inflater is first read here.
     */
    private val mBinding: ViewPostFeedOptionBinding =
        ViewPostFeedOptionBinding.inflate(layoutInflater, this, true)

    /**
     * Each call replaces the earlier click listeners on all three entries with ones that call the
     * given listener.
     */
    fun setActionListener(postActionListener: PostToolListener) {

        mBinding.layoutAt.setOnClickListener {  postActionListener.onAt() }
        mBinding.layoutTopic.setOnClickListener {  postActionListener.onTopic() }
        mBinding.layoutVote.setOnClickListener { postActionListener.onVote() }

    }

    fun setAtIconVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the entry takes no space and the constraints of the other
        // entries reflow.
        mBinding.layoutAt.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTopicIconVisible(visible: Boolean) {
        mBinding.layoutTopic.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setVoteIconVisible(visible: Boolean) {
        mBinding.layoutVote.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setVoteIconEnable(enable: Boolean) {
        // Half alpha marks the disabled state, and isEnabled false stops taps on the vote entry
        // from reaching the listener.
        mBinding.layoutVote.alpha = if (enable) 1f else 0.5f
        mBinding.layoutVote.isEnabled = enable
    }

}
