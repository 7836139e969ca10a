/*
 * Shows an AI pet message as emotion-rendered text plus a suggestion area. inflateContentView
 * binds the container's first child and creates a SuggestionController, and it must run before
 * bindContentView, which uses the binding directly. The controller reports the suggestion area's
 * end margin back through a callback, and the text bubble's margin is matched to it. On bind, the
 * attachment's text fills the bubble and the attachment itself is handed to the controller.
 */
package com.netease.gl.session.base.adapter.vh

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.attach.AiPetTextAndSuggestionAttachment
import com.netease.gl.emoji.util.EmotionParameter
import com.netease.gl.emoji.util.EmotionUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.NimMessageItemMsgAiPetTextAndSuggestionBinding
import com.netease.gl.session.aipet.SuggestionController
import com.netease.xcrash.Util

open class MsgViewHolderAiPetTextAndSuggestion(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
    MsgViewHolderBase(adapter) {

    private val tag = Util.d("")

    /**
     * Assigned only in inflateContentView, from the content container's first child.
     */
    lateinit var binding: NimMessageItemMsgAiPetTextAndSuggestionBinding

    /**
     * Stays null when inflation finds no child view, so every suggestion step is then skipped.
     */
    var suggestionController: SuggestionController? = null

    @SuppressLint("CheckResult")
    override fun inflateContentView() {
        contentContainer?.let {
            if (it.childCount > 0) {
                // The child comes from getContentResId's layout; the !! throws if it carries no
                // data binding.
                binding = DataBindingUtil.bind(it.getChildAt(0))!!
                suggestionController = SuggestionController(
                    binding.suggestionContainerInclude,
                    adapter,
                    this
                ) { marginEnd ->
                    // Keeps the text bubble's end margin in line with the suggestion area.
                    val params = binding.content.layoutParams as? ViewGroup.MarginLayoutParams
                    // Comparing first means no extra layout pass when the callback repeats the
                    // same margin.
                    if (params != null && params.marginEnd != marginEnd) {
                        params.marginEnd = marginEnd
                        binding.content.requestLayout()
                    }
                }
                // Called only after the controller exists, so its own setup can rely on the
                // binding built just above.
                suggestionController?.onInflateContentView()
            }
        }

    }
    @SuppressLint("", "CheckResult")
    override fun bindContentView() {
        val message = message
        // An attachment of another type, or one with null data, returns early and leaves the views
        // as they were last bound.
        val attachment = message?.attachment as? AiPetTextAndSuggestionAttachment
        val data = attachment?.data

        if (attachment == null || data == null) return

        // In version 2, the text bubble and the suggestion area both take the base class's left
        // bubble, not this class's override.
        if (isVersion2()) {
            binding.content.setBackgroundResource(super.leftBackground())
            binding.suggestionContainerInclude.suggestionContainer.setBackgroundResource(super.leftBackground())
        }


        // Null text is shown as an empty string.
        EmotionUtil.setTextWithEmotion(
            binding.content,
            data.text ?: "",
            EmotionParameter.create(
                1,
                16
            ),
            EmotionParameter.create(
                8,
                16
            ),
            20
        )

        // The controller gets the raw attachment, not the extracted data.
        suggestionController?.bindContentView(message?.attachment)
    }

    /**
     * Returns 0 for both sides; only the version 2 branch in bindContentView sets backgrounds in
     * this class.
     */
    override fun leftBackground(): Int {
        return 0

    }

    override fun rightBackground(): Int {
        return 0
    }

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_msg_ai_pet_text_and_suggestion
    }
}
