/*
 * Process-wide cache of chat roles and of their linked user info, each keyed by a string built
 * from app key, server and role. The fetch methods ask the IM message service for a role. A reply
 * with a result and code 200 is stored, passed to the user service and posted on the event bus,
 * and only then does the caller's callback run. Roles stored from a remote fetch also go into a
 * separate remote map and get a response timestamp, which isFetchForMessage uses to decide when a
 * refetch is due. Failed lookups can be recorded in a fail set, and clearCache empties the main
 * role map, the user-info links and that set.
 */
package com.netease.gl.servicefeed.user.cache;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.runtime.cache.MapDataCache;
import com.netease.gl.service.runtime.cache.SetDataCache;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceim.business.game.event.ChatRoleFetchedEvent;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.helper.GameRoleUtils;
import com.netease.xcrash.Util;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChatRoleDataCache implements IChatRoleDataCache {
    private static ChatRoleDataCache instance;

    /**
     * Lazily creates the single instance while holding a lock on the class, so concurrent first
     * calls still share one object; every call takes that lock.
     */
    public static ChatRoleDataCache getInstance() {
        synchronized (ChatRoleDataCache.class) {
            if (instance == null) {
                instance = new ChatRoleDataCache();
            }

            return instance;
        }
    }

    /**
     * The main role cache, filled by local fetches, remote fetches and bulk adds; every lookup by
     * parts reads this map.
     */
    private final MapDataCache<String, ChatRoleEntity> id2ChatRoleMap = new MapDataCache<>(Util.d(""));
    /**
     * Holds only roles from remote fetches or from addRemoteChatRole;
     * getRemoteChatRoleWithCacheSync checks it before querying.
     */
    private final MapDataCache<String, ChatRoleEntity> id2RemoteChatRoleMap = new MapDataCache<>(Util.d(""));
    /**
     * Time in milliseconds of the last remote response for each key, written only when
     * addOrUpdateChatRole is called with isRemote true; a concurrent map, so access from different
     * threads does not corrupt it.
     */
    private Map<String, Long> id2ResponeTime = new ConcurrentHashMap<>();


    /**
     * The soft reference lets the garbage collector drop the user info under memory pressure while
     * the key entry stays, which is why the two relation checks below differ.
     */
    private final MapDataCache<String, SoftReference<UserInfoEntity>> id2UserInfo = new MapDataCache<>(Util.d(""));

    private final SetDataCache<String> fetchFailRoles = new SetDataCache<>(Util.d(""));//拉取失败的角色

    private String getKey(ChatRoleEntity chatRole) {
        return getKey(chatRole.getAppKey(), chatRole.getServer(), chatRole.getRole());
    }

    /**
     * Both overloads build the same key, so a lookup by parts matches an entry stored from an
     * entity; the three parts are joined with Util.d output between them.
     */
    private String getKey(String game, String server, String role) {
        return game + Util.d("") + server + Util.d("") + role;
    }

    @Override
    public void clearCache() {
        id2ChatRoleMap.clearCache();
        id2UserInfo.clearCache();
        fetchFailRoles.clearCache();//清除失败的角色信息
    }

    @Override
    public void addOrUpdateChatRole(ChatRoleEntity chatRole, boolean isRemote) {
        if (chatRole == null) {
            return;
        }

        String key = getKey(chatRole);

        id2ChatRoleMap.addCache(key, chatRole);
        if (isRemote) {
            id2ResponeTime.put(key, System.currentTimeMillis());
            addRemoteChatRole(chatRole);
        }
        Sdks.serviceIMSdk.userService().notifyGameUserInfoUpdate(Collections.singletonList(chatRole));
    }

    @Override
    public void addOrUpdateChatRole(List<ChatRoleEntity> chatRoles) {
        if (chatRoles == null || chatRoles.isEmpty()) {
            return;
        }

        for (ChatRoleEntity item : chatRoles) {
            if (item == null) {
                continue;
            }

            String key = getKey(item);
            id2ChatRoleMap.addCache(key, item);
        }
        Sdks.serviceIMSdk.userService().notifyGameUserInfoUpdate(chatRoles);
    }

    @Override
    public void addRemoteChatRole(ChatRoleEntity item) {
        if (null == item) {
            return;
        }
        String key = getKey(item);
        id2RemoteChatRoleMap.addCache(key, item);
    }


    @Override
    public ChatRoleEntity getChatRole(String game, String server, String role) {
        if (game == null || server == null || role == null) {
            return null;
        }

        String key = getKey(game, server, role);
        return id2ChatRoleMap.getCache(key);
    }

    @Nullable
    @WorkerThread
    @Override
    public ChatRoleEntity getRemoteChatRoleWithCacheSync(String game, String server, String role) {
        String key = getKey(game, server, role);
        ChatRoleEntity chatRoleEntity = id2RemoteChatRoleMap.getCache(key);
        if (chatRoleEntity == null && RepoHelper.getChatExtRepo() != null) {
            chatRoleEntity = RepoHelper.getChatExtRepo().queryChatRoleRemoteSync(game, server, role);
        }
        return chatRoleEntity;
    }

    @Override
    public void addOrUpdateChatRole(ChatRoleEntity chatRole, UserInfoEntity userInfo) {
        if (chatRole == null) {
            return;
        }

        String key = getKey(chatRole);
        id2UserInfo.addCache(key, new SoftReference<>(userInfo));
    }

    @Override
    public boolean hasUserInfoRelation(String game, String server, String role) {
        if (game == null || server == null || role == null) {
            return false;
        }

        String key = getKey(game, server, role);

        SoftReference<UserInfoEntity> e = id2UserInfo.getCache(key);
        return e != null;
    }

    @Override
    public boolean ensureHasUserInfoRelation(String game, String server, String role) {
        if (game == null || server == null || role == null) {
            return false;
        }

        String key = getKey(game, server, role);

        SoftReference<UserInfoEntity> e = id2UserInfo.getCache(key);
        return e != null && e.get() != null;
    }


    @Override
    public UserInfoEntity getUserInfo(String game, String server, String role) {
        if (game == null || server == null || role == null) {
            return null;
        }

        String key = getKey(game, server, role);

        SoftReference<UserInfoEntity> e = id2UserInfo.getCache(key);
        if (e != null) {
            return e.get();
        }

        return null;
    }

    @Override
    public void markFetchFail(String game, String server, String role) {
        if (game == null || server == null || role == null) {
            return;
        }

        String key = getKey(game, server, role);
        fetchFailRoles.addCache(key);
    }

    @Override
    public boolean isFetchFail(String game, String server, String role) {
        if (game == null || server == null || role == null) {
            return false;
        }

        String key = getKey(game, server, role);
        return fetchFailRoles.isContains(key);
    }


    @Override
    public void updateNameOrAvatar(List<ChatRoleEntity> chatRoles) {
        if (chatRoles == null || chatRoles.isEmpty()) {
            return;
        }

        boolean hasUpdate = false;
        for (ChatRoleEntity chatRole : chatRoles) {
            ChatRoleEntity old = getChatRole(chatRole.getAppKey(), chatRole.getServer(), chatRole.getRole());
            if (old != null && !TextUtils.isEmpty(chatRole.getNick()) && !TextUtils.isEmpty(chatRole.getAvatar())) {
                old.setNick(chatRole.getNick());
                old.setAvatar(chatRole.getAvatar());
                hasUpdate = true;
            }
        }

        if (hasUpdate) {
            EventbusUtil.post(new ChatRoleFetchedEvent(null));
        }
    }

    @Override
    public boolean isFetchForMessage(ChatRoleEntity chatRole) {
        if (chatRole == null) {
            return false;
        }

        // Only games that GameRoleUtils reports as supporting online P2P are refetched; for any
        // other game this returns false. For example, a response at 10,000 ms checked at 39,999 ms
        // gives 29,999, so false; checked at 40,000 ms it gives true.
        if (GameRoleUtils.isGameSupportOnlineForGameP2P(chatRole.getAppKey())) {
            String key = getKey(chatRole);
            Long lastRspTime = id2ResponeTime.get(key);
            // refetch when never fetched remotely or the last response is at least 30s old
            if (lastRspTime == null || (System.currentTimeMillis() - lastRspTime >= 30000L)) {
                return true;
            }
        }

        return false;
    }


    @Override
    public void fetchChatRoleRemote(String game, String server, String role, SimpleCallback<ChatRoleEntity> realCallback) {
        Sdks.serviceIMSdk.msgService().queryChatRoleRemote(game, server, role, new RequestCallbackWrapper<ChatRoleEntity>() {

            @Override
            public void onResult(int code, ChatRoleEntity result, Throwable exception) {
                boolean success = true;
                if (result != null && code == 200) {
                    result.setAppKey(game);
                    addOrUpdateChatRole(result, true);
                    EventbusUtil.post(new ChatRoleFetchedEvent(result));
                } else {
                    success = false;
                    Log.e(ChatRoleDataCache.class.getSimpleName(), Util.d("") + code);
                }
                // An exception also marks failure after a result may already be cached, so the
                // callback can get success false with a non-null, already stored result.
                if (exception != null) {
                    success = false;
                    Log.e(ChatRoleDataCache.class.getSimpleName(), Util.d("") + exception.getMessage());
                }
                if (realCallback != null) {
                    realCallback.onResult(success, result, code);
                }
            }
        });
    }

    @Override
    public void fetchChatRole(String game, String server, String role, SimpleCallback<ChatRoleEntity> realCallback) {
        Sdks.serviceIMSdk.msgService().queryChatRole(game, server, role, new RequestCallbackWrapper<ChatRoleEntity>() {
            @Override
            public void onResult(int code, ChatRoleEntity result, Throwable exception) {
                boolean success = true;
                if (result != null && code == 200) {
                    result.setAppKey(game);
                    addOrUpdateChatRole(result, false);
                    EventbusUtil.post(new ChatRoleFetchedEvent(result));
                } else {
                    success = false;
                    Log.e(ChatRoleDataCache.class.getSimpleName(), Util.d("") + code);
                }

                if (exception != null) {
                    success = false;
                    Log.e(ChatRoleDataCache.class.getSimpleName(), Util.d("") + exception.getMessage());
                }

                if (realCallback != null) {
                    realCallback.onResult(success, result, code);
                }
            }
        });
    }

    @Override
    public void tryFetchNoCacheRole(String game, List<ChatRoleEntity> chatRoleList) {
        if (game == null || chatRoleList == null) {
            return;
        }

        for (ChatRoleEntity item : chatRoleList) {
            if (ChatRoleDataCache.getInstance().getChatRole(game, item.getServer(), item.getRole()) == null) {
                ChatRoleDataCache.getInstance().fetchChatRole(game, item.getServer(), item.getRole(), new SimpleCallback<ChatRoleEntity>() {
                    @Override
                    public void onResult(boolean success, ChatRoleEntity result, int code) {
                    }
                });
            }
        }
    }
}
