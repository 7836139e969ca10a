package com.netease.gl.business.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import io.reactivex.Observable;

import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.team.constant.TeamFieldEnum;
import com.netease.gl.coreim.chat.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.utils.GameUtils;
import com.netease.gl.serviceim.business.team.model.TeamEntity;
import com.netease.gl.serviceuser.repo.UserRepoFacade;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;

import app.chat.api2.TeamApi;

/**
 * Team operations forwarded to the chat extension repo or the user info repo. Without the repo,
 * synchronous queries return null, callback-based calls answer through notifyUpdateRequired, and
 * calls with no callback do nothing.
 */
public class TeamService extends BaseService implements TeamApi {

    private final Context mContext;
    private static volatile TeamService sInstance;

    private List<Observer<List<Team>>> teamUpdateList;
    private List<Observer<Team>> teamRemoveList;
    private List<Observer<List<TeamMember>>> teamMemberUpdateList;
    private List<Observer<List<TeamMember>>> teamMemberRemoveList;
    private List<Observer<String>> clearList;

    public TeamService(Context context) {
        mContext = context;
        teamUpdateList = new ArrayList<>();
        teamRemoveList = new ArrayList<>();
        teamMemberUpdateList = new ArrayList<>();
        teamMemberRemoveList = new ArrayList<>();
        clearList = new ArrayList<>();
    }

    /**
     * Same double-checked, volatile singleton as the other services. The first call fixes the
     * context.
     */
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
    public Observable observeTeam(String teamId) {
        if (hasChatExtRepo()) {
            // Returns null without a repo, so callers must check before using the result.
            return getChatExtRepo().getInactiveTeamMemberList(teamId);
        }
        return null;
    }

