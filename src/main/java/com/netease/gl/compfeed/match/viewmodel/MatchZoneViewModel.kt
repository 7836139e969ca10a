/*
 * Holds the state behind a match-subject screen: the subject config, a schedule list centred on
 * the entry nearest to now, live-room data and the sorted tabs. fetchMatchSubject builds the
 * subject request through buildMatchSubjectOb, whose doOnNext step caches the title, match ids,
 * live entry, tabs and square id, then starts the schedule and live-room requests. Results reach
 * the UI through three LiveData fields, with null or Pair(null, -1) posted on failure.
 * refreshMatchHeaderIfNeed re-runs the same request without updating matchSubjectDataLd, and only
 * after one subject result has been posted.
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
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.match.CCLiveData
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo
import com.netease.gl.servicefeed.feed.bean.match.MatchSubjectSquareInfo
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.mkey.util.Utils
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer
import kotlin.Pair
import kotlin.Triple

class MatchZoneViewModel(application: Application) : DefaultViewModel(application) {
    private val _matchSubjectDataLd: MutableLiveData<AppConfigEntity> by lazy {
        MutableLiveData()
    }

    val matchSubjectDataLd: LiveData<AppConfigEntity> = _matchSubjectDataLd

    /**
     * The Int is the index of the schedule whose start time is nearest to now, or -1 when there is
     * none.
     */
    private val _scheduleListLd: MutableLiveData<Pair<List<ContestScheduleInfo>?, Int>> by lazy {
        MutableLiveData()
    }

    val scheduleListLd: LiveData<Pair<List<ContestScheduleInfo>?, Int>> = _scheduleListLd

    private val _ccLiveDataLd: MutableLiveData<CCLiveEntity> by lazy {
        MutableLiveData()
    }

    val ccLiveDataLd: LiveData<CCLiveEntity> = _ccLiveDataLd

    private var title: String? = null

    private var squareIdOfSubject: String? = null

    private val matchIdList = mutableListOf<String>()

    private var ccLiveData: CCLiveData? = null

    private val tabList = mutableListOf<AppConfigEntity>()

    /**
     * Set each time fetchPartSchedules runs, and read by refreshMatchHeaderIfNeed to space out
     * refreshes.
     */
    private var fetchScheduleTime = 0L

    /**
     * 5 * 60 * 1000 = 300000 ms between routine refreshes.
     */
    private val REQUEST_INTERNAL by lazy {
        5 * 60 * 1000
    }

    /**
     * 5000 ms, the shorter spacing used when live is reported unavailable.
     */
    private val checkAvailableInterval = 5 * 1000

    fun fetchMatchSubject(subjectId: String?) {
        val observable = buildMatchSubjectOb(subjectId)
        // Null means there is no repo or the subject id is null or empty, so observers get null at
        // once.
        if (null == observable) {
            _matchSubjectDataLd.postValue(null)
            return
        }
        addDispose(
            observable.compose(Rx2Schedulers.observableIoToMain()).subscribe(Consumer { result ->
                if (result.isSuccess) {
                    val configEntity = result.specific?.first
                    _matchSubjectDataLd.postValue(configEntity)
                } else {
                    _matchSubjectDataLd.postValue(null)
                }
            }, Consumer {
                _matchSubjectDataLd.postValue(null)
            })
        )
    }

    /**
     * Returns null when the repo is missing or subjectId is null or empty. The doOnNext below runs
     * on every successful emission, so silent refreshes update the same cached fields.
     */
    private fun buildMatchSubjectOb(subjectId: String?): Observable<GLResult<Triple<AppConfigEntity, String, MatchSubjectSquareInfo>>>? {
        return RepoHelper.getDiscoveryRepo()?.let {
            if (subjectId

                    .isNullOrEmpty()
            ) {
                null
            } else {
                it.getMatchSubjectInfo(subjectId).doOnNext { result ->
                    if (result.isSuccess) {
                        // Anything that is not the expected Triple, or has a null first item, is
                        // skipped and leaves the cached fields as they were.
                        val specificInfo = result.specific as? Triple<AppConfigEntity, String, MatchSubjectSquareInfo> ?: return@doOnNext
                        val appConfigEntity = specificInfo.first ?: return@doOnNext
                        title = appConfigEntity.name
                        //值类型
                        val value = appConfigEntity.itemList
                            ?.find { it.type == Util.d("") }
                            ?.itemList?.mapNotNull { it.value }
                        // Cleared before refilling, so isEmpty reflects only the latest result.
                        this@MatchZoneViewModel.matchIdList.clear()
                        if (value?.isNotEmpty() == true) {
                            matchIdList.addAll(value)
                        }
                        // Called even when value is null, which makes fetchPartSchedules post
                        // Pair(null, -1).
                        fetchPartSchedules(value)
                        // Only the first child item of the matched entry becomes the live-room
                        // data; it stays null when the entry is missing.
                        this@MatchZoneViewModel.ccLiveData = appConfigEntity.itemList
                            ?.find { it.type == Util.d("") }
                            ?.itemList?.firstOrNull()?.let { CCLiveData(it.type, it.value) }
                        fetchCCLiveData(ccLiveData)
                        tabList.clear()
                        val filteredSortTabs = appConfigEntity.itemList
                            ?.find { it.type == Util.d("") }
                            ?.itemList?.filter { isTabValid(it) }?.toMutableList()
                        // Higher weight first. For example, weights 1, 5 and 3 become 5, 3, 1.
                        filteredSortTabs?.sortByDescending { it.weight }
                        if (filteredSortTabs?.isNotEmpty() == true) {
                            tabList.addAll(filteredSortTabs)
                        }
                        // Set last, and only on a successful result.
                        squareIdOfSubject = specificInfo.second
                    }
                }
            }
        }
    }

    private fun fetchCCLiveData(ccLiveData: CCLiveData?) {
        addDispose(
            MatchSubjectHelper.getCCLiveData(ccLiveData).compose(Rx2Schedulers.observableIoToMain()).subscribe(Consumer { result ->
                _ccLiveDataLd.postValue(result.specific)
            }, Consumer {
                _ccLiveDataLd.postValue(null)
            })
        )
    }

    /**
     * Stamps fetchScheduleTime before the request, so a failed fetch still delays the next
     * refresh.
     */
    private fun fetchPartSchedules(idList: List<String>?) {
        fetchScheduleTime = System.currentTimeMillis()
        RepoHelper.getDiscoveryRepo()?.let { repo ->
            idList?.run {
                if (this.isNotEmpty()) {
                    // The subscription's error path posts Pair(null, -1); the early return below
                    // skips the fallback post for the empty case.
                    addDispose(
                        repo.getPartScheduleList(this).map { result ->
                            val dataList = result.specific?.filter { it.isValid && it.scheduleStatus != Util.d("") }
                            // start time closest to now
                            val earliestTime = dataList?.map { it.startTime }
                                ?.sortedBy { Utils.abs(System.currentTimeMillis() - it) }?.firstOrNull()
                            // Example: start times of now-10min, now+2min and now+30min give
                            // now+2min as the closest and index 1. No match gives -1.
                            val index = dataList?.indexOfFirst { earliestTime != null && it.startTime == earliestTime } ?: -1
                            Pair(dataList?.toList(), index)
                        }.compose(Rx2Schedulers.observableIoToMain()).subscribe(Consumer {
                            _scheduleListLd.postValue(it)
                        }, Consumer {
                            _scheduleListLd.postValue(Pair(null, -1))
                        })
                    )
                    return
                }
            }
        }
        // Reached when the repo is missing or idList is null or empty.
        _scheduleListLd.postValue(Pair(null, -1))
    }

    private fun isTabValid(tab: AppConfigEntity?): Boolean {
        return if (null != tab) {
            TextUtils.equals(tab.type, Util.d("")) ||
                TextUtils.equals(tab.type, Util.d("")) ||
                TextUtils.equals(tab.type, Util.d("")) ||
                TextUtils.equals(tab.type, Util.d(""))
        } else false
    }

    /**
     * setTitle's value lasts only until the next successful subject result overwrites it.
     */
    fun getTitle() = title

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getSquareIdOfSubject() = squareIdOfSubject

    /**
     * True only when no live-room entry and no match ids were cached.
     */
    fun isEmpty(): Boolean {
        return ccLiveData == null && this.matchIdList.isEmpty()
    }

    /**
     * Returns the same list instance that the subject builder clears and refills.
     */
    fun getTabList() = tabList

    /**
     * 刷新公共的静态信息
     * @param subjectId 专题ID
     * @param force 是否强制刷新
     * @param isLiveAvailable 直播是否可用
     */
    fun refreshMatchHeaderIfNeed(subjectId: String?, force: Boolean = false, isLiveAvailable: Boolean = true) {
        // No refresh until one subject result has been posted.
        if (matchSubjectDataLd.value == null) {
            return
        }
        if (force) {
            refreshSilently(subjectId)
        } else {
            val currentTime = System.currentTimeMillis()
            // If live is unavailable and 6000 ms have passed, the check is met since 6000 >= 5000.
            // With live available, 300000 ms must pass instead.
            if (!isLiveAvailable && currentTime - fetchScheduleTime >= checkAvailableInterval) {
                refreshSilently(subjectId)
            }else if (currentTime - fetchScheduleTime >= REQUEST_INTERNAL) {
                refreshSilently(subjectId)
            }
        }
    }

    /**
     * The result is discarded; only the doOnNext caching and the follow-up schedule and live-room
     * requests take effect.
     */
    private fun refreshSilently(subjectId: String?) {
        buildMatchSubjectOb(subjectId)?.let {
            addDispose(it.compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Rx2Creator.emptyConsumer<Any>(), Rx2Creator.emptyThrowable()))
        }
    }

    companion object {
        const val MATCH_CONFIG_TYPE_CC_LIVE_ROOM = ""

        const val MATCH_CONFIG_TYPE_CATEGORY_TAB = ""

        const val MATCH_CONFIG_TYPE_ID = ""
    }

}
