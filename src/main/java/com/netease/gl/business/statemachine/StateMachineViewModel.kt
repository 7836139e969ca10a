/*
 * Loads and holds "state machine" data for the screens that use this view model: module lists, a
 * paged list, the states of recent contacts, per-game act notices, users' latest post feeds and
 * one user's current status. Each public method builds an RxJava chain, mostly from the user SDK's
 * stateMachineRepo. The chain runs on IO, delivers on main through observableIoToMain, is
 * registered with addDispose, and ends by posting to a LiveData field. Shared results live in maps
 * on StateMachineDataHelper. Methods seed these maps with null placeholders for the requested keys
 * and fill them as responses arrive, and only non-null values are posted. checkUserStatus merges a
 * post-feed source and a behavior source and keeps the newer status.
 */
package com.netease.gl.business.statemachine

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import com.netease.gl.api.model.status.IUserStatus
import com.netease.gl.api.model.status.UserBehaviorStatus
import com.netease.gl.api.model.status.UserPostFeedStatus
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.business.friendbehavior.FriendBehaviorHelper
import com.netease.gl.business.home.privateteammessage.log.RecentContactLogHelper
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.flutter.messenger.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.friendbehavior.FriendInfoWrap
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.bean.statemachine.ActNoticeInfo
import com.netease.gl.serviceuser.bean.statemachine.StateMachineInfo
import com.netease.gl.serviceuser.bean.statemachine.UserPostFeedInfo
import com.netease.xcrash.Util
import java.util.Collections
import java.util.concurrent.TimeUnit

class StateMachineViewModel(application: Application) : GLViewModel(application) {

    private val _stateMachineModuleDataLd = MutableLiveData<List<StateMachineInfo>>()
    val stateMachineModuleDataLd: LiveData<List<StateMachineInfo>> = _stateMachineModuleDataLd

    private val _recentMsgStateMachineLd = MutableLiveData<List<StateMachineInfo>>()
    val recentMsgStateMachineLd: LiveData<List<StateMachineInfo>> = _recentMsgStateMachineLd

    val stateMachineNoticeUpdateLd = MutableLiveData<Boolean>()

    private val _stateMachineListDataLd = MutableLiveData<MutableList<StateMachineInfo>>()
    val stateMachineListDataLd: LiveData<MutableList<StateMachineInfo>> = _stateMachineListDataLd

    /**
     * first is whether the load is a refresh, second is whether a load is in progress;
     * loadStateMachineListData reads second to skip overlapping loads.
     */
    private val _refreshingLd = MutableLiveData<Pair<Boolean, Boolean>>()
    val refreshingLd: LiveData<Pair<Boolean, Boolean>> = _refreshingLd

    /**
     * Receives the non-null values of currentUserLatestFeedMap each time getUserLastPostFeed gets
     * a response.
     */
    val userLatestPostFeedLd = MutableLiveData<List<UserPostFeedInfo>>()

    private val _userStatusLd = MutableLiveData<IUserStatus>()
    val userStatusLd: LiveData<IUserStatus> = _userStatusLd

    /**
     * Posts the module list each time the helper's observable emits.
     */
    fun loadStateMachineModuleData() {
        addDispose(StateMachineDataHelper.loadStateMachineModule()
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe {
                _stateMachineModuleDataLd.postValue(it)
            })
    }

    /**
     * toMutableList makes a new list, so the in-place clear and addAll in loadStateMachineListData
     * change this copy and not the helper's cached list.
     */
    fun loadCacheStateMachineData() {
        val cacheData = StateMachineDataHelper.stateMachineCacheData
        _stateMachineListDataLd.postValue(cacheData.toMutableList())
    }

    fun loadStateMachineListData(refresh: Boolean = false) {
        // A call made while the previous load is still marked in progress is ignored.
        if (_refreshingLd.value?.second == true) return
        _refreshingLd.postValue(Pair(refresh, true))
        addDispose(StateMachineDataHelper.loadStateMachineData()
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe ({
                _refreshingLd.postValue(Pair(refresh, false))
                // A null or empty page leaves the current list untouched, even on refresh; only
                // the progress flag is cleared.
                if (it.isNullOrEmpty()) {
                    return@subscribe
                }
                // The list already held by the LiveData is changed in place and posted again.
                // Example: 10 items plus a page of 5 gives 15 items, or 5 when refresh is true.
                val listData = _stateMachineListDataLd.value ?: mutableListOf()
                if (refresh) {
                    listData.clear()
                }
                listData.addAll(it)
                _stateMachineListDataLd.postValue(listData)
            }, {
                // On failure only the progress flag is cleared and the list stays as it was.
                _refreshingLd.postValue(Pair(refresh, false))
            }))
    }

