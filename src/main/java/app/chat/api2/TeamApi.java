/*
 * Declares team operations over two models: the IM Team and TeamMember interfaces, and the stored
 * TeamEntity. Local reads such as getTeamById, queryTeamEntity, queryTeamName and queryAllTeams
 * return values directly, while remote changes report through RequestCallback. observeTeam and
 * observeTeamMembers return raw Observables for a string argument. The other observe methods
 * register an Observer with a boolean.
 */
package app.chat.api2;

import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;

import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.team.constant.TeamFieldEnum;
import com.netease.gl.coreim.chat.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.serviceim.business.team.model.TeamEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Team operations. Methods take a RequestCallback or none at all.
 */
public interface TeamApi {

    void saveTeamEntity(TeamEntity t);

    void deleteTeams(List list);

    /**
     * Returns the IM Team model, while queryTeamEntity returns the stored TeamEntity; both return
     * directly, without a callback.
     */
    Team getTeamById(String teamId);

    void queryTeamMembers(String type, RequestCallback callback);

    /**
     * Takes no callback, so the caller learns nothing about the outcome; an int follows the raw
     * List.
     */
    void teamMemberTypeChange(String type, List list, int id);

    void deleteTeamLocal(String pubId);

    TeamEntity queryTeamEntity(String typeStr);

    void syncTeamList(List teams);

    void saveTeam(Team t);

    TeamMember getTeamMember(String pubId, String teamId);

    void deleteTeamEntities(List list);

    void saveTeamList(List list);

    void leaveTeam(String teamId, RequestCallback callback);

    void loadAllTeams(RequestCallback callback);

    void changeTeamName(String teamId, String value, RequestCallback safeCallback);

    /**
     * Takes two strings, a raw List and two ints before the callback; the types alone do not stop
     * arguments being swapped.
     */
    void searchTeamMembers(String teamId, String limit, List page, int type, int size, RequestCallback callback);

    void setTeamMemberMute(String teamId, String accountId, boolean isMute, RequestCallback callback);

    void setTeamCustomInfo(String teamId, String custom, RequestCallback callback);

    /**
     * Requires an ArrayList rather than any List, as removeTeamMembers does.
     */
    void muteTeamMembers2(String teamId, ArrayList mutedAccounts, RequestCallback callback);

    void setTeamExtension(String teamId, String extension, RequestCallback callback);

    void queryTeamLastMessage(String account, RequestCallback callback);

    /**
     * Takes a long between the team id and the raw member List.
     */
    void addTeamMembers(String teamId, long isAdd, List members, RequestCallback callBackResult);

    void setTeamMuteAll(String tid, boolean muteAll, RequestCallback callBack);

    void inviteTeamMembers(String teamId, List accounts, RequestCallback callback);

    void observeTeamMemberChange(Observer observer, boolean canCallBack);

    void applyToJoinTeam(String teamId, String reason, RequestCallback callback);

    void applyToJoinGame(String teamId, RequestCallback callBack);

    void verifyTeamJoin(String owner, String copyrights, RequestCallback callback);

    /**
     * The TeamFieldEnum picks the field and the value can be any Serializable, so the compiler
     * cannot check that the value fits the field. setTeamName, setTeamAnnouncement and
     * setTeamIntroduce take a String instead.
     */
    void updateTeamField(String teamId, TeamFieldEnum field, Serializable value, RequestCallback callback);

    void observeTeamChanges(Observer teamChangedObserver, boolean register);

    void queryTeamInfo(String teamId, RequestCallback callback);

    /**
     * Seven parameters: a boolean followed by five strings in a row, then the callback. Their
     * order must match what the implementation expects.
     */
    void createTeam(boolean isPublic, String name, String ownerId, String introduce, String joinMode, String introMsg, RequestCallback callback);

    void queryTeamMute(String teamId, RequestCallback callback);

    /**
     * Takes a reason string but no callback, so the caller gets no completion report.
     */
    void dismissTeam2(String teamId, String reason);

    void fetchTeamDetail(String teamId, RequestCallback callback);

    void updateTeamProperties(String roomId, RequestCallback callback);

    void resetTeamNickname(String teamId, String account, RequestCallback callback);

    /**
     * Takes no callback, unlike setMemberNickname, which takes a team id, a nickname and a
     * RequestCallback.
     */
    void setTeamNickname(String id, String name, String text);

    void transferTeamOwner(String teamId, RequestCallback callback);

    void setTeamAdmin(String teamId, String recipientId, RequestCallback ad);

    void sendTeamNotice(String teamTitle, List messageBeanList, RequestCallback callback);

    void removeTeamCache(String teamId);

    void setTeamTop(String teamId, boolean isTop, RequestCallback safeCallback);

    void setTeamNotifyType(String teamId, TeamMessageNotifyTypeEnum notifyTypeEnum, RequestCallback callback);

    /**
     * Has the same parameters as setTeamAdmin, so only the method chosen tells the two calls
     * apart.
     */
    void removeTeamAdmin(String teamId, String recipientId, RequestCallback ad);

    void clearTeamHistory(String teamId);

    void updateTeamMembers(String teamId, List accounts);

    void agreeTeamJoin(String teamId, String recipientId, RequestCallback safeCallback);

    void updateTeamSettings(String teamId, String teamName, String name, String introduceMsg, RequestCallback callback);

    void observeTeamMute(Observer observer, boolean canCallBack);

    void observeTeamInvite(Observer teamObserver, boolean canCallBack);

    void observeTeamInfo(Observer teamUpdateObserver, boolean canCallBack);

    /**
     * Updates for the given string argument arrive through the returned Observable.
     */
    Observable observeTeamMembers(String accessToken);

    void joinTeam2(String teamStrId, String reason, RequestCallback callback);

    void updateTeamMemberList(String teamId, List accounts, RequestCallback callback);

    /**
     * Returns a raw Observable for the string argument, the same signature as observeTeamMembers.
     */
    Observable observeTeam(String accessToken);

    void removeTeamMembers(String teamId, ArrayList accounts, RequestCallback callback);

    String queryTeamName(String teamId);

    List queryAllTeams();

    void updateTeamEntity(TeamEntity entity);

    void setTeamName(String teamId, String name, RequestCallback callback);

    void setTeamAnnouncement(String teamId, String announcement, RequestCallback callback);

    void setTeamIntroduce(String teamId, String introduce, RequestCallback callback);

    void setMemberNickname(String teamId, String nickname, RequestCallback callback);

    /**
     * Takes three strings and a boolean before the callback; updateTeamSettings has four strings
     * and no boolean.
     */
    void updateTeamInfo(String teamId, String name, String announcement, String introduce, boolean flag, RequestCallback callback);

}
