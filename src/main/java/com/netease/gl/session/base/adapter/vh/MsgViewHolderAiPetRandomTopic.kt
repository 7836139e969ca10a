/*
 * Restyles the AI pet text-and-suggestion message for random-topic messages. The parent first
 * inflates the layout and creates the suggestion controller; this class then swaps the title icon,
 * the suggestion area's background and the title text. Binding is left entirely to the parent.
 */
package com.netease.gl.session.base.adapter.vh

import android.annotation.SuppressLint

import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.im.R
import com.netease.gl.session.aipet.SuggestionController
import com.netease.xcrash.Util

class MsgViewHolderAiPetRandomTopic(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
    MsgViewHolderAiPetTextAndSuggestion(adapter) {

    private val tag = Util.d("")

    @SuppressLint("CheckResult")
    override fun inflateContentView() {
        super.inflateContentView()
        // The controller and its binding are null when the parent found no child view in the
        // content container, and then nothing here is restyled.
        suggestionController?.let {
            it.binding?.apply {
                titleIcon.setImageResource(R.drawable.ic_ai_pet_random_topic_title_icon)
                if (isVersion2()) {
                    suggestionContainer.setBackgroundResource(super.leftBackground())
                } else {
                    suggestionContainer.setBackgroundResource(R.drawable.bg_im_message_bubble_right2)
                }
                title.text = Util.d("")
            }
        }
    }

    override fun bindContentView() {
        super.bindContentView()

    }
}
