/*
 * Caches chat-square user level entries and the lookups that lead to them: app key to square id,
 * user plus team to square id, and app key, server and role to uid. Each map is static and shared
 * by every caller of the singleton. A level entry is found by first resolving a square id, then
 * keying the entry by uid concatenated with that square id. On a miss, the value is filled from
 * the chat repository, the app config SDK or the team service. The LiveData variants run the same
 * lookups on the database IO executor and post the result.
 */
package com.netease.gl.serviceuser.cache;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.runtime.cache.MapDataCache;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.feed.model.ChatSquareUserLevelEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;
import com.netease.xcrash.StringDecrept;

import java.util.HashMap;
import java.util.List;

public class ChatSquareUserLevelCache implements IChatSquareUserLevelCache {

    private static ChatSquareUserLevelCache instance;
    /**
     * Keyed by uid followed directly by square id, e.g. uid "u1" and square "s9" give "u1s9"; the
     * same concatenation is used by every reader and writer of this map.
     */
    private static MapDataCache<String, ChatSquareUserLevelEntity> chatSquareUserLevelEntityMap = new MapDataCache<>(StringDecrept.de(""), new HashMap<>());
    private static MapDataCache<String, String> teamIdSquareIdMap = new MapDataCache<>(StringDecrept.de(""), new HashMap<>());
    private static MapDataCache<String, String> appKeySquareIdMap = new MapDataCache<>(StringDecrept.de(""), new HashMap<>());
    /**
     * Keyed by app key, server and role id concatenated; filled only by updateRoleUidMap and
     * emptied by clearRoleUidMap.
     */
    private static MapDataCache<String, String> roleUidMap = new MapDataCache<>(StringDecrept.de(""), new HashMap<>());

    synchronized public static ChatSquareUserLevelCache getInstance() {
        if (instance == null) {
            instance = new ChatSquareUserLevelCache();
        }
        return instance;
    }

    @Override
    public void clearRoleUidMap() {
        roleUidMap.clearCache();
    }

    @WorkerThread
    @Override
    public ChatSquareUserLevelEntity getChatSquareUserLevelEntity(String uid, String squareId) {

        // The repository is asked only when the key is absent, so a stored result is reused even
        // if it is null; with no repository the method just returns whatever the cache holds.
        if(!chatSquareUserLevelEntityMap.asMap().containsKey(uid + squareId) && RepoHelper.getChatExtRepo() != null){
            ChatSquareUserLevelEntity levelEntity = RepoHelper.getChatExtRepo().queryChatSquareUserLevel(uid, squareId);
            chatSquareUserLevelEntityMap.addCache(uid + squareId, levelEntity);
        }
        return chatSquareUserLevelEntityMap.getCache(uid + squareId);
    }

    @Override
    public ChatSquareUserLevelEntity getChatSquareUserLevelEntity(String appKey, String serverId, String roleId) {

        // Resolves the uid through roleUidMap first, so this returns an entry only after
        // updateRoleUidMap has stored that role.
        return getChatSquareUserLevelEntityByAppKey(roleUidMap.getCache(appKey + serverId + roleId), appKey);

    }

    @Override
    public LiveData<ChatSquareUserLevelEntity> getChatSquareUserLevelEntityByAppKey(String appKey, String serverId, String roleId) {

        // The returned LiveData has no value until the background task posts one, which may be
        // null.
        final MutableLiveData<ChatSquareUserLevelEntity> liveData = new MutableLiveData<>();

            GLAppProfile.get().getExecutors().databaseIO().execute(new Runnable() {
                @Override
                public void run() {
                    String uid = roleUidMap.getCache(appKey + serverId + roleId);
                    liveData.postValue(getChatSquareUserLevelEntityByAppKey(uid, appKey));
                }
            });

        return liveData;
    }

    @Override
    public ChatSquareUserLevelEntity getChatSquareUserLevelEntityByAppKey(String uid, String appKey) {

        // An app key with no known square id yields null without touching the level cache.
        String squareId = getSquareIdByAppKey(appKey);
        if(TextUtils.isEmpty(squareId)){
            return null;
        }else{
            return getChatSquareUserLevelEntity(uid, squareId);
        }


    }

