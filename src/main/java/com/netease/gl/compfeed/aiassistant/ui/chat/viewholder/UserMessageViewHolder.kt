/*
 * Binds one user chat message (text, image rows and an upload-failed retry label) into a list row
 * and plays its pop-in entrance. When an entrance is requested, bind hides the bubble and posts a
 * check. A caller may claim the entrance before that check runs and later call
 * startEntranceAnimation; otherwise the check shows the bubble without animating. Cancel, unbind
 * and normal animation end all restore the resting state and run any pending completion at most
 * once.
 */
package com.netease.gl.compfeed.aiassistant.ui.chat.viewholder

import android.view.View
import android.view.animation.PathInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.aiassistant.image.AiUserImageRowAdapter
import com.netease.gl.compfeed.aiassistant.viewmodel.AiUserMessageStatus
import com.netease.gl.compfeed.aiassistant.viewmodel.ChatItem
import kotlin.math.roundToInt
import clipboard.ClipboardHelper

/**
 * onEntranceStarted receives the message key when an entrance begins or is skipped by the posted
 * check.
 */
class UserMessageViewHolder(
    itemView: View,
    private val onEntranceStarted: ((String) -> Unit)? = null
) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        const val MIN_WIDTH_DP = 56
        const val SINGLE_LINE_HEIGHT_DP = 56
        private const val MAX_WIDTH_RATIO = 0.8f
        private const val ENTRANCE_DURATION_MS = 290L
        private const val ENTRANCE_TRANSLATION_Y_DP = 8f
        private const val ENTRANCE_INITIAL_SCALE = 0.15f
        private val ENTRANCE_INTERPOLATOR = PathInterpolator(0.42f, 0f, 0.58f, 1f)
    }

    private val animationView: View = itemView.findViewById(R.id.fl_user_message_content)
    private val tvMessage: TextView = itemView.findViewById(R.id.tv_user_message)
    private val imageRows: androidx.recyclerview.widget.RecyclerView =
        itemView.findViewById(R.id.rv_user_message_image_rows)
    private val tvRetry: TextView = itemView.findViewById(R.id.tv_user_message_retry)
    private val imageAdapter = AiUserImageRowAdapter(
        onImageClick = { index -> dispatchImageClick(index) },
        onImageLoadFailed = { index, failed -> dispatchImageLoadFailed(index, failed) },
        onImageRetry = { index -> dispatchImageRetry(index) }
    )
    var onRetryClick: (() -> Unit)? = null
    var onImageClick: ((ChatItem.UserMessageItem, Int) -> Unit)? = null
    var onImageLoadFailed: ((ChatItem.UserMessageItem, Int, Boolean) -> Unit)? = null
    var onImageRetry: ((ChatItem.UserMessageItem, Int) -> Unit)? = null
    private var currentItem: ChatItem.UserMessageItem? = null
    /**
     * Holds traceId when it is non-blank, else msgId. It tells a rebind of the same message apart
     * from a new one.
     */
    private var boundMessageKey: String? = null
    /**
     * True from a bind with animateEntrance until the entrance starts, is skipped, or the holder
     * is unbound.
     */
    var shouldAnimateStructuralEntrance: Boolean = false
        private set
    private var entranceAnimationPlaying: Boolean = false
    /**
     * The caller's onFinished for the running animation. It is set to null before being invoked so
     * it runs at most once.
     */
    private var entranceCompletion: (() -> Unit)? = null

    /**
     * Set by claimStructuralEntrance so the posted check leaves the hidden bubble for the claimant
     * to animate.
     */
    private var structuralEntranceClaimed: Boolean = false

    init {
        imageRows.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(itemView.context)
        imageRows.adapter = imageAdapter
        tvRetry.setOnClickListener { v ->
            ViewClickTracker.trackViewOnClick(v)
            onRetryClick?.invoke()
        }
    }

    /**
     * Runs from withEndAction when the animation ends normally. State is cleared before the
     * callback, so a callback that rebinds or restarts sees an idle holder.
     */
    private fun onEntranceFinished() {
        val completion = entranceCompletion
        entranceCompletion = null
        entranceAnimationPlaying = false
        structuralEntranceClaimed = false
        resetToVisibleState()
        completion?.invoke()
    }

    private fun dispatchImageClick(index: Int) {
        val item = currentItem ?: return
        onImageClick?.invoke(item, index)
    }

    private fun dispatchImageLoadFailed(index: Int, failed: Boolean) {
        val item = currentItem ?: return
        onImageLoadFailed?.invoke(item, index, failed)
    }

    private fun dispatchImageRetry(index: Int) {
        val item = currentItem ?: return
        onImageRetry?.invoke(item, index)
    }

    /**
     * Puts the bubble in the first frame of the entrance: invisible, at 15% size, 8 dp low (24 px
     * at density 3). This keeps it from flashing at full size before the animation starts.
     */
    private fun prepareEntranceAnimation() {
        animationView.animate().cancel()
        animationView.alpha = 0f
        animationView.scaleX = ENTRANCE_INITIAL_SCALE
        animationView.scaleY = ENTRANCE_INITIAL_SCALE
        animationView.translationY = ENTRANCE_TRANSLATION_Y_DP * animationView.resources.displayMetrics.density
    }

    /**
     * The pivot goes back to the centre because startEntranceAnimation moves it to the
     * bottom-right corner.
     */
    private fun resetToVisibleState() {
        animationView.alpha = 1f
        animationView.scaleX = 1f
        animationView.scaleY = 1f
        animationView.translationY = 0f
        animationView.pivotX = animationView.width / 2f
        animationView.pivotY = animationView.height / 2f
    }

    /**
     * Posting delays the check until after the current bind pass, which gives a caller time to
     * claim. The conditions skip it after a rebind to another message, a claim or a started
     * animation.
     */
    private fun scheduleEntranceCheck(messageKey: String) {
        itemView.post {
            if (boundMessageKey == messageKey &&
                shouldAnimateStructuralEntrance &&
                !structuralEntranceClaimed &&
                !entranceAnimationPlaying
            ) {
                notifyEntranceStarted()
            }
        }
    }

    private fun updateImageMaxWidth() {
        // Posted so the parent has been laid out; with no width yet, nothing changes. The limit is
        // 80% of the screen width, so 1080 px gives 864 px.
        itemView.post {
            val availableWidth = ((itemView.parent as? View) ?: itemView).width
            if (availableWidth <= 0) return@post
            val maxWidth = itemView.resources.displayMetrics.widthPixels * MAX_WIDTH_RATIO
            tvMessage.maxWidth = maxWidth.roundToInt()
        }
    }

    fun bind(item: ChatItem.UserMessageItem, animateEntrance: Boolean) {
        val messageKey = item.traceId?.takeIf { !it.isBlank() } ?: item.msgId
        // A claim belongs to one message, so it is dropped when the row is rebound to a different
        // key.
        if (boundMessageKey != messageKey) {
            structuralEntranceClaimed = false
        }
        boundMessageKey = messageKey
        shouldAnimateStructuralEntrance = animateEntrance
        val canStartEntranceAnimation = canAnimateEntrance(
            animateEntrance = animateEntrance,
            animationPlaying = entranceAnimationPlaying
        )
        // There are three cases. If an entrance is requested, hide the bubble and schedule the
        // check. If none is wanted and nothing is playing, show the bubble at rest. If an
        // animation is already running, leave it untouched.
        when {
            canStartEntranceAnimation -> {
                prepareEntranceAnimation()
                scheduleEntranceCheck(messageKey)
            }
            !entranceAnimationPlaying -> {
                structuralEntranceClaimed = false
                resetToVisibleState()
            }
        }
        tvMessage.text = item.content
        currentItem = item
        val hasImages = item.images.isNotEmpty()
        imageRows.visibility = if (hasImages) View.VISIBLE else View.GONE
        imageAdapter.submitImages(item.images, item.status, messageKey)
        // When a message has images and blank text, the text view is hidden. The retry label below
        // is never shown while images exist.
        val hideTextForImageOnly = item.content.isBlank() && hasImages
        tvMessage.visibility = if (hideTextForImageOnly) View.GONE else View.VISIBLE
        // A single image gets 16 dp above the text and several images get 8 dp, which is 48 px or
        // 24 px at density 3. The margin applies only when both text and images are shown.
        val textTopSpacingDp = if (item.images.size == 1) 16 else 8
        val params = tvMessage.layoutParams as? LinearLayout.LayoutParams
        params?.apply {
            topMargin = if (hasImages && !hideTextForImageOnly) {
                (textTopSpacingDp * itemView.resources.displayMetrics.density).toInt()
            } else {
                0
            }
            tvMessage.layoutParams = this
        }
        tvRetry.visibility = View.GONE
        if (item.status == AiUserMessageStatus.UPLOAD_FAILED) {
            tvRetry.visibility = if (hasImages) View.GONE else View.VISIBLE
        }
        updateImageMaxWidth()
        tvMessage.setOnLongClickListener(MessageLongClickListener(item))
    }

    /**
     * withEndAction does not run after cancel, so the pending completion is invoked here instead.
     */
    fun cancelEntranceAnimation() {
        val completion = entranceCompletion
        entranceCompletion = null
        animationView.animate().cancel()
        entranceAnimationPlaying = false
        structuralEntranceClaimed = false
        resetToVisibleState()
        completion?.invoke()
    }

    /**
     * Succeeds only while an entrance from bind is still pending. The claim stops the posted check
     * from showing the bubble.
     */
    fun claimStructuralEntrance(): Boolean {
        if (!shouldAnimateStructuralEntrance) return false
        structuralEntranceClaimed = true
        return true
    }

    fun recycle() {
        cancelEntranceAnimation()
    }

    fun stopEntranceAnimation() {
        cancelEntranceAnimation()
    }

    /**
     * Clearing the key makes any still-posted check fail its key test.
     */
    fun unbind() {
        boundMessageKey = null
        shouldAnimateStructuralEntrance = false
        structuralEntranceClaimed = false
        cancelEntranceAnimation()
    }

    fun startEntranceAnimation(onFinished: () -> Unit) {
        // Does nothing when unbound. Any earlier animation is cancelled and its completion run
        // before the new one is stored.
        val messageKey = boundMessageKey ?: return
        shouldAnimateStructuralEntrance = false
        onEntranceStarted?.invoke(messageKey)
        val previousCompletion = entranceCompletion
        entranceCompletion = null
        animationView.animate().cancel()
        previousCompletion?.invoke()
        entranceAnimationPlaying = true
        entranceCompletion = onFinished
        val density = animationView.resources.displayMetrics.density
        // The pivot sits at the bottom-right corner, so the bubble grows out of that corner while
        // rising 8 dp to rest.
        animationView.pivotX = animationView.width.toFloat()
        animationView.pivotY = animationView.height.toFloat()
        animationView.alpha = 0f
        animationView.scaleX = ENTRANCE_INITIAL_SCALE
        animationView.scaleY = ENTRANCE_INITIAL_SCALE
        animationView.translationY = ENTRANCE_TRANSLATION_Y_DP * density
        animationView.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .translationY(0f)
            .setDuration(ENTRANCE_DURATION_MS)
            .setInterpolator(ENTRANCE_INTERPOLATOR)
            .withEndAction { onEntranceFinished() }
            .start()
    }

    /**
     * Called by the posted check when nobody claimed the entrance. It reports the key as started
     * and shows the bubble at rest without animating.
     */
    fun notifyEntranceStarted() {
        val messageKey = boundMessageKey
        shouldAnimateStructuralEntrance = false
        structuralEntranceClaimed = false
        messageKey?.let { onEntranceStarted?.invoke(it) }
        cancelEntranceAnimation()
    }

    inner class MessageLongClickListener(private val item: ChatItem.UserMessageItem) :
        View.OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
            // Returning false for blank content leaves the long press unconsumed.
            if (item.content.isBlank()) return false
            ClipboardHelper.copyText(itemView.context, item.content, true)
            return true
        }
    }

}
