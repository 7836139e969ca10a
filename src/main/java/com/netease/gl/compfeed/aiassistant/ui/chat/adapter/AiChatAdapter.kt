/*
 * Renders the AI chat as a RecyclerView list of user messages, AI responses, thinking indicators,
 * error rows and voice-recognition loading bubbles, each with its own ViewHolder. Full lists go
 * through submitChatList and the DiffUtil callback, which keys every item by trace id, message id
 * or chat id, so stable ids and diffs agree. Streaming text, suggestion and card updates bypass
 * the list: they find the row by the same key and send a payload through notifyItemChanged, so
 * only part of the row is rebound. Transient streaming states and user-message entrance keys live
 * in adapter fields and are pruned whenever the committed list changes.
 */
package com.netease.gl.compfeed.aiassistant.ui.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.cc.svgaplayer.SVGAImageView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.AiThinkingHolderHelper
import com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.AiThinkingTextView
import com.netease.gl.compfeed.aiassistant.viewmodel.ChatItem
import com.netease.gl.compfeed.aiassistant.viewmodel.AiUserMessageStatus
import ai.assistant.model.AiAskUserUpdate
import ai.assistant.model.StreamingState
import ai.assistant.model.SuggestionUpdate

// 聊天列表适配器：基于 ListAdapter，按 item 类型分派 ViewHolder，并支持 payload 局部刷新
class AiChatAdapter(
    private val pageId: String,
    private val thinkingAnimUrl: () -> String
) : ListAdapter<ChatItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private const val TRACE_TAG = "AiChatMarkdownTrace"
        /**
         * View type numbers returned by getItemViewType and matched again in onCreateViewHolder;
         * they are separate from the type tags used in itemId.
         */
        const val VIEW_TYPE_USER_MESSAGE = 0
        const val VIEW_TYPE_AI_RESPONSE = 1
        const val VIEW_TYPE_AI_THINKING = 2
        const val VIEW_TYPE_AI_ERROR = 3
        const val VIEW_TYPE_VOICE_ASR_LOADING_BUBBLE = 4
        /**
         * Plain marker objects with no data; payload lists are checked with contains, which
         * matches them by identity.
         */
        private val PAYLOAD_STREAMING_RENDER = Any()
        private val PAYLOAD_THINKING_CONTENT = Any()

        /**
         * Items of different subtypes are never the same item, so switching a row's type always
         * removes it and inserts a new one.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChatItem>() {
            override fun areItemsTheSame(oldItem: ChatItem, newItem: ChatItem): Boolean {
                return when {
                    oldItem is ChatItem.UserMessageItem && newItem is ChatItem.UserMessageItem -> {
                        userMessageStableKey(oldItem) == userMessageStableKey(newItem)
                    }
                    oldItem is ChatItem.ResponseItem && newItem is ChatItem.ResponseItem -> {
                        keyOf(oldItem) == keyOf(newItem)
                    }
                    oldItem is ChatItem.ThinkingItem && newItem is ChatItem.ThinkingItem -> {
                        // Thinking rows are identified by chat id plus kind, the same pair that
                        // thinkingKey and getItemId use, so a thinking row whose content changes
                        // keeps its identity and its holder.
                        oldItem.chatId == newItem.chatId && oldItem.kind == newItem.kind
                    }
                    oldItem is ChatItem.ErrorItem && newItem is ChatItem.ErrorItem -> {
                        keyOf(oldItem) == keyOf(newItem)
                    }
                    oldItem is ChatItem.VoiceAsrLoadingItem && newItem is ChatItem.VoiceAsrLoadingItem -> {
                        oldItem.id == newItem.id
                    }
                    else -> false
                }
            }

            override fun areContentsTheSame(oldItem: ChatItem, newItem: ChatItem): Boolean {
                // Relies on ChatItem equality; ResponseItem is a data class (copy is called on
                // it), so any field change makes the contents differ.
                return oldItem == newItem
            }

            // DiffUtil asks for a payload only for items that are the same but whose contents
            // differ; returning null makes RecyclerView rebind the whole row.
            override fun getChangePayload(oldItem: ChatItem, newItem: ChatItem): Any? {
                return when {
                    oldItem is ChatItem.ResponseItem &&
                        newItem is ChatItem.ResponseItem &&
                        isSameResponse(oldItem, newItem) -> {
                        // isSameResponse has already checked that the new suggestions are
                        // non-null, so requireNotNull cannot throw here.
                        SuggestionUpdate(
                            traceId = newItem.traceId.orEmpty(),
                            messageId = newItem.msgId,
                            suggestions = requireNotNull(newItem.suggestions)
                        )
                    }
                    // Only a change of content yields the thinking payload; in that case the
                    // holder refreshes its text rather than going through bindThinking again.
                    oldItem is ChatItem.ThinkingItem &&
                        newItem is ChatItem.ThinkingItem &&
                        oldItem.chatId == newItem.chatId &&
                        oldItem.kind == newItem.kind &&
                        oldItem.content != newItem.content -> {
                        PAYLOAD_THINKING_CONTENT
                    }
                    else -> null
                }
            }
        }

        /**
         * Response and error rows use a non-blank trace id when they have one, else the message
         * id; every other subtype yields null.
         */
        private fun keyOf(item: ChatItem): String? {
            if (item is ChatItem.ResponseItem) {
                return item.traceId?.takeIf { it.isNotBlank() } ?: item.msgId
            }
            if (item is ChatItem.ErrorItem) {
                return item.traceId?.takeIf { it.isNotBlank() } ?: item.msgId
            }
            return null
        }

        /**
         * A user message keeps its key when the server id replaces the local one: the trace id
         * when there is one, else the message id.
         */
        private fun userMessageStableKey(item: ChatItem.UserMessageItem): String =
            item.traceId?.takeIf { it.isNotBlank() } ?: item.msgId

        /** The same response whose suggestions alone changed (to non-null ones). */
        private fun isSameResponse(oldItem: ChatItem.ResponseItem, newItem: ChatItem.ResponseItem): Boolean =
            newItem.suggestions != null &&
                oldItem.suggestions != newItem.suggestions &&
                keyOf(oldItem) == keyOf(newItem) &&
                oldItem.copy(suggestions = newItem.suggestions) == newItem

        // 高 32 位为类型标记，低 32 位为 key 的哈希
        private fun itemId(typeTag: Int, key: String): Long {
            // Masking the hash to its low 32 bits stops a negative hash from sign-extending over
            // the tag. Example: tag 2 and a key whose hash is -1 give 0x2_FFFFFFFF rather than -1.
            return (key.hashCode().toLong() and 0xffffffffL) or (typeTag.toLong() shl 32)
        }
    }

    /**
     * These response callbacks are handed to each AiResponseViewHolder when it is created, so a
     * listener set after a holder exists does not reach that holder.
     */
    private var onRegenerateClick: ((ChatItem) -> Unit)? = null
    private var onFeedbackClick: ((ChatItem.ResponseItem, String) -> Unit)? = null
    private var onFeedbackActionsShown: ((ChatItem.ResponseItem, String) -> Unit)? = null
    private var onSuggestionClick: ((ChatItem.ResponseItem, com.netease.gl.compfeed.aiassistant.viewmodel.ChatSuggestionData, Int, String) -> Unit)? = null
    private var onAskUserCardLayoutReady: ((ChatItem.ResponseItem) -> Unit)? = null
    private var onStoppedEditQuestionClick: ((ChatItem.UserMessageItem) -> Unit)? = null
    /**
     * Read each time a ThinkingViewHolder dispatches or a commit finishes, so these can be changed
     * at any time.
     */
    var onThinkingDisplayed: ((ChatItem.ThinkingItem) -> Unit)? = null
    var onThinkingRemoved: ((ChatItem.ThinkingItem) -> Unit)? = null
    private var onResponseTypingRenderProgress: ((ChatItem.ResponseItem) -> Unit)? = null
    private var onUserImageClick: ((ChatItem.UserMessageItem, Int) -> Unit)? = null
    private var onUserImageLoadFailed: ((ChatItem.UserMessageItem, Int, Boolean) -> Unit)? = null
    private var onUserImageRetry: ((ChatItem.UserMessageItem, Int) -> Unit)? = null
    private var onUserMessageRetry: ((ChatItem.UserMessageItem) -> Unit)? = null

    // 流式渲染过程中的临时状态，按 traceId / messageId 索引
    private val transientRenderStates = mutableMapOf<String, StreamingState>()

    /**
     * Streaming states are kept in a map keyed by resolveTraceKey. A state is stored even when no
     * row matches yet, and it stays there until the next list change prunes it.
     */
    init {
        // Stable ids must be enabled before the adapter gets observers, so this is done in init.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Each id combines a type tag with the same key that areItemsTheSame compares, so a row
        // keeps its id across diffs.
        return when (val item = getItem(position)) {
            is ChatItem.UserMessageItem -> itemId(1, userMessageStableKey(item))
            is ChatItem.ResponseItem -> itemId(2, keyOf(item) ?: item.msgId)
            is ChatItem.ThinkingItem -> {
                // Same string as thinkingKey, for example "c1:THINKING" for chat id c1 with a kind
                // named THINKING.
                val key = "${item.chatId}:${item.kind.name}"
                itemId(3, key)
            }
            is ChatItem.ErrorItem -> itemId(4, keyOf(item) ?: item.msgId)
            is ChatItem.VoiceAsrLoadingItem -> itemId(5, item.id)
        }
    }

    // 用户消息转化为入场动画的索引
    private val pendingUserEntranceKeys = mutableSetOf<String>()
    /**
     * A user key becomes pending when a new sending message is first submitted and moves to played
     * once its holder starts the entrance; both sets are trimmed to the keys still in the list.
     */
    private val playedUserEntranceKeys = mutableSetOf<String>()

    // 事件回调设置
    fun setOnRegenerateClick(listener: ((ChatItem) -> Unit)?) {
        onRegenerateClick = listener
    }

    fun setOnFeedbackClick(listener: ((ChatItem.ResponseItem, String) -> Unit)?) {
        onFeedbackClick = listener
    }

    fun setOnFeedbackActionsShown(listener: ((ChatItem.ResponseItem, String) -> Unit)?) {
        onFeedbackActionsShown = listener
    }

    fun setOnStoppedEditQuestionClick(listener: ((ChatItem.UserMessageItem) -> Unit)?) {
        onStoppedEditQuestionClick = listener
    }

    fun setOnSuggestionClick(listener: ((ChatItem.ResponseItem, com.netease.gl.compfeed.aiassistant.viewmodel.ChatSuggestionData, Int, String) -> Unit)?) {
        onSuggestionClick = listener
    }

    fun setOnAskUserCardLayoutReady(listener: ((ChatItem.ResponseItem) -> Unit)?) {
        onAskUserCardLayoutReady = listener
    }

    fun setOnResponseTypingRenderProgress(listener: ((ChatItem.ResponseItem) -> Unit)?) {
        onResponseTypingRenderProgress = listener
    }

    fun setOnUserImageClick(listener: ((ChatItem.UserMessageItem, Int) -> Unit)?) {
        onUserImageClick = listener
    }

    fun setOnUserImageLoadFailed(listener: ((ChatItem.UserMessageItem, Int, Boolean) -> Unit)?) {
        onUserImageLoadFailed = listener
    }

    fun setOnUserImageRetry(listener: ((ChatItem.UserMessageItem, Int) -> Unit)?) {
        onUserImageRetry = listener
    }

    fun setOnUserMessageRetry(listener: ((ChatItem.UserMessageItem) -> Unit)?) {
        onUserMessageRetry = listener
    }

    /** 提交新列表；diff 完成后对被移除的思考项回调 onThinkingRemoved，再回调 onCommitted。 */
    fun submitChatList(newList: List<ChatItem>, onCommitted: (() -> Unit)?) {
        // Must run before submitList, while currentList still holds the old list, so that only
        // user messages new to this submit become pending.
        capturePendingUserEntrances(newList)
        val newKeys = newList.filterIsInstance<ChatItem.ThinkingItem>()
            .map { thinkingKey(it) }
            .toSet()
        // Thinking items whose key is absent from the new list are gathered now, because
        // currentList is replaced by the time the commit callback runs.
        val orphanedThinking = currentList
            .filterIsInstance<ChatItem.ThinkingItem>()
            .filter { thinkingKey(it) !in newKeys }
        // Runs once ListAdapter has committed newList, so listeners see the removed thinking items
        // first and then onCommitted.
        val runnable = Runnable {
            orphanedThinking.forEach { item ->
                onThinkingRemoved?.invoke(item)
            }
            onCommitted?.invoke()
        }
        // take(size) hands ListAdapter a list separate from the caller's, so resubmitting the same
        // list object after changing it is still diffed, and later edits to it do not alter
        // currentList.
        submitList(newList.take(newList.size), runnable)
    }

    fun applyTextUpdate(update: AiAskUserUpdate): Boolean {
        // Returns false, and sends nothing, when there are no cards, no usable key, or no matching
        // response row.
        if (update.cards.isEmpty()) return false
        val traceId = update.traceId.resolveTraceKey(update.messageId) ?: return false
        // The last matching row is chosen, so if two response rows share a key only the lower one
        // is updated.
        val index = currentList.indexOfLast { item ->
            item is ChatItem.ResponseItem && item.traceId.resolveTraceKey(item.msgId) == traceId
        }
        if (index < 0) return false
        notifyItemChanged(index, update)
        return true
    }

    fun applyCardUpdate(update: SuggestionUpdate): Boolean {
        if (update.suggestions.items.isEmpty()) return false
        // Same lookup as applyTextUpdate, but it is guarded on an empty suggestion list and sends
        // a SuggestionUpdate payload.
        val traceId = update.traceId.resolveTraceKey(update.messageId) ?: return false
        val index = currentList.indexOfLast { item ->
            item is ChatItem.ResponseItem && item.traceId.resolveTraceKey(item.msgId) == traceId
        }
        if (index < 0) return false
        notifyItemChanged(index, update)
        return true
    }

    fun updateRenderState(state: StreamingState): Boolean {
        // A state with neither a non-blank trace id nor a non-blank message id is dropped and
        // never stored.
        val key = state.traceId.resolveTraceKey(state.messageId) ?: return false
        transientRenderStates[key] = state
        return notifyStreamingRender(state)
    }

    private fun notifyStreamingRender(state: StreamingState): Boolean {
        // The key is resolved again here; the row is matched the same way applyTextUpdate matches
        // it, and only a marker payload is sent, so the holder reads the stored state during
        // binding.
        val key = state.traceId.resolveTraceKey(state.messageId) ?: return false
        val index = currentList.indexOfLast { item ->
            item is ChatItem.ResponseItem && item.traceId.resolveTraceKey(item.msgId) == key
        }
        if (index < 0) return false
        notifyItemChanged(index, PAYLOAD_STREAMING_RENDER)
        return true
    }

    private fun pruneTransientRenderStates(list: List<ChatItem>) {
        // Only response rows still streaming keep their states; when a response stops streaming,
        // or leaves the list, its state is discarded.
        val activeKeys = list.mapNotNull { item ->
            when (item) {
                is ChatItem.ResponseItem -> if (item.isStreaming) {
                    item.traceId.resolveTraceKey(item.msgId)
                } else {
                    null
                }
                else -> null
            }
        }.toSet()
        transientRenderStates.keys.retainAll(activeKeys)
    }

    private fun String?.resolveTraceKey(messageId: String?): String? {
        // A non-blank receiver wins, else a non-blank message id, else null. Example: trace id " "
        // and message id "m1" give "m1"; both blank give null.
        return this?.takeIf { it.isNotBlank() } ?: messageId?.takeIf { it.isNotBlank() }
    }

    private fun thinkingKey(item: ChatItem.ThinkingItem): String {
        return "${item.chatId}:${item.kind.name}"
    }


    // ================= ThinkingViewHolder：追踪 itemView 引用，暂停/恢复 SVGA 动画 =================
    inner class ThinkingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The helper owns the thinking hint, the content layout and the SVGA dots; the holder adds
         * attach tracking and per-key entrance bookkeeping on top.
         */
        private val thinkingHelper = AiThinkingHolderHelper(
            itemView = view,
            contentLayout = view.findViewById(R.id.ll_thinking_content),
            animContainer = view.findViewById<android.widget.FrameLayout>(R.id.view_anim_container),
            tvHint = view.findViewById<AiThinkingTextView>(R.id.tv_thinking_hint),
            svgaDots = view.findViewById<SVGAImageView>(R.id.svga_thinking_dots)
        )
        /**
         * Tracks window attachment so that onThinkingDisplayed fires only while the row is on
         * screen.
         */
        private var isAttachedToWindow = false
        private var boundThinkingKey: String? = null
        private var boundThinkingItem: ChatItem.ThinkingItem? = null
        /**
         * Remembers which key already played its entrance, so rebinding the same thinking item
         * does not replay it.
         */
        private var entrancePlayedForKey: String? = null
        private var entrancePending: Boolean = false

        private fun dispatchThinkingDisplayed() {
            // The callback can fire several times for one item: on bind, on content refresh and on
            // each re-attach.
            if (!isAttachedToWindow) return
            boundThinkingItem?.let { onThinkingDisplayed?.invoke(it) }
        }

        fun bindThinking(item: ChatItem.ThinkingItem) {
            val key = thinkingKey(item)
            // The entrance state is recomputed only when the holder switches to another thinking
            // key; a rebind of the same key keeps any pending entrance.
            if (key != boundThinkingKey) {
                boundThinkingKey = key
                entrancePending = entrancePlayedForKey != key
            }
            boundThinkingItem = item
            // The animation URL is read from the supplier on every bind, so changes show up on the
            // next bind.
            thinkingHelper.setAnimUrl(thinkingAnimUrl())
            thinkingHelper.bind(item)
            dispatchThinkingDisplayed()
        }

        /**
         * Payload path: it updates the bound item and its content but leaves key and entrance
         * state alone.
         */
        fun bindThinkingContent(item: ChatItem.ThinkingItem) {
            boundThinkingItem = item
            thinkingHelper.setAnimUrl(thinkingAnimUrl())
            thinkingHelper.bindContent(item)
            dispatchThinkingDisplayed()
        }

        fun isEntrancePending(): Boolean = entrancePending

        /**
         * Does nothing without a bound key or once the entrance is consumed; the flags are cleared
         * before the helper starts, so a second call cannot start it twice.
         */
        fun playEntrance(onComplete: () -> Unit) {
            val key = boundThinkingKey ?: return
            if (!entrancePending) return
            entrancePending = false
            entrancePlayedForKey = key
            thinkingHelper.playEntrance(onComplete)
        }

        /**
         * Marks the bound key as played without animating, so the entrance is skipped for this
         * key.
         */
        fun markEntrancePlayed() {
            entrancePlayedForKey = boundThinkingKey
            entrancePending = false
        }

        fun stopThinkingAnim() {
            thinkingHelper.stopEntrance()
        }

        fun pauseThinkingAnim() {
            thinkingHelper.pause()
        }

        /**
         * Dispatches again on attach, since a bind that happened while detached skipped the
         * callback.
         */
        fun onAttached() {
            isAttachedToWindow = true
            thinkingHelper.resume()
            dispatchThinkingDisplayed()
        }

        /**
         * Cancels any running ViewPropertyAnimator on the row before stopping the helper, so no
         * animation keeps running after the row is detached.
         */
        fun onDetached() {
            isAttachedToWindow = false
            itemView.animate().cancel()
            thinkingHelper.stop()
        }

        /**
         * Called on recycle. Alpha is restored to 1 in case an animation was cancelled midway, and
         * the played key is cleared, so a reused holder treats even the same thinking key as new
         * and plays its entrance again.
         */
        fun resetThinking() {
            itemView.animate().cancel()
            itemView.alpha = 1f
            isAttachedToWindow = false
            boundThinkingKey = null
            boundThinkingItem = null
            entrancePlayedForKey = null
            entrancePending = false
            thinkingHelper.reset()
        }
    }

    // ================= 视图类型分派 =================
    override fun getItemViewType(position: Int): Int {
        // The when covers each ChatItem subtype listed here and has no else branch.
        return when (getItem(position)) {
            is ChatItem.UserMessageItem -> VIEW_TYPE_USER_MESSAGE
            is ChatItem.ResponseItem -> VIEW_TYPE_AI_RESPONSE
            is ChatItem.ThinkingItem -> VIEW_TYPE_AI_THINKING
            is ChatItem.ErrorItem -> VIEW_TYPE_AI_ERROR
            is ChatItem.VoiceAsrLoadingItem -> VIEW_TYPE_VOICE_ASR_LOADING_BUBBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every branch inflates with attachToRoot false, because RecyclerView attaches the views
        // itself.
        return when (viewType) {
            VIEW_TYPE_USER_MESSAGE -> {
                val view = inflater.inflate(R.layout.item_ai_chat_user_message, parent, false)
                com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.UserMessageViewHolder(
                    view,
                    onEntranceStarted = { key -> markUserEntrancePlayed(key) }
                )
            }
            VIEW_TYPE_AI_RESPONSE -> {
                val view = inflater.inflate(R.layout.item_ai_chat_response, parent, false)
                // The callbacks passed here are the current field values, captured once per
                // holder.
                com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.AiResponseViewHolder(
                    itemView = view,
                    onFeedbackClick = onFeedbackClick,
                    onRegenerateClick = onRegenerateClick,
                    onSuggestionClick = onSuggestionClick,
                    onFeedbackActionsShown = onFeedbackActionsShown,
                    onAskUserCardLayoutReady = onAskUserCardLayoutReady,
                    onStoppedEditQuestionClick = onStoppedEditQuestionClick,
                    onResponseTypingRenderProgress = onResponseTypingRenderProgress,
                    pageId = pageId
                )
            }
            VIEW_TYPE_AI_THINKING -> {
                val view = inflater.inflate(R.layout.item_ai_chat_thinking, parent, false)
                ThinkingViewHolder(view)
            }
            VIEW_TYPE_AI_ERROR -> {
                val view = inflater.inflate(R.layout.item_ai_chat_error, parent, false)
                com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.AiErrorViewHolder(view)
            }
            VIEW_TYPE_VOICE_ASR_LOADING_BUBBLE -> {
                val view = inflater.inflate(R.layout.item_ai_chat_asr_loading, parent, false)
                com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.VoiceAsrLoadingViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val chatItem = getItem(position)) {
            is ChatItem.UserMessageItem -> {
                // User-message callbacks are wrapped in lambdas that read the adapter fields when
                // they are invoked, so they follow later setter calls; onRetryClick captures the
                // item of this bind.
                val vh = holder as com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.UserMessageViewHolder
                val key = userMessageStableKey(chatItem)
                vh.onImageClick = { item, imageIndex -> onUserImageClick?.invoke(item, imageIndex) }
                vh.onImageLoadFailed = { item, imageIndex, oomed -> onUserImageLoadFailed?.invoke(item, imageIndex, oomed) }
                vh.onImageRetry = { item, imageIndex -> onUserImageRetry?.invoke(item, imageIndex) }
                vh.onRetryClick = { onUserMessageRetry?.invoke(chatItem) }
                // The entrance is requested only for a key captured as pending that has not
                // started yet. Example: after a new message m1 is submitted, m1 is pending and the
                // entrance plays; once it starts, m1 is played and later rebinds pass false.
                vh.bind(chatItem, pendingUserEntranceKeys.contains(key) && key !in playedUserEntranceKeys)
            }
            is ChatItem.ResponseItem -> {
                val vh = holder as com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.AiResponseViewHolder
                // The holder gets the stored streaming state only when findTransientRenderState
                // judges it at least as far along as the item.
                vh.bindResponse(chatItem, findTransientRenderState(chatItem))
            }
            is ChatItem.ThinkingItem -> {
                (holder as ThinkingViewHolder).bindThinking(chatItem)
            }
            is ChatItem.ErrorItem -> {
                (holder as com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.AiErrorViewHolder).bind(chatItem)
            }
            is ChatItem.VoiceAsrLoadingItem -> {
                (holder as com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.VoiceAsrLoadingViewHolder).bind()
            }
        }
    }

    /**
     * 增量绑定：流式渲染、建议、卡片与思考内容的 payload 走局部刷新，
     * 其余情况走全量 bind。
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        // Only the first branch whose payload, holder and item all match runs, except that the
        // streaming and suggestion branches let merged payloads of the later branches continue. A
        // branch that does not match falls through to the next check, and in the end to a full bind.
        if (payloads.contains(PAYLOAD_STREAMING_RENDER)) {
            val chatItem = getItem(position)
            if (holder is com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.AiResponseViewHolder && chatItem is ChatItem.ResponseItem) {
                holder.updateStreaming(chatItem, findTransientRenderState(chatItem))
                if (payloads.none { it is SuggestionUpdate || it is AiAskUserUpdate }) return
            }
        }

        // RecyclerView can merge several payloads for one row before binding, so the last
        // SuggestionUpdate, the most recent, is the one applied.
        val suggestionPayload = payloads.filterIsInstance<SuggestionUpdate>().lastOrNull()
        if (suggestionPayload != null) {
            val chatItem = getItem(position)
            // The payload's key is checked against the row's, so an update only lands on the row
            // with the same trace or message key.
            if (holder is com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.AiResponseViewHolder &&
                chatItem is ChatItem.ResponseItem &&
                chatItem.traceId.resolveTraceKey(chatItem.msgId) == suggestionPayload.traceId.resolveTraceKey(suggestionPayload.messageId)
            ) {
                holder.applySuggestions(chatItem, suggestionPayload.suggestions)
                if (payloads.none { it is AiAskUserUpdate }) return
            }
        }

        // Card updates are handled after suggestions, so a merged bind can apply both in one pass.
        val textPayload = payloads.filterIsInstance<AiAskUserUpdate>().lastOrNull()
        if (textPayload != null) {
            val chatItem = getItem(position)
            if (holder is com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.AiResponseViewHolder &&
                chatItem is ChatItem.ResponseItem &&
                chatItem.traceId.resolveTraceKey(chatItem.msgId) == textPayload.traceId.resolveTraceKey(textPayload.messageId)
            ) {
                holder.applyCards(chatItem, textPayload.cards)
                return
            }
        }

        // Checked last because it applies only to thinking rows, which the earlier branches never
        // match.
        if (payloads.contains(PAYLOAD_THINKING_CONTENT)) {
            val chatItem = getItem(position)
            if (holder is ThinkingViewHolder && chatItem is ChatItem.ThinkingItem) {
                holder.bindThinkingContent(chatItem)
                return
            }
        }

        // An empty or unmatched payload list ends here, and RecyclerView's default then does a
        // full bind.
        super.onBindViewHolder(holder, position, payloads)
    }

    fun capturePendingUserEntrances(newList: List<ChatItem>) {
        // Keys already in the list are excluded, so a message that was only updated in place never
        // replays its entrance.
        val currentUserKeys = currentList
            .filterIsInstance<ChatItem.UserMessageItem>()
            .map { userMessageStableKey(it) }
            .toSet()

        // Only user messages in status SENDING_HTTP are candidates.
        newList
            .filterIsInstance<ChatItem.UserMessageItem>()
            .filter { it.status == AiUserMessageStatus.SENDING_HTTP }
            .map { userMessageStableKey(it) }
            .filter { it !in currentUserKeys && it !in playedUserEntranceKeys }
            .let { pendingUserEntranceKeys.addAll(it) }
    }

    /**
     * Passed to each UserMessageViewHolder as onEntranceStarted, so a key counts as played as soon
     * as its animation starts.
     */
    private fun markUserEntrancePlayed(key: String) {
        pendingUserEntranceKeys.remove(key)
        playedUserEntranceKeys.add(key)
    }

    // ================= ViewHolder 生命周期钩子 =================

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Each holder type releases its own state on recycle; ThinkingViewHolder also clears its
        // key, so the next bind starts fresh.
        when (holder) {
            is com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.UserMessageViewHolder -> holder.unbind()
            is com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.AiResponseViewHolder -> holder.onRecycled()
            is ThinkingViewHolder -> holder.resetThinking()
            is com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.AiErrorViewHolder -> holder.onRecycled()
            is com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.VoiceAsrLoadingViewHolder -> holder.onRecycled()
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Hooks run after super, once the view is attached; ThinkingViewHolder resumes its
        // animation and may report itself displayed.
        when (holder) {
            is ThinkingViewHolder -> holder.onAttached()
            is com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.VoiceAsrLoadingViewHolder -> holder.onAttached()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Holder hooks run before super is called, so animations are stopped while the view is
        // still attached.
        when (holder) {
            is com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.UserMessageViewHolder -> holder.stopEntranceAnimation()
            is com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.AiResponseViewHolder -> holder.onDetached()
            is ThinkingViewHolder -> holder.onDetached()
            is com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.VoiceAsrLoadingViewHolder -> holder.onDetached()
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun onCurrentListChanged(previousList: MutableList<ChatItem>, currentList: MutableList<ChatItem>) {
        super.onCurrentListChanged(previousList, currentList)
        // Runs after every commit, so stored streaming states and entrance keys never outlive
        // their rows.
        pruneTransientRenderStates(currentList)
        val activeUserKeys = currentList
            .filterIsInstance<ChatItem.UserMessageItem>()
            .map { userMessageStableKey(it) }
            .toSet()
        // Both sets shrink to keys still present, so a removed message that comes back later is
        // treated as new.
        pendingUserEntranceKeys.retainAll(activeUserKeys)
        playedUserEntranceKeys.retainAll(activeUserKeys)
    }

    /**
     * Returns null for a response that is not streaming, has no key, or has no stored state.
     */
    private fun findTransientRenderState(item: ChatItem.ResponseItem): StreamingState? {
        if (!item.isStreaming) return null
        val key = item.traceId.resolveTraceKey(item.msgId) ?: return null
        val state = transientRenderStates[key] ?: return null
        val itemRenderedLength = item.markdownTypingState.progress.renderedLength
        val stateRenderedLength = state.markdownTypingState.progress.renderedLength
        // The stored state is used only if it is not behind the item in text or typing progress.
        // Example: item content of 120 characters rendered to 80, state text of 150 rendered to
        // 90, so the state is used; state text of 100 gives null and the item's own data is bound.
        return if (state.accumulatedText.length >= item.content.length && stateRenderedLength >= itemRenderedLength) {
            state
        } else {
            null
        }
    }

}
