/*
 * Caches the current game role's friend list, a key set for membership checks, friendliness values
 * per contact id and a caller-supplied sorted list. setGameFriends fills the list, the key set and
 * the friendliness map, and records which role they belong to. isCached treats that data as valid
 * only while the recorded role's server, role id and app key match CurrentRoleDataCache's current
 * role. isGameFriend and getFriendliness answer from memory when cached. Otherwise they clear the
 * cache, ask the chat-ext repository for a remote query, and read the maps again once that query
 * reports success.
 */
package com.netease.gl.serviceuser.cache;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class GameFriendDataCache implements IGameFriendDataCache{

    private static GameFriendDataCache instance;

    public static GameFriendDataCache getInstance() {
        synchronized (GameFriendDataCache.class) {
            if (instance == null) {
                instance = new GameFriendDataCache();
            }
            return instance;
        }
    }

    private List<ChatRoleEntity> gameFriends;

    private List<ChatRoleEntity> sortGameFriends;

    /**
     * Role the cached data was built for; isCached compares it with the current role field by
     * field, not by reference.
     */
    private RoleEntity cacheFor;

    /**
     * Holds one getKey string per friend; it is rebuilt in setGameFriends and emptied in
     * clearCache.
     */
    private HashSet<String> gameFriendKeys = new HashSet<>();

    /**
     * Keyed by GlGameChatHelper.getContactId(peer, myRole); setGameFriends adds or overwrites
     * entries here.
     */
    private HashMap<String, Integer> friendlinessMap = new HashMap<>();

    private String getKey(ChatRoleEntity entity) {
        return getKey(entity.getAppKey(), entity.getServer(), entity.getRole());
    }

    private String getKey(String appkey, String server, String role) {
        // Joins app key, server and role with the same separator, so a friend entity and an
        // isGameFriend lookup for the same role produce equal strings.
        return appkey + Util.d("xg==\n") + server + Util.d("xg==\n") + role;
    }

    @Override
    public void cacheSortGameFriends(List<ChatRoleEntity> list) {
        // Stored exactly as given, without checking it against the current role; clearCache drops
        // it.
        sortGameFriends = list;
    }

    @Override
    public void clearCache() {
        gameFriends = null;
        gameFriendKeys.clear();
        sortGameFriends = null;
    }

    @Override
    public LiveData<ChatRoleEntity> getChatRoleEntityFull(String role) {
        MutableLiveData<ChatRoleEntity> liveData = new MutableLiveData<>();
        // The role string is parsed into app key, server and role, which are looked up in
        // ChatRoleDataCache; a hit is posted at once, and a miss starts a fetch.
        ChatRoleEntity entity = GlGameChatHelper.parseMineRole(role);

        ChatRoleEntity roleinCache = ChatRoleDataCache.getInstance().getChatRole(entity.getAppKey(), entity.getServer(), entity.getRole());
        if(roleinCache !=null) {
            liveData.postValue(roleinCache);
        }else {
            ChatRoleDataCache.getInstance().fetchChatRole(entity.getAppKey(), entity.getServer(), entity.getRole(), new SimpleCallback<ChatRoleEntity>() {

                @Override
                public void onResult(boolean success, ChatRoleEntity result, int code) {
                    // When the fetch yields a null result, nothing is posted and the LiveData
                    // stays without a value.
                    if(result!=null) {
                        liveData.postValue(result);
                    }
                }
            });
        }

        return liveData;
    }

    @Override
    public LiveData<Integer> getFriendliness(ChatRoleEntity peerRoleEntity) {
        MutableLiveData<Integer> rspState = new MutableLiveData<>();

        // Without a current role there is nothing to compare against, so friendliness is reported
        // as 0.
        if(CurrentRoleDataCache.getInstance().getMyCurrentRole()==null) {
            rspState.postValue(0);
            return rspState;
        }
        ChatRoleEntity myRole = GlGameChatHelper.fromRoleEntity(CurrentRoleDataCache.getInstance().getMyCurrentRole());
        if(isCached()) {
            // A peer with no map entry yields null rather than 0, because the lookup result is set
            // directly.
            rspState.setValue(friendlinessMap.get(GlGameChatHelper.getContactId(peerRoleEntity, myRole)));
        }else if(RepoHelper.getChatExtRepo() == null){
            rspState.postValue(0);
        }else {
            // Reaching here means no list was set or the data belongs to another role, so it is
            // dropped before the remote query.
            if(!isCached()) {
                clearCache();
            }

            if(myRole ==null) {
                rspState.setValue(0);
            }else {
                RepoHelper.getChatExtRepo().queryGameFriendRemote(new RequestCallback<List<ChatRoleEntity>>() {
                    @Override
                    public void onSuccess(List<ChatRoleEntity> param) {
                        // The callback's list is not read; the answer comes from friendlinessMap
                        // as it stands when the query succeeds, while failure and exception both
                        // report 0.
                        rspState.setValue(friendlinessMap.get(GlGameChatHelper.getContactId(peerRoleEntity, myRole)));
                    }

                    @Override
                    public void onFailed(int code) {
                        rspState.setValue(0);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        rspState.setValue(0);
                    }
                });
            }
        }
        return rspState;
    }

    @Override
    public List<ChatRoleEntity> getSortGameFriends() {
        return sortGameFriends;
    }

    // The cache is only valid for the role it was built for
    @Override
    public boolean isCached() {
        RoleEntity currentRole = CurrentRoleDataCache.getInstance().getMyCurrentRole();
        // Example: data cached for app a1, server s1 and role r1 becomes invalid after switching
        // to role r2 on s1, even though gameFriends is still set. A null field on the cached role
        // also makes this false.
        return cacheFor != null && currentRole != null &&
                cacheFor.getServer() != null && cacheFor.getServer().equals(currentRole.getServer())
                && cacheFor.getRoleId()!= null && cacheFor.getRoleId().equals(currentRole.getRoleId())
                && cacheFor.getAppKey() != null && cacheFor.getAppKey().equals(currentRole.getAppKey())
                && gameFriends!=null;
    }

    @Override
    public LiveData<Pair<ChatRoleEntity, Boolean>> isGameFriend(String appKey, String serverId, String roleId) {
        MutableLiveData<Pair<ChatRoleEntity, Boolean>> rspState = new MutableLiveData<>();
        String key = getKey(appKey, serverId, roleId);

        ChatRoleEntity myRole = GlGameChatHelper.fromRoleEntity(CurrentRoleDataCache.getInstance().getMyCurrentRole());
        if(isCached()) {
            // This path uses setValue, which LiveData requires on the main thread; the remote
            // callbacks use postValue instead.
            rspState.setValue(new Pair(myRole, gameFriendKeys.contains(key)));
        }else {
            if(RepoHelper.getChatExtRepo() == null){
                rspState.setValue(new Pair(myRole, false));
            }else {
                if(!isCached()) {
                    clearCache();
                }

                if(myRole ==null) {
                    rspState.setValue(new Pair(myRole, false));
                }else {
                    RepoHelper.getChatExtRepo().queryGameFriendRemote(new RequestCallback<List<ChatRoleEntity>>() {
                        @Override
                        public void onSuccess(List<ChatRoleEntity> param) {
                            // Membership is read from gameFriendKeys after success, and errors
                            // post false with the same myRole.
                            rspState.postValue(new Pair(myRole, gameFriendKeys.contains(key)));
                        }

                        @Override
                        public void onFailed(int code) {
                            rspState.postValue(new Pair(myRole, false));
                        }

                        @Override
                        public void onException(Throwable exception) {
                            rspState.postValue(new Pair(myRole, false));
                        }
                    });
                }
            }
        }

        return rspState;
    }

    @Override
    public void setGameFriends(RoleEntity currentRole, List<ChatRoleEntity> gameFriends, List<Pair<ChatRoleEntity, Integer>> friendlinessList) {
        // A null role leaves all cached data, including the previous cacheFor, untouched.
        if(currentRole == null) {
            return;
        }
        this.cacheFor = currentRole;
        // The list is kept by reference; a null list still records cacheFor but leaves isCached
        // false.
        this.gameFriends = gameFriends;
        // Keys are rebuilt from scratch, so friends dropped from the new list no longer match.
        gameFriendKeys.clear();
        if(gameFriends != null) {
            for(ChatRoleEntity entity:gameFriends) {
                gameFriendKeys.add(getKey(entity));
            }
            ChatRoleEntity myRole = GlGameChatHelper.fromRoleEntity(currentRole);

            if(friendlinessList != null) {
                for(Pair<ChatRoleEntity, Integer> pair : friendlinessList) {
                    // Friendliness is keyed by contact id relative to currentRole, which matches
                    // the lookups in getFriendliness; entries are added only when gameFriends is
                    // non-null.
                    String key = GlGameChatHelper.getContactId(pair.first, myRole);
                    friendlinessMap.put(key, pair.second);
                }
            }
        }
    }

}
