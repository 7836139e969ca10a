/*
 * Decides whether to offer an ad dialog for the hosting fragment. checkAd is gated by the shown
 * flag and a two-second debounce. It reuses a pending ad if one is held; otherwise it loads ads
 * and drops ids recorded within the last 30 days in a stored setting map. It then hands the first
 * remaining ad to showAdDialog, which clears the pending ad and queues the dialog bound to the
 * fragment's lifecycle.
 */
package com.netease.gl.self.ad

import android.os.SystemClock
import android.util.Log

import androidx.fragment.app.Fragment

import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.circle.view.GlDialogQueueHelper
import com.netease.gl.compfeed.circle.view.GlMineAdDialog
import com.netease.gl.compfeed.circle.view.QueueParams
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.xcrash.Util

import java.util.HashMap

class SelfTabAdHelper(val fragment: Fragment) {
    /**
     * Elapsed-realtime of the last accepted check; starting at 0 lets the first check pass.
     */
    private var lastCheckTime: Long = 0
    fun checkAd() {
        // debounce runs only when hasShowed is false, so a blocked call does not move the timer.
        if (GlMineAdDialog.hasShowed || !debounce()) return
        val ad = GlMineAdDialog.pendingAd
        if (ad != null) {
            showAdDialog(ad)
            return
        }
        RepoHelper.getAdRepo()?.let {
            it.loadAdDataRx(listOf(Util.d("")))
                .map { list ->
                    val repo = RepoHelper.getHomeRepo() ?: return@map listOf<AdData>()
                    val key = Util.d("")
                    val adMap: MutableMap<String, Number> =
                        JsonUtil.fromJson<MutableMap<String, Number>>(
                            repo.querySettingBlock(key),
                            object : TypeToken<MutableMap<String, Number>>() {}
                        ) ?: HashMap<String, Number>()
                    val current = System.currentTimeMillis()
                    // Keep only records younger than 30 days and store the pruned map back
                    val validMap =
                        adMap.filterValues { current - it.toLong() < 30 * 24 * 60 * 60 * 1000L }
                    repo.updateSetting(
                        key,
                        JsonUtil.toJsonString(validMap)
                    )
                    // First ad whose id has no recent record
                    return@map listOf(list.firstOrNull {
                        !validMap.contains(it.id)
                    })
                }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    // The list may hold a single null when every ad was filtered out; firstOrNull
                    // then yields null and no dialog is shown.
                    it.firstOrNull()?.let(::showAdDialog)
                }, {
                    Log.e(javaClass.simpleName, Util.d(""), it)
                })
        }
    }

    fun debounce(): Boolean {
        val time = SystemClock.elapsedRealtime()
        // Strictly greater: with lastCheckTime 10000, a call at 12000 is rejected and one at 12001
        // passes.
        if (time - lastCheckTime > 2000L) {
            lastCheckTime = time
            return true
        }
        return false
    }

    fun showAdDialog(ad: AdData) {
        val key = Util.d("")
        // Cleared first so a later checkAd does not offer the same ad again.
        GlMineAdDialog.pendingAd = null
        GlDialogQueueHelper.offerMyPageAlertAd(
            fragment,
            QueueParams(null).apply {
                bindLifecycle(fragment)
                put(Util.d(""), PageUtils.findPageId(fragment))
                put(key, ad)
            }
        )
    }
}
