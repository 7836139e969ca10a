/*
 * Loads one group's details from the group repository and splits each result across separate
 * LiveData streams for info, header, tabs and managers, with failures reported on an error stream
 * or a group-not-found stream. Follow and unfollow requests take the group id from the last posted
 * header entity, so they do nothing until a load has posted a header. The wiki red-dot state is
 * read from, and written back to, a JSON set of group ids stored through the home repository.
 * Subscriptions for loading and following are gathered in one CompositeDisposable, which onCleared
 * disposes.
 */
package com.netease.gl.compfeed.group

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.group.feed.entity.GroupHeaderInfoEntity
import com.netease.gl.compfeed.group.info.GroupInfoEntity
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicefeed.feed.model.group.GroupInfo
import com.netease.gl.servicefeed.feed.model.group.GroupManager
import com.netease.gl.servicefeed.feed.model.group.GroupProtoResult
import com.netease.gl.servicefeed.feed.model.group.GroupTab
import com.netease.gl.servicefeed.feed.proto.group.GroupNotFoundException
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable

class GroupDetailViewModel(application: Application) : DefaultViewModel(application) {

    /**
     * Collects the load, manager and follow subscriptions so that onCleared can cancel them
     * together.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Holds the follow state the server returned from before the request, or an empty string after
     * a failed request.
     */
    private val _followStateLd = MutableLiveData<String>()
    private val _followStateChangeLd = MutableLiveData<Boolean>()
    private val _groupHeaderInfoLd = MutableLiveData<GroupHeaderInfoEntity>()
    //first 是否包含指定类型的tab(1/0)，second 群信息，third 过滤后的tab列表
    private val _tabListLd = MutableLiveData<Triple<Int, GroupInfo, List<GroupTab>>>()
    private val _errorLd = MutableLiveData<Boolean>()

    private val _groupNotFoundLd = MutableLiveData<Boolean>()

    private val _groupInfoLd = MutableLiveData<GroupInfoEntity>()

    private val _groupManagerLd = MutableLiveData<List<GroupManager>>()

    private val _wikiTabRedLd = MutableLiveData<Boolean>()

    /**
     * Picks the first item whose type matches each key returned by Util.d. Icon, links and
     * announcement fall back to empty strings when no item matches.
     */
    private fun handleHeaderData(result: GroupProtoResult) {
        val items = result.items
        val iconConfig = items.firstOrNull { it?.type == Util.d("") }
        val announcementConfig = items.firstOrNull { it?.type == Util.d("") }
        val icon = iconConfig?.icon ?: ""
        val iconLink = iconConfig?.link ?: ""
        val announcement = announcementConfig?.announcement ?: ""
        val announcementLink = announcementConfig?.link ?: ""
        val uid = uid

        // The flag is true only when the uid in scope equals some manager's uid. A null manager
        // list gives false here and is passed on as an empty list.
        val isManager = result.managers?.any { uid == it.uid } ?: false
        val entity = GroupHeaderInfoEntity(
            result.group,
            result.followState ?: "",
            result.record.feedCount,
            result.record.followersCount,
            isManager,
            announcement,
            announcementLink,
            icon,
            iconLink,
            result.managers ?: emptyList()
        )
        _groupHeaderInfoLd.postValue(entity)
    }

    /**
     * Copies the counts and group fields into the info entity. A null follow state becomes an
     * empty string, and a null fansNick falls back to the value from Util.d.
     */
    private fun handleInfoData(result: GroupProtoResult) {
        val entity = GroupInfoEntity(
            result.record.feedCount,
            result.record.followersCount,
            result.group.name,
            result.group.introduce,
            result.group.icon,
            result.followState ?: "",
            result.group.fansNick ?: Util.d(""),
            result.managers ?: emptyList()
        )
        _groupInfoLd.postValue(entity)
    }


    private fun handleTabData(result: GroupProtoResult) {
        // Tabs are posted only while no non-empty list is held, so a later reload keeps the first
        // tab set. The value is read on the io thread, and postValue only updates it later on the
        // main thread.
        if (_tabListLd.value?.third.isNullOrEmpty()) {
            val items = result.items
            val item = items.firstOrNull { it?.type == Util.d("") }
            val matchTabType = Util.d("")
            val tabs = item?.tabList
                ?.filter { it.type == Util.d("") || it.type == Util.d("") || it.type == Util.d("") || it.type == matchTabType }
            // The flag is 1 if any kept tab has matchTabType and 0 otherwise; two kept tabs with
            // neither of type matchTabType give 0.
            val hasMatchTab = if (tabs?.firstOrNull { it.type == matchTabType } != null) 1 else 0
            // When no item has the tab-config type, tabs is null and nothing is posted. An empty
            // filtered list is still posted.
            if (tabs != null) {
                _tabListLd.postValue(Triple(hasMatchTab, result.group, tabs))
            }
        }
    }

