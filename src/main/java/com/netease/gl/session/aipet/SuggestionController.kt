/*
 * Shows an AI pet message's suggestion strings as tappable rows under the message bubble. When a
 * row is tapped, it logs the tap, hides the rows, saves the hidden state and sends the chosen text
 * through the chat adapter. bindContentView rebuilds the rows on every bind. onInflateContentView
 * pins the content frame to the parent's right edge and reports an end margin through
 * onResizeContentCallback. That margin is measured once after layout and then cached in the
 * top-level CONTAINER_MARGIN_END, which all instances share. onSelectedSuggestionCallback runs
 * last after a tap.
 */
package com.netease.gl.session.aipet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.attach.AiPetRandomTopicAttachment
import com.netease.gl.coreim.chat.common.attach.ISuggestionAttachment
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.emoji.util.EmotionParameter
import com.netease.gl.emoji.util.EmotionUtil
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.im.databinding.IncludeAiPetSuggestionBinding
import com.netease.gl.im.databinding.ItemAiPetSuggestionBinding
import com.netease.gl.session.aipet.adapter.AiPetMessageAdapter
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil

class SuggestionController(
    val binding: IncludeAiPetSuggestionBinding,
    private val adapter: BaseMultiItemFetchLoadAdapter<*, *>,
    private val viewHolderBase: MsgViewHolderBase,
    private val onResizeContentCallback: (Int) -> Unit,
) {
    private val TAG = Util.d("")
    val flContent: FrameLayout
        get() = viewHolderBase.flContent

    var onSelectedSuggestionCallback: (() -> Unit)? = null

    fun bindContentView(attachment: MsgAttachment?, isCanShowSuggestion: Boolean = true) {
        (attachment as? ISuggestionAttachment)?.let {
            // Clearing first stops rows from an earlier bound message in a recycled holder from
            // piling up; a non-suggestion attachment leaves the views, visibility included,
            // untouched.
            binding.suggestionList.removeAllViews()
            // Both the attachment's flag and the caller's flag must be true; the caller's flag
            // defaults to true.
            if (it.isShowSuggestion && isCanShowSuggestion) {
                binding.suggestionContainer.visibility = View.VISIBLE
                // Inflating with attachToRoot true adds one row per string to suggestionList in
                // list order; an empty list shows the container with no rows.
                it.suggestions.forEach { suggestion ->
                    ItemAiPetSuggestionBinding.inflate(
                        LayoutInflater.from(binding.root.context),
                        binding.suggestionList,
                        true
                    ).apply {
                        val enableEmojiParam = EmotionParameter.create(1, 16)
                        val emojiParam = EmotionParameter.create(8, 16)
                        this.suggestionContent.text = suggestion
                        EmotionUtil.setTextWithEmotion(
                            this.suggestionContent,
                            suggestion,
                            enableEmojiParam,
                            emojiParam,
                            20,
                        )
                        // The click closure captures this attachment, so a tap changes and saves
                        // that same object.
                        this.root.setOnClickListener { view ->
                            onSuggestionClick(view, suggestion, it)
                        }
                    }
                }
            } else {
                binding.suggestionContainer.visibility = View.GONE
            }
        }
    }

    fun onInflateContentView() {
        showSuggestion()
    }

    private fun showSuggestion() {
        val layoutParams = flContent.layoutParams
        if (layoutParams is RelativeLayout.LayoutParams) {
            // Anchoring to the parent's right edge instead of ALIGN_RIGHT only happens when the
            // frame sits in a RelativeLayout.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            layoutParams.removeRule(RelativeLayout.ALIGN_RIGHT)
            flContent.layoutParams = layoutParams
            callbackMarginEnd()
        }
    }

    private fun callbackMarginEnd() {
        // A cached positive value is reused with no layout wait; the initial -1, or a computed
        // value of zero or below, triggers a new measurement.
        if (CONTAINER_MARGIN_END > 0) {
            onResizeContentCallback.invoke(CONTAINER_MARGIN_END)
        } else {
            flContent.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                //先获取flContent在window中的X坐标，再获取item在window中的X坐标，两者相减，得到margin end的值
                override fun onGlobalLayout() {
                    val parentLocation = IntArray(2)
                    flContent.getLocationInWindow(parentLocation)
                    val clickViewLocation = IntArray(2)
                    viewHolderBase.view.getLocationInWindow(clickViewLocation)
                    // Before placement the window X can still be 0, so the listener stays
                    // registered and retries on later layout passes. Example: frame at x=900, item
                    // at x=100 and 6dp = 18px at 3x density gives a margin of 782.
                    if (parentLocation[0] > 0) {
                        flContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val marginEnd =
                            parentLocation[0] - clickViewLocation[0] - DisplayUtil.dp2px(
                                AppProfile.getContext(),
                                6f
                            )
                        LogUtil.i(TAG, Util.d("") + marginEnd)
                        // Storing the margin globally lets later controllers skip the measurement.
                        CONTAINER_MARGIN_END = marginEnd
                        onResizeContentCallback.invoke(marginEnd)
                    }
                }
            })
        }
    }

    private fun onSuggestionClick(view: View, suggestion: String, attach: ISuggestionAttachment) {
        LogUtil.i(TAG, Util.d("") + suggestion)
        val pageId = PageUtils.findPageId(view)
        if (attach is AiPetRandomTopicAttachment) {
            AiPetDmLog.clkRandomTopicContent(pageId, suggestion)
        } else {
            AiPetDmLog.clkRecommendContent(pageId, suggestion)
        }
        // The flag is cleared before saving, so the saved attachment shows no suggestions when the
        // message is bound again.
        attach.isShowSuggestion = false
        binding.suggestionContainer.visibility = View.GONE
        // This throws if the holder has no bound message.
        val message = viewHolderBase.message!!
        attach.saveAttach(message)
        if (adapter is AiPetMessageAdapter) {
            val chatAdapter = adapter
            val messageDataChanged = message.attachment
            // A random topic inserts its topic text (empty if absent) and then the suggestion,
            // then resends the original message with its content replaced. Any other attachment
            // sends the suggestion as a new text message. Adapters of other types send nothing,
            // but the state is still saved.
            if (messageDataChanged is AiPetRandomTopicAttachment) {
                chatAdapter.insertTextMessage(
                    messageDataChanged.data?.text ?: "",
                    true
                )
                chatAdapter.insertTextMessage(suggestion)
                // 推荐话题直接发送
                message.content = suggestion
                chatAdapter.sendRandomTopicMessage(message)
            } else {
                chatAdapter.sendTextMessage(suggestion)
            }
        }
        onSelectedSuggestionCallback?.invoke()
    }
}
