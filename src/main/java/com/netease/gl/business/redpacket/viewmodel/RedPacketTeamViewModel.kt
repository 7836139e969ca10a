/*
 * Loads the groups that the current user is charger of from the local IM team service, marks the
 * currently chosen one and sorts them by the leading letter of the name, then publishes the result
 * through LiveData. Searching filters that cached list by name, and if the cache is empty it loads
 * the list first and then filters. The search subscription is kept apart from those registered
 * with addDispose so that a new query can cancel the previous one, and onCleared disposes it.
 */
package com.netease.gl.business.redpacket.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.netease.gl.business.redpacket.fragment.RedPacketTeamData
import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.string.TextComparator
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.SearchMatchHelper
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable

class RedPacketTeamViewModel(app : Application) : GLViewModel(app) {
    /** 搜索请求 */
    private var searchDispose: Disposable? = null

    /** 按群名称首字母排序 */
    private val teamComparator = object : Comparator<RedPacketTeamData> {
        private fun getKeyName(team: Team): String {
            // The key is the leading-letter form of the name; when that is null, the result of
            // Util.d is used instead so compareIgnoreCase never gets null.
            return TextComparator.getLeadingUp(team.name) ?: Util.d("3w==\n")
        }

        override fun compare(o1: RedPacketTeamData, o2: RedPacketTeamData): Int {
            return TextComparator.compareIgnoreCase(getKeyName(o1.team), getKeyName(o2.team))
        }
    }

    /** 我可管理的群 */
    private val _myManageTeamListLd = MutableLiveData<List<RedPacketTeamData>>()

    /** 搜索的群 */
    private val _searchMyTeamListLd = MutableLiveData<List<RedPacketTeamData>>()

    val myManageTeamListLd: LiveData<List<RedPacketTeamData>> = _myManageTeamListLd
    val searchMyTeamListLd: LiveData<List<RedPacketTeamData>> = _searchMyTeamListLd

    /**
     * 获取本地我负责管理的群
     *
     * @param currentTid  当前选中的TeamId
     */
    private fun loadMyTeamListFromLocal(currentTid: String? = ""): Observable<List<RedPacketTeamData>> {
        return Rx2Creator.createObservable {
            Sdks.serviceIMSdk.teamService().queryTeamListBlock()
        }.map { teamList ->
            // 过滤本人管理的群
            teamList.mapNotNull { team ->
                team?.takeIf {
                    TeamHelper.isTeamCharger(it.id, RepoHelper.getUid())
                }
            }.map { team ->
                // 标记当前选中的群
                val selected = team.id?.let { it.isNotEmpty() && team.id == currentTid } ?: false
                RedPacketTeamData(team, selected)
            }.sortedWith(teamComparator)
        }
    }

    /**
     * 加载自己可以管理的群列表
     */
    fun loadMyManageTeamList(teamId: String?) {
        addDispose(
            loadMyTeamListFromLocal(teamId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    _myManageTeamListLd.postValue(it)
                }, {
                    // A failed load publishes an empty list rather than keeping the old value.
                    _myManageTeamListLd.postValue(listOf())
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // searchDispose is not registered through addDispose, so it has to be disposed here.
        searchDispose?.dispose()
    }

    fun resetSearchState() {
        // Posts null, which observers can tell apart from the empty list posted for a blank query.
        _searchMyTeamListLd.postValue(null)
    }

    fun searchTeamList(queryKey: String?) {
        // Cancels any load still running for an earlier query so its result cannot overwrite this
        // one.
        searchDispose?.dispose()
        if (queryKey.isNullOrBlank()) {
            _searchMyTeamListLd.postValue(emptyList())
        } else {
            val list = _myManageTeamListLd.value
            if (list.isNullOrEmpty()) {
                // The cache is empty or not loaded yet, so load it without a selected id, store
                // it, then filter.
                searchDispose = loadMyTeamListFromLocal()
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({
                        // Set synchronously so that searchTeamListFromCache on the next line reads
                        // the fresh list; a postValue here would not be visible yet.
                        _myManageTeamListLd.value = it
                        searchTeamListFromCache(queryKey)
                    }, {
                        _myManageTeamListLd.postValue(emptyList())
                        _searchMyTeamListLd.postValue(emptyList())
                    })
            } else {
                searchTeamListFromCache(queryKey)
            }
        }
    }

    private fun searchTeamListFromCache(queryKey: String?) {
        // Reads the current list; if it is null, the filter is skipped and an empty list is
        // posted.
        _myManageTeamListLd.value?.filter {
            SearchMatchHelper.isKeyMatch(it.team.name, queryKey)
        }.let {
            _searchMyTeamListLd.postValue(it ?: emptyList())
        }
    }
}
