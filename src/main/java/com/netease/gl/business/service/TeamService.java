/*
 * Implements the team API as a lazily created singleton tied to the application context. Most
 * methods forward their arguments to the chat-ext repo after hasChatExtRepo confirms one. When it
 * does not, callback methods pass the callback to notifyUpdateRequired, methods with return values
 * return null, and the rest do nothing. Archiving goes through the user-info repo instead.
 * setTeamSyncFeed runs an Rx request off the main thread and maps its boolean result onto the
 * callback, and searchTeamRx falls back to the home repo. Five observer lists carry team, member
 * and cache-clear events from the notify methods to observers added through the matching observe
 * methods.
 */
package com.netease.gl.business.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import io.reactivex.Observable;

import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.team.constant.TeamFieldEnum;
import com.netease.gl.coreim.chat.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.business.team.model.TeamEntity;
import com.netease.gl.serviceim.business.team.model.TeamMemberEntity;
import com.netease.gl.serviceuser.repo.UInfoRepo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;


import com.netease.gl.coreim.chat.common.model.SimpleRequestCallback;
import com.netease.gl.serviceim.service.ITeamService;

public class TeamService extends BaseService implements ITeamService {

    private final Context mContext;
    private static volatile TeamService sInstance;

    private List<Observer<List<Team>>> teamUpdateList;
    /**
     * Single removed-team events from notifyTeamRemove; observers join through observeTeamRemove.
     */
    private List<Observer<Team>> teamRemoveList;
    private List<Observer<List<TeamMember>>> teamMemberUpdateList;
    private List<Observer<List<TeamMember>>> teamMemberRemoveList;
    /**
     * The events are typed Void, so clearTeamCache dispatches null as the payload.
     */
    private List<Observer<Void>> clearList;

    public TeamService(Context context) {
        mContext = context;
        teamUpdateList = new ArrayList<>();
        teamRemoveList = new ArrayList<>();
        teamMemberUpdateList = new ArrayList<>();
        teamMemberRemoveList = new ArrayList<>();
        clearList = new ArrayList<>();
    }

    public static TeamService getInstance() {
        if (sInstance == null) {
            synchronized (TeamService.class) {
                if (sInstance == null) {
                    sInstance = new TeamService(AppContextHolder.getContext());
                }
            }
        }
        return sInstance;
    }

    @Override
    public Observable getInactiveTeamMemberList(String teamId) {
        // Unlike searchTeamRx, this gives no fallback Observable when there is no repo; the result
        // is null, so callers must check it before subscribing.
        if (hasChatExtRepo()) {
            return getChatExtRepo().getInactiveTeamMemberList(teamId);
        }
        return null;
    }

