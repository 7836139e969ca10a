/*
 * Holds the set of A/B-test scene ids fetched from the config SDK and answers per-feature checks
 * against it. init() requests the list, replacing the set on success and emptying it on error.
 * setSceneSn posts RefreshVideoPlayerSceneOptEvent only when the set changes, so players re-read
 * the flags. A logout or a change of uid empties the set.
 */
package com.netease.gl.compfeed.immerseVideo.helper

import com.netease.gl.compfeed.immerseVideo.event.RefreshVideoPlayerSceneOptEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.event.AuthEvent
import com.netease.gl.serviceconfig.abtest.ABTestType
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object VideoSceneOptAbtHelper {

    private val TAG = StringDecrept.de("")

    private var optScenes = setOf<String>()
    private var lastUid: String? = null

    /**
     * Registration happens on first access to the object; without it onEvent never runs.
     */
    init {
        EventbusUtil.register(this)
    }

    // Only notifies when the set of enabled scenes actually changes
    private fun setSceneSn(sceneSn: Set<String>) {
        // Equal sizes plus every old id present means equal sets; {a,b} to {a,c} has equal sizes
        // but b missing, so it updates.
        if (sceneSn.size != optScenes.size || optScenes.any { !sceneSn.contains(it) }) {
            LogUtil.d(TAG, Util.d(""))
            optScenes = sceneSn
            EventbusUtil.post(RefreshVideoPlayerSceneOptEvent())
        }
    }

    fun init() {
        LogUtil.d(TAG, Util.d(""))
        Sdks.serviceConfigSdk.abtestV2().getVideoPlayer(false)
            .compose(Rx2Schedulers.observableIoToMain()).subscribe(
                {
                    LogUtil.d(TAG, Util.d("") + it)
                    setSceneSn(it.toSet())
                },
                {
                    LogUtil.d(TAG, Util.d(""))
                    // A failed request disables every feature.
                    setSceneSn(emptySet())
                }
            )
    }

    /**
     * Each check also requires login, so a logged-out user gets false even while the set holds the
     * scene.
     */
    fun videoStreamLoadingSpeedUp() = RepoHelper.isLogined() && optScenes.contains(ABTestType.VIDEO_STREAM_LOADING_SPEED_UP.sceneSn)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AuthEvent) {
        // lastUid starts null, so the first logged-in event also clears the set.
        if (!event.isLoggedIn || lastUid != RepoHelper.getUid()) {
            setSceneSn(emptySet())
        }
        lastUid = RepoHelper.getUid()
    }

    fun videoClearModeEnable() = RepoHelper.isLogined() && optScenes.contains(ABTestType.VIDEO_PLAYER_CLEAR_MODE.sceneSn)

    fun seekPreviewEnable() = RepoHelper.isLogined() && optScenes.contains(ABTestType.VIDEO_SEEK_PREVIEW.sceneSn)

}