    /**
     * Requested uids not yet in the shared map get a null placeholder, and existing entries are
     * kept. The AB test flag chooses between the V2 and V1 batch endpoints.
     */
    fun getStatesByUser(gameIdList: List<String>, uidList: List<String>, append: Boolean = false) {
        for (it in uidList) {
            if (StateMachineDataHelper.currentRecentMsgStateMachineMap.containsKey(it)) {
                continue
            }
            StateMachineDataHelper.currentRecentMsgStateMachineMap[it] = null
        }
        val stateMachineRepo = Sdks.serviceUserSdk.uInfoRepos().stateMachineRepo
        val imState = if (Sdks.serviceConfigSdk.abtestHelper().isIMV2) {
            stateMachineRepo?.batchGetStatusV2(gameIdList, uidList)
        } else {
            stateMachineRepo?.batchGetStatus(gameIdList, uidList)
        }
        addDispose(imState?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({
                // An unsuccessful response, or one without data, leaves the map unchanged and
                // posts nothing.
                if (it?.isSuccess != true || it.specific == null) {
                    return@subscribe
                }
                // When append is false the map is reset to exactly uidList with placeholders,
                // dropping uids from earlier calls; when append is true the new states are merged
                // into the existing map.
                if (!append) {
                    RecentContactLogHelper.onReloadStateMachine()
                    StateMachineDataHelper.currentRecentMsgStateMachineMap.clear()
                    for (account in uidList) {
                        StateMachineDataHelper.currentRecentMsgStateMachineMap[account] = null
                    }
                }
                it.specific?.forEach { state ->
                    val targetId = state.userInfo?.uid
                    // A state counts as online when its status is in the configured online status
                    // collection. States without a uid are skipped.
                    val onlineStatus = StateMachineConfigHelper.getOnlineStatus()
                    if (!targetId.isNullOrBlank()) {
                        state.isOnline = onlineStatus.contains(state.status)
                        StateMachineDataHelper.currentRecentMsgStateMachineMap[targetId] = state
                    }
                }
                // Placeholders are filtered out. Example: uidList [a, b, c] with states returned
                // for a and c posts a list of 2.
                _recentMsgStateMachineLd.postValue(StateMachineDataHelper.currentRecentMsgStateMachineMap.values.filterNotNull().toList())
            }, {
                // error
                _recentMsgStateMachineLd.postValue(StateMachineDataHelper.currentRecentMsgStateMachineMap.values.filterNotNull().toList())
            }))
    }

    /**
     * Tells whether a post feed is newer than a time stored for this user. If a P2P recent contact
     * exists, the time comes from a numeric extension on it, or 0 when that extension is absent.
     * Otherwise it comes from a setting keyed by uid in the user-info repo. The result is true
     * only when feedTime is strictly greater: feedTime 1000 against a stored 1000 gives false. The
     * recent-contact query is a blocking call, so callers run this inside observables.
     */
    private fun checkPostFeed(uid: String, postFeedInfo: UserPostFeedInfo) : Boolean {
        var screenTime = 0L
        val recentContact =
            Sdks.serviceIMSdk.msgService().queryRecentContactBlock(
                uid,
                SessionTypeEnum.P2P.value
            )
        screenTime = if (recentContact != null) {
            val extension = RecentContactHelper.getExtension(recentContact, Util.d(""))
            (extension as Number?)?.toLong() ?: 0
        } else {
            StringUtil.stringToLong(RepoHelper.getUInfoRepo()?.getSettingSync(String.format(Util.d(""), uid)))
        }
        if (postFeedInfo.feedTime > screenTime) {
            return true
        }
        return false
    }

