package com.netease.gl.compfeed.aiassistant.animation

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.aiassistant.viewmodel.AiSwipeViewModel

/**
 * Reveals the assistant's top bar as the home page swipes it in: the "first business tab" title fades
 * out while the AI title and the right capsule fade in with [AiSwipeViewModel.aiProgress]; the swipe
 * guide hides once a swipe starts. When the swipe lands open, the input is refreshed, the landing
 * session opened (`true` when a close was aborted and sprang back) and the input focused.
 */
class AiNavRevealAnimController(
    private val titlePair: View,
    private val capsuleShadow: View,
    private val swipeViewModel: AiSwipeViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val refreshInputLanding: () -> Unit,
    private val focusInputAfterLanding: () -> Unit,
    private val openLandingSession: (Boolean) -> Unit,
    private val titleAi: TextView,
    private val firstBusinessTab: TextView,
    private val swipeAnchorProvider: () -> IntArray?,
    private val decorGuideView: View?
) {

    private var lastState: AiSwipeViewModel.AiState? = null
    private var lastSequence = -1

    fun start() {
        swipeViewModel.aiProgress.observe(lifecycleOwner) { progress ->
            applyProgress((progress ?: 0f).coerceIn(0f, 1f))
        }
        swipeViewModel.firstBusinessTabTitle.observe(lifecycleOwner) { title ->
            firstBusinessTab.text = title.orEmpty()
            firstBusinessTab.visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        swipeViewModel.aiState.observe(lifecycleOwner) { state ->
            if (state != null && state != lastState) {
                if (state != AiSwipeViewModel.AiState.CLOSED) decorGuideView?.visibility = View.GONE
                lastState = state
            }
        }
        swipeViewModel.landingSignal.observe(lifecycleOwner) { signal ->
            if (signal == null || signal.sequence == lastSequence) return@observe
            lastSequence = signal.sequence
            if (signal.target == AiSwipeViewModel.LandingTarget.OPEN) {
                refreshInputLanding()
                openLandingSession(lastState == AiSwipeViewModel.AiState.DRAGGING_CLOSE)
                focusInputAfterLanding()
            }
        }
    }

    private fun applyProgress(progress: Float) {
        titleAi.alpha = progress
        firstBusinessTab.alpha = 1f - progress
        capsuleShadow.alpha = progress
        titlePair.visibility = View.VISIBLE
    }
}