    @Override
    public Team queryTeamBlock(String teamId) {
        // Blocking lookup that returns null when no repo is present.
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryTeamBlock(teamId);
        }
        return null;
    }

    @Override
    public void queryMemberList(String teamId, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // Forwards to the repo's queryTeamMemberList, and results go straight to the given
            // callback.
            getChatExtRepo().queryTeamMemberList(teamId, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public TeamMember queryTeamMemberBlock(String teamId, String nimId) {
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryTeamMemberBlock(teamId, nimId);
        }
        return null;
    }

    @Override
    public void muteAllGameGangMembers(boolean showMessageFlag, String team_nim_gid, String pteamid, String fteamid, String gameId, String teamId, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // All six values and the callback go to the repo unchanged and in the same order.
            getChatExtRepo().muteAllGameGangMembers(showMessageFlag, team_nim_gid, pteamid, fteamid, gameId, teamId, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void queryTeamMembeListCount(String nimGid, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryTeamMembeListCount(nimGid, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public List queryTeamListBlock() {
        if (hasChatExtRepo()) {
            // Forwards to queryMyTeamListBlock; the result is null without a repo.
            return getChatExtRepo().queryMyTeamListBlock();
        }
        return null;
    }

    @Override
    public void teamLeaveBlock(String nimGid) {
        if (hasChatExtRepo()) {
            // There is no callback, so without a repo the leave is dropped silently.
            getChatExtRepo().teamLeaveBlock(nimGid);
        }
    }

    @Override
    public void removeTeamOwner(String nimGid) {
        if (hasChatExtRepo()) {
            // Forwards to clearTeamOwner; there is no callback, so the caller gets no sign when
            // the repo is missing.
            getChatExtRepo().clearTeamOwner(nimGid);
        }
    }

    @Override
    public void updateTeam(String nimGid, TeamFieldEnum fieldEnum, Serializable value, SimpleRequestCallback callback) {
        if (hasChatExtRepo()) {
            // Changes one field per call: fieldEnum picks the field and value is its new
            // Serializable value, as updateGlTeamName does with TeamFieldEnum.Name.
            getChatExtRepo().updateTeamInfo(nimGid, fieldEnum, value, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void muteTeamMembers(String nimGid, long accountId, List imIds, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // accountId and the raw imIds list are passed through unchanged; the element type of
            // the list is not checked here.
            getChatExtRepo().muteTeamMembers(nimGid, accountId, imIds, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void archiveGameGang(String teamId, String gameName, RequestCallback callback) {

        // Both roles known: the id becomes appKey-server-role-otherRole
        if(!TextUtils.isEmpty(teamId)) {
            ChatRoleEntity firstRoleEntity = GlGameChatHelper
                    .parseMineRole(teamId);
            ChatRoleEntity secondRoleEntity = GlGameChatHelper
                    .parsePeerRole(teamId);
            // If either parse returns null, teamId stays unchanged. For example, a mine role with
            // app key a, server s1 and role r1, and a peer role r2, give a-s1-r1-r2.
            if (firstRoleEntity != null && secondRoleEntity != null) {
                teamId = firstRoleEntity.getAppKey() + "-" + firstRoleEntity.getServer()
                        + "-" + firstRoleEntity.getRole() + "-" + secondRoleEntity.getRole();
            }
        }
        if (hasUInfoRepo()) {
            // The archive request uses type "GAME_GUILD_CHAT". archiveTeam uses the same request with
            // "TEAM".
            getUInfoRepo().archiveTeam(teamId, gameName, "GAME_GUILD_CHAT", callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void searchTeam(String teamId, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // Forwards to searchTeamRemote and reports through the callback; searchTeamRx does the
            // same search but returns an Observable.
            getChatExtRepo().searchTeamRemote(teamId, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void updateTeam(String teamId, List accountList, SimpleRequestCallback callback) {
        if (hasChatExtRepo()) {
            // This second updateTeam overload sends an account list to updateTeamInfo rather than
            // a single field value.
            getChatExtRepo().updateTeamInfo(teamId, accountList, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    /**
     * Callers below fix the first argument.
     */
    public void queryRankingOfWeek(String mt, String ft, String ot, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // mt, ft and ot go to the repo's queryRankingOfWeek unchanged.
            getChatExtRepo().queryRankingOfWeek(mt, ft, ot, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void queryGameChatRankWeek(String keyContractId, String attList, RequestCallback callback) {
        // The first argument is "GAME". queryGodChatRankWeek goes through the same call with "GOD".
        queryRankingOfWeek("GAME", keyContractId, attList,callback);
    }

    @Override
    public void queryGodChatRankWeek(String keyContractId, String attList, RequestCallback callback) {
        queryRankingOfWeek("GOD", keyContractId, attList, callback);
    }

    @Override
    public void transferTeam(String teamId, String account, boolean mute, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // teamId, account and the mute flag go to transferTeam unchanged.
            getChatExtRepo().transferTeam(teamId, account, mute, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void clearTeamCache() {
        // Reaches observers registered through observerClearCache.
        dispatchEvent(clearList, null);
    }

    @Override
    public void queryTeam(String gameId, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryTeam(gameId, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void createTeam(String teamId, String keyword, List accountList, int limit, int page, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // Forwards to createTeamNew with the keyword, account list, limit and page exactly as
            // given.
            getChatExtRepo().createTeamNew(teamId, keyword, accountList, limit, page, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void updateTeamMemberBlock(List teams) {
        if (hasChatExtRepo()) {
            // Blocking write with no callback; nothing happens without a repo.
            getChatExtRepo().updateTeamMemberBlock(teams);
        }
    }

    @Override
    public void bindSquare(String keyContractId, String attList, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // keyContractId and attList are passed through as given, in the same way as in the
            // ranking queries above.
            getChatExtRepo().bindSquare(keyContractId, attList, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void teamMemberLeaveBlock(String teamId, String nimGid) {
        if (hasChatExtRepo()) {
            // Two overloads share this name: this one takes a team id and a nimGid, the other an
            // event and a list.
            getChatExtRepo().teamMemberLeaveBlock(teamId, nimGid);
        }
    }

    @Override
    public void passApply(String teamId, String account, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // passApply and rejectApply take the same arguments and differ only in the repo method
            // they call.
            getChatExtRepo().passApply(teamId, account, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void addMembers(String subscribeId, ArrayList accountList, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // Forwards to addMember; removeMembers mirrors this with removeMember.
            getChatExtRepo().addMember(subscribeId, accountList, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void setTeamSyncFeed(String teamId, String account, RequestCallback callback) {
        // This checks RepoHelper directly rather than hasUInfoRepo; a null repo leads to
        // notifyUpdateRequired and an early return.
        UInfoRepo userRepoFacade = RepoHelper.getUInfoRepo();
        if (userRepoFacade == null) {
            notifyUpdateRequired(callback);
            return;
        }
        // The request runs on the io scheduler and the callback runs on the Android main thread; a
        // stream error goes to callback.onException.
        userRepoFacade.setSyncFeedState(teamId, account)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(data -> invokeCallbackWithBoolean(callback, data), ex -> callback.onException(ex));
    }

    private static void invokeCallbackWithBoolean(RequestCallback callback, Boolean data) {
        // Only a non-null true counts as success, which reports a null result. Null or false gives
        // onFailed(-1).
        if (data == null || !data) {
            callback.onFailed(-1);
        } else {
            callback.onSuccess(null);
        }
    }

    @Override
    public void rejectApply(String teamId, String account, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().rejectApply(teamId, account, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void archiveTeam(String teamId, String nimId, RequestCallback callback) {
        if (hasUInfoRepo()) {
            // Same archive request as archiveGameGang, with type "TEAM" and nimId as the second
            // argument.
            getUInfoRepo().archiveTeam(teamId, nimId, "TEAM", callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void teamMemberTypeChange(String event, List list, int type) {
        if (hasChatExtRepo()) {
            // event, list and type go to teamMemberTypeChange unchanged, and no result is reported
            // back.
            getChatExtRepo().teamMemberTypeChange(event, list, type);
        }
    }

    @Override
    public void teamMemberLeaveBlock(String event, List list) {
        if (hasChatExtRepo()) {
            getChatExtRepo().teamMemberLeaveBlock(event, list);
        }
    }

    @Override
    public void quitTeam(String nimGid, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // quitTeam reports through a callback, unlike teamLeave, which has none.
            getChatExtRepo().quitTeam(nimGid, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void queryGangAnnouncementPopup(String k2, String v1, String v2, String v3, boolean mute, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // k2, v1, v2, v3 and mute go to the repo in the same order.
            getChatExtRepo().queryGangAnnouncementPopup(k2, v1, v2, v3, mute, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void setupTeamNickRule(String nimGid, String customInfo, SimpleRequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().setupTeamNickRule(nimGid, customInfo, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void notifyTeamRemove(Team team) {
        // The single team reaches observers registered through observeTeamRemove.
        dispatchEvent(teamRemoveList, team);
    }

    @Override
    public void muteTeam(String nimGid, TeamMessageNotifyTypeEnum typeEnum, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().muteTeam(nimGid, typeEnum, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public String getTeamDisplayName(String nimGid) {
        // Reads the name through TeamHelper without any repo check.
        return TeamHelper.getTeamName(nimGid);
    }

    @Override
    public void queryTeamMemberRemote(String teamId, String alias, SimpleRequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryTeamMemberRemote(teamId, alias, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void applyTeam(String nimGid, String nim, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // The wrapper turns one onResult into one callback method. A non-null result wins even
            // when e is also set, then an exception, and otherwise the code is reported as a
            // failure. A null callback is skipped.
            getChatExtRepo().applyTeam(nimGid, nim, new RequestCallbackWrapper<Team>() {
                @Override
                public void onResult(int code, Team result, Throwable e) {
                    if (callback != null) {
                        if (result != null) {
                            callback.onSuccess(result);
                        } else if (e != null) {
                            callback.onException(e);
                        } else {
                            callback.onFailed(code);
                        }
                    }
                }
            });
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void joinTeam(String nimGid, String nim, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // Same result mapping as applyTeam.
            getChatExtRepo().joinTeam(nimGid, nim, new RequestCallbackWrapper<Team>() {
                @Override
                public void onResult(int code, Team result, Throwable e) {
                    if (callback != null) {
                        if (result != null) {
                            callback.onSuccess(result);
                        } else if (e != null) {
                            callback.onException(e);
                        } else {
                            callback.onFailed(code);
                        }
                    }
                }
            });
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void updateTeamMemberNickBlockExceptMe(String nimGid, String nim, String nick) {
        if (hasChatExtRepo()) {
            // Blocking nick update with no callback; nothing happens without a repo.
            getChatExtRepo().updateTeamMemberNickBlockExceptMe(nimGid, nim, nick);
        }
    }

    @Override
    public Observable searchTeamRx(String imId) {
        if (hasChatExtRepo()) {
            return getChatExtRepo().searchTeamRemoteRx(imId);
        } else if (RepoHelper.getHomeRepo() != null) {
            return RepoHelper.getHomeRepo().searchTeamRemoteRx(imId);
        }
        // With neither repo, an Observable that emits one Pair of imId and null is returned, so
        // subscribers still get a value keyed by the searched id.
        return Observable.just(new Pair<>(imId, null));
    }

    @Override
    public void searchTeamByNimGid(String nimGid, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().searchTeamByNimGid(nimGid, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void deleteTeam(String team_nim_gid, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // Forwards to the repo's dismissTeam.
            getChatExtRepo().dismissTeam(team_nim_gid, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void queryTeamList(RequestCallback callback) {
        if (hasChatExtRepo()) {
            // Forwards to queryMyTeamList.
            getChatExtRepo().queryMyTeamList(callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void addManager(String teamId, List accounts, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // The raw account list goes to addManager unchanged; removeManagers pairs with it
            // through removeManager.
            getChatExtRepo().addManager(teamId, accounts, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void queryTeamAnnouncementPopup(String team_nim_gid, boolean setup, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryTeamAnnouncementPopup(team_nim_gid, setup, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void updateMyTeamNick(String nimGid, String ext, SimpleRequestCallback callback) {
        if (hasChatExtRepo()) {
            // ext goes to updateMyTeamNick as given.
            getChatExtRepo().updateMyTeamNick(nimGid, ext, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void notifyTeamUpdate(List teams) {
        // The list reaches observers registered through observeTeamUpdate, which share
        // teamUpdateList.
        dispatchEvent(teamUpdateList, teams);
    }

    @Override
    public void updateTeam(TeamEntity entity) {
        if (hasChatExtRepo()) {
            // This third updateTeam overload writes a whole TeamEntity and has no callback.
            getChatExtRepo().updateTeam(entity);
        }
    }

    @Override
    public TeamEntity queryTeamEntityBlock(String nimId) {
        if (hasChatExtRepo()) {
            // The result is null without a repo, so callers must null-check it.
            return getChatExtRepo().queryTeamEntityBlock(nimId);
        }
        return null;
    }

    @Override
    public void notifyTeamMemberRemove(List members) {
        // Members reach observers registered through observeMemberRemove.
        dispatchEvent(teamMemberRemoveList, members);
    }

    @Override
    public void updateTeamNick(String teamId, String infoTag, String nick, String keyword3, SimpleRequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().updateTeamNick(teamId, infoTag, nick, keyword3, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void queryTeamManagersRemote(String teamId, SimpleRequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryTeamManagersRemote(teamId, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void observerClearCache(Observer observer, boolean delete) {
        // delete is passed as updateObserver's flag, the same as in the other observe methods of
        // this class.
        updateObserver(clearList, observer, delete);
    }

    @Override
    public void notifyTeamMemberUpdate(List teams) {
        // Teams reach observers registered through observeMemberUpdate.
        dispatchEvent(teamMemberUpdateList, teams);
    }

    @Override
    public void observeMemberUpdate(Observer observer, boolean delete) {
        updateObserver(teamMemberUpdateList, observer, delete);
    }

    @Override
    public void observeMemberRemove(Observer observer, boolean delete) {
        updateObserver(teamMemberRemoveList, observer, delete);
    }

    @Override
    public void observeTeamRemove(Observer observer, boolean delete) {
        updateObserver(teamRemoveList, observer, delete);
    }

    @Override
    public void updateTeamBlock(TeamEntity entity) {
        if (hasChatExtRepo()) {
            // Blocking counterpart of updateTeam(TeamEntity), through the repo's updateTeamBlock.
            getChatExtRepo().updateTeamBlock(entity);
        }
    }

    @Override
    public void muteAllTeamMembers(String teamId, boolean mute, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().muteAllTeamMembers(teamId, mute, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void updateGlTeamName(String mGameId, String gameId, SimpleRequestCallback callback) {
        // Writes gameId as the TeamFieldEnum.Name value of team mGameId, with the same repo
        // handling as updateTeam.
        updateTeam(mGameId, TeamFieldEnum.Name, gameId, callback);
    }

    @Override
    public void removeManagers(String teamId, List members, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().removeManager(teamId, members, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void observeTeamUpdate(Observer observer, boolean delete) {
        updateObserver(teamUpdateList, observer, delete);
    }

    @Override
    public void queryMemberListRemote(String lastMessage, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // lastMessage is the only value sent to queryTeamMemberListRemote besides the
            // callback.
            getChatExtRepo().queryTeamMemberListRemote(lastMessage, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void removeMembers(String subscribeId, ArrayList accountList, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().removeMember(subscribeId, accountList, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void queryTeamMember(String teamId, String account, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryTeamMember(teamId, account, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void updateTeamInterest(String teamId, String interest, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().updateTeamInterest(teamId, interest, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void removeMuteTeamMembers(String teamId, String account, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().removeMuteTeamMembers(teamId, account, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void teamLeave(String teamId) {
        if (hasChatExtRepo()) {
            // A leave with no callback; quitTeam is the variant that reports a result.
            getChatExtRepo().teamLeave(teamId);
        }
    }

    @Override
    public void updateTeamMember(List<TeamMemberEntity> members) {
        if (hasChatExtRepo()) {
            // Writes the member entities with no callback; nothing happens without a repo.
            getChatExtRepo().updateTeamMember(members);
        }
    }

    @Override
    public void updateTeamMemberNickNameBlock(String grappleUId, String grappleNick, String accId, String teamId, String marNickname) {
        if (hasChatExtRepo()) {
            // All five values go to updateTeamMemberNickNameBlock unchanged and in the same order.
            getChatExtRepo().updateTeamMemberNickNameBlock(grappleUId, grappleNick, accId, teamId, marNickname);
        }
    }

    @Override
    public void syncTeamMemberRemote(String teamId, String accId) {
        if (hasChatExtRepo()) {
            // The whole member list of the team is fetched again; accId is not needed for that.
            getChatExtRepo().querySyncTeamMemberListRemote(teamId);
        }
    }

}
