/*
 * Queues tab ads in memory. update publishes the first queued ad through showTabAd and records
 * when it did so. click logs a click and a consume event, passing the milliseconds elapsed since
 * that update. If update never published, startTime is 0, so the elapsed value equals the current
 * epoch time.
 */
package com.netease.gl.compfeed.ad

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData

object TabAdCache {

    private val tadAd : MutableList<AdData> = mutableListOf()
    private val _showAd = MutableLiveData<AdData>()
    public var showTabAd : LiveData<AdData> = _showAd
    private var startTime = 0L

    fun add(adData : AdData?) {
        adData?.let { tadAd.add(it) }
    }

    fun clear() {
        tadAd.clear()
    }

    fun click(fragment: GLFragment, adData: AdData?) {
        AdCardLogger.clk_ad_place(PageUtils.findPageId(fragment), adData)
        val curTime = System.currentTimeMillis()
        AdCardLogger.consume_ad_place(PageUtils.findPageId(fragment), adData, curTime - startTime);
    }

    fun update() {
        if (tadAd.size > 0) {
            // postValue can be called from any thread. The ad is not removed from the queue, so
            // later updates republish the same first entry until clear is called.
            _showAd.postValue(tadAd.get(0))
            startTime = System.currentTimeMillis()
        }
    }

}
