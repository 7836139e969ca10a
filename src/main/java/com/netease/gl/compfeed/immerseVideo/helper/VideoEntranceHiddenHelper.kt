/*
 * Keeps a set of A/B-test scene serial numbers that decides which video-page entrances are hidden,
 * and answers per-entrance queries from it. The set starts with all nine scenes. init() replaces
 * it with what the config SDK returns, or empties it on error. Auth events reset it to all nine.
 * Any real change posts a RefreshVideoEntranceEvent so listeners can query the hide methods again.
 */
package com.netease.gl.compfeed.immerseVideo.helper

import com.netease.gl.compfeed.immerseVideo.event.RefreshVideoEntranceEvent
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

object VideoEntranceHiddenHelper {
    private val TAG = StringDecrept.de("")
    /**
     * Every hide method reads this set, and it is only ever replaced as a whole. The initial value
     * hides every entrance until init() or an auth event changes it.
     */
    private var hiddenEntranceScene = setOf(
        ABTestType.VIDEO_ENTRANCE_HIDDEN_VIP.sceneSn,
        ABTestType.VIDEO_ENTRANCE_HIDDEN_ACT.sceneSn,
        ABTestType.VIDEO_ENTRANCE_HIDDEN_UNIVERSAL_CONVERSION_COMPONENT.sceneSn,
        ABTestType.VIDEO_ENTRANCE_HIDDEN_U5MAP.sceneSn,
        ABTestType.VIDEO_ENTRANCE_HIDDEN_PUBLISH_PRODUCT_RECOMMEND.sceneSn,
        ABTestType.VIDEO_ENTRANCE_HIDDEN_CPS.sceneSn,
        ABTestType.VIDEO_ENTRANCE_HIDDEN_CBG.sceneSn,
        ABTestType.VIDEO_ENTRANCE_HIDDEN_LUSHI_CARD.sceneSn,
        ABTestType.VIDEO_ENTRANCE_HIDDEN_ALL.sceneSn,
    )
    /**
     * Holds the uid seen at the previous auth event and is null until the first one, so the first
     * event with a different uid counts as a change.
     */
    private var lastUid:String? = null

    /**
     * This runs when the object is first accessed, so auth events posted before then do not reach
     * onEvent.
     */
    init {
        EventbusUtil.register(this)
    }

    /**
     * Restores the same full set as the initial value; setSceneSn skips the refresh if the set
     * already matches.
     */
    private fun configHidden() {
        setSceneSn(setOf(
            ABTestType.VIDEO_ENTRANCE_HIDDEN_VIP.sceneSn,
            ABTestType.VIDEO_ENTRANCE_HIDDEN_ACT.sceneSn,
            ABTestType.VIDEO_ENTRANCE_HIDDEN_UNIVERSAL_CONVERSION_COMPONENT.sceneSn,
            ABTestType.VIDEO_ENTRANCE_HIDDEN_U5MAP.sceneSn,
            ABTestType.VIDEO_ENTRANCE_HIDDEN_PUBLISH_PRODUCT_RECOMMEND.sceneSn,
            ABTestType.VIDEO_ENTRANCE_HIDDEN_CPS.sceneSn,
            ABTestType.VIDEO_ENTRANCE_HIDDEN_CBG.sceneSn,
            ABTestType.VIDEO_ENTRANCE_HIDDEN_LUSHI_CARD.sceneSn,
            ABTestType.VIDEO_ENTRANCE_HIDDEN_ALL.sceneSn,
        ))
    }

    /**
     * A size check plus containment of every old element amounts to set equality, because sets
     * hold no duplicates: {A,B} against {B,A} returns early, while {A,B} against {A} goes on.
     */
    private fun setSceneSn(hiddenEntranceScene: Set<String>) {
        // Unchanged scene set: nothing to refresh
        if (hiddenEntranceScene.size == this.hiddenEntranceScene.size
            && this.hiddenEntranceScene.all { hiddenEntranceScene.contains(it) }) return

        LogUtil.d(TAG, Util.d(""))
        this.hiddenEntranceScene = hiddenEntranceScene
        // This is posted after the assignment, so subscribers that call the hide methods see the
        // new set.
        EventbusUtil.post(RefreshVideoEntranceEvent())
    }