    /**
     * A null or empty uid posts null. A status already recorded by FriendBehaviorHelper is posted
     * directly without any request. Otherwise both sources are combined.
     */
    fun checkUserStatus(uid: String?) {
        if (uid.isNullOrEmpty()) {
            _userStatusLd.postValue(null)
            return
        }

        val userStatus = FriendBehaviorHelper.getUserStatus(uid)
        if (userStatus != null) {
            _userStatusLd.postValue(userStatus)
            return
        }

        addDispose(Observable
            .zip(getPostFeedStatusObservable(uid), getUserBehaviorStatusObservable(uid), BiFunction { result1: GLResult<UserPostFeedStatus>, result2: GLResult<UserBehaviorStatus> ->
                val statusList = listOfNotNull<IUserStatus>(result1.specific, result2.specific)
                // zip waits for one item from each source. When both carry a status, the one with
                // the larger time wins and is recorded for later calls. Example: feed time 200 and
                // behavior time 150 keeps the feed status. When neither carries one, null is
                // posted.
                var status = statusList.maxByOrNull { it.time }
                if (status != null) {
                    FriendBehaviorHelper.recordUserStatus(uid, status)
                } else {
                    status = null
                }
                GLResult<IUserStatus>(GLProtoResult.SUCCESS, status)
            })
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe ({ result ->
                _userStatusLd.postValue(result.specific)
            }, {
                // Both sources map their errors to a result, so this mainly handles failures in
                // the combiner or the delivery.
                _userStatusLd.postValue(null)
            }))
    }

    /**
     * When getUserLastPostFeed has already seeded this uid, the feed known on the device is used.
     * It is taken first from the recorded status and then from the shared map, and it is reported
     * only if checkPostFeed finds it newer.
     */
    private fun getPostFeedStatusObservable(uid: String): Observable<GLResult<UserPostFeedStatus>> {
        if (StateMachineDataHelper.currentUserLatestFeedMap.containsKey(uid)) {
            val status = FriendBehaviorHelper.getUserStatus(uid)
            var postFeedInfo = (status as? UserPostFeedStatus)?.userPostFeedInfo
            if (postFeedInfo == null) {
                postFeedInfo = StateMachineDataHelper.currentUserLatestFeedMap[uid]
            }
            if (postFeedInfo != null) {
                return Rx2Creator.createObservable {
                    if (checkPostFeed(uid, postFeedInfo)) {
                        GLResult(GLProtoResult.SUCCESS, UserPostFeedStatus(postFeedInfo))
                    } else {
                        GLResult(GLProtoResult.UNKNOWN)
                    }
                }.onErrorReturn {
                    GLResult(GLProtoResult.UNKNOWN)
                }
            }
        }
        // Server path for uids not seeded locally, or whose local feed is still null. A null repo
        // ends at the UNKNOWN result below.
        return Sdks.serviceUserSdk.uInfoRepos().stateMachineRepo?.run {
            batchGetUserLastPostFeed(listOf(uid))
        }?.let {
            it.flatMap { result ->
                // first entry of this user, kept only if it is newer than what was already seen
                val userPostFeed = result.specific?.firstOrNull { postFeedInfo ->
                    postFeedInfo.uid.isNullOrEmpty().not() && postFeedInfo.uid == uid
                }?.takeIf { checkPostFeed(uid, it) }
                if (userPostFeed != null) {
                    val feedId = userPostFeed.feedId
                    // Without a feed id no visibility check can be made, so the feed is reported
                    // as is.
                    if (feedId.isNullOrEmpty()) {
                        Observable.just(GLResult<UserPostFeedStatus>(result.result, UserPostFeedStatus(userPostFeed)))
                    } else {
                        // Fetched feed entities are cached by id in feedCacheMap, where
                        // getUserLastPostFeed also writes. A visibility of 1 needs a mutual
                        // follow, checked with a blocking follow-repo query.
                        RepoHelper.getFeedRepo()
                            ?.getFeedsByIdsRx(listOf(feedId))
                            ?.map { feedEntityList ->
                                feedEntityList.forEach { feedEntity ->
                                    if (feedEntity.id.isNotEmpty()) {
                                        StateMachineDataHelper.feedCacheMap[feedEntity.id] = feedEntity
                                    }
                                }
                                val feedEntity = StateMachineDataHelper.feedCacheMap[feedId]
                                // visibility 1: only shown to mutual followers
                                if (feedEntity?.visibility == 1) {
                                    val followEntity = RepoHelper.getFollowRepo()?.queryFollowedBlock(uid)
                                    if (followEntity?.isEachFollow == true) {
                                        GLResult<UserPostFeedStatus>(result.result, UserPostFeedStatus(userPostFeed))
                                    } else {
                                        GLResult<UserPostFeedStatus>(result.result, null)
                                    }
                                } else {
                                    GLResult<UserPostFeedStatus>(result.result, UserPostFeedStatus(userPostFeed))
                                }
                            }
                            ?.onErrorReturn {
                                // If the feed lookup fails, or there is no feed repo, the post
                                // feed is still reported without the visibility check.
                                GLResult<UserPostFeedStatus>(result.result, UserPostFeedStatus(userPostFeed))
                            } ?: Observable.just(GLResult<UserPostFeedStatus>(result.result, UserPostFeedStatus(userPostFeed)))
                    }
                } else {
                    // No entry for this uid, or none newer than the stored time: the server's
                    // result code is kept with no status.
                    Observable.just(GLResult<UserPostFeedStatus>(result.result, null))
                }
            }
        }?.onErrorReturn {
            // Any error becomes UNKNOWN with no status, so zip in checkUserStatus still receives
            // an item from this side.
            GLResult(GLProtoResult.UNKNOWN)
        } ?: Observable.just(GLResult(GLProtoResult.UNKNOWN))
    }

