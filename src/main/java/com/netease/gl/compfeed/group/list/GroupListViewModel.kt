/*
 * Fetches a square's group pages, its recommended groups, follow results and a block flag through
 * repository Rx calls run on the IO scheduler. Each result is published with postValue, because
 * the subscribers run off the main thread. One CompositeDisposable holds every subscription and is
 * disposed when the view model is cleared. Recommended groups and paged groups share groupSet. A
 * recommendation result clears and reseeds the set, and each non-empty page is appended to it. So
 * the posted list starts with recommendations, keeps insertion order and skips groups equal to
 * ones already in the set.
 */
package com.netease.gl.compfeed.group.list

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.group.GroupFollowProtoResult
import com.netease.gl.servicefeed.feed.model.group.SquareGroup
import com.netease.gl.servicefeed.feed.model.group.SquareHotGroup
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GroupListViewModel(app: Application) : GLViewModel(app) {
    /**
     * View type given to every row built in handleGroupList. Nothing here changes it, so it stays
     * 0.
     */
    var TYPE_GROUP: Int = 0
        private set
    private val compositeDisposable = CompositeDisposable()
    private val _groupFollowResultLd = MutableLiveData<GroupFollowProtoResult>()
    private val _groupListLd = MutableLiveData<List<BaseViewHolderData>?>()
    private val _recommendGroupsLd = MutableLiveData<List<SquareHotGroup>>()
    private val _blockLd = MutableLiveData<Boolean>()
    private val _configInfoLd = MutableLiveData<ConfigInfo>()


    val groupFollowResultLd: LiveData<GroupFollowProtoResult> = _groupFollowResultLd
    val recommendGroupsLd: LiveData<List<SquareHotGroup>> = _recommendGroupsLd
    val groupListLd: LiveData<List<BaseViewHolderData>?> = _groupListLd
    val blockLd: LiveData<Boolean> = _blockLd
    val configInfoLd: LiveData<ConfigInfo> = _configInfoLd


    /**
     * Accumulates groups across calls. A recommendation result that arrives after pages were added
     * clears those pages from the set.
     */
    val groupSet: LinkedHashSet<SquareGroup> = LinkedHashSet()

    /**
     * Disposing stops pending requests from posting values after the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    /**
     * There is no observeOn, so handleGroupList runs on an IO thread. Errors are only printed, and
     * observers receive nothing.
     */
    fun loadGroupList(page: Int, squareId: String) {
        val d = getUserRepos().groupRepo.loadGroups(page, squareId)
            .subscribeOn(Schedulers.io())
            .subscribe({
                handleGroupList(it)

            }, {
                it.printStackTrace()

            })
        compositeDisposable.add(d)
    }


    /**
     * Does nothing if either argument is null. Every matching entry posts its own ConfigInfo and
     * starts its own request, so with two matches the later response decides groupSet.
     */
    fun loadRecommendGroups(squareId: String?, list: List<AppConfigEntity>?) {
        if (list != null && squareId != null) {
            list.forEach {
                val h = Sdks.serviceConfigSdk.configManager().configType(it)
                // 106 is the config type of the group recommendation entry
                if (h == 106) {
                    val title = it.name
                    val configList = it.itemList

                    // With no items, the request is sent with an empty group id, and the
                    // ConfigInfo has an empty id and reason.
                    if (configList.isNullOrEmpty()) {
                        _configInfoLd.postValue(ConfigInfo("", "", title))
                        loadRecommendGroupsById("", squareId)

                    } else {
                        // Only the first item is read, and its value serves as both the shown id
                        // and the requested id.
                        val configEntity = configList.get(0)
                        _configInfoLd.postValue(
                            ConfigInfo(
                                configEntity.value,
                                configEntity.content,
                                title
                            )
                        )

                        val groupId = configEntity.value
                        loadRecommendGroupsById(groupId, squareId)
                    }

                }
            }
        }
    }

    fun loadRecommendGroupsById(configGroupId: String, squareId: String) {
        val d = getUserRepos().groupRepo.loadHotGroup(configGroupId, squareId).subscribeOn(Schedulers.io()).subscribe({
                _recommendGroupsLd.postValue(it)
                // Each hot group is wrapped in a SquareGroup carrying only its groupInfo, so it
                // can sit in groupSet alongside page items.
                attachRecommendGroups(it.map { hot -> SquareGroup().apply { groupInfo = hot.groupInfo } })
            }, { it.printStackTrace() })
        compositeDisposable.add(d)
    }

    private fun attachRecommendGroups( recommendGroups: List<SquareGroup>) {
        groupSet.clear()
        groupSet.addAll(recommendGroups)

    }

    private fun handleGroupList(datas: List<SquareGroup>) {
        // An empty page posts an empty list instead of the accumulated set, and groupSet is left
        // unchanged.
        if (datas.isEmpty()) {
            _groupListLd.postValue(emptyList())
        } else {
            groupSet.addAll(datas)
            val list = mutableListOf<BaseViewHolderData>()
            // The whole set is posted, not just the new page. For example, 3 recommendations plus
            // a page of 10 distinct groups gives 13 rows.
            groupSet.forEach {
                list.add(BaseViewHolderData(TYPE_GROUP, it))
            }
            _groupListLd.postValue(list)
        }

    }

    fun followGroup(groupId: String) {
        // An empty id returns without a request or a posted value.
        if (TextUtils.isEmpty(groupId)) {
            return
        }

        var observable = getUserRepos().groupRepo.requestFollowGroup(groupId).subscribeOn(Schedulers.io())
        var disposable: Disposable = observable.subscribe({
            _groupFollowResultLd.postValue(it)

        }, {
            // Null signals failure, so observers of groupFollowResultLd must handle null.
            _groupFollowResultLd.postValue(null)
            it.printStackTrace()
        })
        compositeDisposable.add(disposable)
    }

    fun isBlock(groupId: String) {
        // If the repo is null, no request is made and nothing is added to the disposable.
        var feedRepo = RepoHelper.getFeedRepo()
        var disposable = feedRepo?.isUserBlock(groupId, RepoHelper.getUid())?.subscribeOn(Schedulers.io())
            ?.subscribe({
                // The result is true only when block is non-null and equals the value returned by
                // Util.d. A null block posts false.
                if (it.block != null && Util.d("") == it.block) {
                    _blockLd.postValue(true)
                } else {
                    _blockLd.postValue(false)
                }
            })
        disposable?.let {
            compositeDisposable.add(it)
        }


    }

    /**
     * Built from the first config item's value and content, plus the entry's name.
     */
    data class ConfigInfo(
        val configGroupId: String,
        val recommendReason: String,
        val title: String
    )
}
