package com.netease.gl.compfeed.aiassistant.ui.chat.viewholder

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.aiassistant.model.AiMessageAuthor
import ai.assistant.model.AskUserCard
import ai.assistant.model.StreamingState
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.aiassistant.debug.MessageDebugSettings
import com.netease.gl.compfeed.aiassistant.ui.chat.adapter.FeedbackAction
import com.netease.gl.compfeed.aiassistant.viewmodel.ChatItem
import com.netease.gl.compfeed.aiassistant.viewmodel.ChatSuggestionData

/**
 * An assistant answer: its text (the streamed text while it is being typed), the ask-user cards, the
 * suggested follow-ups and, once finished, the feedback row (like, dislike, copy) and regenerate.
 */
class AiResponseViewHolder(
    itemView: View,
    private val onFeedbackClick: ((ChatItem.ResponseItem, String) -> Unit)?,
    private val onRegenerateClick: ((ChatItem) -> Unit)?,
    private val onSuggestionClick: ((ChatItem.ResponseItem, ChatSuggestionData, Int, String) -> Unit)?,
    private val onFeedbackActionsShown: ((ChatItem.ResponseItem, String) -> Unit)?,
    private val onAskUserCardLayoutReady: ((ChatItem.ResponseItem) -> Unit)?,
    private val onStoppedEditQuestionClick: ((ChatItem.UserMessageItem) -> Unit)?,
    private val onResponseTypingRenderProgress: ((ChatItem.ResponseItem) -> Unit)?,
    private val pageId: String
) : RecyclerView.ViewHolder(itemView) {

    private val contentText: TextView = itemView.findViewById(R.id.tv_ai_response_content)
    private val cardsLayout: LinearLayout = itemView.findViewById(R.id.ll_ai_ask_user_cards)
    private val suggestionsLayout: LinearLayout = itemView.findViewById(R.id.ll_ai_suggestions)
    private val actionsLayout: View = itemView.findViewById(R.id.ll_ai_response_actions)
    private val likeButton: View = itemView.findViewById(R.id.iv_ai_feedback_like)
    private val dislikeButton: View = itemView.findViewById(R.id.iv_ai_feedback_dislike)
    private val copyButton: View = itemView.findViewById(R.id.iv_ai_feedback_copy)
    private val regenerateButton: View = itemView.findViewById(R.id.tv_ai_regenerate)

    private var item: ChatItem.ResponseItem? = null
    private var suggestionTexts: List<String> = emptyList()
    private var actionsReported = false

    init {
        likeButton.setOnClickListener { feedback(FeedbackAction.LIKE) }
        dislikeButton.setOnClickListener { feedback(FeedbackAction.DISLIKE) }
        copyButton.setOnClickListener { view ->
            val current = item ?: return@setOnClickListener
            val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            clipboard?.setPrimaryClip(ClipData.newPlainText(null, current.content))
            feedback(FeedbackAction.COPY)
        }
        regenerateButton.setOnClickListener { item?.let { onRegenerateClick?.invoke(it) } }
    }

    fun bindResponse(item: ChatItem.ResponseItem, streamingState: StreamingState?) {
        if (this.item?.msgId != item.msgId) actionsReported = false
        this.item = item
        contentText.text = displayText(item, streamingState)
        applyCards(item, item.askUser)
        applySuggestions(item, item.suggestions)
        bindActions(item)
        refreshDebugOverlay()
    }

    /** A streamed part arrived: only the text changes. */
    fun updateStreaming(item: ChatItem.ResponseItem, streamingState: StreamingState?) {
        this.item = item
        contentText.text = displayText(item, streamingState)
        bindActions(item)
        onResponseTypingRenderProgress?.invoke(item)
    }

    fun applySuggestions(item: ChatItem.ResponseItem, suggestions: AiMessageAuthor?) {
        this.item = item
        suggestionTexts = suggestions?.items.orEmpty().filter { it.isNotBlank() }
        suggestionsLayout.removeAllViews()
        if (item.isStreaming) {
            suggestionsLayout.visibility = View.GONE
            return
        }
        val total = suggestionTexts.size
        suggestionTexts.forEachIndexed { index, text ->
            val chip = TextView(itemView.context).apply {
                this.text = text
                textSize = 14f
                val pad = (8 * resources.displayMetrics.density).toInt()
                setPadding(0, pad, 0, pad)
                setOnClickListener {
                    val current = this@AiResponseViewHolder.item ?: return@setOnClickListener
                    onSuggestionClick?.invoke(current, ChatSuggestionData(text), index, total.toString())
                }
            }
            suggestionsLayout.addView(chip)
        }
        suggestionsLayout.visibility = if (total == 0) View.GONE else View.VISIBLE
    }

    /** Shows the answer's ask-user cards (one line each) and reports the new layout. */
    fun applyCards(item: ChatItem.ResponseItem, cards: List<AskUserCard>) {
        this.item = item
        cardsLayout.removeAllViews()
        cards.forEach { card ->
            val line = TextView(itemView.context).apply {
                text = card.options.joinToString(" / ") { it.toString() }.ifBlank { card.scene.orEmpty() }
                textSize = 14f
            }
            cardsLayout.addView(line)
        }
        cardsLayout.visibility = if (cards.isEmpty()) View.GONE else View.VISIBLE
        if (cards.isNotEmpty()) {
            cardsLayout.post { this.item?.let { onAskUserCardLayoutReady?.invoke(it) } }
        }
    }

    /** The suggestions whose rows are inside [visibleRect] (global coordinates). */
    fun visibleSuggestions(visibleRect: Rect): List<String> {
        if (suggestionsLayout.visibility != View.VISIBLE) return emptyList()
        val rect = Rect()
        return suggestionTexts.filterIndexed { index, _ ->
            val child = suggestionsLayout.getChildAt(index) ?: return@filterIndexed false
            child.getGlobalVisibleRect(rect) && Rect.intersects(rect, visibleRect)
        }
    }

    /** Outlines the answer while the message debug switch is on. */
    fun refreshDebugOverlay() {
        itemView.setBackgroundColor(if (MessageDebugSettings.isEnabled()) DEBUG_OVERLAY_COLOR else Color.TRANSPARENT)
    }

    fun onDetached() {
        contentText.clearAnimation()
    }

    fun onRecycled() {
        item = null
        suggestionTexts = emptyList()
        actionsReported = false
        suggestionsLayout.removeAllViews()
        cardsLayout.removeAllViews()
    }

    private fun bindActions(item: ChatItem.ResponseItem) {
        val showActions = !item.isStreaming && item.isShowPostAnswerControls
        actionsLayout.visibility = if (showActions) View.VISIBLE else View.GONE
        likeButton.isSelected = item.feedbackType.name == FeedbackAction.LIKE.name
        dislikeButton.isSelected = item.feedbackType.name == FeedbackAction.DISLIKE.name
        regenerateButton.visibility = if (item.isStopped || item.isShowStoppedActions) View.VISIBLE else View.GONE
        if (showActions && !actionsReported) {
            actionsReported = true
            onFeedbackActionsShown?.invoke(item, pageId)
        }
    }

    private fun feedback(action: FeedbackAction) {
        val current = item ?: return
        onFeedbackClick?.invoke(current, action.name)
    }

    private fun displayText(item: ChatItem.ResponseItem, streamingState: StreamingState?): String =
        if (item.isStreaming && streamingState != null) streamingState.accumulatedText else item.content

    private companion object {
        const val DEBUG_OVERLAY_COLOR = 0x22FF0000
    }
}
