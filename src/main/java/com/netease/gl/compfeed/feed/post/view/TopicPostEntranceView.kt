/*
 * Shows a clickable topic post entrance that, when tapped, either runs the bound verification's
 * action or opens the login screen. A verification must be supplied through bindVerification
 * before taps do anything.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewTopicPostEntranceBinding
import com.netease.gl.mkey.util.Utils
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder

class TopicPostEntranceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), IPostView {

    /**
     * Inflated with attachToRoot true, so the layout becomes this FrameLayout's child.
     */
    private val binding: ViewTopicPostEntranceBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_topic_post_entrance,
        this,
        true
    )

    /**
     * Stays null until bindVerification is called, and taps are ignored while it is null.
     */
    private var verification: PostEntranceView.Verification? = null

    init {
        binding.root.setOnClickListener { onClick() }
    }

    private fun onClick() {
        // Returns early when Utils.isFastClick reports true, so neither the action nor login
        // starts.
        if (Utils.isFastClick()) return
        verification?.also {
            if (it.canIfWant()) {
                it.action()
            } else {
                // Not allowed yet: send the user to the login screen
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
            }
        }
    }

    /**
     * Replaces any earlier verification, so the last one bound handles the next taps.
     */
    override fun bindVerification(verification: PostEntranceView.Verification) {
        this.verification = verification
    }

}
