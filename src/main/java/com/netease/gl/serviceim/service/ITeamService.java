/*
 * Declares the team operations of the IM service: observers and notify calls for team and member
 * changes, local and remote queries, team settings, member roles and mutes, announcements, weekly
 * rankings and join requests. Results come back in one of three ways: returned directly, passed to
 * a RequestCallback or SimpleRequestCallback, or emitted by an RxJava Observable. Each observe
 * method takes the observer together with a register flag. Each notify method takes the same
 * element type that its matching observer receives, so a list given to notifyTeamUpdate has the
 * shape an observeTeamUpdate observer gets.
 */
package com.netease.gl.serviceim.service;

import android.util.Pair;

import androidx.annotation.WorkerThread;

import io.reactivex.Observable;

import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.model.SimpleRequestCallback;
import com.netease.gl.coreim.chat.team.constant.TeamFieldEnum;
import com.netease.gl.coreim.chat.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.coreim.chat.team.model.GroupClock;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.serviceim.business.team.model.ChatGroupRankOfWeekEntity;
import com.netease.gl.serviceim.business.team.model.InactiveTeamMemberEntity;
import com.netease.gl.serviceim.business.team.model.TeamEntity;
import com.netease.gl.serviceim.business.team.model.TeamMemberEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public interface ITeamService {

    // member update observer
    void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean register);

    // member removed
    void observeMemberRemove(Observer<List<TeamMember>> observer, boolean register);

    // team update observer
    void observeTeamUpdate(Observer<List<Team>> observer, boolean register);

    // team removed
    void observeTeamRemove(Observer<Team> observer, boolean register);

    // clear cache
    void observerClearCache(Observer<Void> observer, boolean register);

    // notify team update
    void notifyTeamUpdate(List<Team> list);

    // notify team remove
    void notifyTeamRemove(Team team);

    // notify team member update
    void notifyTeamMemberUpdate(List<TeamMember> list);

    // notify team member remove
    void notifyTeamMemberRemove(List<TeamMember> leaveList);

    /**
     * Returns the member as a value instead of through a callback, so the calling thread waits for
     * it; queryTeamMember is the callback form.
     */
    TeamMember queryTeamMemberBlock(String teamId, String account);

    /**
     * Synchronous counterpart of queryTeam, keyed only by the team id.
     */
    Team queryTeamBlock(String teamId);

    /**
     * Delivers the team list through a callback; queryTeamListBlock returns the same element type
     * directly.
     */
    void queryTeamList(final RequestCallback<List<Team>> callback);

    List<Team> queryTeamListBlock();

    @WorkerThread
    TeamEntity queryTeamEntityBlock(String teamId);

    void queryTeam(String teamId, final RequestCallback<Team> callback);

    void queryMemberList(String teamId, RequestCallback<List<TeamMember>> callback);

    /**
     * Shares its signature and callback type with queryMemberList, so a caller can switch between
     * the two without changing its callback.
     */
    void queryMemberListRemote(String teamId, RequestCallback<List<TeamMember>> callback);

    /**
     * The count arrives as an Integer through the callback rather than as a list.
     */
    void queryTeamMembeListCount(String teamId, RequestCallback<Integer> callback);

    void queryTeamMember(String teamId, String account, RequestCallback<TeamMember> callback);

    /**
     * Differs from queryTeamMember in its callback: a SimpleRequestCallback carrying a
     * TeamMemberEntity instead of a RequestCallback carrying the TeamMember interface.
     */
    void queryTeamMemberRemote(String teamId, String account, SimpleRequestCallback<TeamMemberEntity> callback);

    /********************************* team setting *****************************/

    // create team
    void createTeam(String teamName, String teamNick, List<String> members, int teamType, int verifyOption, RequestCallback<String> callback);

    // add members
    void addMembers(String teamId, ArrayList<String> accounts, RequestCallback<List<String>> callback);

    // team messageNotify
    void muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType, RequestCallback<Void> callback);

    // quit team
    void quitTeam(String teamId, RequestCallback<Void> callback);

    // dismiss team
    void deleteTeam(String teamId, RequestCallback<Void> callback);

    // archive team
    void archiveTeam(String teamId, String secret, RequestCallback<Void> callback);

    // archive game gang
    void archiveGameGang(String teamId, String secret, RequestCallback<Void> callback);

    // update team fields
    void updateTeam(String teamId, TeamFieldEnum field, final Serializable value, SimpleRequestCallback<Team> callback);

    // update team clocks
    void updateTeam(String teamId, List<GroupClock> clocks, SimpleRequestCallback<Void> callback);

    /**
     * Reports the updated Team back through a SimpleRequestCallback, like the field-based
     * updateTeam overload.
     */
    void updateGlTeamName(String teamId, String name, SimpleRequestCallback<Team> callback);

    /**
     * Uses a RequestCallback<Team> where updateGlTeamName uses a SimpleRequestCallback<Team>.
     */
    void updateTeamInterest(String teamId, String interest, RequestCallback<Team> callback);

    // search team by nim group id
    void searchTeamByNimGid(String nimGroupId, RequestCallback<Team> callback);

    // search team
    void searchTeam(String nimTeamId, RequestCallback<Team> callback);

    // bind square
    void bindSquare(String teamId, String squareId, RequestCallback<Void> callback);

    // update self nick in team
    void updateMyTeamNick(String teamId, String nickName, SimpleRequestCallback<Void> callback);

    // update member nick in team
    void updateTeamNick(String teamId, String account, String targetNick, String targetNotationName, SimpleRequestCallback<Void> callback);

    /**
     * Takes the account before the team id, the reverse of updateTeamNick, and has no callback, so
     * failures cannot reach the caller through this method.
     */
    void updateTeamMemberNickBlockExceptMe(String account, String targetNick, String teamId);

    // transfer team
    void transferTeam(String teamId, String account, boolean isQuit, RequestCallback<List<TeamMember>> callback);

    // lift members mute
    void removeMuteTeamMembers(String teamId, String account, RequestCallback<Void> callback);

    // mute members
    void muteTeamMembers(String teamId, long muteTime, List<String> accounts, RequestCallback<Void> callback);

    // add team managers
    void addManager(String teamId, List<String> accounts, RequestCallback<List<TeamMember>> callback);

    // remove team managers
    void removeManagers(String teamId, List<String> accounts, RequestCallback<List<TeamMember>> callback);

    // remove team member
    void removeMembers(String teamId, ArrayList<String> accounts, RequestCallback<Void> callback);

    /**
     * Takes no arguments and reports nothing back; observerClearCache is the member that accepts
     * cache-clear listeners.
     */
    void clearTeamCache();

    /**
     * Managers come back as TeamMemberEntity objects, whereas addManager and removeManagers report
     * TeamMember objects.
     */
    void queryTeamManagersRemote(String teamId, SimpleRequestCallback<List<TeamMemberEntity>> callback);

    /**
     * Returns the name synchronously, with no callback and no thread annotation.
     */
    String getTeamDisplayName(String teamId);

    /**
     * Emits the inactive members as a list per emission through an RxJava Observable instead of a
     * callback.
     */
    Observable<List<InactiveTeamMemberEntity>> getInactiveTeamMemberList(String tid);

    /**
     * The manual flag is passed along with the team id; the gang variant below takes the same
     * flag.
     */
    void queryTeamAnnouncementPopup(String teamId, boolean manual, final RequestCallback<AnnouncementEntity> callback);

    /**
     * Needs server, gang, team and user ids, and its result pairs a String with the announcement
     * instead of returning the announcement alone.
     */
    void queryGangAnnouncementPopup(String serverId, String gangId, String teamId, String uid, boolean manual,
                                    final RequestCallback<Pair<String, AnnouncementEntity>> callback);

    /**
     * The three weekly-ranking queries share the ChatGroupRankOfWeek result type; only this one
     * also takes a server.
     */
    void queryRankingOfWeek(String tid, String gameId, String server, final RequestCallback<ChatGroupRankOfWeekEntity.ChatGroupRankOfWeek> callback);

    void queryGodChatRankWeek(String tid, String gameId, final RequestCallback<ChatGroupRankOfWeekEntity.ChatGroupRankOfWeek> callback);

    void queryGameChatRankWeek(String tid, String gameId, final RequestCallback<ChatGroupRankOfWeekEntity.ChatGroupRankOfWeek> callback);

    /**
     * Takes the joining account explicitly and returns the joined Team, whereas applyTeam sends
     * request content instead of an account.
     */
    void joinTeam(String accid, String teamId, RequestCallback<Team> callback);

    void teamLeave(String teamId);

    void removeTeamOwner(String teamId);

    /**
     * Third updateTeam overload: it takes a whole TeamEntity and returns nothing, and
     * updateTeamBlock takes the same argument.
     */
    void updateTeam(TeamEntity teamEntity);

    void updateTeamMember(List<TeamMemberEntity> members);

    void updateTeamMemberNickNameBlock(String grappleUId, String grappleNick, String accId, String teamId, String marNickname);

    void updateTeamBlock(TeamEntity teamEntity);

    void applyTeam(String teamId, String content, RequestCallback<Team> callback);

    /**
     * passApply and rejectApply both take the team id plus the applicant's account.
     */
    void passApply(String teamId, final String account, RequestCallback<Void> callback);

    void rejectApply(String teamId, final String account, RequestCallback<Void> callback);

    void teamLeaveBlock(String identityId);

    /**
     * Observable counterpart of searchTeam; each emission pairs a String with the found Team.
     */
    Observable<Pair<String, Team>> searchTeamRx(String teamId);

    /**
     * One type value is given together with a list of team ids for a single user.
     */
    void teamMemberTypeChange(String uid, List<String> tid, int type);

    void teamMemberLeaveBlock(String uid, List<String> tids);

    /**
     * Overload of the method above, taking a single team id instead of a list.
     */
    void teamMemberLeaveBlock(String uid, String tid);

    void updateTeamMemberBlock(List<TeamMemberEntity> members);

    /**
     * Besides the team id, this needs gang and server ids and the lord and gm values, none of
     * which muteAllTeamMembers takes.
     */
    void muteAllGameGangMembers(boolean isMute, String gangId, String serverId, String tid, String lord, String gm, RequestCallback<Void> callback);

    void muteAllTeamMembers(String teamId, boolean isMute, RequestCallback<Void> callback);

    void setTeamSyncFeed(String teamId, String syncFeed, RequestCallback<Void> callback);

    void setupTeamNickRule(String teamId, String rule, SimpleRequestCallback<Void> callback);

    /**
     * Returns nothing and takes no callback, so the caller gets no signal of completion.
     */
    void syncTeamMemberRemote(String teamId, String accId);
}