    @Override
    public Team getTeamById(String teamId) {
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryTeamBlock(teamId);
        }
        return null;
    }

    @Override
    public void loadTeamApplications(String teamId, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryTeamMemberList(teamId, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public TeamMember getTeamMember(String teamId, String nimId) {
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryTeamMemberBlock(teamId, nimId);
        }
        return null;
    }

    @Override
    public void createTeam(boolean showMessageFlag, String team_nim_gid, String pteamid, String fteamid, String gameId, String teamId, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // All six ids go to muteAllGameGangMembers unchanged and in the same order. Nothing is
            // validated here.
            getChatExtRepo().muteAllGameGangMembers(showMessageFlag, team_nim_gid, pteamid, fteamid, gameId, teamId, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void fetchTeamDetail(String nimGid, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryTeamMembeListCount(nimGid, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public List listLocalTeams() {
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryMyTeamListBlock();
        }
        return null;
    }

    @Override
    public void removeTeamCache(String nimGid) {
        if (hasChatExtRepo()) {
            getChatExtRepo().teamLeaveBlock(nimGid);
        }
    }

    @Override
    public void clearTeamHistory(String nimGid) {
        if (hasChatExtRepo()) {
            getChatExtRepo().clearTeamOwner(nimGid);
        }
    }

    @Override
    public void updateTeamField(String nimGid, TeamFieldEnum fieldEnum, Serializable value, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().updateTeamInfo(nimGid, fieldEnum, value, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void addTeamMembers(String nimGid, long accountId, List imIds, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().muteTeamMembers(nimGid, accountId, imIds, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void changeTeamName(String teamId, String gameName, RequestCallback callback) {

        // Both roles known: the id becomes appKey-server-role-otherRole
        if(!TextUtils.isEmpty(teamId)) {
            // Only a non-empty teamId is rewritten. If either role lookup returns null, the
            // original teamId is sent unchanged. Example: appKey "a", server "7", roles "r1" and
            // "r2" give "a-7-r1-r2".
            ChatRoleEntity firstRoleEntity = GameUtils
                    .getChatRole(teamId);
            ChatRoleEntity secondRoleEntity = GameUtils
                    .getPeerChatRole(teamId);
            if (firstRoleEntity != null && secondRoleEntity != null) {
                teamId = firstRoleEntity.getAppKey() + "-" + firstRoleEntity.getServer()
                        + "-" + firstRoleEntity.getRole() + "-" + secondRoleEntity.getRole();
            }
        }
        if (hasUInfoRepo()) {
            // The request uses type "GAME_GUILD_CHAT". setTeamAdmin uses the same request with
            // "TEAM".
            getUInfoRepo().requestByType(teamId, gameName, "GAME_GUILD_CHAT", callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void transferTeamOwner(String teamId, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().searchTeamRemote(teamId, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void updateTeamMemberList(String teamId, List accountList, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().updateTeamInfo(teamId, accountList, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    /**
     * Not part of TeamApi. Callers below fix the first argument.
     */
    public void queryRankingOfWeek(String mt, String ft, String ot, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryRankingOfWeek(mt, ft, ot, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void handleTeamJoinRequest(String keyContractId, String attList, RequestCallback callback) {
        // The first argument is "GAME". removeTeamAdmin goes through the same call with "GOD".
        queryRankingOfWeek("GAME", keyContractId, attList,callback);
    }

    @Override
    public void removeTeamAdmin(String keyContractId, String attList, RequestCallback callback) {
        queryRankingOfWeek("GOD", keyContractId, attList, callback);
    }

    @Override
    public void setTeamMemberMute(String teamId, String account, boolean mute, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().transferTeam(teamId, account, mute, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void deleteTeamLocal(String nimId) {
        // The id reaches observers registered through observeTeamChanges.
        dispatchEvent(clearList, nimId);
    }

    @Override
    public void queryTeamMembers(String gameId, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryTeam(gameId, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void searchTeamMembers(String teamId, String keyword, List accountList, int limit, int page, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().createTeamNew(teamId, keyword, accountList, limit, page, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void syncTeamList(List teams) {
        if (hasChatExtRepo()) {
            getChatExtRepo().updateTeamMemberBlock(teams);
        }
    }

    @Override
    public void verifyTeamJoin(String keyContractId, String attList, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().bindSquare(keyContractId, attList, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void removeTeamMemberCache(String teamId, String nimGid) {
        if (hasChatExtRepo()) {
            getChatExtRepo().teamMemberLeaveBlock(teamId, nimGid);
        }
    }

    @Override
    public void passTeamApply(String teamId, String account, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().passApply(teamId, account, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void addTeamMemberList(String subscribeId, ArrayList accountList, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().addMember(subscribeId, accountList, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void rejectTeamInvite(String teamId, String account, RequestCallback callback) {
        UserRepoFacade userRepoFacade = RepoHelper.getUInfoRepo();
        // The repo is fetched once and checked directly. A null repo answers through
        // notifyUpdateRequired and stops here.
        if (userRepoFacade == null) {
            notifyUpdateRequired(callback);
            return;
        }
        // Both handlers call callback without a null check, so callback must be non-null. Results
        // go through invokeCallbackWithBoolean.
        userRepoFacade.requestTeamAction(teamId, account)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(data -> invokeCallbackWithBoolean(callback, (Boolean) data), ex -> callback.onException((Throwable) ex));
    }

    private static void invokeCallbackWithBoolean(RequestCallback callback, Boolean data) {
        // A null or false result reports failure code -1. Only true reports success, with a null
        // payload.
        if (data == null || !data) {
            callback.onFailed(-1);
        } else {
            callback.onSuccess(null);
        }
    }

    @Override
    public void applyToJoinTeam(String teamId, String account, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().rejectApply(teamId, account, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void setTeamAdmin(String teamId, String nimId, RequestCallback callback) {
        if (hasUInfoRepo()) {
            // Same requestByType as changeTeamName, with type "TEAM" and nimId as the second
            // argument.
            getUInfoRepo().requestByType(teamId, nimId, "TEAM", callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void teamMemberTypeChange(String event, List list, int type) {
        if (hasChatExtRepo()) {
            getChatExtRepo().teamMemberTypeChange(event, list, type);
        }
    }

    @Override
    public void updateTeamMembers(String event, List list) {
        if (hasChatExtRepo()) {
            getChatExtRepo().teamMemberLeaveBlock(event, list);
        }
    }

    @Override
    public void loadTeamInfo(String nimGid, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().quitTeam(nimGid, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void createTeamEx(String k2, String v1, String v2, String v3, boolean mute, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryGangAnnouncementPopup(k2, v1, v2, v3, mute, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void setTeamCustomInfo(String nimGid, String customInfo, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().setupTeamNickRule(nimGid, customInfo, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void saveTeam(Team team) {
        // The team reaches observers registered through observeTeamRemove.
        dispatchEvent(teamRemoveList, team);
    }

    @Override
    public void setTeamNotifyType(String nimGid, TeamMessageNotifyTypeEnum typeEnum, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().muteTeam(nimGid, typeEnum, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public String getTeamName(String nimGid) {
        // Needs no repo, so it answers even when none is present.
        return TeamHelper.getTeamName(nimGid);
    }

    @Override
    public void updateTeamMemberAlias(String teamId, String alias, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryTeamMemberRemote(teamId, alias, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void resetTeamNickname(String nimGid, String nim, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // A non-null result wins over an exception. code is reported only when both result and
            // exception are null. With a null callback the outcome is dropped.
            getChatExtRepo().applyTeam(nimGid, nim, new RequestCallback<Team>() {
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
            // Same result mapping as resetTeamNickname.
            getChatExtRepo().joinTeam(nimGid, nim, new RequestCallback<Team>() {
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
    public void setTeamNickname(String nimGid, String nim, String nick) {
        if (hasChatExtRepo()) {
            // No callback. Without a repo the call does nothing.
            getChatExtRepo().updateTeamMemberNickBlockExceptMe(nimGid, nim, nick);
        }
    }

    @Override
    public Observable observeTeamMembersRx(String imId) {
        if (hasChatExtRepo()) {
            return getChatExtRepo().searchTeamRemoteRx(imId);
        } else if (RepoHelper.getHomeRepo() != null) {
            return RepoHelper.getHomeRepo().searchTeamRemoteRx(imId);
        }
        // With neither repo present, the result is built from a pair of imId and null instead of
        // returning null.
        return Observable.just(new Pair<>(imId, null));
    }

    @Override
    public void dismissTeamAsync(String nimGid, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().searchTeamByNimGid(nimGid, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void acceptTeamInvite(String team_nim_gid, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().dismissTeam(team_nim_gid, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void loadAllTeams(RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryMyTeamList(callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void sendTeamNotice(String teamId, List accounts, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().addManager(teamId, accounts, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void setTeamTop(String team_nim_gid, boolean setup, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryTeamAnnouncementPopup(team_nim_gid, setup, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void setTeamExtension(String nimGid, String ext, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().updateMyTeamNick(nimGid, ext, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void saveTeamList(List teams) {
        // The list reaches observers registered through observeTeamMute, which share
        // teamUpdateList.
        dispatchEvent(teamUpdateList, teams);
    }

    @Override
    public void saveTeamEntity(TeamEntity entity) {
        if (hasChatExtRepo()) {
            getChatExtRepo().updateTeam(entity);
        }
    }

    @Override
    public TeamEntity queryTeamEntity(String nimId) {
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryTeamEntityBlock(nimId);
        }
        return null;
    }

    @Override
    public void onTeamMembersRemoved(List members) {
        // Members reach observers registered through observeTeamInvite.
        dispatchEvent(teamMemberRemoveList, members);
    }

    @Override
    public void updateTeamSettings(String teamId, String infoTag, String nick, String keyword3, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().updateTeamNick(teamId, infoTag, nick, keyword3, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void updateTeamProperties(String teamId, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryTeamManagersRemote(teamId, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void observeTeamChanges(Observer observer, boolean delete) {
        // The flag goes to updateObserver as is, and updateObserver decides its meaning. Here it
        // is named delete; SystemMessageService names it register.
        updateObserver(clearList, observer, delete);
    }

    @Override
    public void deleteTeams(List teams) {
        // Teams reach observers registered through observeTeamInfo.
        dispatchEvent(teamMemberUpdateList, teams);
    }

    @Override
    public void observeTeamInfo(Observer observer, boolean delete) {
        updateObserver(teamMemberUpdateList, observer, delete);
    }

    @Override
    public void observeTeamInvite(Observer observer, boolean delete) {
        updateObserver(teamMemberRemoveList, observer, delete);
    }

    @Override
    public void observeTeamRemove(Observer observer, boolean delete) {
        updateObserver(teamRemoveList, observer, delete);
    }

    @Override
    public void updateTeamEntity(TeamEntity entity) {
        if (hasChatExtRepo()) {
            getChatExtRepo().updateTeamBlock(entity);
        }
    }

    @Override
    public void setTeamMute(String teamId, boolean mute, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().muteAllTeamMembers(teamId, mute, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void setTeamMemberRole(String mGameId, String gameId, RequestCallback callback) {
        // Writes gameId as the TeamFieldEnum.Name value of team mGameId, with the same repo
        // handling as updateTeamField.
        updateTeamField(mGameId, TeamFieldEnum.Name, gameId, callback);
    }

    @Override
    public void inviteTeamMembers(String teamId, List members, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().removeManager(teamId, members, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void observeTeamMute(Observer observer, boolean delete) {
        updateObserver(teamUpdateList, observer, delete);
    }

    @Override
    public void queryTeamLastMessage(String lastMessage, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryTeamMemberListRemote(lastMessage, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void removeTeamMembers(String subscribeId, ArrayList accountList, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().removeMember(subscribeId, accountList, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

}
