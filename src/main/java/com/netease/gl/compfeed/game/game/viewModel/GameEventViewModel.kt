/*
 * Fetches game events from 90 days before to 90 days after the start of today, stores each game's
 * description in GameEventCache, and turns the result into three LiveData streams: history rows, a
 * month/day filter list of upcoming events, and a flat timeline. loadGameEvent subscribes on a new
 * thread and passes the result to handleGameEventResult. That method splits discoverGameHotList by
 * start date and calls the history, future and timeline handlers in that order. Every update uses
 * postValue because it runs off the main thread.
 */
package com.netease.gl.compfeed.game.game.viewModel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.game.game.utils.GameEventCache
import com.netease.gl.compfeed.game.game.view.timefilter.TimeFilterInfo
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicefeed.feed.model.GameEventEntity
import com.netease.gl.servicefeed.feed.model.GameEventListResult
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

class GameEventViewModel(application: Application) : DefaultViewModel(application) {

    /**
     * Holds the last history rows built by handleHistoryEvent so that resetOriginalData can post
     * them again.
     */
    private val originalDataList = mutableListOf<BaseViewHolderData>()

    private val _dataListLd = MutableLiveData<List<BaseViewHolderData>>()
    fun dataListLd(): LiveData<List<BaseViewHolderData>> = _dataListLd

    private val _filterListLd = MutableLiveData<List<TimeFilterInfo>>()
    fun filterListLd(): LiveData<List<TimeFilterInfo>> = _filterListLd

    private val _timeLineDataResultLd = MutableLiveData<List<GameEventEntity>>()
    fun dataResultLd(): LiveData<List<GameEventEntity>> = _timeLineDataResultLd

    private val _userFriendPlayUpdateLd = MutableLiveData<Boolean>()
    fun userFriendPlayUpdateLd(): LiveData<Boolean> = _userFriendPlayUpdateLd

    fun loadGameEvent() {
        val todayBegin: Long = TimeUtil.getTodayBegin()
        // 90 days is 7,776,000,000 ms. The Int 90 * 24 becomes Long once it is multiplied by
        // 3600L, so the product does not overflow.
        val endTime: Long = todayBegin + 90 * 24 * 3600L * 1000
        val startTime: Long = todayBegin - 90 * 24 * 3600L * 1000
        addDispose(
            getDiscoveryRepo().loadGameEventListResult(
                startTime,
                endTime
            ).subscribeOn(Schedulers.newThread())
                .subscribe({
                    // The cache is filled before the lists are built and posted, so observers can
                    // already read the descriptions when the LiveData fire.
                    it.recommendGameList?.forEach { gameItem ->
                        GameEventCache.update(
                            squareId = gameItem.squareId,
                            desc = gameItem.smallImgConfig?.desc
                        )
                    }
                    it.discoverGameHotList?.forEach { gameItem ->
                        GameEventCache.update(
                            squareId = gameItem.squareId,
                            desc = gameItem.smallImgConfig?.desc
                        )
                    }
                    handleGameEventResult(it)
                }, {
                    it.printStackTrace()
                    // On failure only the history list is cleared. The filter and timeline
                    // LiveData keep their earlier values.
                    _dataListLd.postValue(emptyList())
                })
        )
    }

    private fun handleGameEventResult(dataResult: GameEventListResult) {
        val recommendGameList: List<GameEventEntity>? = dataResult.recommendGameList
        val discoverGameHotList: List<GameEventEntity>? = dataResult.discoverGameHotList
        val todayBegin = TimeUtil.getTodayBegin()

        // An event that starts exactly at todayBegin passes both filters, so it shows up in both
        // the history and the future lists.
        val historyEventList: List<GameEventEntity>? =
            discoverGameHotList?.filter { it.startDate <= todayBegin }
                ?.sortedByDescending { it.startDate }
        val futureEventList: List<GameEventEntity>? =
            discoverGameHotList?.filter { it.startDate >= todayBegin }
        handleHistoryEvent(recommendGameList, historyEventList)
        handleFutureEvent(futureEventList)
        handleTimeLineData(recommendGameList, futureEventList)
    }

