/*
 * Loads the extra widgets shown with an immersive video feed and exposes them through LiveData
 * fields that views subscribe to with the observer methods. Each load method builds an Rx chain
 * from a repository, hands the subscription to addDispose and posts either the result or null when
 * the chain fails, so observers must treat null as "nothing to show". getMountingOfFeed keeps the
 * server's widget strategies that match the user's or the current role's identity list, pairs the
 * matching widgets with those strategies and sorts the pairs by weight. checkActWidgetShow and
 * updateTaskAlreadyGet share ImmerseVideoTaskCache, so a task marked as got is read back from the
 * cache by later checks.
 */
package com.netease.gl.compfeed.immerseVideo

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Pair
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.util.SuitHelper
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.servicefeed.feed.bean.VideoWidgetStrategy
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.widget.FeedSuitWidget
import com.netease.gl.servicefeed.feed.model.widget.FeedVideoWidget
import com.netease.xcrash.Util

/**
 * Each LiveData below is written with postValue from the subscribe callbacks, so a new load
 * replaces the value that observers last saw.
 */
class VideoWidgetViewModel(application: Application) : DefaultViewModel(application) {

    /**
     * Holds the single widget from getMountingByIds, and null when getMountingOfFeed is called
     * without a feed.
     */
    private val mUserVideoWidgetLd = MutableLiveData<FeedVideoWidget>()

    private val mCbgVideoWidgetLd = MutableLiveData<CbgEquipInfo>()

    /**
     * Holds weight-sorted pairs of a widget and the first strategy that allowed it.
     */
    private val mFeedVideoWidgetLd = MutableLiveData<List<Pair<FeedVideoWidget, VideoWidgetStrategy>>>()

    private val mFeedSuitWidgetLd = MutableLiveData<FeedSuitWidget>()

    fun observerUserVideoWidget(owner: LifecycleOwner, observer: Observer<FeedVideoWidget>) {
        mUserVideoWidgetLd.observe(owner, observer)
    }

    fun observerCbgVideoWidget(owner: LifecycleOwner, observer: Observer<CbgEquipInfo>) {
        mCbgVideoWidgetLd.observe(owner, observer)
    }

    fun observerFeedVideoWidget(owner: LifecycleOwner, observer: Observer<List<Pair<FeedVideoWidget, VideoWidgetStrategy>>>) {
        mFeedVideoWidgetLd.observe(owner, observer)
    }

    fun observerFeedSuitWidget(owner: LifecycleOwner, observer: Observer<FeedSuitWidget>) {
        mFeedSuitWidgetLd.observe(owner, observer)
    }

