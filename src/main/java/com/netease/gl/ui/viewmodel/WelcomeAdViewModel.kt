/*
 * Picks one startup ad on a disk IO thread and publishes it through adDataLd, or publishes null
 * when ads are switched off or none qualifies. Candidates come from a JSON config in shared
 * preferences, filtered by time window and excluded version, then ordered by launch link channel,
 * by last game square, or as general ads. An ad with no exposure record wins; otherwise the
 * least-exposed ad under a configured limit is reused. The chosen ad's exposure count is written
 * back, and redirectIfNeeded later opens the ad if markRedirectByAd was called.
 */
package com.netease.gl.ui.viewmodel

import android.app.Application
import android.content.Intent
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.netease.gl.app.AppServiceLocator
import com.netease.gl.app.Sdks
import com.netease.gl.app.GLActivityManager
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.router.AdRouter
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.model.GLAdRecord
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.ui.activity.welcome.WelcomeActivity
import com.netease.gl.ui.activity.welcome.StartupAdSwitchHelper

import java.util.ArrayList
import java.util.Collections

class WelcomeAdViewModel(application: Application) : GLViewModel(application) {

    val showAdDone = MutableLiveData<Boolean>()

    private var adDataLd = MutableLiveData<AdData>()
    private val expUserAgreement = MutableLiveData<Boolean>()

    private var redirectByGuide = false

    var ad: AdData? = null

    private var redirectByAd = false

    fun markRedirectByAd() {
        redirectByAd = true
    }

    fun isShowAdDone() : Boolean = showAdDone.value == true

    fun markShowAdDone() {
        // Sets true only while no value exists; any existing value, true or false, is kept, so
        // repeated calls change nothing.
        val value = showAdDone.value
        if (value != null) {
            return
        }
        showAdDone.value = true
    }

    /**
     * A null owner or observer makes this a no-op.
     */
    fun observeAdData(lifecycleOwner: LifecycleOwner?, observer: Observer<AdData>?) {
        if (lifecycleOwner != null && observer != null) {
            adDataLd.observe(lifecycleOwner, observer)
        }
    }

    fun redirectIfNeeded() {
        val topActivity = GLActivityManager.getInstance().currentActivity
        // Needs both the flag and a current activity. The flag is cleared before opening, so each
        // markRedirectByAd opens the ad at most once, and a null ad just clears the flag.
        if (redirectByAd && topActivity != null) {
            redirectByAd = false
            ad?.also { ad ->
                ad.setClicked(true)
                Sdks.serviceFeedSdk.adUtils().tryAppendQueryParameter(ad, "motive", "clk-3-ccwbym-wyds-none-6-squarescreenad")
                AdRouter.getInstance().openAd(topActivity, ad)
            }
        }
        if (redirectByGuide && topActivity != null) {
            redirectByGuide = false
            WelcomeActivity.startWithTab(topActivity, "mine")
        }
    }