    /**
     * 处理故往事件的数据
     * @param recommendList 推荐的热门上新游戏
     * @param historyEventList 故往事件
     */
    private fun handleHistoryEvent(
        recommendList: List<GameEventEntity>?,
        historyEventList: List<GameEventEntity>?
    ) {
        val dataList = mutableListOf<BaseViewHolderData>()
        if (!recommendList.isNullOrEmpty()) {
            // view type of the recommended game list
            dataList.add(BaseViewHolderData(19761, recommendList))
        }
        // groupBy keeps the order in which keys first appear. Because the input is sorted newest
        // first, the day groups and the events inside each day also run newest first.
        val groupList: Map<Long, List<GameEventEntity>>? =
            historyEventList?.groupBy { TimeUtil.getDateBegin(it.startDate) }

        groupList?.forEach { group ->
            // view type of a day's group header
            dataList.add(BaseViewHolderData(19760, group.toPair()))
            group.value.forEach {
                // view type of a single game event
                dataList.add(BaseViewHolderData(19759, it))
            }
        }
        // The list is replaced rather than appended to, so a reload never mixes old rows with new
        // ones.
        originalDataList.clear()
        originalDataList.addAll(dataList)
        _dataListLd.postValue(dataList)
    }

    private fun handleFutureEvent(futureEventList: List<GameEventEntity>?) {
        val groupList: Map<Long, List<GameEventEntity>>? =
            futureEventList?.groupBy { TimeUtil.getDateBegin(it.startDate) }
        val groupPairList = groupList?.toList()
        // Groups day buckets by calendar month. For example, a bucket for the 3rd and one for the
        // 20th of the same month both map to midnight on the 1st.
        val timeFilterGroup = groupPairList?.groupBy {
            getMonthBegin(it.first)
        }
        val filterList = mutableListOf<TimeFilterInfo>()
        // For each month, a header entry with type 1 is added, followed by one entry per day. Day
        // entries leave type at its default.
        timeFilterGroup?.forEach {
            val filterInfo = TimeFilterInfo()
            filterInfo.type = 1
            filterInfo.stareTime = it.key
            filterList.add(filterInfo)
            it.value.forEach { data ->
                val dataFilterInfo = TimeFilterInfo()
                dataFilterInfo.stareTime = data.first
                dataFilterInfo.gameEventList = data.second
                filterList.add(dataFilterInfo)
            }
        }
        // Reversing puts each month's days before its header and reverses the months. For example,
        // [May, May3, May20, Jun, Jun2] becomes [Jun2, Jun, May20, May3, May]. Order follows the
        // server order, because the future list is not sorted.
        filterList.reverse()
        _filterListLd.postValue(filterList)
    }

    private fun handleTimeLineData(
        recommendGameList: List<GameEventEntity>?,
        futureEventList: List<GameEventEntity>?
    ) {
        val timeLineData = mutableListOf<GameEventEntity>()
        recommendGameList?.forEach {
            // This sets the flag on the shared entity objects, including those in the recommended
            // row already posted by handleHistoryEvent.
            it.isRecommendList = true
            timeLineData.add(it)
        }
        // Upcoming events are appended in ascending start order after all recommended games.
        val sortedEventList = futureEventList?.sortedBy { it.startDate }
        sortedEventList?.forEach {
            timeLineData.add(it)
        }
        _timeLineDataResultLd.postValue(timeLineData)
    }

    fun resetOriginalData() {
        // Posts the same mutable list instance, not a copy.
        _dataListLd.postValue(originalDataList)
    }

    private fun getMonthBegin(time: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val monthCalendar = Calendar.getInstance()
        // clear() resets the hour, minute and millisecond fields, so the result is midnight on the
        // 1st in the default time zone.
        monthCalendar.clear()
        monthCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1)
        return monthCalendar.timeInMillis
    }

    fun updateUserFriendPlayUpdate() {
        // Always posts true, so observers are notified even when the value has not changed.
        _userFriendPlayUpdateLd.postValue(true)
    }
}
