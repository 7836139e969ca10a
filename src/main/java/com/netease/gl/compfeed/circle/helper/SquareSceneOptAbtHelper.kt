/*
 * Holds the square experience A/B test results that init() fetches, stored as a map from scene key
 * to value, and answers feature checks from it. Each check reads one key and compares it with a
 * fixed value, so every check returns false until a map arrives and again after the map is
 * cleared. setSceneSn is the only writer, and it posts SquareSceneOptAbtUpdateEvent only when the
 * map actually changes. Auth events clear the cache on logout, or when the uid differs from the
 * one seen at the previous event.
 */
package com.netease.gl.compfeed.circle.helper

import android.text.TextUtils
import com.netease.gl.compfeed.feed.event.SquareSceneOptAbtUpdateEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.event.AuthEvent
import com.netease.gl.serviceconfig.abtest.SceneSn
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object SquareSceneOptAbtHelper {
    private val TAG = StringDecrept.de("")
    private var abTestCacheMap: Map<String, String>? = null

    private var lastUid: String? = null

    // 上一次执行重排刷新时的子区ID，用于避免在同一个子区重复执行重排刷新
    var currentRedBookSquareId: String? = null

    init {
        // Runs once, when the object is first accessed, so auth events arrive only after some code
        // has touched it.
        EventbusUtil.register(SquareSceneOptAbtHelper)
    }

    private fun setSceneSn(value: Map<String, String>?) {
        // Map equality compares entries, so an identical fetched map posts no event; null
        // replacing null is also skipped.
        if(value == abTestCacheMap) {
            return
        }
        abTestCacheMap = value
        LogUtil.d(TAG, Util.d(""))
        EventbusUtil.post(SquareSceneOptAbtUpdateEvent())
    }

    fun dualColumShowEmoji():Boolean {
        val sceneSn: String? = abTestCacheMap?.get(SceneSn.SCENE_SQUARE_EXPERIENCE_OPTIMIZATION_TITLE_BAOZI)
        return TextUtils.equals(sceneSn, Util.d(""))
    }

    fun init() {
        LogUtil.d(TAG, Util.d(""))
        // The fetch runs on an IO scheduler and delivers on the main thread. A failure clears the
        // cache instead of keeping stale values.
        Sdks.serviceConfigSdk.abtestV2().getSquareExperienceOptimization(false).compose(Rx2Schedulers.observableIoToMain()).subscribe({ map ->
                LogUtil.d(TAG, Util.d("") + map)
                setSceneSn(map)
            }, {
                LogUtil.d(TAG, Util.d(""))
                setSceneSn(null)
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AuthEvent) {
        // lastUid is null before the first event, so the first logged-in event carrying a uid also
        // clears the cache.
        if (!event.isLoggedIn() || lastUid != RepoHelper.getUid()) {
            setSceneSn(null)
        }
        // This update must come after the comparison; done first, the uid check would always see
        // equal values.
        lastUid = RepoHelper.getUid()
    }

    fun postEntranceOpt(): Boolean {
        // True when the publish entrance key matches either of the two variant values.
        return postEntranceOptUI1() || postEntranceOptUI2()
    }

    fun postEntranceOptUI1(): Boolean {
        val sceneSn: String? = abTestCacheMap?.get(SceneSn.SCENE_SQUARE_EXPERIENCE_OPTIMIZATION_PUBLISH_ENTRANCE)
        return TextUtils.equals(sceneSn, Util.d(""))
    }

    fun postEntranceOptUI2(): Boolean {
        val sceneSn: String? = abTestCacheMap?.get(SceneSn.SCENE_SQUARE_EXPERIENCE_OPTIMIZATION_PUBLISH_ENTRANCE)
        return TextUtils.equals(sceneSn, Util.d(""))
    }

    // 是否在子区间切换时触发一次刷新
    fun refreshBtnOpt(squareId: String?): Boolean {
        // currentRedBookSquareId is never written in this object, so repeat suppression depends on
        // callers assigning it.
        if (squareId == currentRedBookSquareId) {
            return false
        }
        return TextUtils.equals(abTestCacheMap?.get(SceneSn.SCENE_SQUARE_EXPERIENCE_OPTIMIZATION_CONTENT_REFRESH), Util.d(""))
    }
}