    fun hideAct(): Boolean {
        // Each hide method follows this pattern: its own scene or the ALL scene marks it hidden,
        // and the result is still false whenever RepoHelper.isLogined() is false.
        val hidden = hiddenEntranceScene.contains(ABTestType.VIDEO_ENTRANCE_HIDDEN_ACT.sceneSn) || hiddenEntranceScene.contains(ABTestType.VIDEO_ENTRANCE_HIDDEN_ALL.sceneSn)
        LogUtil.d(TAG, "${Util.d("")}$hidden")
        return RepoHelper.isLogined() && hidden
    }

    fun hideCbg(): Boolean {
        val hidden = hiddenEntranceScene.contains(ABTestType.VIDEO_ENTRANCE_HIDDEN_CBG.sceneSn) || hiddenEntranceScene.contains(ABTestType.VIDEO_ENTRANCE_HIDDEN_ALL.sceneSn)
        LogUtil.d(TAG, "${Util.d("")}$hidden")
        return RepoHelper.isLogined() && hidden
    }

    fun hideCps(): Boolean {
        val hidden = hiddenEntranceScene.contains(ABTestType.VIDEO_ENTRANCE_HIDDEN_CPS.sceneSn) || hiddenEntranceScene.contains(ABTestType.VIDEO_ENTRANCE_HIDDEN_ALL.sceneSn)
        LogUtil.d(TAG, "${Util.d("")}$hidden")
        return RepoHelper.isLogined() && hidden
    }

    fun hideLushiCard(): Boolean {
        val hidden = hiddenEntranceScene.contains(ABTestType.VIDEO_ENTRANCE_HIDDEN_LUSHI_CARD.sceneSn) || hiddenEntranceScene.contains(ABTestType.VIDEO_ENTRANCE_HIDDEN_ALL.sceneSn)
        LogUtil.d(TAG, "${Util.d("")}$hidden")
        return RepoHelper.isLogined() && hidden
    }

    fun hidePublishProductRecommend(): Boolean {
        val hidden = hiddenEntranceScene.contains(ABTestType.VIDEO_ENTRANCE_HIDDEN_PUBLISH_PRODUCT_RECOMMEND.sceneSn) || hiddenEntranceScene.contains(ABTestType.VIDEO_ENTRANCE_HIDDEN_ALL.sceneSn)
        LogUtil.d(TAG, "${Util.d("")}$hidden")
        return RepoHelper.isLogined() && hidden
    }

    fun hideU5Map(): Boolean {
        val hidden = hiddenEntranceScene.contains(ABTestType.VIDEO_ENTRANCE_HIDDEN_U5MAP.sceneSn) || hiddenEntranceScene.contains(ABTestType.VIDEO_ENTRANCE_HIDDEN_ALL.sceneSn)
        LogUtil.d(TAG, "${Util.d("")}$hidden")
        return RepoHelper.isLogined() && hidden
    }

    fun hideUniversalConversionComponent(): Boolean {
        val hidden = hiddenEntranceScene.contains(ABTestType.VIDEO_ENTRANCE_HIDDEN_UNIVERSAL_CONVERSION_COMPONENT.sceneSn) || hiddenEntranceScene.contains(ABTestType.VIDEO_ENTRANCE_HIDDEN_ALL.sceneSn)
        LogUtil.d(TAG, "${Util.d("")}$hidden")
        return RepoHelper.isLogined() && hidden
    }

    fun hideVip(): Boolean {
        val hidden = hiddenEntranceScene.contains(ABTestType.VIDEO_ENTRANCE_HIDDEN_VIP.sceneSn) || hiddenEntranceScene.contains(ABTestType.VIDEO_ENTRANCE_HIDDEN_ALL.sceneSn)
        LogUtil.d(TAG, "${Util.d("")}$hidden")
        return RepoHelper.isLogined() && hidden
    }

    fun init() {
        LogUtil.d(TAG, Util.d(""))
        // toSet() collapses duplicate values, so the list [A, A] becomes {A}. Results arrive on
        // the main thread, where onEvent also writes the set.
        Sdks.serviceConfigSdk.abtestV2().getVideoEntranceHidden(false)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                LogUtil.d(TAG, "${Util.d("")}$it")
                setSceneSn(it.toSet())
            }, {
                LogUtil.d(TAG, Util.d(""))
                // With an empty set, every hide method returns false until an auth event restores
                // the full set.
                setSceneSn(setOf())
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AuthEvent) {
        // A logout or a changed uid restores the full set. A repeat event with the same uid while
        // logged in keeps what init() fetched.
        if (!event.isLoggedIn() || lastUid != RepoHelper.getUid()) {
            configHidden()
        }
        // Updated on every auth event, logout included, so the next login is compared against the
        // uid read at that point.
        lastUid = RepoHelper.getUid()
    }
}
