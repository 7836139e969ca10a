/*
 * Loads a match subject's configuration from the discovery repository and turns it into screen
 * state: title, background, match ids, a CC live room, bottom tabs and a square id. The parsing
 * runs as a side effect inside the shared subject stream, which then starts the schedule and
 * live-room requests, each posting to its own LiveData. fetchMatchSubject must run first.
 * refreshMatchHeaderIfNeed does nothing until that call has posted non-null subject data, and
 * later re-runs the same stream without touching the subject LiveData.
 */
package com.netease.gl.compfeed.match.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.netease.gl.compfeed.match.MatchSubjectHelper
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.match.CCLiveData
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo
import com.netease.gl.servicefeed.feed.bean.match.MatchSubjectSquareInfo
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

/**
 * 包括逻辑：标题、背景 bg 图、最新日程数据（简略）、CC 直播间信息、底部 tab 信息
 */
class MatchSubjectV2ViewModel(application: Application) : DefaultViewModel(application) {

    /**
     * Set on each successful parse from the second element of the result triple.
     */
    var squareId: String? = null

    var title: String? = null
    var background: String? = null
    /**
     * The public LiveData below reads this getter during construction, so the lazy value is
     * created as soon as the view model is.
     */
    private val _matchSubjectDataLd by lazy {
        MutableLiveData<AppConfigEntity?>()
    }
    private val mutableMatchSubjectDataLd get() = _matchSubjectDataLd
    val matchSubjectDataLd: LiveData<AppConfigEntity?> = mutableMatchSubjectDataLd

    private val _scheduleListLd by lazy {
        // The list paired with the index to select; the index is -1 when there is no list or the
        // request failed.
        MutableLiveData<Pair<List<ContestScheduleInfo>?, Int>>()
    }
    private val mutableScheduleListLd get() = _scheduleListLd
    val scheduleListLd: LiveData<Pair<List<ContestScheduleInfo>?, Int>> = mutableScheduleListLd

    private val _ccLiveDataLd by lazy {
        MutableLiveData<CCLiveEntity?>()
    }
    private val mutableCcLiveDataLd get() = _ccLiveDataLd
    val ccLiveDataLd: LiveData<CCLiveEntity?> = mutableCcLiveDataLd

    /**
     * Ids from the match tab group; kept only so isEmpty can check them.
     */
    private val matchIdList = mutableListOf<String>()
    var ccLiveData: CCLiveData? = null
    val tabList = mutableListOf<AppConfigEntity>()

    /**
     * Set when a schedule fetch starts, whatever its outcome, and used to throttle refreshes.
     */
    var fetchScheduleTime = 0L

    /**
     * 5 * 60 * 1000 = 300000 ms, the normal refresh interval.
     */
    private val REQUEST_INTERNAL by lazy { 5 * 60 * 1000 }
    /**
     * 5000 ms, the shorter interval used while the live room is reported unavailable.
     */
    private val checkAvailableInterval = 5 * 1000

    /**
     * Returns null when the repository is missing or subjectId is null or empty. doOnNext runs
     * before any subscriber, so both the first fetch and silent refreshes rewrite the fields
     * below.
     */
    private fun buildMatchSubjectOb(subjectId: String?): Observable<GLResult<Triple<AppConfigEntity?, String?, MatchSubjectSquareInfo?>?>>? {
        return RepoHelper.getDiscoveryRepo()?.run {
            if (subjectId.isNullOrEmpty()) {
                null
            } else {
                getMatchSubjectInfo(subjectId)
            }
        }?.doOnNext {
            if (it.isSuccess) {
                // Without a config entity nothing is updated, not even squareId.
                val info = it.specific?.first ?: return@doOnNext
                title = info.name
                background = info.backgroundV2

                val itemList = info.itemList
                val matchTab = itemList?.firstOrNull {
                    it.type == Util.d("")
                }
                // Nulls are dropped and the id list is cleared before refilling so stale ids are
                // not kept. The schedule fetch runs even for a null list and then posts (null,
                // -1).
                val matchList = matchTab?.itemList?.map { it.value }?.filterNotNull()
                matchIdList.clear()
                if (!matchList.isNullOrEmpty()) {
                    matchIdList.addAll(matchList)
                }
                fetchScheduleData(matchList)

                // cc 直播间
                val latestLiveData = itemList?.firstOrNull {
                    it.type == Util.d("")
                }?.itemList?.firstOrNull()
                ccLiveData = if (latestLiveData == null) {
                    null
                } else {
                    CCLiveData(latestLiveData.type, latestLiveData.value)
                }
                fetchCCLiveData(ccLiveData)

                // 底部 tab 内容
                tabList.clear()
                // Tabs are filtered by isTabValid and sorted by weight, highest first; tabList is
                // cleared first so a refresh replaces it.
                val configTabs = itemList?.firstOrNull {
                    it.type == Util.d("")
                }?.itemList
                val validTabList = configTabs?.filter { isTabValid(it) }
                    ?.toMutableList()
                if (validTabList != null && validTabList.size > 1) {
                    validTabList.sortByDescending { it.weight }
                }
                if (!validTabList.isNullOrEmpty()) {
                    tabList.addAll(validTabList)
                }

                // squareId
                squareId = it.specific?.second
            }
        }
    }

