package app.chat.api2;

import callback.ResultCallback;

import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.model.TeamCallback;
import com.netease.gl.coreim.chat.team.constant.TeamFieldEnum;
import com.netease.gl.coreim.chat.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.serviceim.business.team.model.TeamEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import stream.DataStream;

/**
 * Team operations. Callback types vary by method: ResultCallback, TeamCallback, or none at all.
 */
public interface TeamApi {

    void saveTeamEntity(TeamEntity t);

    void deleteTeams(List list);

    Team getTeamById(String teamId);

    void queryTeamMembers(String type, ResultCallback callback);

    void teamMemberTypeChange(String type, List list, int id);

    void deleteTeamLocal(String pubId);

    TeamEntity queryTeamEntity(String typeStr);

    void syncTeamList(List teams);

    void saveTeam(Team t);

    TeamMember getTeamMember(String pubId, String teamId);

    void deleteTeamEntities(List list);

    void saveTeamList(List list);

    void leaveTeam(String teamId, ResultCallback callback);

    void loadAllTeams(ResultCallback callback);

    void changeTeamName(String teamId, String value, ResultCallback safeCallback);

    void searchTeamMembers(String teamId, String limit, List page, int type, int size, ResultCallback callback);

    void setTeamMemberMute(String teamId, String accountId, boolean isMute, ResultCallback callback);

    void setTeamCustomInfo(String teamId, String custom, ResultCallback callback);

    /**
     * Takes ArrayList, not List, so other List implementations must be copied into an ArrayList
     * first.
     */
    void muteTeamMembers2(String teamId, ArrayList mutedAccounts, ResultCallback callback);

    void setTeamExtension(String teamId, String extension, ResultCallback callback);

    void queryTeamLastMessage(String account, ResultCallback callback);

    void addTeamMembers(String teamId, long isAdd, List members, ResultCallback callBackResult);

    void setTeamMuteAll(String tid, boolean muteAll, ResultCallback callBack);

    void inviteTeamMembers(String teamId, List accounts, ResultCallback callback);

    void observeTeamMemberChange(Observer observer, boolean canCallBack);

    void applyToJoinTeam(String teamId, String reason, ResultCallback callback);

    void applyToJoinGame(String teamId, ResultCallback callBack);

    void verifyTeamJoin(String owner, String copyrights, ResultCallback callback);

    /**
     * The value must implement Serializable to be passed for a field.
     */
    void updateTeamField(String teamId, TeamFieldEnum field, Serializable value, TeamCallback callback);

    void observeTeamChanges(Observer teamChangedObserver, boolean register);

    void queryTeamInfo(String teamId, ResultCallback callback);

    /**
     * Seven positional arguments, five of them strings. Any order mistake among the strings
     * compiles silently.
     */
    void createTeam(boolean isPublic, String name, String ownerId, String introduce, String joinMode, String introMsg, ResultCallback callback);

    void queryTeamMute(String teamId, ResultCallback callback);

    /**
     * Has no callback, so the caller gets no completion or failure signal from this call.
     */
    void dismissTeam2(String teamId, String reason);

    void fetchTeamDetail(String teamId, ResultCallback callback);

    void updateTeamProperties(String roomId, TeamCallback callback);

    void resetTeamNickname(String teamId, String account, ResultCallback callback);

    /**
     * Has no callback, and the three String arguments are positional.
     */
    void setTeamNickname(String id, String name, String text);

    void transferTeamOwner(String teamId, ResultCallback callback);

    void setTeamAdmin(String teamId, String recipientId, ResultCallback ad);

    void sendTeamNotice(String teamTitle, List messageBeanList, ResultCallback callback);

    void removeTeamCache(String teamId);

    void setTeamTop(String teamId, boolean isTop, ResultCallback safeCallback);

    void setTeamNotifyType(String teamId, TeamMessageNotifyTypeEnum notifyTypeEnum, ResultCallback callback);

    void removeTeamAdmin(String teamId, String recipientId, ResultCallback ad);

    void clearTeamHistory(String teamId);

    void updateTeamMembers(String teamId, List accounts);

    void agreeTeamJoin(String teamId, String recipientId, ResultCallback safeCallback);

    void updateTeamSettings(String teamId, String teamName, String name, String introduceMsg, TeamCallback callback);

    void observeTeamMute(Observer observer, boolean canCallBack);

    void observeTeamInvite(Observer teamObserver, boolean canCallBack);

    void observeTeamInfo(Observer teamUpdateObserver, boolean canCallBack);

    /**
     * Updates for the given string argument arrive through the returned DataStream.
     */
    DataStream observeTeamMembers(String accessToken);

    void joinTeam2(String teamStrId, String reason, ResultCallback callback);

    void updateTeamMemberList(String teamId, List accounts, TeamCallback callback);

    DataStream observeTeam(String accessToken);

    /**
     * Takes ArrayList, like muteTeamMembers2.
     */
    void removeTeamMembers(String teamId, ArrayList accounts, ResultCallback callback);

    /**
     * Returns directly, so the lookup completes on the calling thread.
     */
    String queryTeamName(String teamId);

    List queryAllTeams();

    void updateTeamEntity(TeamEntity entity);

    void setTeamName(String teamId, String name, TeamCallback callback);

    void setTeamAnnouncement(String teamId, String announcement, TeamCallback callback);

    void setTeamIntroduce(String teamId, String introduce, TeamCallback callback);

    void setMemberNickname(String teamId, String nickname, TeamCallback callback);

    /**
     * Three String arguments in fixed positions before the boolean. Swapping them still compiles.
     */
    void updateTeamInfo(String teamId, String name, String announcement, String introduce, boolean flag, ResultCallback callback);

}