    /**
     * Uses the friendInfoWrap from the status recorded in FriendBehaviorHelper, and when there is
     * none, parses one from the recent contact's string extension. A missing extension becomes an
     * empty string before parsing.
     */
    private fun getUserBehaviorStatusObservable(uid: String): Observable<GLResult<UserBehaviorStatus>> {
        return Rx2Creator.createObservable<GLResult<UserBehaviorStatus>> {
            val status = FriendBehaviorHelper.getUserStatus(uid)
            val friendInfoWrap = (status as? UserBehaviorStatus)?.friendInfoWrap
            val recentContact =
                Sdks.serviceIMSdk.msgService().queryRecentContactBlock(uid, SessionTypeEnum.P2P.value)
            val extension = RecentContactHelper.getExtension(recentContact, Util.d("")) as String? ?: ""
            val recentFriendInfoWrap = friendInfoWrap ?: JsonUtil.fromJson(extension, FriendInfoWrap::class.java)
            // A behavior status is reported only when a wrap exists and its eventId differs from
            // the string extension read from the recent contact; otherwise the result is success
            // with no status.
            if (recentFriendInfoWrap != null
                && !TextUtils.equals(RecentContactHelper.getExtension(recentContact, Util.d("")) as String?, recentFriendInfoWrap.eventId)
            ) {
                GLResult<UserBehaviorStatus>(GLProtoResult.SUCCESS, UserBehaviorStatus(recentFriendInfoWrap))
            } else {
                GLResult<UserBehaviorStatus>(GLProtoResult.SUCCESS, null)
            }
        }.onErrorReturn {
            // Errors become UNKNOWN so the zip partner is never left without an item.
            GLResult(GLProtoResult.UNKNOWN)
        }
    }

    /**
     * Clears the notice map, fetches the game ids that have notices, and gives each id a null
     * placeholder before the details are requested.
     */
    fun getStatesActNotice(gameIdList: List<String>) {
        StateMachineDataHelper.currentStateMachineNoticeMap.clear()
        var isNotified = false
        addDispose(Sdks.serviceUserSdk.uInfoRepos().stateMachineRepo?.run {
            getStateMachineActNoticeList(gameIdList)
        }?.flatMap { result ->
            for (item in result.specific.orEmpty()) {
                StateMachineDataHelper.currentStateMachineNoticeMap[item] = null
            }
            // request the notice details one per second
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(result.specific?.size?.toLong() ?: 0)
                .flatMap {
                    // Guards the index against the list; out of range, an empty ActNoticeInfo is
                    // emitted and the map is not touched.
                    if (result.specific != null && result.specific!!.size > it.toInt()
                    ) {
                        val currentGameId = result.specific!![it.toInt()]
                        Sdks.serviceUserSdk.uInfoRepos().stateMachineRepo?.run {
                            getStateMachineActNoticeDetail(Collections.singletonList(currentGameId))
                        }?.map {
                            var actNoticeInfo = it.specific?.firstOrNull()
                            // A notice without content or without a noticeId becomes an
                            // ActNoticeInfo that carries only the game id, and the map is not
                            // updated. A valid notice is stored under its noticeId.
                            if (actNoticeInfo == null
                                || TextUtils.isEmpty(actNoticeInfo.noticeContent)
                                || actNoticeInfo.noticeId == null) {
                                ActNoticeInfo(null, currentGameId, null)
                            } else {
                                StateMachineDataHelper.currentStateMachineNoticeMap[actNoticeInfo.noticeId!!] = actNoticeInfo
                                actNoticeInfo
                            }
                        }
                    } else {
                        Observable.just(ActNoticeInfo(null, null, null))
                    }
                }
        }?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe ({
                // Every emitted item, including the placeholders, leads to a recount of the filled
                // entries.
                val count = StateMachineDataHelper.currentStateMachineNoticeMap.values.filterNotNull().size
                if (count > 0 && !isNotified) {
                    isNotified = true
                }
                // true is posted only when at least one entry is filled and no null value is left
                // in the map.
                if (count > 0 && count == StateMachineDataHelper.currentStateMachineNoticeMap.size) {
                    stateMachineNoticeUpdateLd.postValue(true)
                }
            }, {
            }))
    }

