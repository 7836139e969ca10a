/*
 * Shows a marquee of team members who are live on CC, using the team passed to onExecute.
 * onExecute stores the team in a field and then calls initMarqueeCCLive, so the team must be set
 * before the other methods run. initMarqueeCCLive takes the cached live entries for the team from
 * NIMCCLiveManager and looks up fresh user info for their accounts on an IO thread. It handles the
 * results on the main thread. Users who are no longer live are dropped from the cache, and the
 * rest are sorted and passed to CCLivingTipsView.show.
 */
package com.netease.gl.business.componentview

import android.annotation.SuppressLint
import android.text.TextUtils
import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.base.IComponentView
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.constant.ExecuteCondition
import com.netease.componentview.constant.ExecutePeriod
import com.netease.componentview.constant.ExecutePeriodType
import com.netease.gl.api.NimUIKit
import com.netease.gl.common.ui.widget.CCLivingTipsView
import com.netease.gl.coreim.chat.team.constant.TeamMemberType
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.string.TextComparator
import com.netease.gl.im.R
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.cc.NIMCCLiveManager
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity
import com.netease.gl.session.team.fragment.TeamMessageFragment
import io.reactivex.disposables.Disposable
import java.util.Collections

class TeamChatCCLiveMarqueeView : IComponentView<CCLivingTipsView, Team>() {
    var dispose: Disposable? = null
    /**
     * Set on every onExecute call and read by both initMarqueeCCLive and
     * sortCcLiveStatuesEntityList. When it is null, the first returns at once and the second
     * returns an empty list.
     */
    var team: Team? = null

    @SuppressLint("CheckResult")
    fun initMarqueeCCLive(ccLivingTipsView: CCLivingTipsView, activityWrapper: ActivityWrapper) {
        if (team == null) {
            return
        }
        // These are the cached live entries for this team. If there are none, the method returns
        // without querying users or touching the view.
        val ccLiveStatuesEntityList = NIMCCLiveManager.getInstance().getLivingItem(team!!.id)
        if (CollectionUtil.isEmpty(ccLiveStatuesEntityList)) {
            return
        }

        // Cached entries that are null or have a null from are left out of the query, so they are
        // neither shown nor removed by this pass.
        val tmpAccounts = mutableListOf<String>()
        for (it in ccLiveStatuesEntityList!!) {
            val account = it?.from
            if (account != null) {
                tmpAccounts.add(account)
            }
        }

        // The query is skipped when no accounts were collected or the user-info repo is absent.
        if (CollectionUtil.isNoEmpty(tmpAccounts) && RepoHelper.getUInfoRepo() != null) {
            Sdks.serviceUserSdk.queryUserInfoList(tmpAccounts)
                    .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ uInfos ->
                if (uInfos != null && CollectionUtil.isNoEmpty(uInfos)) {
                    val needQueryFromNimList: MutableList<CCLiveStatuesEntity> = mutableListOf()
                    uInfos.forEach {
                        // A user who still has a CC live entity is shown using the fresh entity
                        // from the query, tagged with the user's uid, not the cached entry.
                        if (it.getCCLiveEntity() != null) {
                            needQueryFromNimList.add(it.getCCLiveEntity().toCCLiveStatuesEntity(it.uid))
                        } else {
                            // the user is no longer live: drop the cached entry
                            ListUtils.find(ccLiveStatuesEntityList) { cc ->
                                cc!!.from == it.uid
                            }?.let {
                                NIMCCLiveManager.getInstance().removeLivingItem(team!!.id, it)
                                RepoHelper.getUInfoRepo()?.deleteCcLiveIsOn(it)
                            }
                        }
                    }
                    // If no queried user is still live, show is not called and the view keeps
                    // whatever it showed before.
                    if (CollectionUtil.isNoEmpty(needQueryFromNimList)) {
                        val noCache = sortCcLiveStatuesEntityList(needQueryFromNimList)
                        // The fragment must be a TeamMessageFragment, because the cast throws
                        // otherwise.
                        val pageKey = PageUtils.getPageKey(activityWrapper.fragment as TeamMessageFragment)
                        val pageParam = PageUtils.getPageParam(activityWrapper.fragment as TeamMessageFragment)
                        ccLivingTipsView.show(noCache, pageKey, pageParam)
                    }
                }

            }) {
                // A failed query is only printed, so the cache and the view stay unchanged.
                it.printStackTrace()
            }
        }
    }

    override fun viewId(): Int {
        return R.id.cc_live_tips_view
    }

    override fun condition(): ExecuteCondition {
        return ExecuteCondition.ExecuteConditionNone()
    }

    override fun onExecute(activityWrapper: ActivityWrapper, androidLifeCycle: AndroidLifeCycle, target: CCLivingTipsView?, data: Team?) {
        team = data
        target?.let {
            initMarqueeCCLive(it, activityWrapper)
        }
    }

    override fun period(): ExecutePeriod {
        // ALWAYS, together with the no-op condition, lets the refresh run each time the component
        // executes.
        return ExecutePeriod(ExecutePeriodType.ALWAYS)
    }

    override fun release(activityWrapper: ActivityWrapper) {

    }


    class CCLiveStatuesComparator : Comparator<CCLiveStatuesEntity> {
        /**
         * Null sorts first, then an Owner entry, then entries by nickname through TextComparator.
         * For example, Owner "Zed" comes before Manager "Amy", and Manager "Amy" comes before
         * Manager "Bob".
         */
        override fun compare(o1: CCLiveStatuesEntity?, o2: CCLiveStatuesEntity?): Int {
            if (o1 == null) {
                return -1
            } else if (o2 == null) {
                return 1
            } else if (o1.type == TeamMemberType.Owner) {
                return -1
            } else if (o2.type == TeamMemberType.Owner) {
                return 1
            } else if (TextUtils.equals(o1.nickname, o2.nickname)) {
                return 0
            }
            return TextComparator.compare(o1.nickname, o2.nickname)
        }
    }

    // marks the team owner's entry as Owner and the others as Manager, then sorts owner first
    fun sortCcLiveStatuesEntityList(ccLiveStatuesEntityList: List<CCLiveStatuesEntity>): List<CCLiveStatuesEntity> {
        if (team == null) {
            return mutableListOf()
        }
        // Types are assigned only when the member list contains an Owner. Without one, the entries
        // keep their existing types.
        ListUtils.foreach(NimUIKit.getTeamProvider().getTeamMemberList(team!!.id)) { member ->
            run {
                if (member.type == TeamMemberType.Owner) {
                    ListUtils.foreach(ccLiveStatuesEntityList) { ccLiveStatuesEntity ->
                        run {
                            if (TextUtils.equals(ccLiveStatuesEntity!!.from, member.account)) {
                                ccLiveStatuesEntity.type = TeamMemberType.Owner
                            } else {
                                ccLiveStatuesEntity.type = TeamMemberType.Manager
                            }
                        }
                    }
                }
            }
        }
        // Sorts the passed list in place, so the caller's list is reordered and returned as the
        // same list.
        Collections.sort(ccLiveStatuesEntityList,CCLiveStatuesComparator())
        return ccLiveStatuesEntityList
    }
}