    /**
     * Requests one widget id and posts the first element of the response's list, or null when the
     * list is missing or empty or the request fails.
     */
    fun getMountingByIds(widgetId: String) {
        addDispose(
            feedRepo
                .getMountingByIds(listOf(widgetId))
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    val videoWidgetList = it?.specific
                    mUserVideoWidgetLd.postValue(videoWidgetList?.getOrNull(0))
                }, {
                    mUserVideoWidgetLd.postValue(null)
                })
        )
    }

    /**
     * Sends the feed's topic names, square and tags to the repository, then filters and sorts
     * inside map before the result reaches the main-thread subscriber.
     */
    fun getMountingOfFeed(feed: FeedEntity?) {
        if (null == feed) {
            mUserVideoWidgetLd.postValue(null)
            return
        }
        addDispose(
            feedRepo
                .getMountingOfFeed(feed.id, feed.topicInfo?.mapTo(arrayListOf()) { it.topicName }, feed.squareId, feed.tagList)
                .map {
                    val feedVideoWidgetData = it.specific
                    if (feedVideoWidgetData == null
                        || feedVideoWidgetData.widgetList.isNullOrEmpty()
                        || feedVideoWidgetData.strategyList.isNullOrEmpty()) {
                        // Throwing inside map routes a response with no widgets or no strategies
                        // to the error callback instead of posting an empty list.
                        throw IllegalStateException(Util.d(""))
                    }
                    val strategyList = arrayListOf<VideoWidgetStrategy>()
                    val feedVideoWidgetToStrategyList = arrayListOf<Pair<FeedVideoWidget, VideoWidgetStrategy>>()
                    // Being lazy, the role lookups run only when the first strategy needs the
                    // current role's identity list, and at most once per response.
                    val myBdList by lazy {
                        // 获取当前角色的身份列表
                        val appInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(feed.squareId)
                        val roleId = uInfoRepo.getSettingSync(
                            String.format(
                                Util.d(
                                    ""
                                ), feed.squareId
                            )
                        )
                        // When no role is found, myBdList is null, so neither the "in range" nor
                        // the "not in range" branch below adds the strategy, because null compares
                        // unequal to both true and false.
                        val currentRole = uInfoRepo.queryRoleSync(appInfo?.appKey, roleId)
                        currentRole?.let { role ->
                            uInfoRepo.getBdListForRole(role.appKey, role.roleId, role.server)
                        }
                    }
                    // Also lazy, so the user's identity list is fetched only if a strategy is
                    // matched against it.
                    val myBdListForUser by lazy { uInfoRepo.getBdListForUser() }
                    for (strategy in feedVideoWidgetData.strategyList!!) {
                        // 1. 挂载范围不需要按画像匹配的，直接添加
                        if (!TextUtils.equals(strategy.mountAccessUser, Util.d(""))) {
                            strategyList.add(strategy)
                            continue
                        }
                        // 2. 按用户身份列表匹配
                        if (TextUtils.equals(strategy.portraitRecognitionStrategy, Util.d(""))) {
                            // Each strategy is checked against at most one of the two recognition
                            // branches, and a strategy that matches neither branch ends the loop
                            // body without being added.
                            when {
                                TextUtils.equals(strategy.portraitMatchStrategy, Util.d("")) -> {
                                    // 在范围内
                                    val inRole = myBdListForUser?.contains(strategy.portraitId) == true
                                    if (inRole) {
                                        strategyList.add(strategy)
                                    }
                                }
                                TextUtils.equals(strategy.portraitMatchStrategy, Util.d("")) -> {
                                    // 不在范围内
                                    val inRole = myBdListForUser?.contains(strategy.portraitId) == false
                                    if (inRole) {
                                        strategyList.add(strategy)
                                    }
                                }
                            }
                            continue
                        }
                        // 3. 按当前角色身份列表匹配
                        if (TextUtils.equals(strategy.portraitRecognitionStrategy, Util.d(""))) {
                            when {
                                TextUtils.equals(strategy.portraitMatchStrategy, Util.d("")) -> {
                                    // 在范围内
                                    val inRole = myBdList?.contains(strategy.portraitId) == true
                                    if (inRole) {
                                        strategyList.add(strategy)
                                    }
                                }
                                TextUtils.equals(strategy.portraitMatchStrategy, Util.d("")) -> {
                                    // 不在范围内
                                    val inRole = myBdList?.contains(strategy.portraitId) == false
                                    if (inRole) {
                                        strategyList.add(strategy)
                                    }
                                }
                            }
                            continue
                        }
                    }
                    // 取出widget列表中与strategy列表中都存在的widget，生成pair
                    feedVideoWidgetData.widgetList?.onEach { video ->
                        strategyList.find { TextUtils.equals(video.id, it.widgetId) }?.let {
                            feedVideoWidgetToStrategyList.add(Pair(video, it))
                        }
                    }
                    // 排序（多条规则）
                    val feedVideoWidgetToStrategyListSorted = feedVideoWidgetToStrategyList.sortedWith(
                        compareByDescending<Pair<FeedVideoWidget, VideoWidgetStrategy>> { it.first.weight ?: 0 }
                            .thenByDescending { it.second.weight ?: 0 }
                    )
                    // 重新赋值pair，按照weight值从高往低进行排序
                    feedVideoWidgetToStrategyList.clear()
                    // The sorted copy is written back into the same list so that it is the value
                    // emitted to the subscriber.
                    feedVideoWidgetToStrategyList.addAll(feedVideoWidgetToStrategyListSorted)
                    return@map feedVideoWidgetToStrategyList
                }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    mFeedVideoWidgetLd.postValue(it)
                }, {
                    mUserVideoWidgetLd.postValue(null)
                })
        )
    }

    /**
     * Posts the equipment info nested in the response, or null when the response or its field is
     * missing or the request fails.
     */
    fun getCbgEquipById(id: String) {
        addDispose(
                userRepos.userFeedInfoRepo
                        .getCbgEquipById(id)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe({
                            mCbgVideoWidgetLd.postValue(it?.cbgEquipInfo)
                        }, {
                            mCbgVideoWidgetLd.postValue(null)
                        })
        )
    }

    fun getFeedSuitWidget(context: Context?, suitId: String?, appKey: String?, squareId: String?) {
        // Posting null for missing input lets observers clear the suit widget without a request.
        if (context == null || TextUtils.isEmpty(suitId) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(squareId)) {
            mFeedSuitWidgetLd.postValue(null)
            return
        }
        // flatMap starts getSuitById only after queryConfig emits, so the square's suit config is
        // queried before the suit itself.
        addDispose(
            SuitHelper.queryConfig(context, squareId)
                .flatMap { feedRepo
                    .getSuitById(appKey, suitId)
                }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    // A response that reports failure, or that carries no suit, is treated the
                    // same as an error.
                    if (it.isSuccess && it.specific != null) {
                        mFeedSuitWidgetLd.postValue(it.specific)
                    } else {
                        mFeedSuitWidgetLd.postValue(null)
                    }
                }, {
                    mFeedSuitWidgetLd.postValue(null)
                })
        )
    }

    /**
     * Returns a fresh LiveData on each call rather than a shared field, so every caller observes
     * only its own check.
     */
    fun checkActWidgetShow(actId: String?, taskId: String?): LiveData<ActTaskInfo> {
        val ld = MutableLiveData<ActTaskInfo>()
        addDispose(
            Rx2Creator.createObservable<ActTaskInfo> {
                // toMutableSet copies the cached collection, but its elements are the same task
                // objects held by the cache.
                var taskSet: MutableSet<ActTaskInfo>? = ImmerseVideoTaskCache.videoWidgetTaskCache[actId]?.toMutableSet()
                if (taskSet == null) {
                    // On a cache miss, the module asIds of the act are collected and used to fetch
                    // the task list, which is then stored under actId.
                    val actInfoBlock = userRepos.actRepo.getActInfoBlock(actId, null)
                    val asIdList = actInfoBlock?.moduleList?.mapNotNullTo(arrayListOf()) { it.asId }
                    val result = userRepos.actRepo.getActTaskInfoBlock(actId, asIdList, uid)
                    taskSet = result?.actCommonInfoResult?.taskList?.filterNotNull()?.toMutableSet()
                    ImmerseVideoTaskCache.videoWidgetTaskCache.add(actId, taskSet)
                }
                val taskInfo = taskSet?.find { TextUtils.equals(it.asId, taskId) }
                // An unknown taskId ends in the error callback, which posts null.
                if (taskInfo == null) {
                    throw IllegalArgumentException(Util.d(""))
                }
                // A task already marked as got is returned from the cache, with no completion
                // request.
                if (!taskInfo.alreadyGot) {
                    // 如果没有领取的话，需要同步检测任务的完成情况
                    val deviceFinger = Sdks.serviceGameCenterSdk.deviceFingerGetter().getDeviceFinger()
                    val result = userRepos.actRepo
                        .getCompletedUnAppliedInfosBlock(actId, listOf(taskId), 4, deviceFinger)
                    // The freshly fetched task with the same asId is returned in place of the
                    // cached one.
                    return@createObservable result?.actCommonInfoResult?.taskList?.find { TextUtils.equals(it?.asId, taskId) }
                }
                return@createObservable taskInfo
            }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    ld.postValue(it)
                }, {
                    ld.postValue(null)
                })
        )
        return ld
    }

    /**
     * Marks one cached task as got and completed so that later calls to checkActWidgetShow return
     * it without the completion request.
     */
    fun updateTaskAlreadyGet(actId: String, taskId: String) {
        val taskSet = ImmerseVideoTaskCache.videoWidgetTaskCache[actId]?.toMutableSet()
            ?: mutableSetOf()
        // Setting the flags changes the task object shared with the previously cached collection,
        // and the copied set is then stored back under actId.
        taskSet.find { TextUtils.equals(it.asId, taskId) }?.apply {
            this.alreadyGot = true
            this.completed = true
        }
        // When nothing was cached for actId, this stores an empty set.
        ImmerseVideoTaskCache.videoWidgetTaskCache.add(actId, taskSet)
    }
}
