/*
 * Keeps game chat roles and their linked user info in memory, each keyed by a string joined from
 * app key, server and role id. Roles come from IM queries (fetchChatRole, fetchChatRoleRemote),
 * which cache a good result, post a ChatRoleFetchedEvent and then call back, or from direct adds.
 * Both role-adding overloads of addOrUpdateChatRole notify the IM user service. Remote fetches
 * also stamp a response time and fill a separate remote-role map, which isFetchForMessage and
 * getRemoteChatRoleWithCacheSync read. Most methods open with a Robust PatchProxy check that lets
 * a loaded patch run in place of the body.
 */
package com.netease.gl.serviceuser.cache;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.runtime.cache.MapDataCache;
import com.netease.gl.service.runtime.cache.SetDataCache;
import com.netease.gl.serviceim.business.game.event.ChatRoleFetchedEvent;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.helper.GameRoleUtils;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 玩家数据
 */
public class ChatRoleDataCache implements IChatRoleDataCache {

    /**
     * Redirect target that the PatchProxy checks below consult; the numeric id passed with each
     * check names the method to it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Main role cache, filled by both fetch paths and the addOrUpdateChatRole overloads;
     * getChatRole reads it and updateNameOrAvatar edits its stored objects in place.
     */
    private final MapDataCache<String, ChatRoleEntity> id2ChatRoleMap =
            new MapDataCache<>(Util.d(""));
    /**
     * Holds only roles passed to addRemoteChatRole, which fetchChatRoleRemote reaches through
     * addOrUpdateChatRole(role, true); clearCache leaves it as is.
     */
    private final MapDataCache<String, ChatRoleEntity> id2RemoteChatRoleMap =
            new MapDataCache<>(Util.d(""));
    /**
     * Epoch milliseconds of the last remote add per key, compared with the current time in
     * isFetchForMessage; clearCache does not empty it.
     */
    private Map<String, Long> id2ResponeTime = new ConcurrentHashMap<>();
    /**
     * User info per role key, held through SoftReference so the garbage collector may drop the
     * entity; the entry then stays but get() returns null, which is why ensureHasUserInfoRelation
     * and hasUserInfoRelation can disagree.
     */
    private final MapDataCache<String, SoftReference<UserInfoEntity>> id2UserInfo =
            new MapDataCache<>(Util.d(""));
    /**
     * Keys marked by markFetchFail; only clearCache removes them.
     */
    private final SetDataCache<String> fetchFailRoles = new SetDataCache<>(Util.d(""));

    /**
     * Created lazily in getInstance and guarded by that method's lock.
     */
    private static ChatRoleDataCache instance;

    public ChatRoleDataCache() {
    }

