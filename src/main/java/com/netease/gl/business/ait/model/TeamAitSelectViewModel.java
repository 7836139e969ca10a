/*
 * Holds the state behind the team "@" member picker. load fetches the team's members and builds a
 * NimContactSelectSessions from everyone except the current user; it also fills the member map,
 * the member list and the count, and decides whether "@all" is allowed. querySource caches that
 * sessions object so later searches reuse it, and query stores the keyword that row holders
 * highlight, then filters the sessions by nickname, friend alias or team nickname. Each call
 * returns a fresh LiveData fed by a one-shot observer that removes itself after the first value.
 * addSelectedUserInfo maps a chosen UserInfo back to its TeamMember and publishes it through
 * chooseUserInfo.
 */
package com.netease.gl.business.ait.model;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.ait.NimContactSelectSessions;
import com.netease.gl.business.common.utils.UserInfoHelper;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.business.teammember.viewmodel.TeamViewModel;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
import com.netease.gl.coreim.chat.team.constant.TeamMemberType;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.model.SessionsBase;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.serviceim.entity.GodLikeNimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class TeamAitSelectViewModel extends GLViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by account and filled by load; it is never cleared, so entries from earlier loads
     * remain. addSelectedUserInfo reads it.
     */
    private HashMap<String, TeamMember> teamMemberMap = new HashMap<>();
    /**
     * Number of members listed by the last load, excluding the current user.
     */
    private AtomicInteger friendCount = new AtomicInteger();
    private MutableLiveData<TeamMember> chooseUserInfo = new MutableLiveData<>();
    private String searchKeyword;//搜索关键字，用于查询匹配方式和显示结果高亮
    private TeamMember curUser;//当前用户
    /**
     * Cleared and refilled on every load, in the team provider's order, without the current user.
     */
    private List<TeamMember> teamMemberList = new ArrayList<>();
    /**
     * Set by the first completed querySource load and never reset here, so later queries keep
     * using that first member snapshot.
     */
    private NimContactSelectSessions querySource;
    private TeamViewModel teamViewModel;

    public TeamAitSelectViewModel(Application application) {
        super(application);
        // A separate TeamViewModel used only to trigger the member fetch in load.
        teamViewModel = new TeamViewModel(application);
    }

    /**
     * Delegates to sessions.query with a filter that keeps a member when any of three names
     * matches the key. The filter rejects every member when the key is empty.
     */
    private List<UserInfo> queryAndSort(String tid, NimContactSelectSessions sessions, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tid, sessions, key}, this, changeQuickRedirect, false, 1059, new Class[]{String.class, NimContactSelectSessions.class, String.class}, List.class);
        if (result.isSupported) {
            return ((List<UserInfo>) result.result);
        } else {
            return sessions.query(key, new SessionsBase.Filter<UserInfo>() {
                @Override
                public boolean filter(UserInfo userInfo) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 1067, new Class[]{UserInfo.class}, boolean.class);
                    if (result.isSupported) {
                        return ((boolean) result.result);
                    } else {
                        if (TextUtils.isEmpty(key)) {
                            return false;
                        }
                        String curAccountNickname = "";
                        String friendAliasName = "";
                        String teamNick = "";
                        // A null user or empty account leaves all three names empty, so such an
                        // entry can never match.
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAccount())) {
                            curAccountNickname = UserInfoHelper.getUserName(userInfo.getAccount());
                            friendAliasName = NimUIKit.getContactProvider().getAlias(userInfo.getAccount());
                            teamNick = TeamHelper.getTeamNick(tid, userInfo.getAccount());
                        }
                        // Each name is checked on its own, so a member whose own nickname does not
                        // match is still kept if their friend alias or team nickname does.
                        boolean isNickNameMatch = !TextUtils.isEmpty(curAccountNickname) && !TextUtils.isEmpty(key) && (SearchMatchHelper.isKeyMatch(curAccountNickname, key));
                        boolean isFriendAliasNameMatch = !TextUtils.isEmpty(friendAliasName) && !TextUtils.isEmpty(key) && (SearchMatchHelper.isKeyMatch(friendAliasName, key));
                        boolean isTeamNickMatch = !TextUtils.isEmpty(teamNick) && !TextUtils.isEmpty(key) && (SearchMatchHelper.isKeyMatch(teamNick, key));
                        return isNickNameMatch || isFriendAliasNameMatch || isTeamNickMatch;
                    }
                }
            });
        }
    }

    public MutableLiveData<TeamMember> getChooseUserInfo() {
        return chooseUserInfo;
    }

    /**
     * With a cached sessions object the value is posted straight away; otherwise load runs and its
     * result is cached and then posted. postValue makes delivery asynchronous even in the cached
     * case. Two calls made before the first load finishes each start their own load.
     */
    private LiveData<NimContactSelectSessions> querySource(String tid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tid}, this, changeQuickRedirect, false, 1057, new Class[]{String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData<NimContactSelectSessions>) result.result;
        } else {
            MutableLiveData<NimContactSelectSessions> exposed = new MutableLiveData<>();
            if (querySource != null) {
                exposed.postValue(querySource);
            } else {
                LiveData<NimContactSelectSessions> liveData = load(tid);
                liveData.observeForever(new Observer<NimContactSelectSessions>() {
                    @Override
                    public void onChanged(NimContactSelectSessions sessions) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessions}, this, changeQuickRedirect, false, 1063, new Class[]{NimContactSelectSessions.class}, void.class);
                        if (!result.isSupported) {
                            querySource = sessions;
                            exposed.postValue(sessions);
                            // Removing the observer after the first value stops observeForever
                            // from holding this callback for good and ignores any later emissions.
                            liveData.removeObserver(this);
                        }

                    }
                });

            }
            return exposed;
        }
    }

    /**
     * An account missing from teamMemberMap publishes null. setValue must be called on the main
     * thread, unlike the postValue used elsewhere in this class.
     */
    public void addSelectedUserInfo(UserInfo userInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 1054, new Class[]{UserInfo.class}, void.class);
        if (!result.isSupported) {
            TeamMember teamMember = teamMemberMap.get(userInfo.getAccount());
            chooseUserInfo.setValue(teamMember);
        }
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public TeamMember getCurUserInfo() {
        return curUser;
    }

    public List<TeamMember> getTeamMemberList() {
        return teamMemberList;
    }

    public Integer getFriendCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1055, new Class[]{}, Integer.class);
        if (result.isSupported) {
            return ((Integer) result.result);
        } else {
            return friendCount.get();
        }
    }

    /**
     * The id delivered by fetchTeamMember is not used. The callback only serves as a signal, after
     * which the member list is read from the team provider for tid.
     */
    public final LiveData<NimContactSelectSessions> load(String tid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tid}, this, changeQuickRedirect, false, 1056, new Class[]{String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData<NimContactSelectSessions>) result.result;
        } else {
            MutableLiveData<NimContactSelectSessions> exposed = new MutableLiveData<>();
            LiveData<String> liveData = teamViewModel.fetchTeamMember(tid);
            liveData.observeForever(new Observer<String>() {
                @Override
                public void onChanged(@Nullable String id) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 1061, new Class[]{String.class}, void.class);
                    if (!result.isSupported) {

                        List<TeamMember> teamMembers = NimUIKit.getTeamProvider().getTeamMemberList(tid);
                        List<UserInfo> list = new ArrayList<>();
                        boolean isAitALl = false;
                        teamMemberList.clear();
                        if (teamMembers != null) {
                            for (TeamMember teamMember : teamMembers) {
                                UserInfo userInfo = NimUIKit.getUserInfoProvider().checkUserInfo(teamMember.getAccount());

                                // The current user is kept out of the list and stored as curUser,
                                // and their role alone decides aitAll: a manager or the owner may
                                // "@" everyone.
                                if (teamMember.getAccount() != null && teamMember.getAccount().equals(NimUIKit.getAccount())) {
                                    //自己不需要展示
                                    curUser = teamMember;
                                    if (teamMember.getType() == TeamMemberType.Manager || teamMember.getType() == TeamMemberType.Owner) {
                                        isAitALl = true;
                                    } else {
                                        isAitALl = false;
                                    }
                                    continue;
                                }

                                if (userInfo == null) {
                                    // When no cached user info exists, a fallback is built from
                                    // the account and the team nickname, so the member still
                                    // appears and can be searched.
                                    userInfo = new GodLikeNimUserInfo(teamMember.getAccount(), teamMember.getTeamNick(), "", "", "");
                                }
                                list.add(userInfo);
                                teamMemberMap.put(teamMember.getAccount(), teamMember);
                                teamMemberList.add(teamMember);
                            }
                        } else {
                            isAitALl = false;
                        }

                        NimContactSelectSessions S = NimContactSelectSessions.build(tid, list);
                        S.setAitAll(isAitALl);
                        // In a team of 6 including the current user, the list holds 5 entries and
                        // friendCount becomes 5.
                        friendCount.set(list.size());
                        exposed.postValue(S);
                        liveData.removeObserver(this);
                    }

                }
            });
            return exposed;
        }
    }


    /**
     * The key is stored before the sessions are ready, so row holders bound afterwards highlight
     * against it even while results are pending. Each call returns a new LiveData that receives
     * exactly one result list.
     */
    public final LiveData<List<UserInfo>> query(String tid, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tid, key}, this, changeQuickRedirect, false, 1058, new Class[]{String.class, String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData<List<UserInfo>>) result.result;
        } else {
            this.searchKeyword = key;

            MutableLiveData<List<UserInfo>> exposed = new MutableLiveData<>();
            LiveData<NimContactSelectSessions> liveData = this.querySource(tid);

            liveData.observeForever(new Observer<NimContactSelectSessions>() {
                @Override
                public void onChanged(NimContactSelectSessions sessions) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{sessions}, this, changeQuickRedirect, false, 1065, new Class[]{NimContactSelectSessions.class}, void.class);
                    if (!result.isSupported) {
                        exposed.postValue(queryAndSort(tid, sessions, key));
                        liveData.removeObserver(this);
                    }
                }
            });
            return exposed;
        }
    }
}
