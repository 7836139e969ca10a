/*
 * Holds the state behind a team member list screen. `load` and `gridLoad` fetch the member list
 * for the team set by `setTeamId`, then rebuild the shared member account list. `load` also
 * refills the manager list, the owner and the friend count, and posts a flat `BaseSelectSessions`.
 * `gridLoad` posts grouped `TeamMembersMainEntity` sections instead. `query` reuses the first
 * `load(false)` result, cached in `querySource`, to run keyword searches sorted by follower count.
 * `setTeamId` must run first, since both loaders post nothing while the team id is null.
 */
package com.netease.gl.business.teammember.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.ait.session.TeamSelectSessions;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.business.teammember.model.TeamMembersMainEntity;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.team.constant.TeamMemberType;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.model.BaseSelectSessions;
import com.netease.gl.service.base.model.Sessions;
import com.netease.gl.service.base.model.SessionsBase;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceim.entity.GodLikeNimUserInfo;
import com.netease.gl.serviceuser.bean.GlNimUserInfo;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class TeamMemberViewModel extends DefaultViewModel {
    /**
     * Handed to every `PatchProxy.proxy` call in this class; whenever the proxy reports
     * `isSupported`, the method returns the proxy's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Carries no payload: each post only signals observers of `getSearch` that a search was
     * requested.
     */
    private MutableLiveData<Void> search = new MutableLiveData<>();
    /**
     * Atomic because it is written from the member-fetch callbacks and read through
     * `getFriendCount`.
     */
    protected AtomicInteger friendCount = new AtomicInteger();
    /**
     * Filled only by `load`, in ascending join-time order; `gridLoad` leaves it untouched.
     */
    private List<UserInfo> managers = new ArrayList<>();
    /**
     * Cleared and refilled by both `load` and `gridLoad`. `getAllMemberAccounts` hands out this
     * same instance, so callers see each refill.
     */
    private ArrayList<String> memberAccounts = new ArrayList<>();
    /**
     * Holds the last key passed to `query`, set before the results arrive.
     */
    protected String currentSearchKeyword;
    private UserInfo owner;
    private String teamId;
    /**
     * Cached result of the first `load(false)` made through `querySource()`; later searches reuse
     * it without fetching again.
     */
    protected BaseSelectSessions querySource;
    private Team mTeam;
    /**
     * Combined with a non-null owner in `isShowOwner`, which decides whether `load` lists the
     * owner among ordinary members.
     */
    private boolean showOwner = true;


    public TeamMemberViewModel(Application application) {
        super(application);
    }

    /**
     * Reflects the last completed `load`: the number of entries it posted, and 0 when the fetch
     * failed or returned no members.
     */
    public Integer getFriendCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11674, new Class[0], Integer.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return friendCount.get();
    }

    /**
     * Searches the sessions for the key, then sorts the returned list in place by follower count,
     * highest first. A null record counts as zero followers, and `Collections.sort` is stable, so
     * ties keep the order the query returned.
     */
    private List<UserInfo> queryAndSort(BaseSelectSessions baseSelectSessions, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{baseSelectSessions, key}, this, changeQuickRedirect, false, 11673, new Class[]{BaseSelectSessions.class, String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<UserInfo> sessionList = baseSelectSessions.query(key);
        Collections.sort(sessionList, new Comparator<UserInfo>() {

            @Override
            public int compare(UserInfo o1, UserInfo o2) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 11689, new Class[]{UserInfo.class, UserInfo.class}, Integer.TYPE);
                if (result.isSupported) {
                    return (int) result.result;
                }
                long count1 = o1.getRecord() != null ? o1.getRecord().getFollowerCount() : 0;
                long count2 = o2.getRecord() != null ? o2.getRecord().getFollowerCount() : 0;
                if (count1 != count2) {
                    // For example, with counts 12 and 5 this returns -1, so the member with 12
                    // followers comes first.
                    return count1 > count2 ? -1 : 1;
                }
                return 0;
            }
        });
        return sessionList;
    }

    /**
     * Always returns a fresh LiveData. It is posted at once from the cache, or after the first
     * `load(false)` result arrives, which is stored for later calls.
     */
    private LiveData<BaseSelectSessions> querySource() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11671, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        final MutableLiveData<BaseSelectSessions> liveData = new MutableLiveData<>();
        if (querySource != null) {
            liveData.postValue(querySource);
        } else {
            final LiveData<BaseSelectSessions> timliveData = load(false);
            // This observer is one-shot: it removes itself after the first value, so a later
            // repost by the loader would not overwrite the cache.
            timliveData.observeForever(new Observer<BaseSelectSessions>() {
                @Override
                public void onChanged(BaseSelectSessions baseSelectSessions) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{baseSelectSessions}, this, changeQuickRedirect, false, 11685, new Class[]{BaseSelectSessions.class}, Void.TYPE);
                    if (result.isSupported) {
                        return;
                    }
                    querySource = baseSelectSessions;
                    liveData.postValue(baseSelectSessions);
                    timliveData.removeObserver(this);
                }
            });
        }
        return liveData;
    }

    /**
     * Uses `postValue`, so it may be called from any thread; the signal reaches observers on the
     * main thread.
     */
    public void onSearch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11670, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }
        search.postValue(null);
    }

    public LiveData<Void> getSearch() {
        return search;
    }

    /**
     * Records the key, waits for the cached or freshly loaded sessions, and posts the sorted
     * matches once. If the team id is null, the loader never posts, and neither does the returned
     * LiveData.
     */
    public final LiveData<List<UserInfo>> query(final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 11672, new Class[]{String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        currentSearchKeyword = key;
        final MutableLiveData<List<UserInfo>> liveData = new MutableLiveData<>();
        final LiveData<BaseSelectSessions> timliveData = querySource();
        timliveData.observeForever(new Observer<BaseSelectSessions>() {
            @Override
            public void onChanged(BaseSelectSessions baseSelectSessions) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{baseSelectSessions}, this, changeQuickRedirect, false, 11687, new Class[]{BaseSelectSessions.class}, Void.TYPE);
                if (result.isSupported) {
                    return;
                }
                liveData.postValue(queryAndSort(baseSelectSessions, key));
                // Detaching after the first value keeps this observer from running again and stops
                // the `observeForever` registration from outliving the request.
                timliveData.removeObserver(this);
            }
        });
        return liveData;
    }

    /**
     * Shows a loading dialog, asks the IM team service to add the given accounts to the current
     * team, then closes the dialog when the callback fires.
     */
    public LiveData<Boolean> addMember(Context context, ArrayList<String> users) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, users}, this, changeQuickRedirect, false, 11668, new Class[]{Context.class, ArrayList.class}, LiveData.class);
        if (patchResult.isSupported) {
            return (LiveData) patchResult.result;
        }
        final MutableLiveData<Boolean> result = new MutableLiveData<>();
        DialogMaker.showLoadingDialog(context);
        Sdks.serviceIMSdk.teamService().addMembers(teamId, users, new RequestCallbackWrapper<List<String>>() {

            @Override
            public void onResult(int code, List<String> result1, Throwable exception) {
                PatchProxyResult patchresult = PatchProxy.proxy(new Object[]{new Integer(code), result1, exception}, this, changeQuickRedirect, false, 11683, new Class[]{Integer.TYPE, List.class, Throwable.class}, Void.TYPE);
                if (patchresult.isSupported) {
                    return;
                }
                DialogMaker.dismissProgressDialog();
                // Only result code 200 counts as success; any other code posts false. The returned
                // exception and account list are not inspected.
                if (code == 200) {
                    result.postValue(true);
                } else {
                    result.postValue(false);
                }
            }
        });
        return result;
    }

    /**
     * 对群成员进行排序(群主在前,其余按入群时间)
     */
    public final static class TeamMemberComparator implements Comparator<TeamMember> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int compare(TeamMember o1, TeamMember o2) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 11693, new Class[]{TeamMember.class, TeamMember.class}, Integer.TYPE);
            if (result.isSupported) {
                return (int) result.result;
            }
            if (o1 == null) {
                return -1;
            } else if (o2 == null) {
                return 1;
            } else {
                if (o1.getType() == TeamMemberType.Owner) {
                    return -1;
                } else if (o2.getType() == TeamMemberType.Owner) {
                    return 1;
                } else if (o1.getJoinTime() == o2.getJoinTime()) {
                    return 0;
                }
                return o1.getJoinTime() < o2.getJoinTime() ? -1 : 1;
            }
        }
    }

    /**
     * 对群管理员按入群时间排序
     */
    public final static class ManagerComparator implements Comparator<TeamMember> {
        /**
         * Serves the same `PatchProxy` role as the outer class's field, for this comparator.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int compare(TeamMember o1, TeamMember o2) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 11691, new Class[]{TeamMember.class, TeamMember.class}, Integer.TYPE);
            if (result.isSupported) {
                return (int) result.result;
            }

            // Null members sort before non-null ones. After that, order is by join time only,
            // earliest first, with no owner check.
            if (o1 == null) {
                return -1;
            } else if (o2 == null) {
                return 1;
            } else if (o1.getJoinTime() == o2.getJoinTime()) {
                return 0;
            }

            return o1.getJoinTime() < o2.getJoinTime() ? -1 : 1;
        }
    }

    /**
     * Fetches all members and splits them. With `onlyManager`, the owner and managers are left out
     * of the posted list but are still recorded in `owner` and `managers`. Without it, managers
     * are listed, and the owner is listed only when `isShowOwner` holds.
     */
    public LiveData<BaseSelectSessions> load(final boolean onlyManager) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(onlyManager ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11665, new Class[]{Boolean.TYPE}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        final MutableLiveData<BaseSelectSessions> liveData = new MutableLiveData<>();
        // With no team id set, no fetch happens and the returned LiveData never gets a value.
        if (getTeamId() != null) {
            NimUIKit.getTeamProvider().fetchTeamMemberList(getTeamId(), new SimpleCallback<List<TeamMember>>() {
                @Override
                public void onResult(boolean success, List<TeamMember> result, int code) {
                    PatchProxyResult patchresult = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result, new Integer(code)}, this, changeQuickRedirect, false, 11679, new Class[]{Boolean.TYPE, List.class, Integer.TYPE}, Void.TYPE);
                    if (patchresult.isSupported) {
                        return;
                    }
                    // Cleared before the success check, so a failed fetch leaves empty account and
                    // manager lists rather than stale ones.
                    TeamMemberViewModel.this.memberAccounts.clear();
                    managers.clear();
                    List<UserInfo> friendList = new ArrayList<>();
                    List<TeamMember> managerList = new ArrayList<>();

                    if (success && result != null && !result.isEmpty()) {
                        for (TeamMember member : result) {
                            UserInfo us = getUserInfoFromTeamMember(member);
                            memberAccounts.add(member.getAccount());
                            if (TeamHelper.isTeamOwner(member)) {
                                owner = us;
                                // `owner` is assigned just above, so at this point `isShowOwner`
                                // depends only on the `showOwner` flag.
                                if (onlyManager || !isShowOwner()) {
                                    continue;
                                }
                            }
                            if (TeamHelper.isTeamManager(member)) {
                                managerList.add(member);

                                if (onlyManager) {
                                    continue;
                                }
                            }

                            friendList.add(us);
                        }

                        // Managers are converted to UserInfo only after sorting, so `managers`
                        // ends up in ascending join-time order.
                        if (managerList.size() > 0) {
                            Collections.sort(managerList, new ManagerComparator());
                            for (TeamMember tm : managerList) {
                                managers.add(getUserInfoFromTeamMember(tm));
                            }
                        }

                        // Counts only what will be posted. For example, 10 members with one owner
                        // and two separate managers give 7 under `onlyManager`, but 10 without it
                        // when the owner is shown.
                        friendCount.set(friendList.size());

                    } else {
                        friendCount.set(0);
                    }

                    liveData.postValue(TeamSelectSessions.build(TeamMemberViewModel.this.teamId, friendList));
                }
            });
        }
        return liveData;
    }

    /**
     * Fetches the members and builds the grid's sections. The first entry always holds the members
     * for which `TeamHelper.isTeamCharger` is true, even when there are none. It is followed by
     * one entry per session of a `TeamSelectSessions` built from the remaining members.
     */
    public LiveData<List<TeamMembersMainEntity>> gridLoad() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11666, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        final MutableLiveData<List<TeamMembersMainEntity>> liveData = new MutableLiveData<>();
        if (getTeamId() != null) {
            NimUIKit.getTeamProvider().fetchTeamMemberList(getTeamId(), new SimpleCallback<List<TeamMember>>() {
                @Override
                public void onResult(boolean success, List<TeamMember> result, int code) {
                    PatchProxyResult patchresult = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result, new Integer(code)}, this, changeQuickRedirect, false, 11681, new Class[]{Boolean.TYPE, List.class, Integer.TYPE}, Void.TYPE);
                    if (patchresult.isSupported) {
                        return;
                    }
                    // Unlike `load`, this clears only the account list, leaving `managers`,
                    // `owner` and `friendCount` as the last `load` set them.
                    TeamMemberViewModel.this.memberAccounts.clear();

                    List<UserInfo> friendList = new ArrayList<>();
                    List<UserInfo> associationList = new ArrayList<>();
                    if (success && result != null && !result.isEmpty()) {
                        // Sorts the fetched list in place with owners first, then by join time, so
                        // each section keeps that order.
                        Collections.sort(result, new TeamMemberComparator());
                        for (TeamMember member : result) {
                            UserInfo us = getUserInfoFromTeamMember(member);
                            memberAccounts.add(member.getAccount());
                            if (TeamHelper.isTeamCharger(member)) {
                                associationList.add(us);
                            } else {
                                friendList.add(us);
                            }
                        }
                    }

                    List<TeamMembersMainEntity> teamMembersMainEntityList=new ArrayList<>();
                    TeamMembersMainEntity entity=new TeamMembersMainEntity();
                    entity.setCategory(Util.d(""));
                    entity.setUserInfoList(associationList);
                    teamMembersMainEntityList.add(entity);


                    // The session grouping decides the sections that follow the first entry; each
                    // session id becomes that section's category.
                    Sessions<UserInfo> groupSession = new TeamSelectSessions(getTeamId());
                    for (UserInfo us : friendList) {
                        groupSession.add(us);
                    }
                    int count = groupSession.getSessionCount();
                    for (int i = 0; i < count; i++) {
                        SessionsBase.SessionBase session = groupSession.getSession(i);
                        List<UserInfo> dataList = ListUtils.map(session.items(), (SessionsBase.SessionBase.Item item) -> (UserInfo) item.data);
                        TeamMembersMainEntity teamMembersMainEntity = new TeamMembersMainEntity();
                        teamMembersMainEntity.setCategory(session.getId());
                        teamMembersMainEntity.setUserInfoList(dataList);
                        teamMembersMainEntityList.add(teamMembersMainEntity);
                    }
                    liveData.postValue(teamMembersMainEntityList);
                }
            });
        }
        return liveData;
    }

    /**
     * Builds a lightweight UserInfo for a member, returning null for a null member. When the user
     * info provider has no cached profile, only the account and the team nickname are filled.
     * Otherwise avatar, account, name and, where the type allows, square medals are copied from
     * the profile.
     */
    public UserInfo getUserInfoFromTeamMember(TeamMember member) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{member}, this, changeQuickRedirect, false, 11667, new Class[]{TeamMember.class}, UserInfo.class);
        if (result.isSupported) {
            return (UserInfo) result.result;
        }
        if (member == null) {
            return null;
        }
        com.netease.gl.coreim.chat.common.interfaces.UserInfo ui = NimUIKit.getUserInfoProvider().checkUserInfo(member.getAccount());
        if (ui == null) {
            UserInfoEntity userInfo = new UserInfoEntity();
            userInfo.setUid(member.getAccount());
            userInfo.setNick(member.getTeamNick());
            return new TeamSelectViewModel.UserinfoSimple(userInfo);
        } else {
            UserInfoEntity userInfo = new UserInfoEntity();
            userInfo.setIcon(ui.getAvatar());
            userInfo.setUid(ui.getAccount());
            userInfo.setNick(ui.getName());
            if (ui instanceof GodLikeNimUserInfo) {
                userInfo.setSquareMedals((ArrayList) ((GodLikeNimUserInfo) ui).getSquareMedals());
            }
            // Checked after the `GodLikeNimUserInfo` branch, so if both types match, these medals
            // overwrite the earlier ones.
            if (ui instanceof GlNimUserInfo) {
                userInfo.setSquareMedals(((GlNimUserInfo) ui).getUserInfoEntity().getSquareMedals());
            }
            return new TeamSelectViewModel.UserinfoSimple(userInfo);
        }
    }

    /**
     * Also caches the Team object from the team provider. `getMemberNumLimit` falls back to the
     * configured group chat maximum when that lookup gives null.
     */
    public void setTeamId(String teamId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{teamId}, this, changeQuickRedirect, false, 11669, new Class[]{String.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        this.teamId = teamId;
        mTeam = NimUIKit.getTeamProvider().getTeamById(teamId);
    }

    public String getTeamId() {
        return teamId;
    }

    public Team getTeam() {
        return mTeam;
    }

    public ArrayList<String> getAllMemberAccounts() {
        return memberAccounts;
    }

    public List<UserInfo> getManagers() {
        return managers;
    }

    public UserInfo getOwner() {
        return owner;
    }

    /**
     * Uses the team's own limit when the team was found at `setTeamId`; otherwise it uses
     * `maxGroupChatCount` from the UI kit options.
     */
    public int getMemberNumLimit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11676, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (int) result.result;
        }
        return mTeam == null ? NimUIKitImpl.getOptions().maxGroupChatCount : mTeam.getMemberLimit();
    }

    /**
     * Limit minus the accounts from the last load; for example, a limit of 200 with 150 accounts
     * gives 50.
     */
    public int getRemainTeamMemberNum() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11677, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (int) result.result;
        }
        return getMemberNumLimit() - memberAccounts.size();
    }

    /**
     * Uses `>=`, so reaching the limit exactly, such as 200 of 200, already counts as full.
     */
    public boolean isMemberFull() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11675, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        return memberAccounts.size() >= getMemberNumLimit();
    }

    /**
     * Stays false until a load has found an owner, whatever `showOwner` says.
     */
    public boolean isShowOwner() {
        return showOwner && owner != null;
    }

    public void setShowOwner(boolean showOwner) {
        this.showOwner = showOwner;
    }

    public String getCurrentSearchKeyword() {
        return currentSearchKeyword;
    }
}
