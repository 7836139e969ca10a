/*
 * A FrameLayout that inflates the chatroom channel announcement layout through data binding. It
 * shows the given text in tvAnnouncement after MoonUtil and EmotionUtil have processed it.
 */
package com.netease.gl.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.netease.gl.business.sticker.utils.MoonUtil
import com.netease.gl.emoji.util.EmotionUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ViewChatroomChannelAnnouncementBinding

class ChatroomChannelAnnouncementView : FrameLayout {
    /**
     * This initializer runs after the super constructor, so context is already set. Because it
     * inflates with attachToRoot false, every constructor must add the root view itself.
     */
    val binding: ViewChatroomChannelAnnouncementBinding =
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.view_chatroom_channel_announcement,
            this,
            false
        ) as ViewChatroomChannelAnnouncementBinding

    constructor(context: Context) : super(context) {
        addView(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        addView(binding.root)
    }

    fun setContent(content: String) {
        // MoonUtil first turns the raw text into a spannable, and EmotionUtil then writes that
        // result into the announcement TextView.
        val spannableStringBuilder =
            MoonUtil.makeSpannableStringTags(context, content, 0.6F, 0, null)
        EmotionUtil.setTextWithEmotion(binding.tvAnnouncement, spannableStringBuilder)
    }
}