    fun loadAd(intent: Intent?) {
        executors.diskIO().execute {
            // With the switch closed, observers receive null and no config is read.
            if (!StartupAdSwitchHelper.isSwitchOpen()) {
                adDataLd.postValue(null)
                return@execute
            }
            val adConfig = GlSharePreferencesUtil.getString(getApplication<Application>(), "gl_welcome_page_ad_config", null)
            val adList = AdData.parseList(adConfig)
            val appKey = parseUtmChannel(intent)
            val gameId = Sdks.serviceFeedSdk.squareCache().lastGameSquareId.orEmpty()
            // General ads are those with no posIds and no appKeys that are inside their time
            // window and not excluded by version; they form the fallback pool.
            val moreAdList = ArrayList<AdData>()
            for (glAd in adList) {
                val posIds = glAd.posIds
                if (posIds?.isNotEmpty() == true) {
                    continue
                }
                val appKeys = glAd.appKeys
                if (appKeys?.isNotEmpty() == true || isAdInvalid(glAd, System.currentTimeMillis())) {
                    continue
                }
                moreAdList.add(glAd)
            }
            val sortedAdList = ArrayList<AdData>()
            // A channel from the launch link takes priority when its config entry is enabled; then
            // only ads with that exact appKey are used, and no general ads are appended.
            if (!appKey.isNullOrEmpty() && isAppKeyEnabled(appKey)) {
                val list = ArrayList<AdData>()
                for (glAd in adList) {
                    if (glAd.appKey == appKey && !isAdInvalid(glAd, System.currentTimeMillis())) {
                        list.add(glAd)
                    }
                }
                sortedAdList.addAll(list)
            } else if (gameId.isNotEmpty()) {
                // Ads that target the last game square id through posIds or appKeys come first,
                // followed by the general ads. No ad appears twice, because targeted ads have
                // non-empty posIds or appKeys and so were kept out of moreAdList.
                val list = ArrayList<AdData>()
                for (glAd in adList) {
                    if (glAd.posIds?.contains(gameId) == true || glAd.appKeys?.contains(gameId) == true) {
                        if (!isAdInvalid(glAd, System.currentTimeMillis())) {
                            list.add(glAd)
                        }
                    }
                }
                sortedAdList.addAll(list)
                sortedAdList.addAll(moreAdList)
            } else {
                sortedAdList.addAll(moreAdList)
            }
            if (sortedAdList.isEmpty()) {
                adDataLd.postValue(null)
                return@execute
            }
            val records = GLAdRecord.filter(
                GLAdRecord.fromJson(GlSharePreferencesUtil.getString(getApplication<Application>(), "gl_welcome_page_ad_record", null))
            )
            // An ad with no record is treated as not yet shown, so the first such ad in priority
            // order is chosen.
            var finalAd = sortedAdList.firstOrNull { ad ->
                GLAdRecord.find(records, ad.systemId) == null
            }
            var adStats: GLAdRecord? = null
            if (finalAd == null) {
                val expLimit = loadSplashExposureLimit()
                val candidateRecords = ArrayList<GLAdRecord>()
                for (record in records) {
                    // Only records for ads still in the list and shown fewer times than the limit
                    // qualify, and the ascending sort picks the least-shown one. Example: with
                    // limit 2 and records A at 1 and B at 0, B is picked; with limit 1, A drops
                    // out.
                    if (sortedAdList.any { it.systemId == record.id } && record.exposeTimes < expLimit) {
                        candidateRecords.add(record)
                    }
                }
                Collections.sort(candidateRecords, ExposeTimesComparator())
                val selectedRecord = candidateRecords.firstOrNull()
                if (selectedRecord == null) {
                    adDataLd.postValue(null)
                    return@execute
                }
                // Not null here, because every candidate record matched an ad in sortedAdList.
                finalAd = sortedAdList.firstOrNull { it.systemId == selectedRecord.id }
                adStats = selectedRecord
            }
            adStats?.also { finalAd!!.videoUrl = "" }

            // Show duration in milliseconds: 5000 for an ad with a local video path, 2000 when
            // duration is 0 or equals 5000, otherwise duration times 1000; for example, a duration
            // of 3 gives 3000.
            if (!TextUtils.isEmpty(finalAd!!.videoPath)) {
                finalAd.setShowDuration(DEF_VIDEO_DURATION)
            } else if (finalAd.duration == 0 || finalAd.duration == DEF_VIDEO_DURATION) {
                finalAd.setShowDuration(DEF_IMAGE_DURATION)
            } else {
                finalAd.setShowDuration(finalAd.duration * 1000)
            }
            adDataLd.postValue(finalAd)
            // add ad expose times
            if (adStats == null) {
                // A first showing creates a record stamped with the current time and a count of 1;
                // a reused record is incremented in place. Either way it is in records for the
                // write below.
                adStats = GLAdRecord(finalAd.systemId, System.currentTimeMillis())
                adStats.exposeTimes++
                records.add(adStats)
            } else {
                adStats.exposeTimes++
            }
            val json = JsonUtil.toJson(records)
            // Saves the whole record list under the same key it was read from.
            GlSharePreferencesUtil.putString(getApplication<Application>(), "gl_welcome_page_ad_record", json)
        }
    }

    private fun parseUtmChannel(intent: Intent?): String? {
        var utmChannel: String? = null
        val uri = intent?.data
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            // Only links starting with http or neteasegl are read. Example: utm_content f_abc.x
            // yields abc, and a value without the f_ prefix yields null.
            if (uri.toString().startsWith("http") || uri.toString().startsWith("neteasegl")) {
                val utm = uri.getQueryParameter("utm_content")
                if (!utm.isNullOrEmpty() && utm.startsWith("f_")) {
                    val channel = utm.split(".").firstOrNull()
                    if (channel != null) {
                        utmChannel = channel.removePrefix("f_")
                    }
                }
            }
        }
        return utmChannel
    }

    private fun loadSplashExposureLimit() : Int {
        try {
            // Finds the config item whose name equals the string shown and parses its value. A
            // missing item gives 1, and any exception during lookup or parsing also falls back to
            // 1.
            val manager = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppContextHolder.getContext(), 262);
            val splashExposureLimitItem = manager?.itemList?.firstOrNull { item ->
                android.text.TextUtils.equals("启动页", item.name)
            }
            return Integer.parseInt((splashExposureLimitItem?.value) ?: "1")
        } catch (e : Exception) {

        }
        return 1;
    }

    private fun isAppKeyEnabled(appKey: String?): Boolean {
        if (appKey.isNullOrEmpty()) {
            return false
        }
        val config = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppContextHolder.getContext(), 258)
        // Enabled only when the config item named by the appKey has the value "1" exactly; a
        // missing config or item means disabled.
        val appKeyConfigItem = config?.itemList?.firstOrNull { it.name == appKey }
        val configValue = appKeyConfigItem?.value
        return configValue == "1"
    }

    private fun isAdInvalid(glAd: AdData?, currentTime: Long): Boolean {
        // An ad is invalid when null, excluded by version, already ended or not yet started; an ad
        // whose endTime equals the current time still counts as valid.
        return glAd == null ||
            glAd.exceptVersion.contains("4.28.0") || glAd.endTime < currentTime || glAd.startTime > currentTime
    }

    companion object {

        /**
         * Milliseconds, used by loadAd as show durations; DEF_VIDEO_DURATION is also compared
         * against the ad's configured duration.
         */
        private const val DEF_IMAGE_DURATION = 2000
        private const val DEF_VIDEO_DURATION = 5000

    }

}