    /**
     * Builds the shared instance on first call; synchronized so threads calling at once all get
     * the same object.
     */
    public static synchronized ChatRoleDataCache getInstance() {
        // When a loaded patch claims this method id, its result is returned and the code below is
        // skipped.
        if(PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 123509, new Class[0], ChatRoleDataCache.class)){
            return (ChatRoleDataCache) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 123509, new Class[0], ChatRoleDataCache.class);
        }
        if (instance == null) {
            instance = new ChatRoleDataCache();
        }
        return instance;
    }

    @Override
    public void clearCache() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 123510, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 123510, new Class[0], Void.TYPE);
            return;
        }
        // Only these three stores are emptied, so a remotely fetched role still answers
        // getRemoteChatRoleWithCacheSync and isFetchForMessage afterwards.
        id2ChatRoleMap.clearCache();
        id2UserInfo.clearCache();
        fetchFailRoles.clearCache();
    }

    /**
     * 成功则加入本地存储
     */
    public void fetchChatRole(String appKey, String server, String uid, final SimpleCallback<ChatRoleEntity> callback) {
        if(PatchProxy.isSupport(new Object[]{appKey, server, uid, callback}, this, changeQuickRedirect, false, 123524, new Class[]{String.class, String.class, String.class, SimpleCallback.class}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{appKey, server, uid, callback}, this, changeQuickRedirect, false, 123524, new Class[]{String.class, String.class, String.class, SimpleCallback.class}, Void.TYPE);
            return;
        }
        // The outcome arrives in onResult below; nothing is cached before it runs.
        Sdks.serviceIMSdk.msgService().queryChatRole(appKey, server, uid, new RequestCallbackWrapper<ChatRoleEntity>() {
            @Override
            public void onResult(int code, ChatRoleEntity chatRoleEntity, Throwable exception) {
                if(PatchProxy.isSupport(new Object[]{new Integer(code), chatRoleEntity, exception}, this, changeQuickRedirect, false, 123529, new Class[]{Integer.TYPE, ChatRoleEntity.class, Throwable.class}, Void.TYPE)){
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(code), chatRoleEntity, exception}, this, changeQuickRedirect, false, 123529, new Class[]{Integer.TYPE, ChatRoleEntity.class, Throwable.class}, Void.TYPE);
                    return;
                }
                boolean success = false;
                // Success needs both a non-null entity and code 200; a 200 with a null entity
                // falls to the error log.
                if (chatRoleEntity != null && code == 200) {
                    // Set before caching because getKey reads the entity's own app key; without it
                    // the entry would land under a key getChatRole never builds.
                    chatRoleEntity.setAppKey(appKey);
                    // 添加到缓存里
                    addOrUpdateChatRole(chatRoleEntity, false);
                    // Posted after caching so listeners that read the cache see the new role.
                    EventbusUtil.post(new ChatRoleFetchedEvent(chatRoleEntity));
                    success = true;
                } else {
                    Log.e(ChatRoleDataCache.class.getSimpleName(), Util.d("") + code);
                }
                // Checked after caching, so an exception only turns success false; the entity
                // already cached and announced stays.
                if (exception != null) {
                    Log.e(ChatRoleDataCache.class.getSimpleName(), Util.d("") + exception.getMessage());
                    success = false;
                }
                // The entity is passed even on failure and may be null; code carries the raw
                // response code.
                if (callback != null) {
                    callback.onResult(success, chatRoleEntity, code);
                }
            }
        });
    }

    /**
     * 从服务器获取Role信息，成功则加入缓存并记录为远端角色
     */
    public void fetchChatRoleRemote(String appKey, String server, String uid, final SimpleCallback<ChatRoleEntity> callback) {
        if(PatchProxy.isSupport(new Object[]{appKey, server, uid, callback}, this, changeQuickRedirect, false, 123525, new Class[]{String.class, String.class, String.class, SimpleCallback.class}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{appKey, server, uid, callback}, this, changeQuickRedirect, false, 123525, new Class[]{String.class, String.class, String.class, SimpleCallback.class}, Void.TYPE);
            return;
        }
        // Same flow as fetchChatRole except that the add below passes remote=true.
        Sdks.serviceIMSdk.msgService().queryChatRoleRemote(appKey, server, uid, new RequestCallbackWrapper<ChatRoleEntity>() {
            @Override
            public void onResult(int code, ChatRoleEntity chatRoleEntity, Throwable exception) {
                if(PatchProxy.isSupport(new Object[]{new Integer(code), chatRoleEntity, exception}, this, changeQuickRedirect, false, 123531, new Class[]{Integer.TYPE, ChatRoleEntity.class, Throwable.class}, Void.TYPE)){
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(code), chatRoleEntity, exception}, this, changeQuickRedirect, false, 123531, new Class[]{Integer.TYPE, ChatRoleEntity.class, Throwable.class}, Void.TYPE);
                    return;
                }
                boolean success = false;
                if (chatRoleEntity != null && code == 200) {
                    chatRoleEntity.setAppKey(appKey);
                    // 添加到缓存里
                    addOrUpdateChatRole(chatRoleEntity, true);
                    EventbusUtil.post(new ChatRoleFetchedEvent(chatRoleEntity));
                    success = true;
                } else {
                    Log.e(ChatRoleDataCache.class.getSimpleName(), Util.d("") + code);
                }
                if (exception != null) {
                    Log.e(ChatRoleDataCache.class.getSimpleName(), Util.d("") + exception.getMessage());
                    success = false;
                }
                if (callback != null) {
                    callback.onResult(success, chatRoleEntity, code);
                }
            }
        });
    }

    private String getKey(String appKey, String server, String uid) {
        if(PatchProxy.isSupport(new Object[]{appKey, server, uid}, this, changeQuickRedirect, false, 123517, new Class[]{String.class, String.class, String.class}, String.class)){
            return (String) PatchProxy.accessDispatch(new Object[]{appKey, server, uid}, this, changeQuickRedirect, false, 123517, new Class[]{String.class, String.class, String.class}, String.class);
        }
        // Joins the parts with a separator from Util.d; a null part is concatenated as the text
        // null, which is why the lookup methods check for nulls first.
        return appKey + Util.d("") + server + Util.d("") + uid;
    }

    private String getKey(ChatRoleEntity chatRoleEntity) {
        if(PatchProxy.isSupport(new Object[]{chatRoleEntity}, this, changeQuickRedirect, false, 123518, new Class[]{ChatRoleEntity.class}, String.class)){
            return (String) PatchProxy.accessDispatch(new Object[]{chatRoleEntity}, this, changeQuickRedirect, false, 123518, new Class[]{ChatRoleEntity.class}, String.class);
        }
        // Uses getRole as the uid part, so entity keys match keys built from appKey, server and
        // uid lookups.
        return getKey(chatRoleEntity.getAppKey(), chatRoleEntity.getServer(), chatRoleEntity.getRole());
    }

    @Override
    public void addOrUpdateChatRole(ChatRoleEntity role, UserInfoEntity userInfo) {
        if(PatchProxy.isSupport(new Object[]{role, userInfo}, this, changeQuickRedirect, false, 123522, new Class[]{ChatRoleEntity.class, UserInfoEntity.class}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{role, userInfo}, this, changeQuickRedirect, false, 123522, new Class[]{ChatRoleEntity.class, UserInfoEntity.class}, Void.TYPE);
            return;
        }
        // Only the user-info link is stored; the role itself is not added to id2ChatRoleMap. A
        // null userInfo still makes an entry, so hasUserInfoRelation then returns true while
        // ensureHasUserInfoRelation returns false.
        if (role != null) {
            String key = getKey(role);
            id2UserInfo.addCache(key, new SoftReference<>(userInfo));
        }
    }

    /**
     * 加入缓存，remote 时同时记录响应时间和远端角色
     */
    public void addOrUpdateChatRole(ChatRoleEntity role, boolean remote) {
        if(PatchProxy.isSupport(new Object[]{role, new Byte(remote ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 123519, new Class[]{ChatRoleEntity.class, Boolean.TYPE}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{role, new Byte(remote ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 123519, new Class[]{ChatRoleEntity.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (role != null) {
            String key = getKey(role);
            // Replaces any earlier entity under the same key.
            id2ChatRoleMap.addCache(key, role);
            if (remote) {
                // Only remote adds refresh the timestamp, so local adds never delay a refetch
                // decided by isFetchForMessage.
                id2ResponeTime.put(key, System.currentTimeMillis());
                addRemoteChatRole(role);
            }
            // Sent for every non-null role, remote or local.
            Sdks.serviceIMSdk.userService().notifyGameUserInfoUpdate(Collections.singletonList(role));
        }
    }

    @Override
    public void tryFetchNoCacheRole(String appKey, List<ChatRoleEntity> chatRoleEntities) {
        if(PatchProxy.isSupport(new Object[]{appKey, chatRoleEntities}, this, changeQuickRedirect, false, 123526, new Class[]{String.class, List.class}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{appKey, chatRoleEntities}, this, changeQuickRedirect, false, 123526, new Class[]{String.class, List.class}, Void.TYPE);
            return;
        }
        if (appKey == null || chatRoleEntities == null)
            return;
        // Each entry is looked up with the appKey argument, not the entry's own app key.
        for (final ChatRoleEntity entity1 : chatRoleEntities) {
            // Goes through getInstance, so the shared instance's cache decides, not this
            // receiver's.
            ChatRoleEntity chatRoleEntity = ChatRoleDataCache.getInstance().getChatRole(appKey, entity1.getServer(), entity1.getRole());
            // A miss starts a fetch; a failed fetch is not marked here, so a later call will fetch
            // again.
            if (chatRoleEntity == null) {
                ChatRoleDataCache.getInstance().fetchChatRole(appKey, entity1.getServer(), entity1.getRole(), new SimpleCallback<ChatRoleEntity>() {
                    @Override
                    public void onResult(boolean success, ChatRoleEntity result, int code) {
                        // 结果已由 fetchChatRole 写入缓存，这里无需处理
                    }
                });
            }
        }
    }

    public ChatRoleEntity getChatRole(String appKey, String server, String uid) {
        if(PatchProxy.isSupport(new Object[]{appKey, server, uid}, this, changeQuickRedirect, false, 123516, new Class[]{String.class, String.class, String.class}, ChatRoleEntity.class)){
            return (ChatRoleEntity) PatchProxy.accessDispatch(new Object[]{appKey, server, uid}, this, changeQuickRedirect, false, 123516, new Class[]{String.class, String.class, String.class}, ChatRoleEntity.class);
        }
        // Returns null on any null part rather than building a key containing the text null.
        if (appKey == null || server == null || uid == null) return null;
        String key = getKey(appKey, server, uid);
        return id2ChatRoleMap.getCache(key);
    }

    public UserInfoEntity getUserInfo(String appKey, String server, String role) {
        if(PatchProxy.isSupport(new Object[]{appKey, server, role}, this, changeQuickRedirect, false, 123515, new Class[]{String.class, String.class, String.class}, UserInfoEntity.class)){
            return (UserInfoEntity) PatchProxy.accessDispatch(new Object[]{appKey, server, role}, this, changeQuickRedirect, false, 123515, new Class[]{String.class, String.class, String.class}, UserInfoEntity.class);
        }
        if (appKey == null || server == null || role == null) return null;
        String key = getKey(appKey, server, role);
        SoftReference<UserInfoEntity> uir = id2UserInfo.getCache(key);
        // Null both when no link was stored and when the soft reference was cleared.
        return uir == null ? null : uir.get();
    }

    public boolean ensureHasUserInfoRelation(String appKey, String server, String role) {
        if(PatchProxy.isSupport(new Object[]{appKey, server, role}, this, changeQuickRedirect, false, 123514, new Class[]{String.class, String.class, String.class}, Boolean.TYPE)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{appKey, server, role}, this, changeQuickRedirect, false, 123514, new Class[]{String.class, String.class, String.class}, Boolean.TYPE);
        }
        if (appKey == null || server == null || role == null) return false;
        String key = getKey(appKey, server, role);
        SoftReference<UserInfoEntity> cache = id2UserInfo.getCache(key);
        // True only when the entry exists and its referent is still alive.
        return cache != null && cache.get() != null;
    }

    public boolean hasUserInfoRelation(String appKey, String server, String role) {
        if(PatchProxy.isSupport(new Object[]{appKey, server, role}, this, changeQuickRedirect, false, 123513, new Class[]{String.class, String.class, String.class}, Boolean.TYPE)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{appKey, server, role}, this, changeQuickRedirect, false, 123513, new Class[]{String.class, String.class, String.class}, Boolean.TYPE);
        }
        if (appKey == null || server == null || role == null) return false;
        String key = getKey(appKey, server, role);
        // Presence of the entry alone counts, even if its reference was cleared.
        return id2UserInfo.getCache(key) != null;
    }

    public boolean isFetchFail(String appKey, String server, String role) {
        if(PatchProxy.isSupport(new Object[]{appKey, server, role}, this, changeQuickRedirect, false, 123512, new Class[]{String.class, String.class, String.class}, Boolean.TYPE)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{appKey, server, role}, this, changeQuickRedirect, false, 123512, new Class[]{String.class, String.class, String.class}, Boolean.TYPE);
        }
        if (appKey == null || server == null || role == null) return false;
        final String key = getKey(appKey, server, role);
        // Only exact key matches count; clearCache removes all marks.
        return fetchFailRoles.isContains(key);
    }

    public boolean isFetchForMessage(ChatRoleEntity msgChatRoleEntity) {
        if(PatchProxy.isSupport(new Object[]{msgChatRoleEntity}, this, changeQuickRedirect, false, 123520, new Class[]{ChatRoleEntity.class}, Boolean.TYPE)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{msgChatRoleEntity}, this, changeQuickRedirect, false, 123520, new Class[]{ChatRoleEntity.class}, Boolean.TYPE);
        }
        // Roles whose app key fails GameRoleUtils.isGameSupportOnlineForGameP2P are never asked to
        // refetch here.
        if (msgChatRoleEntity != null && GameRoleUtils.isGameSupportOnlineForGameP2P(msgChatRoleEntity.getAppKey())) {
            final String key = getKey(msgChatRoleEntity);
            Long time = id2ResponeTime.get(key);
            // Refetch when no remote response was recorded or the last is at least 30000 ms old.
            // Example: response at 1,000,000 ms, now 1,020,000 gives 20,000, so false; now
            // 1,030,000 gives 30,000, so true.
            return time == null || System.currentTimeMillis() - time >= 30000;
        }
        return false;
    }

    public void markFetchFail(String appKey, String server, String role) {
        if(PatchProxy.isSupport(new Object[]{appKey, server, role}, this, changeQuickRedirect, false, 123511, new Class[]{String.class, String.class, String.class}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{appKey, server, role}, this, changeQuickRedirect, false, 123511, new Class[]{String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        if (appKey == null || server == null || role == null) return;
        final String key = getKey(appKey, server, role);
        fetchFailRoles.addCache(key);
    }

    /**
     * 用新数据更新缓存中游戏角色的昵称和头像
     */
    public void updateNameOrAvatar(List<ChatRoleEntity> roles) {
        if(PatchProxy.isSupport(new Object[]{roles}, this, changeQuickRedirect, false, 123523, new Class[]{List.class}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{roles}, this, changeQuickRedirect, false, 123523, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // A null or empty list posts no event.
        if(roles == null || roles.isEmpty()){
            return;
        }
        boolean updateAny = false;
        for (ChatRoleEntity entity : roles) {
            // Looks up by each entry's own app key; entries that are not cached or have a null key
            // part are skipped.
            ChatRoleEntity role = getChatRole(entity.getAppKey(), entity.getServer(), entity.getRole());
            // Nick and avatar must both be non-empty; an entry carrying only a new nick changes
            // nothing.
            if (role != null && !TextUtils.isEmpty(entity.getNick()) && ! TextUtils.isEmpty(entity.getAvatar())) {
                updateAny = true;
                // Edits the cached object in place, so holders of that instance see the change
                // without a new cache write.
                role.setNick(entity.getNick());
                role.setAvatar(entity.getAvatar());
            }
        }
        if (updateAny) {
            // One event with a null role covers the whole batch, posted only when at least one
            // role changed.
            EventbusUtil.post(new ChatRoleFetchedEvent(null));
        }
    }

    public void addOrUpdateChatRole(List<ChatRoleEntity> rolesInfo) {
        if(PatchProxy.isSupport(new Object[]{rolesInfo}, this, changeQuickRedirect, false, 123521, new Class[]{List.class}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{rolesInfo}, this, changeQuickRedirect, false, 123521, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (rolesInfo != null && !rolesInfo.isEmpty()) {
            for (ChatRoleEntity role : rolesInfo) {
                // Null entries are skipped for caching, but the list below is passed on as given,
                // nulls included.
                if (role != null) {
                    String key = getKey(role);
                    id2ChatRoleMap.addCache(key, role);
                }
            }
            // Unlike addOrUpdateChatRole(role, true), no response time or remote entry is recorded
            // here.
            Sdks.serviceIMSdk.userService().notifyGameUserInfoUpdate(rolesInfo);
        }
    }

    public void addRemoteChatRole(ChatRoleEntity role) {
        if(PatchProxy.isSupport(new Object[]{role}, this, changeQuickRedirect, false, 123527, new Class[]{ChatRoleEntity.class}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{role}, this, changeQuickRedirect, false, 123527, new Class[]{ChatRoleEntity.class}, Void.TYPE);
            return;
        }
        if (role != null) {
            String key = getKey(role);
            // Leaves id2ChatRoleMap and the response times untouched.
            id2RemoteChatRoleMap.addCache(key, role);
        }
    }

    @Nullable
    @WorkerThread
    public ChatRoleEntity getRemoteChatRoleWithCacheSync(String appKey, String server, String uid) {
        if(PatchProxy.isSupport(new Object[]{appKey, server, uid}, this, changeQuickRedirect, false, 123528, new Class[]{String.class, String.class, String.class}, ChatRoleEntity.class)){
            return (ChatRoleEntity) PatchProxy.accessDispatch(new Object[]{appKey, server, uid}, this, changeQuickRedirect, false, 123528, new Class[]{String.class, String.class, String.class}, ChatRoleEntity.class);
        }
        // No null check here; a null part becomes the text null in the key and simply misses the
        // map.
        String key = getKey(appKey, server, uid);
        final ChatRoleEntity name = id2RemoteChatRoleMap.getCache(key);
        // On a miss, falls back to a blocking repository query, hence the worker-thread mark; the
        // result is returned but not stored in either map, so later calls query again. With no
        // repository it returns null.
        if(name == null && RepoHelper.getChatExtRepo() != null){
            return RepoHelper.getChatExtRepo().queryChatRoleRemoteSync(appKey, server, uid);
        }
        return name;
    }
}