    /**
     * Accepts only four specific types; null or any other type is rejected.
     */
    private fun isTabValid(tab: AppConfigEntity?): Boolean {
        return when {
            tab == null -> false
            TextUtils.equals(tab.type, Util.d("")) -> true
            TextUtils.equals(tab.type, Util.d("")) -> true
            TextUtils.equals(tab.type, Util.d("")) -> true
            TextUtils.equals(tab.type, Util.d("")) -> true
            else -> false
        }
    }

    /**
     * On error the LiveData gets null, so observers clear the live room instead of keeping old
     * data.
     */
    private fun fetchCCLiveData(ccLiveData: CCLiveData?) {
        addDispose(MatchSubjectHelper.getCCLiveData(ccLiveData)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer { // onNext
                    mutableCcLiveDataLd.postValue(it.specific)
                }, Consumer { // onError
                    mutableCcLiveDataLd.postValue(null)
                })
        )
    }

    private fun fetchScheduleData(ids: List<String>?) {
        // Recorded before the request, so a failed fetch still delays the next refresh.
        fetchScheduleTime = System.currentTimeMillis()
        val ob = RepoHelper.getDiscoveryRepo()?.run {
            if (ids.isNullOrEmpty()) {
                null
            }
            else {
                getPartScheduleList(ids)
            }
        }
        // ob is null when the repository is missing or there are no ids, and the empty result is
        // posted at once.
        if (ob == null) {
            mutableScheduleListLd.postValue(Pair(null, -1))
        } else {
            addDispose(ob
                .map {
                    // The list is only filtered, keeping repository order. The selected entry is
                    // the one whose start time is closest to now: with now 1000 and start times
                    // 400, 1300, 2000, the gaps are 600, 300, 1000, so index 1 is chosen.
                    val sortedList = it.specific?.filter {
                        it.isValid
                    }
                    val minStartTime = sortedList?.map { it.startTime }
                        ?.sortedBy { Utils.abs(System.currentTimeMillis() - it) }
                        ?.firstOrNull()
                    // Gives -1 when no valid entries remain.
                    val selectIndex =
                        sortedList?.indexOfFirst { it.startTime == minStartTime } ?: -1
                    Pair(sortedList?.toList(), selectIndex)
                }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer {
                    mutableScheduleListLd.postValue(it)
                }, Consumer {
                    mutableScheduleListLd.postValue(Pair(null, -1))
                })
            )
        }
    }

    /**
     * force always refreshes. Otherwise, when the live room is unavailable, 6 s after the last
     * fetch is enough; when it is available, 6 s is not and 300 s is needed.
     */
    fun refreshMatchHeaderIfNeed(
        subjectId: String?, force: Boolean = false,
        isLiveAvailable: Boolean = true
    ) {
        if (matchSubjectDataLd.value == null) {
            return
        }

        if (force) {
            refreshSilently(subjectId)
        }
        else {
            val current = System.currentTimeMillis()
            if (!isLiveAvailable && current - fetchScheduleTime >= checkAvailableInterval) {
                refreshSilently(subjectId)
            }
            else if (current - fetchScheduleTime >= REQUEST_INTERNAL) {
                refreshSilently(subjectId)
            }
        }
    }

    /**
     * The subscriber ignores the result and swallows errors; updates happen only through the
     * doOnNext parsing.
     */
    private fun refreshSilently(subjectId: String?) {
        buildMatchSubjectOb(subjectId)?.let {
            addDispose(it
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(Rx2Creator.emptyConsumer(), Rx2Creator.emptyThrowable())
            )
        }
    }

    /**
     * Posts null when there is no request, when the result is not a success and on error; on
     * success it posts the first element of the triple.
     */
    fun fetchMatchSubject(subjectId: String?) {
        val ob = buildMatchSubjectOb(subjectId)
        if (ob == null) {
            mutableMatchSubjectDataLd.postValue(null)
        }
        else {
            addDispose(ob
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer {
                    if (it.isSuccess) {
                        val data: AppConfigEntity? = it.specific?.first
                        mutableMatchSubjectDataLd.postValue(data)
                    }
                    else {
                        mutableMatchSubjectDataLd.postValue(null)
                    }
                }, Consumer {
                    mutableMatchSubjectDataLd.postValue(null)
                })
            )
        }
    }

    /**
     * True only when the last parse found no live room, no valid tabs and no match ids.
     */
    fun isEmpty():Boolean {
        return ccLiveData == null && tabList.isNullOrEmpty() && matchIdList.isNullOrEmpty()
    }

    companion object {
        const val MATCH_CONFIG_TYPE_CC_LIVE_ROOM = ""
        const val MATCH_CONFIG_TYPE = ""
        const val MATCH_CONFIG_TYPE_ID = ""
        const val MATCH_CONFIG_TYPE_CATEGORY_TAB = ""
        const val MATCH_CONFIG_TYPE_SUBJECT_PIC = ""
    }
}
