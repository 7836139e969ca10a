/*
 * Shows an ad dialog that, when shown, sets a shared shown flag and records the show time for its
 * ad in the home repo's settings. The settings block holds a JSON map from ad id to epoch
 * milliseconds, which is read, updated and written back on an IO thread. Exposure, click and
 * consume events go to AdCardLogger with the page id and the current ad.
 */
package com.netease.gl.compfeed.circle.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class GlMineAdDialog(context: Context) : GlAdDialog(context) {

    companion object {

        /**
         * Kept in the companion, so once any instance is shown it stays true for every instance in
         * the process.
         */
        var hasShowed: Boolean = false

        var pendingAd: AdData? = null
    }

    override fun show() {
        super.show()
        hasShowed = true
        updateAdRecord()
    }

    // Stores the time this ad was shown, keyed by ad id, in the home repo settings.
    @SuppressLint("CheckResult")
    private fun updateAdRecord() {
        mGLAd?.let { ad ->
            Rx2Creator.createObservable {
                RepoHelper.getHomeRepo()?.let { homeRepo ->
                    val key = Util.d("")
                    val data = homeRepo.querySettingBlock(key)
                    // When fromJson gives null, an empty HashMap is used instead, so the first
                    // record still gets written.
                    val map = JsonUtil.fromJson<MutableMap<String?, Long>>(
                        data,
                        object : TypeToken<MutableMap<String?, Long>>() {}
                    ) ?: HashMap()
                    // An existing entry for the same ad id is overwritten, so only the latest show
                    // time per ad is kept.
                    map[ad.id] = System.currentTimeMillis()
                    val json = JsonUtil.toJsonString(map)
                    homeRepo.updateSetting(key, json)
                }
                // The emitted value is not used; it only gives the observable an item to emit.
                true
            }
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { })
        }
    }

    override fun logExposure() {
        if (TextUtils.isEmpty(mPageId)) return
        mGLAd?.let {
            AdCardLogger.exposure_ad_place(mPageId, it)
        }
    }


    override fun logAdClick() {
        if ((mGLAd != null && !TextUtils.isEmpty(mPageId))) {
            AdCardLogger.clk_ad_place(mPageId, mGLAd)
        }
    }

    override fun logConsumeAd() {
        try {
            // A zero start time is skipped. Otherwise, with current 1000 and now 4000, 3000 ms is
            // logged.
            if (current != 0L) {
                val consumeTime = System.currentTimeMillis() - current
                AdCardLogger.consume_ad_place(mPageId, mGLAd, consumeTime)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