    /**
     * Seeds placeholders for new uids and then fetches their latest post feeds in one batch. The
     * seeded keys also make getPostFeedStatusObservable take its local path for these uids.
     */
    fun getUserLastPostFeed(uidList: List<String>) {
        for (it in uidList) {
            if (StateMachineDataHelper.currentUserLatestFeedMap.containsKey(it)) {
                continue
            }
            StateMachineDataHelper.currentUserLatestFeedMap[it] = null
        }
        addDispose(Sdks.serviceUserSdk.uInfoRepos().stateMachineRepo?.run {
            batchGetUserLastPostFeed(uidList)
        }?.flatMap { result ->
            if (result.isSuccess && result.specific != null) {
                // Entries without a uid are dropped before anything else happens.
                var postFeedInfoList = result.specific!!.filter {
                    !TextUtils.isEmpty(it.uid)
                }
                val feedIdList = postFeedInfoList.mapNotNull { it.feedId }.filter { it.isNotEmpty() }
                // When no entry has a feed id, the feed lookup is skipped.
                if (feedIdList.isEmpty()) {
                    Observable.just(postFeedInfoList)
                } else {
                    RepoHelper.getFeedRepo()
                        ?.getFeedsByIdsRx(feedIdList)
                        ?.map {
                            it.forEach { feedEntity ->
                                if (feedEntity.id.isNotEmpty()) {
                                    StateMachineDataHelper.feedCacheMap[feedEntity.id] = feedEntity
                                }
                            }
                            // Feeds with visibility 1 are kept only when the poster and the
                            // current user follow each other. Feeds with a missing id, a missing
                            // cached entity or any other visibility are kept.
                            postFeedInfoList.filter {
                                val feedId = it.feedId
                                if (feedId != null) {
                                    val feedEntity = StateMachineDataHelper.feedCacheMap[feedId]
                                    // visibility 1: only shown to mutual followers
                                    if (feedEntity?.visibility == 1) {
                                        val followEntity = RepoHelper.getFollowRepo()?.queryFollowedBlock(it.uid)
                                        return@filter followEntity?.isEachFollow == true
                                    }
                                }
                                true
                            }
                        }
                        ?.onErrorReturn {
                            // On lookup failure, or with no feed repo, the list is kept without
                            // visibility filtering.
                            postFeedInfoList
                        } ?: Observable.just(postFeedInfoList)
                }
            } else {
                // A failed or empty response yields an empty list, and the current map values are
                // still posted.
                Observable.just(listOf())
            }
        }?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe ({
                // Entries are stored by uid, and a later entry for the same uid overwrites an
                // earlier one. Uids with no returned feed keep their null placeholder and are left
                // out of the posted list.
                for (item in it!!) {
                    if (!TextUtils.isEmpty(item.uid)) {
                        StateMachineDataHelper.currentUserLatestFeedMap[item.uid!!] = item
                    }
                }
                userLatestPostFeedLd.postValue(StateMachineDataHelper.currentUserLatestFeedMap.values.filterNotNull().toList())
            }, {
            }))
    }

}
