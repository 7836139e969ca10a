/*
 * Declares the chat-side data contract: customer-service reminders and evaluations, per-game chat
 * configuration, message counters, the user's IM profile, joined teams and guild team information.
 * Methods returning LiveData or Observable hand back results asynchronously, while those returning
 * plain values give them straight to the calling thread. Because it extends UserRepo, any
 * implementation must also supply all of that interface's methods.
 */
package com.netease.gl.service.base.repo;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.model.GroupClock;
import com.netease.gl.service.base.db.entity.GameChatNewConfig;
import com.netease.gl.service.base.model.CSARemindConfig;
import com.netease.gl.service.base.model.EvalConfig;
import com.netease.gl.service.base.proto.model.RoleExtraInfo;
import com.netease.gl.serviceim.business.game.gamegroup.model.GameGuildTeamInfo;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.entity.GameChatConfig;
import com.netease.gl.serviceim.entity.ImUserProfile;
import com.netease.gl.serviceim.net.SaveOrUpdateGameGuildClocksProto;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.List;

public interface ChatRepo extends UserRepo {
    LiveData<CSARemindConfig> getCSARemindConfig(String appId);

    LiveData<EvalConfig> getEvaConfig(String gameId, String conversationId);

    /**
     * Returns a value directly rather than a stream, so whatever lookup an implementation does
     * happens on the calling thread.
     */
    GameChatConfig getGameChatConfigDataBase(String appId, String roleId);

    /**
     * Carries the whole evaluation in one call: a numeric score plus tag, option-tag and free-text
     * comment strings; the Boolean emitted reports the outcome.
     */
    LiveData<Boolean> sendCSAEvaluate(String gameId, String conversationId, int score, String tags, String optionTag, String comment);

    LiveData<Boolean> sendIsGMAnswerHelpful(String gameId, String conversationId, String answerId, boolean helpful);

    LiveData<String> getGMSdkToken(RoleEntity roleEntity, String gameId, String roleId);

    /**
     * The token is a separate argument, so a caller normally obtains it first through
     * getGMSdkToken; isStop is passed along with each request.
     */
    LiveData<GLResult<String>> askGMSdk(String token, String sdkAskInfo, String conversationId, boolean isStop);

    LiveData<GameChatConfig> getGameChatConfig(String appId, String roleId);

    LiveData<GameChatNewConfig> getGameChatNewConfigInternal(String appId, String roleId);

    LiveData<List<GameChatConfig>> getAllGameChatConfigDataBase();

    /**
     * onLogin and onLogout are the session hooks; both take no arguments, so an implementation
     * must work out the session state itself.
     */
    void onLogin();

    void onLogout();

    Observable<Boolean> teamEnterEffect(String tId);

    ImUserProfile getMyImUserProfile();

    /**
     * Each counter comes as a pair: an observable MutableLiveData for watchers and an int getter
     * for a one-off read, with an update method that takes the new value.
     */
    MutableLiveData<Integer> observeNewMessageCount();

    int getNewMessageCount();

    void updateNewMessageCount(int unreadReplyCount);

    MutableLiveData<Integer> observeUnreadMessageCount();

    int getUnreadMessageCount();

    void updateUnreadCount(int count);

    void updateMyImUserProfile();

    void updateMyImUserProfile(ImUserProfile imUserProfile);

    /**
     * The observe variants return streams that callers keep watching, unlike the get variants with
     * the same arguments.
     */
    LiveData<GameChatConfig> observeGameChatConfig(String appId, String roleId);

    LiveData<List<GameChatConfig>> observeGameChatConfigs();


    MutableLiveData<List<Team>> queryJoinedTeamList();


    /**
     * The emitted Pair joins a Boolean result with a String; the new variant has the same
     * signature, and which endpoint each one reaches is up to the implementation.
     */
    LiveData<Pair<Boolean, String>> updateGameChatConfig(String appId, String roleId, String key, Boolean enabled);

    LiveData<Pair<Boolean, String>> updateGameChatConfigNew(String appId, String roleId, String key, Boolean enabled);

    LiveData<RoleExtraInfo> getRoleExtraInfo(String appId, String roleId, String roleName);

    /**
     * thumb chooses the direction of the like change for one message in one team.
     */
    Observable<Boolean> updateMessageLike(String teamId,String messageId,boolean thumb);

    /**
     * Async form of the blocking cache lookup declared below; it takes the same guild, app and
     * game-code keys.
     */
    Observable<GameGuildTeamInfo> getGameGuildTeamInfoCache(String guildId,String appId,String gameCode);

    /**
     * 如需要在非主线程（如后台线程）获取非空GameGuildTeamInfo的，可使用此API获取
     *
     * 注：请勿在UI层直接使用，容易导致卡顿
     */
    GameGuildTeamInfo getGameGuildTeamInfoCacheBlock(String guildId, String appId, String gameCode);

    /**
     * Unlike the two cache lookups, this one also takes a time zone and delivers its result as
     * LiveData.
     */
    LiveData<GameGuildTeamInfo> getGameGuildTeamInfo(String guildId,String appId,String gameCode,String timeZone);

    LiveData<SaveOrUpdateGameGuildClocksProto> updateGameGuildTeamClock(String teamId, String appId, String guildId, String url, List<GroupClock> groupClocks);
}
