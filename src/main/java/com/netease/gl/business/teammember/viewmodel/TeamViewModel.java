/*
 * Loads the user's group chats, in-game gangs and game groups and publishes them as LiveData lists
 * of TeamResult, either in full or filtered by a search key. Each load starts an SDK callback and
 * wraps the answer in a fresh LiveData; callers chain these with observeForever observers that
 * detach themselves after the first value, so each step runs once. Team lists first make sure
 * every team's member list is in the local team provider, since the flattening and member search
 * read members only from there. Search reuses an already loaded gang or game group list or the
 * cached team list when present, and loads it otherwise.
 */
package com.netease.gl.business.teammember.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.model.TeamResult;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.GameGroupEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.cache.GangDataCache;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class TeamViewModel extends GLViewModel {
    /**
     * Team list cached for search only; filled by loadTeamOfQuery and queryTeamSource, and reused
     * by later queryTeam calls so the team service is queried once while it holds a value.
     */
    private List<Team> mTeams;
    /**
     * True after the last full team load succeeded, false after it failed or threw; only
     * loadTeamInternal writes it.
     */
    private MutableLiveData<Boolean> mLoadTeamStatus = new MutableLiveData<>();
    /**
     * Full lists that the load methods publish, then the filtered lists that the query methods
     * publish, each behind an observe getter except the game group query list.
     */
    final MutableLiveData<List<TeamResult>> mTeamsData = new MutableLiveData<>();
    final MutableLiveData<List<TeamResult>> mGangsData = new MutableLiveData<>();
    final MutableLiveData<List<TeamResult>> mGameGroupData = new MutableLiveData<>();
    final MutableLiveData<List<TeamResult>> mQueryTeamsData = new MutableLiveData<>();
    final MutableLiveData<List<TeamResult>> mQueryGangsData = new MutableLiveData<>();
    final MutableLiveData<List<TeamResult>> mQueryGameGroupsData = new MutableLiveData<>();

    public TeamViewModel(Application application) {
        super(application);
    }

    /**
     * Posts tid once the team's members are in the local provider: at once when a non-empty list
     * is cached, otherwise after the remote fetch answers, whether it succeeded or not.
     */
    private LiveData<String> fetchTeamMemberList(String tid) {
        MutableLiveData<String> result = new MutableLiveData<>();
        List<TeamMember> members = NimUIKit.getTeamProvider().getTeamMemberList(tid);
        if (members == null || members.isEmpty()) {
            NimUIKit.getTeamProvider().fetchTeamMemberList(tid, new SimpleCallback<List<TeamMember>>() {
                @Override
                public void onResult(boolean success, List<TeamMember> fetched, int code) {
                    result.postValue(tid);
                }
            });
        } else {
            result.postValue(tid);
        }
        return result;
    }

    /**
     * Posts the same teams list once every team has a member list or a finished fetch; the counter
     * counts cached teams during the loop and finished fetches in their callbacks, so the post
     * comes from whichever reaches teams.size() last.
     */
    private LiveData<List<Team>> fetchTeamMemberList(List<Team> teams) {
        MutableLiveData<List<Team>> result = new MutableLiveData<>();
        AtomicInteger index = new AtomicInteger();
        index.set(0);
        for (Team team : teams) {
            List<TeamMember> members = NimUIKit.getTeamProvider().getTeamMemberList(team.getId());
            if (members == null || members.isEmpty()) {
                NimUIKit.getTeamProvider().fetchTeamMemberList(team.getId(), new SimpleCallback<List<TeamMember>>() {
                    @Override
                    public void onResult(boolean success, List<TeamMember> fetched, int code) {
                        index.addAndGet(1);
                        if (index.intValue() >= teams.size()) {
                            result.postValue(teams);
                        }
                    }
                });
            } else {
                // A cached team counts at once; the check after the loop posts when every team was
                // cached, and the callbacks post in the other case.
                index.addAndGet(1);
                continue;
            }
        }
        // Also covers an empty teams list: 0 >= 0, so the list is posted straight away.
        if (index.intValue() >= teams.size()) {
            result.postValue(teams);
        }
        return result;
    }

    /**
     * Adds one TeamResult for the team built only from members already cached; a team with no
     * cached members is left out of source.
     */
    private static void flatTeamByMember(List<TeamResult> source, Team team) {
        List<TeamMember> members = NimUIKit.getTeamProvider().getTeamMemberList(team.getId());
        if (members == null || members.isEmpty()) {
            return;
        }
        List<String> accounts = TeamHelper.getAccounts(members);
        List<String> personNames = new ArrayList<>();
        List<String> filterAccounts = new ArrayList<>();
        int diffCount = 0;
        // Looks at no more than the first 10 members and skips the signed-in account, so e.g. 12
        // members with self at index 2 give the accounts at indexes 0, 1 and 3 to 9.
        for (int i = 0; i < members.size() && i < 10; i++) {
            TeamMember member = members.get(i);
            if (member.getAccount() != null && member.getAccount().equals(NimUIKit.getAccount())) {
                continue;
            }
            filterAccounts.add(member.getAccount());
            // With i below 10 the counter reaches 10 only on the tenth non-self member, so at most
            // 10 accounts are kept.
            if (++diffCount > 9) {
                break;
            }
        }
        // Member names become the display text only for a team without a name; a named team gets
        // an empty joined string.
        if (TextUtils.isEmpty(team.getName())) {
            personNames.addAll(TeamHelper.getDisplayNameWithoutTeamNick(filterAccounts));
        }
        ArrayList<String> headerAccounts = new ArrayList<>();
        // The first three accounts in member order become the avatar accounts, and unlike the name
        // list these may include the signed-in account.
        for (int i = 0; i < accounts.size() && i < 3; i++) {
            headerAccounts.add(accounts.get(i));
        }
        TeamResult teamResult = new TeamResult(team, CollectionUtil.join(personNames, '、'), headerAccounts, null, null, null, null);
        source.add(teamResult);
    }

    /**
     * Search form: adds the team only when some member's contact alias, team nick or user info
     * name matches queryKey, checked in that order for each account, and stops at the first match.
     */
    private static void flatTeamByMember(List<TeamResult> source, Team team, String queryKey) {
        List<TeamMember> members = NimUIKit.getTeamProvider().getTeamMemberList(team.getId());
        if (members == null || members.isEmpty()) {
            return;
        }
        List<String> accounts = TeamHelper.getAccounts(members);
        String fitQuery = null;
        String alias = null;
        String teamNick = null;
        String gameName = null;
        // alias, teamNick and gameName are overwritten for each account, so after a match they
        // hold the matching member's values and go into the result with fitQuery.
        for (String account : accounts) {
            alias = NimUIKit.getContactProvider().getAlias(account);
            teamNick = TeamHelper.getTeamNick(team.getId(), account);
            UserInfo userInfo = NimUIKit.getUserInfoProvider().checkUserInfo(account);
            if (userInfo != null) {
                gameName = userInfo.getName();
            } else {
                gameName = "";
            }
            if (SearchMatchHelper.isKeyMatch(alias, queryKey)) {
                fitQuery = alias;
                break;
            } else if (SearchMatchHelper.isKeyMatch(teamNick, queryKey)) {
                fitQuery = teamNick;
                break;
            } else if (SearchMatchHelper.isKeyMatch(gameName, queryKey)) {
                fitQuery = gameName;
                break;
            }
        }
        if (fitQuery != null) {
            List<String> personNames = new ArrayList<>();
            int diffCount = 0;
            // Same 10-member limit as the plain form, but names are looked up per member in this
            // team and empty names are dropped, so the list may hold fewer than 10.
            for (int i = 0; i < members.size() && i < 10; i++) {
                TeamMember member = members.get(i);
                if (member.getAccount() != null && member.getAccount().equals(NimUIKit.getAccount())) {
                    continue;
                }
                String memberName = TeamHelper.getDisplayNameWithoutTeamNick(team.getId(), member.getAccount());
                if (!TextUtils.isEmpty(memberName)) {
                    personNames.add(memberName);
                }
                if (++diffCount > 9) {
                    break;
                }
            }
            ArrayList<String> headerAccounts = new ArrayList<>();
            for (int i = 0; i < accounts.size() && i < 3; i++) {
                headerAccounts.add(accounts.get(i));
            }
            TeamResult teamResult = new TeamResult(team, CollectionUtil.join(personNames, '、'), headerAccounts, fitQuery, alias, teamNick, gameName);
            source.add(teamResult);
        }
    }

    /**
     * Fetches all teams for the full list; failure or exception posts an empty list, so observers
     * in loadTeam always get a value.
     */
    private final LiveData<List<Team>> loadTeamInternal() {
        MutableLiveData<List<Team>> result = new MutableLiveData<>();
        Sdks.serviceIMSdk.teamService().queryTeamList(new RequestCallback<List<Team>>() {
            @Override
            public void onSuccess(List<Team> teams) {
                // mLoadTeamStatus uses setValue, which LiveData allows only on the main thread,
                // while the team list itself goes out through postValue.
                mLoadTeamStatus.setValue(true);
                result.postValue(teams);
            }

            @Override
            public void onFailed(int code) {
                mLoadTeamStatus.setValue(false);
                result.postValue(new ArrayList<>());
            }

            @Override
            public void onException(Throwable exception) {
                mLoadTeamStatus.setValue(false);
                result.postValue(new ArrayList<>());
            }
        });
        return result;
    }

    /**
     * Same query as loadTeamInternal for search, but it leaves the load status alone and caches
     * the list in mTeams only on success, so a failed search load is retried on the next query.
     */
    private final LiveData<List<Team>> loadTeamOfQuery() {
        MutableLiveData<List<Team>> result = new MutableLiveData<>();
        Sdks.serviceIMSdk.teamService().queryTeamList(new RequestCallback<List<Team>>() {
            @Override
            public void onSuccess(List<Team> teams) {
                result.postValue(teams);
                mTeams = teams;
            }

            @Override
            public void onFailed(int code) {
                result.postValue(new ArrayList<>());
            }

            @Override
            public void onException(Throwable exception) {
                result.postValue(new ArrayList<>());
            }
        });
        return result;
    }

    /**
     * Uses the game group list already published when there is one; otherwise it observes
     * mGameGroupData, starts loadGameGroup and forwards the first value posted.
     */
    private LiveData<List<TeamResult>> queryGameGroupSource() {
        MutableLiveData<List<TeamResult>> result = new MutableLiveData<>();
        List<TeamResult> data = mGameGroupData.getValue();
        if (data != null) {
            result.postValue(data);
        } else {
            LiveData<List<TeamResult>> load = observeGameGroup();
            // The observer is attached before loadGameGroup is called, so the value that load
            // posts is not missed.
            load.observeForever(new Observer<List<TeamResult>>() {
                @Override
                public void onChanged(@Nullable List<TeamResult> teamEntities) {
                    result.postValue(teamEntities);
                    load.removeObserver(this);
                }
            });
            loadGameGroup();
        }
        return result;
    }

    /**
     * Same reuse-or-load rule as queryGameGroupSource, applied to the gang list and the
     * no-argument loadGang.
     */
    private LiveData<List<TeamResult>> queryGangSource() {
        MutableLiveData<List<TeamResult>> result = new MutableLiveData<>();
        List<TeamResult> data = mGangsData.getValue();
        if (data != null) {
            result.postValue(data);
        } else {
            LiveData<List<TeamResult>> load = observeGangs();
            load.observeForever(new Observer<List<TeamResult>>() {
                @Override
                public void onChanged(@Nullable List<TeamResult> teamEntities) {
                    result.postValue(teamEntities);
                    load.removeObserver(this);
                }
            });
            loadGang();
        }
        return result;
    }

    /**
     * Posts the cached mTeams when set, otherwise loads the team list for search and stores it
     * before forwarding it.
     */
    private LiveData<List<Team>> queryTeamSource() {
        MutableLiveData<List<Team>> result = new MutableLiveData<>();
        if (mTeams != null) {
            result.postValue(mTeams);
        } else {
            LiveData<List<Team>> source = loadTeamOfQuery();
            source.observeForever(new Observer<List<Team>>() {
                @Override
                public void onChanged(@Nullable List<Team> teams) {
                    mTeams = teams;
                    result.postValue(teams);
                    source.removeObserver(this);
                }
            });
        }
        return result;
    }

    /**
     * Public one-shot wrapper: forwards the tid posted by fetchTeamMemberList once and then
     * detaches.
     */
    public LiveData<String> fetchTeamMember(String tid) {
        MutableLiveData<String> result = new MutableLiveData<>();
        LiveData<String> load = fetchTeamMemberList(tid);
        load.observeForever(new Observer<String>() {
            @Override
            public void onChanged(@Nullable String tid) {
                result.postValue(tid);
                load.removeObserver(this);
            }
        });
        return result;
    }

    /**
     * Ensures members are cached for every team, then, when checkUserInfo is true, fetches user
     * info for members that have none cached before posting the teams; the lock covers only this
     * setup, not the later callbacks.
     */
    public synchronized LiveData<List<Team>> fetchTeamMember(List<Team> teams, boolean checkUserInfo) {
        MutableLiveData<List<Team>> result = new MutableLiveData<>();
        LiveData<List<Team>> load = fetchTeamMemberList(teams);
        load.observeForever(new Observer<List<Team>>() {
            @Override
            public void onChanged(@Nullable List<Team> teams) {
                // A set, so an account found in several teams is requested once.
                HashSet<String> accounts = new HashSet<>();
                for (Team team : teams) {
                    List<TeamMember> members = NimUIKit.getTeamProvider().getTeamMemberList(team.getId());
                    if (members == null) {
                        continue;
                    }
                    for (TeamMember member : members) {
                        if (NimUIKit.getUserInfoProvider().checkUserInfo(member.getAccount()) == null) {
                            accounts.add(member.getAccount());
                        }
                    }
                }
                // With checkUserInfo false, or all user info cached, the teams are posted without
                // any user info request.
                if (!accounts.isEmpty() && checkUserInfo) {
                    NimUIKit.getUserInfoProvider().getUserInfoAsync(new ArrayList<>(accounts), new SimpleCallback() {
                        @Override
                        public void onResult(boolean success, Object userInfos, int code) {
                            LogUtil.d(getClass().toString(), Util.d("") + success);
                            // Posted whether the user info request succeeded or not.
                            result.postValue(teams);
                        }
                    }, false);
                } else {
                    result.postValue(teams);
                }
                load.removeObserver(this);
            }
        });
        return result;
    }

    /**
     * Publishes one TeamResult per game group of the current role; with no current role, or a null
     * result from the service, an empty list is posted.
     */
    public final void loadGameGroup() {
        RoleEntity role = ImSdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole();
        if (role == null) {
            mGameGroupData.postValue(new ArrayList<>());
        } else {
            com.netease.gl.serviceim.sdk.Sdks.serviceIMSdk.msgService().initGameGroupList(role.getAppKey(), role.getServer(), role.getRoleId(), new RequestCallbackWrapper<List<GameGroupEntity>>() {
                @Override
                public void onResult(int code, List<GameGroupEntity> result, Throwable exception) {
                    List<TeamResult> gangs = new ArrayList<>();
                    if (result != null) {
                        for (int i = 0; i < result.size(); i++) {
                            gangs.add(new TeamResult(role, result.get(i)));
                        }
                    }
                    mGameGroupData.postValue(gangs);
                }
            });
        }
    }

    /**
     * Gang load that, with toTermServer true, waits for the gang's member request to answer before
     * posting; with no role or toTermServer false it posts an empty list without any request.
     */
    public final void loadGang(boolean toTermServer) {
        RoleEntity role = ImSdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole();
        if (role == null || !toTermServer) {
            mGangsData.postValue(new ArrayList<>());
        } else {
            GangDataCache.getInstance().fetchByRoleRemote(role.getAppKey(), role.getServer(), role.getRoleId(), new SimpleCallback<GangEntity>() {
                @Override
                public void onResult(boolean success, GangEntity result, int code) {
                    if (result != null) {
                        // 获取所有成员
                        Sdks.serviceIMSdk.msgService().getGangMembers(result, new RequestCallbackWrapper<List<ChatRoleEntity>>() {
                            @Override
                            public void onResult(int code, List<ChatRoleEntity> result1, Throwable exception) {
                                // The posted list holds only the gang itself, and it is posted
                                // once the member request answers, whatever its code.
                                mGangsData.postValue(Collections.singletonList(new TeamResult(role, result)));
                            }
                        });
                    } else {
                        // No gang for this role posts an empty list, so gang observers still get
                        // an answer.
                        mGangsData.postValue(new ArrayList<>());
                    }
                }
            });
        }
    }

    /**
     * Gang load used by search: posts a one-element list with the role's gang, or an empty list
     * when there is no role or no gang.
     */
    public final void loadGang() {
        RoleEntity role = ImSdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole();
        if (role == null) {
            mGangsData.postValue(new ArrayList<>());
        } else {
            GangDataCache.getInstance().fetchByRoleRemote(role.getAppKey(), role.getServer(), role.getRoleId(), new SimpleCallback<GangEntity>() {
                @Override
                public void onResult(boolean success, GangEntity result, int code) {
                    if (result != null) {
                        mGangsData.postValue(Collections.singletonList(new TeamResult(role, result)));
                    } else {
                        mGangsData.postValue(new ArrayList<>());
                    }
                }
            });
        }
    }

    /**
     * Full team list: load all teams, make sure their members are cached without fetching user
     * info, flatten each team and post to mTeamsData.
     */
    public final void loadTeam() {
        LiveData<List<Team>> load = loadTeamInternal();
        load.observeForever(new Observer<List<Team>>() {
            @Override
            public void onChanged(@Nullable List<Team> teams) {
                if (teams != null && !teams.isEmpty()) {
                    // Logs the loaded team count with texts read from string resources.
                    LogUtil.d(AppProfile.getContext().getString(R.string.serviceuikit_team_view_model_check_group_chat), AppProfile.getContext().getString(R.string.serviceuikit_team_view_model_number_in_database) + teams.size() + Util.d(""));
                    LiveData<List<Team>> fetchMember = fetchTeamMember(teams, false);
                    fetchMember.observeForever(new Observer<List<Team>>() {
                        @Override
                        public void onChanged(@Nullable List<Team> teams) {
                            List<TeamResult> sources = new ArrayList<>();
                            for (Team team : teams) {
                                // Teams with no cached members are dropped here, so sources can be
                                // shorter than teams.
                                flatTeamByMember(sources, team);
                            }
                            LogUtil.d(AppProfile.getContext().getString(R.string.serviceuikit_team_view_model_check_group_chat), AppProfile.getContext().getString(R.string.serviceuikit_team_view_model_number_of_filtered_databases) + teams.size() + Util.d(""));
                            mTeamsData.postValue(sources);
                            fetchMember.removeObserver(this);
                        }
                    });
                    load.removeObserver(this);
                } else {
                    // A null or empty team list publishes an empty list.
                    mTeamsData.postValue(new ArrayList<>());
                }
            }
        });
    }

    /**
     * Getters hand out the same LiveData instances held in the fields, so observers see every
     * later post.
     */
    public MutableLiveData<List<TeamResult>> observeGameGroup() {
        return mGameGroupData;
    }

    public MutableLiveData<List<TeamResult>> observeGangs() {
        return mGangsData;
    }

    public MutableLiveData<Boolean> observeLoadStatus() {
        return mLoadTeamStatus;
    }

    public MutableLiveData<List<TeamResult>> observeQueryGangs() {
        return mQueryGangsData;
    }

    public MutableLiveData<List<TeamResult>> observeQueryTeams() {
        return mQueryTeamsData;
    }

    public MutableLiveData<List<TeamResult>> observeTeams() {
        return mTeamsData;
    }

    /**
     * An empty key clears the game group results; otherwise the game group source is filtered by
     * group name with SearchMatchHelper.
     */
    public final void queryGameGroup(String queryKey) {
        if (TextUtils.isEmpty(queryKey)) {
            mQueryGameGroupsData.postValue(new ArrayList<>());
        } else {
            LiveData<List<TeamResult>> source = queryGameGroupSource();
            source.observeForever(new Observer<List<TeamResult>>() {
                @Override
                public void onChanged(@Nullable List<TeamResult> teamResults) {
                    // An empty or missing source also posts an empty list, so each query gets
                    // exactly one answer.
                    if (teamResults == null || teamResults.isEmpty()) {
                        mQueryGameGroupsData.postValue(new ArrayList<>());
                        source.removeObserver(this);
                        return;
                    }
                    List<TeamResult> result = new ArrayList<>();
                    for (TeamResult teamResult : teamResults) {
                        // Matches on the entity held in the gang field, the same field queryGang
                        // reads.
                        if (SearchMatchHelper.isKeyMatch(teamResult.gang.getName(), queryKey)) {
                            result.add(teamResult);
                        }
                    }
                    mQueryGameGroupsData.postValue(result);
                    source.removeObserver(this);
                }
            });
        }
    }

    /**
     * Same shape as queryGameGroup, over the gang source and posting to mQueryGangsData.
     */
    public final void queryGang(String queryKey) {
        if (TextUtils.isEmpty(queryKey)) {
            mQueryGangsData.postValue(new ArrayList<>());
        } else {
            LiveData<List<TeamResult>> source = queryGangSource();
            source.observeForever(new Observer<List<TeamResult>>() {
                @Override
                public void onChanged(@Nullable List<TeamResult> teamResults) {
                    if (teamResults == null || teamResults.isEmpty()) {
                        mQueryGangsData.postValue(new ArrayList<>());
                        source.removeObserver(this);
                        return;
                    }
                    List<TeamResult> result = new ArrayList<>();
                    for (TeamResult teamResult : teamResults) {
                        if (SearchMatchHelper.isKeyMatch(teamResult.gang.getName(), queryKey)) {
                            result.add(teamResult);
                        }
                    }
                    mQueryGangsData.postValue(result);
                    source.removeObserver(this);
                }
            });
        }
    }

    /**
     * Team search in two passes: teams whose name or team number matches queryKey come first, then
     * the remaining teams are matched through their members with the search form of
     * flatTeamByMember.
     */
    public final void queryTeam(String queryKey) {
        if (TextUtils.isEmpty(queryKey)) {
            mQueryTeamsData.postValue(new ArrayList<>());
        } else {
            LiveData<List<Team>> source = queryTeamSource();
            source.observeForever(new Observer<List<Team>>() {
                @Override
                public void onChanged(@Nullable List<Team> teams) {
                    if (teams == null || teams.isEmpty()) {
                        mQueryTeamsData.postValue(new ArrayList<>());
                        source.removeObserver(this);
                        return;
                    }
                    // User info is fetched here, unlike the full load, since the member pass
                    // matches against user info names.
                    LiveData<List<Team>> fetchMember = fetchTeamMember(teams, true);
                    fetchMember.observeForever(new Observer<List<Team>>() {
                        @Override
                        public void onChanged(@Nullable List<Team> teams) {
                            List<TeamResult> teamResults = new ArrayList<>();
                            Set<String> tids = new HashSet<>();
                            for (Team team : teams) {
                                String teamName = team.getName();
                                String teamNum = TeamHelper.getGlTeamNum(team);
                                boolean fitName = SearchMatchHelper.isKeyMatch(teamName, queryKey);
                                boolean fitNum = SearchMatchHelper.isKeyMatch(teamNum, queryKey);
                                if (!fitName && !fitNum) {
                                    continue;
                                }
                                // Recording the id keeps a name-matched team from being added a
                                // second time by the member pass.
                                tids.add(team.getId());
                                List<TeamMember> members = NimUIKit.getTeamProvider().getTeamMemberList(team.getId());
                                ArrayList<String> headerAccounts = new ArrayList<>();
                                List<String> accounts = TeamHelper.getAccounts(members);
                                for (int i = 0; i < accounts.size() && i < 3; i++) {
                                    headerAccounts.add(accounts.get(i));
                                }
                                // The team number is passed only when it was the number that
                                // matched, e.g. query "123" on a team with number 1234 and a name
                                // without "123".
                                TeamResult teamResult = new TeamResult(team, headerAccounts, fitNum ? teamNum : null);
                                teamResults.add(teamResult);
                            }
                            // teams not matched by name or number are searched by their members
                            for (Team t : teams) {
                                if (tids.contains(t.getId())) {
                                    continue;
                                }
                                flatTeamByMember(teamResults, t, queryKey);
                            }
                            mQueryTeamsData.postValue(teamResults);
                            fetchMember.removeObserver(this);
                        }
                    });
                    source.removeObserver(this);
                }
            });
        }
    }

    /**
     * On the disk executor, requests user info for members of tid that have none cached and posts
     * the member count at once, without waiting for that request; null members post 0.
     */
    public LiveData<Integer> syncTeamMemberList(String tid) {
        MutableLiveData<Integer> result = new MutableLiveData<>();
        getExecutors().diskIO().execute(() -> {
            List<TeamMember> members = NimUIKit.getTeamProvider().getTeamMemberList(tid);
            Set<String> accounts = new HashSet<>();
            ListUtils.foreach(members, member -> {
                if (NimUIKit.getUserInfoProvider().checkUserInfo(member.getAccount()) == null) {
                    accounts.add(member.getAccount());
                }
            });
            if (!accounts.isEmpty()) {
                // The fetch's answer is not awaited, so the count posted below does not mean user
                // info has arrived.
                Sdks.serviceIMSdk.userService().fetchUserInfo(accounts);
            }
            result.postValue(members != null ? members.size() : 0);
        });
        return result;
    }
}
