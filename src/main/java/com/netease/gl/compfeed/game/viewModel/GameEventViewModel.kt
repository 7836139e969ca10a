/*
 * Loads game events in a window around today and publishes them as three LiveData streams: history
 * rows, time filter entries and a timeline list. loadGameEvent fetches on the IO scheduler.
 * handleGameEventResult splits the hot list at today's start and passes the parts to the three
 * handlers, which use postValue because they run off the main thread. originalDataList holds the
 * last history rows so resetOriginalData can publish them again.
 */
package com.netease.gl.compfeed.game.viewModel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.game.view.timefilter.TimeFilterInfo
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicefeed.feed.model.GameEventEntity
import com.netease.gl.servicefeed.feed.model.GameEventListResult
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

class GameEventViewModel(application: Application) : DefaultViewModel(application) {

    private val originalDataList = mutableListOf<BaseViewHolderData>()

    private val _dataListLd = MutableLiveData<List<BaseViewHolderData>>()
    fun dataListLd(): LiveData<List<BaseViewHolderData>> = _dataListLd

    private val _filterListLd = MutableLiveData<List<TimeFilterInfo>>()
    fun filterListLd(): LiveData<List<TimeFilterInfo>> = _filterListLd

    private val _timeLineDataResultLd = MutableLiveData<List<GameEventEntity>>()
    fun dataResultLd(): LiveData<List<GameEventEntity>> = _timeLineDataResultLd

    /**
     * Copies only year and month after clear(), so any time within a month maps to 00:00 on day 1
     * of that month in the default time zone.
     */
    private fun getMonthBegin(time: Long): Long {
        val calendar = Calendar.getInstance().apply {
            setTimeInMillis(time)
        }

        val cal = Calendar.getInstance().apply {
            clear()
            set(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    1)
        }
        return cal.timeInMillis
    }

    /**
     * Builds, per month, a header entry with type 1 followed by one entry per day with that day's
     * events; groupBy keeps the input order.
     */
    private fun handleFutureEvent(list: List<GameEventEntity>?) {
        val filterList = arrayListOf<TimeFilterInfo>()
        list
                ?.groupBy {
                    TimeUtil.getDateBegin(it.startDate)
                }
                ?.toList()
                ?.groupBy { getMonthBegin(it.first) }
                ?.apply {
                    for (it in this) {
                        filterList.add(TimeFilterInfo().apply {
                            type = 1
                            stareTime = it.key
                        })
                        for (v in it.value) {
                            filterList.add(TimeFilterInfo().apply {
                                stareTime = v.first
                                gameEventList = v.second
                            })
                        }
                    }
                }
        // Reversal puts days in reverse order and each month header after its days: [M, d1, d2]
        // becomes [d2, d1, M].
        filterList.reverse()
        _filterListLd.postValue(filterList)
    }

    private fun handleGameEventResult(result: GameEventListResult) {
        val recommendGameList = result.recommendGameList
        val discoverGameHotList = result.discoverGameHotList
        val todayBegin = TimeUtil.getTodayBegin()
        // Events starting exactly at todayBegin match both filters, so they appear in both history
        // and future.
        val historyHotGameList = discoverGameHotList
                ?.filter { it.startDate <= todayBegin }
                ?.sortedByDescending { it.startDate }
        val futureHotGameList = discoverGameHotList?.filter { it.startDate >= todayBegin }

        handleHistoryEvent(recommendGameList, historyHotGameList)
        handleFutureEvent(futureHotGameList)
        handleTimeLineData(recommendGameList, futureHotGameList)
    }

    private fun handleHistoryEvent(list: List<GameEventEntity>?, list1: List<GameEventEntity>?) {
        val arrayList = arrayListOf<BaseViewHolderData>()
        // Recommended events form a single row, added only when there are any.
        if (!list.isNullOrEmpty()) {
            arrayList.add(BaseViewHolderData(19761, list))
        }
        list1
                ?.groupBy { TimeUtil.getDateBegin(it.startDate) }
                ?.apply {
                    for (it in this) {
                        // Each day gets a header row carrying its start and its events, then one
                        // row per event.
                        arrayList.add(BaseViewHolderData(19760, Pair(it.key, it.value)))
                        for (e in it.value) {
                            arrayList.add(BaseViewHolderData(19759, e))
                        }
                    }
                }
        originalDataList.clear()
        originalDataList.addAll(arrayList)
        _dataListLd.postValue(arrayList)
    }

    private fun handleTimeLineData(list: List<GameEventEntity>?, list1: List<GameEventEntity>?) {
        val arrayList = arrayListOf<GameEventEntity>()
        list?.forEach {
            it.isRecommendList = true
            arrayList.add(it)
        }
        // Recommended events come first, flagged, then future events in ascending start order.
        list1?.sortedBy { it.startDate }?.forEach { arrayList.add(it) }
        _timeLineDataResultLd.postValue(arrayList)
    }

    fun loadGameEvent() {
        val todayBegin = TimeUtil.getTodayBegin()
        // The 1000L literal keeps the product in Long: 90 days is 7,776,000,000 ms, beyond Int
        // range.
        val addTime = todayBegin + (1000L * 60 * 60 * 24 * 30 * 3)
        val subTime = todayBegin - (1000L * 60 * 60 * 24 * 30 * 3)
        val dispose = discoveryRepo.loadGameEventListResult(subTime, addTime)
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    handleGameEventResult(result)
                }, {
                    // On failure only the history list is cleared; the filter and timeline streams
                    // keep their values.
                    it.printStackTrace()
                    _dataListLd.postValue(listOf())
                })
        addDispose(dispose)
    }

    fun resetOriginalData() {
        _dataListLd.postValue(originalDataList)
    }

}
