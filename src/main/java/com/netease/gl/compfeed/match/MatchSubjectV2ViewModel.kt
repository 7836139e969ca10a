/*
 * Loads a match subject's configuration and turns it into the state a match page needs: a list of
 * match IDs, one CC live room entry, a weight-sorted list of tab configs, and a title, background
 * and square ID. fetchMatchSubject must run first. Its doOnNext fills those fields and starts the
 * schedule and live-room requests before the subject itself is posted, so observers of
 * matchSubjectDataLd can read the fields. fetchScheduleIfNeed later reuses matchIdList, throttled
 * by fetchScheduleTime. Results reach observers through three LiveData, and failures post null or
 * Pair(null, -1).
 */
package com.netease.gl.compfeed.match

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.match.CCLiveData
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo
import com.netease.xcrash.Util

class MatchSubjectV2ViewModel(application: Application): DefaultViewModel(application) {
    companion object {
        const val MATCH_CONFIG_TYPE = ""
        //  比赛ID
        const val MATCH_CONFIG_TYPE_ID = ""
        //  CC直播间ID类型
        const val MATCH_CONFIG_TYPE_CC_LIVE_ROOM = ""
        //  分类频道
        const val MATCH_CONFIG_TYPE_CATEGORY_TAB = ""
        //  专题图
        const val MATCH_CONFIG_TYPE_SUBJECT_PIC = ""
    }

    /**
     * 比赛的配置信息
     */
    private val _matchSubjectDataLd by lazy { MutableLiveData<AppConfigEntity>() }
    val matchSubjectDataLd: LiveData<AppConfigEntity> = _matchSubjectDataLd

    /**
     * 日程列表数据
     */
    private val _scheduleListLd by lazy { MutableLiveData<Pair<List<ContestScheduleInfo>?, Int>>() }
    val scheduleListLd: LiveData<Pair<List<ContestScheduleInfo>?, Int>> = _scheduleListLd

    /**
     * CC直播间信息
     */
    private val _ccLiveDataLd by lazy { MutableLiveData<CCLiveEntity>() }
    val ccLiveDataLd: LiveData<CCLiveEntity> = _ccLiveDataLd

    /**
     * Cleared and refilled on each successful subject load, and read later by fetchScheduleIfNeed
     * and isEmpty.
     */
    val matchIdList = mutableListOf<String>()
    val tabList = mutableListOf<AppConfigEntity>()

    var squareId: String? = null
    /**
     * 比赛专题背景
     */
    var background: String? = null
    /**
     * 比赛专题标题
     */
    var title: String? = null

    var ccLiveData: CCLiveData? = null
    var fetchScheduleTime: Long = 0
    /**
     * Throttle window in milliseconds: 5 * 60 * 1000 = 300000, which is five minutes.
     */
    private val REQUEST_INTERNAL by lazy { 5 * 60 * 1000 }