    @Override
    public LiveData<ChatSquareUserLevelEntity> getChatSquareUserLevelEntityByTeamId(String uid, String teamId) {

        final MutableLiveData<ChatSquareUserLevelEntity> liveData = new MutableLiveData<>();

            GLAppProfile.get().getExecutors().databaseIO().execute(new Runnable() {
                @Override
                public void run() {
                    // The square lookup may call the team service, which is why it runs on the IO
                    // executor rather than the caller's thread.
                    String squareId = getSquareIdByUidAndTeamId(uid, teamId);
                    if (TextUtils.isEmpty(squareId)) {
                        liveData.postValue(null);
                    } else {
                        liveData.postValue(getChatSquareUserLevelEntity(uid, squareId));
                    }
                }
            });

        return liveData;
    }

    @Nullable
    @WorkerThread
    @Override
    public String getSquareIdByAppKey(String appKey) {

        if(appKeySquareIdMap.asMap().containsKey(appKey)){
            return appKeySquareIdMap.getCache(appKey);
        }else {
            // On a miss the square id comes from the app's game config.
            AppInfoEntity appInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKey(appKey);
            if(appInfo != null && appInfo.getGameConfig() != null){
                // Stored only when the app info and its game config exist, so a missing config is
                // looked up again on the next call.
                appKeySquareIdMap.addCache(appKey, appInfo.getGameConfig().getSquareId());
            }
            return appKeySquareIdMap.getCache(appKey);
        }

    }

    @Nullable
    @Override
    public String getSquareIdByUidAndTeamId(String uid, String teamId) {
        if (teamIdSquareIdMap.asMap().containsKey(uid + teamId)) {
            return teamIdSquareIdMap.getCache(uid + teamId);
        } else {
            // Unlike the app key lookup, a missing team or empty square id is cached as null
            // below, so later calls for the same uid and team skip the team service until
            // updateTeamIdSquareIdMap overwrites it.
            Team team = Sdks.serviceIMSdk.teamService().queryTeamBlock(teamId);
            if(team == null){
                teamIdSquareIdMap.addCache(uid + teamId, null);
                return null;
            }else{
                String squareId = com.netease.gl.serviceim.sdk.Sdks.serviceIMSdk.teamExtraHelper().getTeamSquareId(team);
                if(!TextUtils.isEmpty(squareId)){
                    teamIdSquareIdMap.addCache(uid + teamId, squareId);
                    return squareId;
                }else{
                    teamIdSquareIdMap.addCache(uid + teamId, null);
                    return null;
                }
            }

        }
    }

    @Override
    public boolean isChatSquareUserLevelEntityCached(String appKey, String serverId, String roleId) {


        // Reports cached only once the app key has a square id entry, so the getSquareIdByAppKey
        // call below takes its cached branch and does no config lookup.
        if(appKeySquareIdMap.asMap().containsKey(appKey)){
            String uid = roleUidMap.getCache(appKey + serverId + roleId);
            String squareId = getSquareIdByAppKey(appKey);
            // an app without a square has nothing left to load
            if(TextUtils.isEmpty(squareId)){
                return true;
            }else{
                // Uses the same uid-plus-square key as getChatSquareUserLevelEntity.
                return chatSquareUserLevelEntityMap.asMap().containsKey(uid + squareId);
            }
        }

        return false;
    }

    @Override
    public void updateAppKeySquareIdMap(String appKey, String squareId) {
        appKeySquareIdMap.addCache(appKey, squareId);
    }

    @Override
    public void updateChatSquareUserLevelMap(String uid, String squareId, ChatSquareUserLevelEntity chatSquareUserLevelEntity) {
        chatSquareUserLevelEntityMap.addCache(uid + squareId, chatSquareUserLevelEntity);

    }

    @Override
    public void updateRoleUidMap(List<GangRoleInfoEntity> roleList) {
        if (roleList == null) {
            return;
        }
        for (int i = 0; i < roleList.size(); i++) {
            GangRoleInfoEntity item = roleList.get(i);
            // A later role with the same app key, server and role id replaces the stored uid.
            roleUidMap.addCache(item.getAppKey() + item.getServer() + item.getRoleId(), item.getUid());
        }
    }

    @Override
    public void updateTeamIdSquareIdMap(String uid, String teamId, String squareId) {
        teamIdSquareIdMap.addCache(uid + teamId, squareId);
    }
}
