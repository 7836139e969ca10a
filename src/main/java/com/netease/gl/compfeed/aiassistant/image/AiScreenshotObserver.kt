/*
 * Shows a tip or fills the open assistant panel when a screenshot file appears, once per asset
 * key. A single observer is installed per process and registered for activity lifecycle callbacks;
 * the static show call does nothing until install has run. Each path is resolved on an IO
 * coroutine and the result is handled on the activity's UI thread. If the assistant panel is open,
 * the screenshot goes straight into it. Otherwise it is queued as pending and a tip is shown. The
 * tip is held in currentTip, which a new tip replaces and which is dropped when its activity is
 * destroyed.
 */
package com.netease.gl.compfeed.aiassistant.image

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.netease.gl.compfeed.aiassistant.AiAssistantBusinessGate
import com.netease.gl.compfeed.aiassistant.AiAssistantManager
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.serviceconfig.abtest.ABTestType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AiScreenshotObserver private constructor(
    private val application: Application,
) : Application.ActivityLifecycleCallbacks {

    companion object {
        private const val TAG = "AiScreenshotObserver"
        private var instance: AiScreenshotObserver? = null

        fun install(application: Application) {
            // Later calls are ignored, even with a different Application, so callbacks are
            // registered at most once.
            if (instance != null) return
            val observer = AiScreenshotObserver(application)
            application.registerActivityLifecycleCallbacks(observer)
            Logger.info(TAG, "installed")
            instance = observer
        }

        fun show(activity: Activity, path: String) {
            // Before install, instance is null and the screenshot is silently dropped.
            instance?.showFromPath(activity, path)
        }
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val resolver = AiScreenshotResolver(application)
    private var currentTip: AiScreenshotTip? = null
    private var lastAssetKey: String? = null

    /**
     * Each gate must pass in order, and the first failing one returns false.
     */
    private fun isAiEntryVisible(): Boolean {
        if (!AiAssistantBusinessGate.isEnabled()) return false
        if (!RepoHelper.isLogined()) return false
        if (MinorHelper.isMinorMode()) return false
        if (RepoHelper.getUid().isNullOrBlank()) return false
        // The user's variant of the AI assistant test must be "on"; an unanswered test counts as off.
        return Sdks.serviceConfigSdk.abtestV2()
            .isMatchABTest(true, ABTestType.AI_ASSISTANT, "on")
            .blockingFirst(false)
    }

    fun showFromPath(activity: Activity, path: String) {
        // This early check avoids starting a resolve for a dead activity; it is repeated on the UI
        // thread because the activity can finish while the path resolves.
        if (activity.isFinishing || activity.isDestroyed) return
        scope.launch {
            // A null resolution leaves lastAssetKey unchanged, so the same asset can be tried
            // again later.
            val pending = resolver.resolveFromPath(path) ?: return@launch
            if (pending.assetKey == lastAssetKey) return@launch
            // The key is recorded before the UI checks, so a screenshot skipped below is still
            // treated as seen and is not offered again.
            lastAssetKey = pending.assetKey
            activity.runOnUiThread {
                if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread

                val panel = AiAssistantManager.findAiAssistantFragment(activity)
                if (panel != null) {
                    // The open panel takes the screenshot directly, so any floating tip is removed
                    // first.
                    currentTip?.dismiss(cancelPending = false)
                    currentTip = null
                    val appended = AiAssistantManager.appendScreenshotToPanel(activity, pending)
                    Logger.info(TAG, "panel visible, append screenshot directly, assetKey=${pending.assetKey}, appended=$appended")
                    return@runOnUiThread
                }

                // 仅在入口可见时显示截图浮层。
                Logger.info(TAG, "panel not visible, fallback to tip, assetKey=${pending.assetKey}")
                if (!isAiEntryVisible()) {
                    Logger.info(TAG, "ai entry invisible, skip tip, assetKey=${pending.assetKey}")
                    return@runOnUiThread
                }

                // If the manager rejects the pending screenshot, no tip is shown and any existing
                // tip stays.
                if (!AiAssistantManager.addPendingScreenshot(pending)) return@runOnUiThread

                currentTip?.dismiss(cancelPending = false)
                // The count is read after the add, so it includes this screenshot: one earlier
                // pending item gives 2.
                val count = AiAssistantManager.getPendingScreenshots().size
                // onClose clears the field so a closed tip is not dismissed again by a later
                // screenshot.
                currentTip = AiScreenshotTip(
                    activity = activity,
                    pending = pending,
                    count = count,
                    onAsk = { AiAssistantManager.openChat(activity, null, "screenshot") },
                    onClose = { currentTip = null },
                ).also { it.show() }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Identity is compared through the tip's weak activity reference, so a tip owned by
        // another activity stays.
        if (currentTip?.activityRef?.get() === activity) {
            currentTip?.dismiss()
            currentTip = null
        }
    }

    /**
     * These callbacks are empty; only destruction matters here.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