    fun fetchMatchSubject(matchId: String?) {
        val discoveryRepo = RepoHelper.getDiscoveryRepo()
        if (discoveryRepo == null || matchId.isNullOrEmpty()) {
            _matchSubjectDataLd.postValue(null)
            return
        }
        // Fields are assigned in doOnNext, so they are already set when the subscriber posts the
        // same item.
        addDispose(discoveryRepo.getMatchSubjectInfo(matchId)
            .doOnNext {
                if (it.isSuccess) {
                    val subjectInfo = it.specific?.first
                    if (subjectInfo != null) {
                        title = subjectInfo.name
                        background = subjectInfo.backgroundV2
                        val matchScheduleList =
                            subjectInfo.itemList?.find { item -> item.type == Util.d("") }?.itemList?.map { item -> item.value }?.filterNotNull()
                        matchIdList.clear()
                        if (!matchScheduleList.isNullOrEmpty()) {
                            matchIdList.addAll(matchScheduleList)
                        }
                        // This also runs when the list is null or empty, which posts Pair(null,
                        // -1) to the schedule LiveData.
                        fetchScheduleData(matchScheduleList)
                        val ccInfo = subjectInfo.itemList?.find { item -> item.type == Util.d("") }?.itemList?.firstOrNull()
                        // Only the first child of the matching item is used, and ccLiveData stays
                        // null when none is found.
                        ccLiveData = ccInfo?.let { ccItem ->  CCLiveData(ccItem.type, ccItem.value) }
                        fetchCCLiveData(ccLiveData)

                        tabList.clear()
                        // This local tabList shadows the field, so the field is written through
                        // this.tabList. Unsupported types are filtered out and the rest are
                        // ordered by descending weight.
                        val tabList = subjectInfo.itemList?.find { item -> item.type == Util.d("") }?.itemList?.filter { item -> isTabValid(item) }?.sortedByDescending { item -> item.weight }
                        if (!tabList.isNullOrEmpty()) {
                            this.tabList.addAll(tabList)
                        }
                        squareId = it.specific?.second
                    }
                }
            }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                // A response without success clears observers with null, even though doOnNext
                // changed nothing.
                if (it.isSuccess) {
                    _matchSubjectDataLd.postValue(it.specific?.first)
                } else {
                    _matchSubjectDataLd.postValue(null)
                }
            }, {
                _matchSubjectDataLd.postValue(null)
            })
        )
    }

    fun fetchScheduleIfNeed(ignoreTime: Boolean = false) {
        if (matchIdList.isEmpty()) {
            return
        }
        if (ignoreTime) {
            fetchScheduleData(matchIdList)
        } else {
            // Example: last fetch at t, a call at t+200000 is skipped, and a call at t+300000
            // refetches. ignoreTime bypasses this check.
            if (System.currentTimeMillis() - fetchScheduleTime >= REQUEST_INTERNAL) {
                fetchScheduleData(matchIdList)
            }
        }
    }

    private fun fetchScheduleData(matchIdList: List<String>?) {
        val discoveryRepo = RepoHelper.getDiscoveryRepo()
        if (discoveryRepo == null || matchIdList.isNullOrEmpty()) {
            _scheduleListLd.postValue(Pair(null, -1))
            return
        }

        // The timestamp is set before the request, so a failed request still starts a new throttle
        // window.
        fetchScheduleTime = System.currentTimeMillis()
        addDispose(discoveryRepo.getPartScheduleList(matchIdList)
            .map {
                val data = it.specific?.filter { info -> info.isValid() }
                // This picks the start time closest to now in either direction. Example: now=1000
                // and start times [400, 1300, 2000] give distances 600, 300 and 1000, so 1300 is
                // chosen, at index 1. On a tie, the earlier entry in list order wins.
                val nearlyTime = data?.map { item -> item.startTime }?.sortedBy { Utils.abs(System.currentTimeMillis() - it) }?.firstOrNull()
                // An empty or null list yields index -1.
                var targetIndex = data?.indexOfFirst { item -> item.startTime == nearlyTime } ?: -1
                Pair(data?.toList(), targetIndex)
            }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                _scheduleListLd.postValue(it)
            }, {
                _scheduleListLd.postValue(Pair(null, -1))
            })
        )
    }

    private fun fetchCCLiveData(ccLiveData: CCLiveData?) {
        addDispose(MatchSubjectHelper.getCCLiveData(ccLiveData)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                    _ccLiveDataLd.postValue(it.specific)
                }, {
                    _ccLiveDataLd.postValue(null)
                })
        )
    }

    /**
     * Only true when no live room, no valid tab and no match ID were found in the last successful
     * load.
     */
    fun isEmpty() = ccLiveData == null && tabList.isEmpty() && matchIdList.isEmpty()

    /**
     * 筛选tab，只保留支持的配置类型
     */
    private fun isTabValid(config: AppConfigEntity?): Boolean {
        // A null config is rejected. Otherwise the config is accepted only if its type equals one
        // of the four Util.d values compared below.
        if (config == null) {
            return  false
        }
        if (TextUtils.equals(config.type, Util.d("")) ||
                TextUtils.equals(config.type, Util.d("")) ||
                TextUtils.equals(config.type, Util.d(""))) {
            return true
        }
        return TextUtils.equals(config.type, Util.d(""))
    }

}
