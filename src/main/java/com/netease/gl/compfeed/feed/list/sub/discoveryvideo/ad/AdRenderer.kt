/*
 * Defines the contract for ad renderers: a host binds ad data with bind, wires context, the hybrid
 * bridge and callbacks through the setters, and then drives playback and visibility through
 * lifecycle calls. Default bodies make most members optional. hide, onDetached and onStop all
 * route to onPause, and show routes to onResume, so overriding those two covers every visibility
 * path. The replay queries chain together: isReplayReady reads canReplay, and canReplayNow
 * delegates to it.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad

import android.view.View
import com.google.gson.JsonObject
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.composite.AdBounds
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.composite.AdComposite
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.composite.AdExposure
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.composite.LegacyReason
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.composite.SupportedRendererKind
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.interaction.AdInteractionState
import com.netease.gl.compfeed.immerseVideo.hybrid.HybridBridge
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdExperiment
import com.netease.gl.servicefeed.feed.db.entity.ad.card.ComicInterstitialAdData
import rendercontext.RenderContext

interface AdRenderer {
    
    val view: View

    fun bind(
        data: ComicInterstitialAdData,
        experiment: AdExperiment?,
        rawExperiment: JsonObject?,
        pageIdProvider: (() -> String?)?,
        fragmentVisibleProvider: (() -> Boolean)?,
    )

    fun bindContext(context: RenderContext)

    fun clearBindings()

    fun prepare()

    fun setVisible(visible: Boolean)

    /**
     * Returns false by default. setAudioMuted must still be implemented, and setMuted defaults to
     * doing nothing.
     */
    fun applyMuted(muted: Boolean): Boolean = false

    fun setAudioMuted(muted: Boolean)

    fun setMuted(muted: Boolean) {}

    /**
     * The default performs no replay and reports false.
     */
    fun replayFromGuideLastFrame(acceptExplicitReplay: (() -> Boolean)? = null): Boolean = false

    fun canReplay(): Boolean? = null

    /**
     * Returns null unless canReplay or this method is overridden.
     */
    fun canReplayNow(): Boolean? = canReplay()

    /**
     * A null answer from canReplay counts as not ready.
     */
    fun isReplayReady(): Boolean = canReplay() ?: false

    fun isAttached(): Boolean = false

    fun isFinished(): Boolean = false

    fun isCapped(): Boolean = false

    fun hasReplay(): Boolean = false

    /**
     * The default pauses rather than changing view visibility.
     */
    fun hide() {
        onPause()
    }

    fun show() {
        onResume()
    }

    fun onDetached() {
        onPause()
    }

    fun onStop() {
        onPause()
    }

    fun reset() {}

    fun dismiss() {}

    fun setPanelHeight(panelHeight: Int) {}

    fun setInteractionEnabled(enabled: Boolean) {
        // 关闭交互时一并解除关闭与结束回调
        if (!enabled) {
            // Turning interaction back on restores nothing, so a caller re-enabling it must pass
            // the callbacks to setOnClose and setOnEnded again.
            setOnClose(null)
            setOnEnded(null)
        }
    }

    fun setTouchEnabled(enabled: Boolean) {}

    fun setAllowsSocial(allowsSocial: Boolean) {}

    fun setPaused(paused: Boolean) {}

    fun setProgress(fraction: Float) {}

    fun setInteractionState(state: AdInteractionState) {}

    fun onExposure(exposure: AdExposure, reason: LegacyReason) {}

    fun currentComposite(): AdComposite? = null

    /**
     * The first matching type check wins, and any other implementation reports OTHER. An override
     * that returns a different kind breaks this mapping for that renderer.
     */
    fun rendererKind(): SupportedRendererKind =
        when (this) {
            is ComicInterstitialImageTextAdRenderer -> SupportedRendererKind.IMAGE
            is ComicInterstitialVideoAdRenderer -> SupportedRendererKind.VIDEO
            is GameAdRenderer -> SupportedRendererKind.GAME
            else -> SupportedRendererKind.OTHER
        }

    fun setOnReady(callback: (() -> Unit)?)

    fun setOnClose(callback: (() -> Unit)?)

    fun setOnDismissed(callback: (() -> Unit)?)

    fun setOnEnded(callback: (() -> Unit)?)

    fun setVisibility(visibility: Int) {}

    fun setOnSkip(callback: (() -> Unit)?) {}

    fun setOnClick(callback: (() -> Unit)?) {}

    fun setCanReplayProvider(provider: (() -> Boolean)?)

    fun setStateProvider(provider: (() -> Any?)?)

    fun setOnCompleted(callback: (() -> Unit)?) {}

    fun setOnError(callback: (() -> Unit)?) {}

    fun setListener(listener: AdStateListener?) {}

    fun setState(state: AdState)

    fun setForceWatchTipPlacement(placement: ComicInterstitialForceWatchTipPlacement) {}

    fun bindHost(
        bridge: HybridBridge,
        stateProvider: () -> Any?,
        canResume: () -> Boolean,
        onRewardReplay: () -> Unit,
    )

    fun setBounds(bounds: AdBounds) {}

    fun setFrequencyCapped(capped: Boolean) {}

    fun release()

    fun onResume()

    fun onPause()

    fun onDestroy()
}