    /**
     * Reloads the whole group only to refresh the managers and clear the error flag. A failure is
     * only printed and leaves every LiveData unchanged.
     */
    fun loadManagers(groupId: String) {
        val disposable = userRepos.getGroupRepo()
            .loadGroup(groupId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ result ->
                _groupManagerLd.postValue(result.managers)
                _errorLd.postValue(false)
            }, {
                it.printStackTrace()
            })
        compositeDisposable.add(disposable)
    }

    fun loadData(groupId: String) {
        val disposable = userRepos.getGroupRepo()
            .loadGroup(groupId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ result ->
                handleInfoData(result)
                handleHeaderData(result)
                handleTabData(result)
                _groupManagerLd.postValue(result.managers)

                _errorLd.postValue(false)

                // Stores the managers under groupId in GroupManagerCache, and only after a
                // successful load.
                GroupManagerCache.put(groupId, result.managers)

            }, {
                it.printStackTrace()
                // A missing group goes only to groupNotFoundLd and leaves errorLd untouched. Any
                // other failure sets errorLd to true.
                if(it is GroupNotFoundException) {
                    _groupNotFoundLd.postValue(true)
                } else {
                    _errorLd.postValue(true)
                }
            })
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    fun requestFollowGroup() {
        // Before any header has been posted the id is null, TextUtils.isEmpty treats that as
        // empty, and no request is sent.
        val id = _groupHeaderInfoLd.value?.groupInfo?.id
        if (!TextUtils.isEmpty(id)) {
            val disposable = userRepos.getGroupRepo()
                .requestFollowGroup(id)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(
                    {
                        _followStateLd.postValue(it.beforeState)
                        _followStateChangeLd.postValue(it.change)
                    }, {
                        val msg = it?.message ?: ""
                        // Only an IllegalStateException with a non-empty message is shown as a
                        // toast. Every failure, shown or not, resets the follow state to an empty
                        // string.
                        if (it is IllegalStateException && !TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(ContextProvider.globalContext, msg)
                        }
                        _followStateLd.postValue("")
                    }
                )
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Mirrors requestFollowGroup, but stays on the io thread, shows no toast and prints the stack
     * trace on failure.
     */
    fun requestUnFollowGroup() {
        val id = _groupHeaderInfoLd.value?.groupInfo?.id
        if (!TextUtils.isEmpty(id)) {
            val disposable = userRepos.getGroupRepo()
                .requestUnFollowGroup(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                    {
                        _followStateLd.postValue(it.beforeState)
                        _followStateChangeLd.postValue(it.change)
                    },
                    {
                        it.printStackTrace()
                        _followStateLd.postValue("")
                    }
                )
            compositeDisposable.add(disposable)
        }
    }

    fun checkWikiTabRed(groupId: String) {
        // Emits true when groupId is not in the stored block set. If fromJson returns null, the
        // set is empty and the result is true.
        Rx2Creator.createFlowable {
            val blockGroups = JsonUtil.fromJson<HashSet<String>>(
                homeRepo.querySettingBlock(Util.d("")),
                object : TypeToken<HashSet<String>>() {}
            ) ?: HashSet()
            return@createFlowable !blockGroups.contains(groupId)

        }.subscribeWith(object : io.reactivex.subscribers.DisposableSubscriber<Boolean>() {

            override fun onComplete() {
                //nothing
            }

            // If the read fails, the red dot is hidden.
            override fun onError(t: Throwable?) {
                _wikiTabRedLd.postValue(false)
            }

            override fun onNext(t: Boolean) {
                _wikiTabRedLd.postValue(t)
            }

        })
    }

    /**
     * Adds groupId to the stored block set so that checkWikiTabRed reports false for it from then
     * on, and hides the dot at once.
     */
    fun dismissWikiRedDot(groupId: String) {
        Rx2Creator.createFlowable {
            val settingKey = Util.d("")
            val blockGroups = JsonUtil.fromJson<HashSet<String>>(
                homeRepo.querySettingBlock(settingKey),
                object : TypeToken<HashSet<String>>() {}
            ) ?: HashSet()
            // HashSet.add returns false for an id already present, so a repeated dismissal skips
            // the write.
            if (blockGroups.add(groupId)) {
                homeRepo.updateSetting(settingKey, JsonUtil.toJsonString(blockGroups))
            }
            return@createFlowable

        }.subscribeWith(object : io.reactivex.subscribers.DisposableSubscriber<Unit>() {

            override fun onComplete() {
                //nothing
            }

            override fun onError(t: Throwable?) {
                _wikiTabRedLd.postValue(false)
            }

            // Hides the dot once the update has finished, and also when the id was already
            // blocked.
            override fun onNext(t: Unit?) {
                _wikiTabRedLd.postValue(false)
            }

        })
    }

    /**
     * Passes the call straight to the follow repository and returns that repository's LiveData.
     */
    fun isFollowUser(uid: String): LiveData<Boolean> = userRepos.getFollowRepo().isFollow(uid)

    fun requestFollowUser(uid: String): LiveData<GLProtoResult> = userRepos.getFollowRepo().follow(uid)

    fun requestUnfollowUser(uid: String): LiveData<GLProtoResult> = userRepos.getFollowRepo().unfollow(uid)

    fun followStateLd(): LiveData<String> {
        return _followStateLd
    }

    fun followStateChangeLd(): LiveData<Boolean> {
        return _followStateChangeLd
    }


    fun groupHeaderInfoLd(): LiveData<GroupHeaderInfoEntity> {
        return _groupHeaderInfoLd
    }

    fun groupInfoLd(): LiveData<GroupInfoEntity> {
        return _groupInfoLd
    }

    fun tabListLd(): LiveData<Triple<Int, GroupInfo, List<GroupTab>>> {
        return _tabListLd
    }

    fun errorLd(): LiveData<Boolean> {
        return _errorLd
    }

    /**
     * Returns the group from the last posted header, which is null until loadData succeeds.
     */
    fun getGroup(): GroupInfo? {
        return _groupHeaderInfoLd.value?.groupInfo
    }

    fun groupManagerLd(): LiveData<List<GroupManager>> {
        return _groupManagerLd
    }

    fun groupNotFoundLd(): LiveData<Boolean> {
        return _groupNotFoundLd
    }

    fun wikiTabRedLd(): LiveData<Boolean> {
        return _wikiTabRedLd
    }
}
