/*
 * Loads every schedule of a match together with the subject's tab configuration, picks one
 * schedule as current and publishes the results through LiveData. fetchAllSchedules zips the
 * subject stream from buildSubjectInfoOb, whose map fills defaultTabList, subjectName and
 * squareIdOfSubject, with the schedule list request. Its doOnNext then selects the target
 * schedule, sets title, starts fetchCCLiveData and rebuilds tabDataList. Since zip emits only
 * after both sources have emitted, defaultTabList is filled before the fallback reads it. Results
 * are posted on the main thread, and every subscription is registered through addDispose.
 */
package com.netease.gl.compfeed.match.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.match.MatchSubjectHelper
import com.netease.gl.compfeed.match.fragment.MatchScheduleFragment
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.match.CCLiveData
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo
import com.netease.gl.servicefeed.feed.bean.match.ScheduleTabInfo
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class MatchScheduleViewModel(application: Application) : DefaultViewModel(application) {
    //当前所选赛程的数据信息
    var curScheduleInfo: ContestScheduleInfo? = null
        private set

    var subjectName: String? = null
    var title: String? = null
        private set

    //全部赛程节点的信息
    private val _scheduleListLd = MutableLiveData<List<ContestScheduleInfo>>()
    val scheduleListLd: LiveData<List<ContestScheduleInfo>> = _scheduleListLd

    /**
     * The lazy delegate is read by the ccLiveDataLd initializer below, so it is created during
     * construction anyway.
     */
    private val _ccLiveDataLd by lazy {
        MutableLiveData<CCLiveEntity>()
    }

    /**
     * Built from the selected schedule's liveData and null when that schedule has none, which
     * isEmpty counts as having no live room.
     */
    private var ccLiveData: CCLiveData? = null

    val ccLiveDataLd: LiveData<CCLiveEntity> = _ccLiveDataLd

    private val tabDataList: MutableList<ScheduleTabInfo> = mutableListOf()

    /**
     * Filled from the subject config by buildSubjectInfoOb, used as the tab fallback when the
     * selected schedule has no matching tabs, and reused as-is when useCache is set.
     */
    private val defaultTabList = arrayListOf<ScheduleTabInfo>()

    var squareIdOfSubject: String? = null

    /**
     * Returns the backing list itself, so its contents change whenever a later fetch clears and
     * refills it.
     */
    fun getTabList(): List<ScheduleTabInfo> {
        return tabDataList
    }

    /******************* ContestScheduleInfo ********************/
    /**
     * 优先按scheduleId选中赛程，否则选开赛时间最接近当前时间的赛程，都没有时取第一个
     */
    fun fetchAllSchedules(matchId: String?, subjectId: String?, scheduleId: String?, useCache:Boolean = false) {
        val discoveryRepo = RepoHelper.getDiscoveryRepo()
        // Posting an empty list lets observers stop waiting even though nothing is fetched.
        if (discoveryRepo == null || matchId.isNullOrEmpty()) {
            _scheduleListLd.postValue(emptyList())
            return
        }

        // On this cache path the subject request is skipped, so subjectName and squareIdOfSubject
        // keep the values from an earlier fetch.
        var subjectInfo: Observable<List<ScheduleTabInfo>> = if (useCache && defaultTabList.isNotEmpty()) {
            Observable.just(defaultTabList)
        } else buildSubjectInfoOb(subjectId, matchId)

        // A cached value is wrapped in a successful GLResult so the code below treats cached and
        // fresh data alike.
        var allSchedules: Observable<GLResult<List<ContestScheduleInfo>>> = if (useCache) {
            scheduleListLd.value.let {
                if(it.isNullOrEmpty()) {
                    discoveryRepo.getAllScheduleList(listOf(matchId))
                } else Observable.just(GLResult(GLProtoResult.SUCCESS, it))
            }
        } else discoveryRepo.getAllScheduleList(listOf(matchId))


        // The tab list is dropped here because buildSubjectInfoOb already stored it in
        // defaultTabList.
        var list = Observable.zip(
            subjectInfo,
            allSchedules
        ) { tabList, result ->
                return@zip result
        }.doOnNext {
            //从schedule相关接口中获取数据
            val allScheduleList = if (it.isSuccess) it.specific else null
            //过滤掉无效的节点
            val scheduleList = allScheduleList?.filter { scheduleInfo ->
                scheduleInfo.isValid
            }?.let {
                return@let ArrayList(it)
            }
            if(!scheduleList.isNullOrEmpty()) {
                val findItemById = if(!scheduleId.isNullOrEmpty()) {
                    scheduleList.find { scheduleInfo ->
                        scheduleInfo.id == scheduleId
                    }
                } else null

                // Example: with no id match, start times 1000, 5000 and 9000 and a current time of
                // 6000, the distances are 5000, 1000 and 3000, so the 5000 schedule is chosen. On
                // ties, the first schedule in list order wins.
                val targetSchedule = findItemById ?: scheduleList.let { schedules ->
                    schedules.map { it.startTime }.minByOrNull {
                        Utils.abs(System.currentTimeMillis() - it)
                    }?.let { minDistanceTs ->
                        schedules.find { it.startTime == minDistanceTs }
                    }
                    ?: schedules.getOrElse(0) { null }
                }

                targetSchedule?.let { scheduleInfo ->
                    curScheduleInfo = scheduleInfo
                    //title
                    curScheduleInfo?.contest?.contestName?.let { title = it } ?: kotlin.run { title = targetSchedule.name }

                    //直播间相关信息
                    val liveData = curScheduleInfo?.liveData
                    ccLiveData = liveData?.let { CCLiveData(it.liveType, it.liveVal) }
                    // Called even when ccLiveData is null, so the live LiveData is refreshed on
                    // every selection.
                    fetchCCLiveData(ccLiveData)

                    //ContestScheduleInfo或载体所属的tab列表
                    val tabList =
                        curScheduleInfo?.tabInfoList?.filter {
                            it.osType == Util.d("") || it.osType == Util.d("")
                        } ?: listOf()
                    tabDataList.clear()
                    // Tabs from the schedule itself win, sorted highest weight first; otherwise
                    // the subject's defaults are copied in.
                    if (tabList.isEmpty()) {
                        tabDataList.addAll(defaultTabList)
                    } else {
                        tabDataList.addAll(tabList)
                        if (tabDataList.size > 1) {
                            tabDataList.sortByDescending { info -> info.weight }
                        }
                    }
                }
            }
        }.compose(Rx2Schedulers.observableIoToMain())

        addDispose(
            list.subscribe({
                // Observers get the unfiltered list from the result, not the isValid-filtered copy
                // used for selection; on any error they get an empty list.
                _scheduleListLd.postValue(it.specific ?: listOf())
            }, {
                _scheduleListLd.postValue(listOf())
            })
        )
    }

    private fun buildSubjectInfoOb(subjectId: String?, matchId: String?): Observable<List<ScheduleTabInfo>> {
        val discoveryRepo = RepoHelper.getDiscoveryRepo()
        // Emitting an empty list lets zip still proceed, and defaultTabList is left unchanged.
        return if(!subjectId.isNullOrEmpty() && discoveryRepo != null) {
            discoveryRepo.getMatchSubjectInfo(subjectId).map {
                val second = it.specific?.second
                squareIdOfSubject = second
                val subjectEntity = it.specific?.first
                subjectName = subjectEntity?.name

                defaultTabList.clear()
                // Only the children of the first matching item are read; a failed result gives
                // null, which buildSubjectTabList turns into an empty list.
                val tabList = if(it.isSuccess) it.specific?.first?.itemList?.firstOrNull {
                    it.type == Util.d("")
                }?.itemList?.filter {
                    isTabValid(it)
                } else null

                val defaultTabInfoList = buildSubjectTabList(matchId, tabList)
                if (defaultTabInfoList.isNotEmpty()) {
                    defaultTabList.addAll(defaultTabInfoList)
                }
                // Emits the shared defaultTabList instance, not a copy.
                return@map defaultTabList
            }
        } else Observable.just(listOf())
    }

    private fun isTabValid(tab: AppConfigEntity?): Boolean {
        return tab?.run {
            TextUtils.equals(tab.type, Util.d("")) ||
            TextUtils.equals(tab.type, Util.d("")) ||
            TextUtils.equals(tab.type, Util.d("")) ||
            TextUtils.equals(tab.type, Util.d(""))
        } ?: false
    }

    fun buildSubjectTabList(matchId: String?, subjects: List<AppConfigEntity>?): List<ScheduleTabInfo> {
        val tabList = arrayListOf<ScheduleTabInfo>()
        val mutableSubjects = subjects?.let { ArrayList(it) }
        // The copy keeps the descending-weight sort from reordering the caller's list.
        if ((mutableSubjects?.size ?: 0) > 1) {
            mutableSubjects?.sortByDescending { it.weight }
        }
        mutableSubjects?.forEach { subject ->
            val topicTabType = Util.d("")
            // Config type 30 yields the topic tab type and 74 a fixed type; other subjects map by
            // their own type, and unknown ones give an empty string, which is skipped below.
            val type: String? = Sdks.serviceConfigSdk.configManager().configType(subject).run {
                when (this) {
                    30 -> {
                        topicTabType
                    }
                    74 -> {
                        Util.d("")
                    }
                    else -> {
                        when(subject.type) {
                            Util.d("") -> Util.d("")
                            Util.d("") -> Util.d("")
                            else -> ""
                        }
                    }
                }
            }
            if (!type.isNullOrEmpty()) {
                // When called from buildSubjectInfoOb, curScheduleInfo still holds the schedule
                // chosen by an earlier fetch, or null on the first one; only topic tabs carry a
                // top-feed payload.
                tabList.add(
                    ScheduleTabInfo(
                        matchId,
                        curScheduleInfo?.id,
                        subject.id,
                        subject.name,
                        type,
                        subject.value,
                        Util.d(""),
                        0,
                        if (type == topicTabType) buildExtTopFeed(subject.extString) else null
                    )
                )
            }
        }
        return tabList
    }

    private fun buildExtTopFeed(configExt: String?): String? {
        return if (configExt.isNullOrEmpty()) {
            null
        } else {
            // The extString is split into feed ids and serialized as a TopFeedExt JSON string.
            val feedIdArray = configExt.split(Util.d(""))
            val ext = MatchScheduleFragment.TopFeedExt()
            ext.topFeedList = feedIdArray
            JsonUtil.toJsonString(ext)
        }
    }

    fun isEmpty(): Boolean {
        // True only when the current schedule brought neither live data nor any tab.
        return ccLiveData == null && tabDataList.isEmpty()
    }

    private fun fetchCCLiveData(ccLiveData: CCLiveData?) {
        val getCCLiveData = MatchSubjectHelper.getCCLiveData(ccLiveData)
            .compose(Rx2Schedulers.observableIoToMain())
        addDispose(
            getCCLiveData.subscribe({
                _ccLiveDataLd.postValue(it.specific)
            }, {
                // On failure null is posted so observers drop live info from an earlier schedule.
                _ccLiveDataLd.postValue(null)
            })
        )
    }
}
