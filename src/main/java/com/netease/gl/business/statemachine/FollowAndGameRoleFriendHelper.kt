/*
 * Keeps a LiveData list of user uids that combines followed users with game-role friends,
 * refreshed only while logged in. Once init registers with the event bus, each AuthEvent detaches
 * the forever observer on the follow repository's update stream and, on login, attaches it again.
 * Each update zips sorted follow uids with friend uids, merges them without repeats, caps the
 * result and posts it. A logout posts an empty list.
 */
package com.netease.gl.business.statemachine

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.reactivex.Observable
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.event.AuthEvent
import com.netease.gl.serviceim.business.statemachine.IFollowAndGameRoleFriendHelper
import com.netease.gl.serviceuser.bean.follow.FollowInfo
import com.netease.xcrash.Util
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object FollowAndGameRoleFriendHelper : IFollowAndGameRoleFriendHelper {
    private const val FOLLOW_FRIEND_COUNT = 50
    private const val FRIEND_COUNT = 100
    private val _followAndGameRoleFriendsLd = MutableLiveData<List<String>>()
    override val followAndGameRoleFriendsLd: LiveData<List<String>> = _followAndGameRoleFriendsLd

    // Kept as a single Observer instance so that removeObserver can detach it again
    private var followObserver: Observer<List<FollowInfo>> = Observer { loadFollowAndGameRoleFriends() }

    fun init() {
        EventbusUtil.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: AuthEvent) {
        val followRepo = RepoHelper.getUserRepos()?.followRepo
        // Removing first keeps at most one registration when login events repeat, since a sticky
        // subscriber also receives the last event on registering.
        followRepo?.updatedFollowed?.removeObserver(followObserver)
        if (event.isLoggedIn()) {
            followRepo?.updatedFollowed?.observeForever(followObserver)
        } else {
            _followAndGameRoleFriendsLd.postValue(emptyList())
        }
    }

    // Mutual follows first, then most recently updated; at most FOLLOW_FRIEND_COUNT uids
    private fun getFollows(): Observable<List<String>> {
        // If the user repos or the follow repo is null, a single empty list is emitted so the zip
        // still produces a result.
        return RepoHelper.getUserRepos()?.followRepo?.let { followRepo ->
            followRepo.followedInfo.map {
                // sortWith reorders the emitted list in place. Example: mutual A updated at 5,
                // non-mutual B at 9 and mutual C at 7 sort to C, A, B.
                it.sortWith(compareBy<FollowInfo> {
                    if (it.follow.isEachFollow) 0 else 1
                }.thenByDescending {
                    it.follow.updateTime
                })
                it.map {
                    it.uinfo.uid
                }.filterNotNull().take(FOLLOW_FRIEND_COUNT)
            }
        } ?: Observable.just(emptyList())
    }

    private fun getGameRoleFriends(): Observable<List<String>> {
        return StateMachineDataHelper.loadGameRoleFriendStateMachineData().flatMap { list ->
            val friends = list.map { it.userInfo?.uid }.filterNotNull()
            Observable.just(friends)
        }
    }

    @SuppressLint("CheckResult")
    private fun loadFollowAndGameRoleFriends() {
        // zip pairs the nth emission of each source, so nothing is posted until both have emitted.
        Observable.zip(
            getFollows(),
            getGameRoleFriends(),
            BiFunction<List<String>, List<String>, List<String>> { follows, friends ->
                val list = mutableListOf<String>().apply { addAll(follows) }
                // Follows keep their order and friends are appended after them, skipping any
                // already followed. Example: follows [a, b] and friends [b, c] give [a, b, c].
                friends.forEach {
                    if (!follows.contains(it)) list.add(it)
                }
                list.toList()
            }
        ).subscribeOn(Schedulers.io())
            .subscribe({
                // Follows contribute at most 50, so friends fill the rest of the 100 slots;
                // postValue is used because this callback runs off the main thread.
                _followAndGameRoleFriendsLd.postValue(it.take(FRIEND_COUNT))
            }, {
                LogUtil.e(Util.d(""), Util.d("") + it)
            })
    }
}
