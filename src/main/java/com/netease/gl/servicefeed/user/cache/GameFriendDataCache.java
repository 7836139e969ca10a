/*
 * Keeps one process-wide cache of the current user's game friends. It answers whether an app key,
 * server and role is a friend, what friendliness value a peer has, and which peer chat role a cid
 * resolves to. setGameFriends stores the list, a key set and a friendliness map for one of the
 * user's roles, and isCached treats them as valid only while that role matches
 * CurrentRoleDataCache's current role. On a miss, isGameFriend and getFriendliness clear the list,
 * call queryGameFriendRemote and, on success, read the same fields again. Their answer therefore
 * depends on setGameFriends having run by then. Results come back through new LiveData objects.
 */
package com.netease.gl.servicefeed.user.cache;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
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

public class GameFriendDataCache implements IGameFriendDataCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The role whose friends are stored. It is set only by setGameFriends and is compared field by
     * field in isCached.
     */
    private RoleEntity cacheFor;
    /**
     * Friend list as handed to setGameFriends. Null means nothing is loaded, and that alone makes
     * isCached false.
     */
    private List<ChatRoleEntity> gameFriends;
    /**
     * Sorted list supplied from outside through cacheSortGameFriends; this class never sorts
     * anything itself.
     */
    private List<ChatRoleEntity> sortGameFriends;
    /**
     * Holds the getKey string of every friend in gameFriends, so isGameFriend gets a constant-time
     * membership test. It is rebuilt on each setGameFriends and emptied by clearCache.
     */
    private HashSet<String> gameFriendKeys = new HashSet<>();
    /**
     * Keyed by GlGameChatHelper.getContactId(peer, own role). Entries are only added or
     * overwritten, and clearCache leaves them in place.
     */
    private HashMap<String, Integer> friendlinessMap = new HashMap<>(); //<contactId,好友的好感度>

    private static GameFriendDataCache instance;

    public synchronized static GameFriendDataCache getInstance() {
        // Lazily creates the single instance; synchronized so concurrent first calls cannot build
        // two. Every method here starts with PatchProxy.proxy: when it reports isSupported, the
        // redirected result is returned and the body below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 94157, new Class[0], GameFriendDataCache.class);
        if (proxyResult.isSupported) {
            return (GameFriendDataCache) proxyResult.result;
        }

        if (instance == null) {
            instance = new GameFriendDataCache();
        }
        return instance;
    }

    private String getKey(ChatRoleEntity roleEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleEntity}, this, changeQuickRedirect, false, 94161, new Class[]{ChatRoleEntity.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Delegates to the three-argument overload, so keys stored by setGameFriends match the
        // keys looked up in isGameFriend.
        return getKey(roleEntity.getAppKey(), roleEntity.getServer(), roleEntity.getRole());
    }

    private String getKey(String appKey, String server, String role) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey, server, role}, this, changeQuickRedirect, false, 94160, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Joins the three parts with the same Util.d separator on both sides of server. For
        // example, appKey "a", server "s" and role "r" give "a", separator, "s", separator, "r". A
        // null part is appended as the text "null".
        return appKey + Util.d("xg==\n") + server + Util.d("xg==\n") + role;
    }

    //查询ChatRoleDataCache 获取最新的对方信息
    @Override
    public LiveData<ChatRoleEntity> getChatRoleEntityFull(String cid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cid}, this, changeQuickRedirect, false, 94163, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<ChatRoleEntity>) proxyResult.result;
        }

        // Returns at once and fills the LiveData later. A chat role already held by
        // ChatRoleDataCache is posted; otherwise it is fetched and posted only if the result is
        // non-null, so after a failed fetch observers never receive a value.
        MutableLiveData<ChatRoleEntity> liveData = new MutableLiveData<>();
        ChatRoleEntity peerRole = GlGameChatHelper.parseMineRole(cid);
        ChatRoleEntity chatRole = ChatRoleDataCache.getInstance().getChatRole(peerRole.getAppKey(), peerRole.getServer(), peerRole.getRole());
        if (chatRole != null) {
            liveData.postValue(chatRole);
        } else {
            ChatRoleDataCache.getInstance().fetchChatRole(peerRole.getAppKey(), peerRole.getServer(), peerRole.getRole(), new SimpleCallback<ChatRoleEntity>() {
                @Override
                public void onResult(boolean success, ChatRoleEntity result, int code) {
                    if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result, new Integer(code)}, this, changeQuickRedirect, false, 94166, new Class[]{boolean.class, ChatRoleEntity.class, int.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (result != null) {
                        liveData.postValue(result);
                    }
                }
            });
        }
        return liveData;
    }

    /**
     * Answers 0 when there is no current role or no chat ext repo. A cached lookup answers null
     * when the peer has no friendliness entry.
     */
    @Override
    public LiveData<Integer> getFriendliness(ChatRoleEntity peerRoleEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{peerRoleEntity}, this, changeQuickRedirect, false, 94164, new Class[]{ChatRoleEntity.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<Integer>) proxyResult.result;
        }

        MutableLiveData<Integer> liveData = new MutableLiveData<>();

        RoleEntity roleEntity = CurrentRoleDataCache.getInstance().getMyCurrentRole();
        if (roleEntity == null) {
            liveData.postValue(0);
            return liveData;
        }
        // The peer's contact id is built against this own role, the same way setGameFriends filled
        // friendlinessMap.
        ChatRoleEntity self = GlGameChatHelper.fromRoleEntity(roleEntity);
        if (isCached()) {
            liveData.setValue(friendlinessMap.get(GlGameChatHelper.getContactId(peerRoleEntity, self)));
        } else {
            if (RepoHelper.getChatExtRepo() != null) {
                if (!isCached()) {
                    // Drops the list held for another role before querying, so isCached stays
                    // false until new data is stored.
                    clearCache();
                }
                if (self != null) {
                    RepoHelper.getChatExtRepo().queryGameFriendRemote(new RequestCallback<List<ChatRoleEntity>>() {
                        @Override
                        public void onSuccess(List<ChatRoleEntity> roleEntities) {
                            if (PatchProxy.proxy(new Object[]{roleEntities}, this, changeQuickRedirect, false, 94168, new Class[]{List.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            // Reads friendlinessMap instead of roleEntities, so the value is
                            // present only if setGameFriends stored fresh friendliness before this
                            // callback.
                            liveData.setValue(friendlinessMap.get(GlGameChatHelper.getContactId(peerRoleEntity, self)));
                        }

                        @Override
                        public void onFailed(int code) {
                            if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 94169, new Class[]{int.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            // Failure and exception both resolve to 0, so observers still get a
                            // value.
                            liveData.setValue(0);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 94170, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            liveData.setValue(0);
                        }
                    });
                } else {
                    liveData.setValue(0);
                }
            } else {
                liveData.postValue(0);
            }
        }
        return liveData;
    }

    /**
     * Plain getter and setter with no redirect check. The list is kept and returned exactly as
     * given, and it is null after clearCache.
     */
    @Override
    public List<ChatRoleEntity> getSortGameFriends() {
        return sortGameFriends;
    }

    @Override
    public void cacheSortGameFriends(List<ChatRoleEntity> sorted) {
        sortGameFriends = sorted;
    }

    /**
     * Because gameFriends becomes null, isCached turns false until the next setGameFriends;
     * cacheFor and friendlinessMap are not touched.
     */
    @Override
    public void clearCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94158, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        this.gameFriends = null;
        gameFriendKeys.clear();
        sortGameFriends = null;
    }

    @Override
    public boolean isCached() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94159, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        RoleEntity currentRole = CurrentRoleDataCache.getInstance().getMyCurrentRole();
        // True only when a stored role and a current role both exist, and the stored server, role
        // id and app key are non-null and equal to the current role's, and a list is stored. For
        // example, stored server "s1" against current "s2" gives false, so switching roles
        // invalidates the cache without clearing it.
        return cacheFor != null
                && currentRole != null
                && cacheFor.getServer() != null
                && cacheFor.getServer().equals(currentRole.getServer())
                && cacheFor.getRoleId() != null
                && cacheFor.getRoleId().equals(currentRole.getRoleId())
                && cacheFor.getAppKey() != null
                && cacheFor.getAppKey().equals(currentRole.getAppKey())
                && gameFriends != null;
    }

    /**
     * The Pair carries the current role converted by GlGameChatHelper.fromRoleEntity and whether
     * the key is in gameFriendKeys. Every fallback path answers false.
     */
    @Override
    public LiveData<Pair<ChatRoleEntity, Boolean>> isGameFriend(String appKey, String server, String role) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey, server, role}, this, changeQuickRedirect, false, 94165, new Class[]{String.class, String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<Pair<ChatRoleEntity, Boolean>>) proxyResult.result;
        }

        MutableLiveData<Pair<ChatRoleEntity, Boolean>> liveData = new MutableLiveData<>();
        String key = getKey(appKey, server, role);
        ChatRoleEntity currentRole = GlGameChatHelper.fromRoleEntity(CurrentRoleDataCache.getInstance().getMyCurrentRole());
        if (isCached()) {
            liveData.setValue(new Pair<>(currentRole, gameFriendKeys.contains(key)));
        } else {
            if (RepoHelper.getChatExtRepo() != null) {
                if (!isCached()) {
                    clearCache();
                }
                if (currentRole != null) {
                    RepoHelper.getChatExtRepo().queryGameFriendRemote(new RequestCallback<List<ChatRoleEntity>>() {
                        @Override
                        public void onSuccess(List<ChatRoleEntity> roleEntities) {
                            if (PatchProxy.proxy(new Object[]{roleEntities}, this, changeQuickRedirect, false, 94172, new Class[]{List.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            // Checks the key set rather than roleEntities, relying on
                            // setGameFriends having refilled it. postValue hands the value over to
                            // the main thread, so this works from any thread.
                            liveData.postValue(new Pair<>(currentRole, gameFriendKeys.contains(key)));
                        }

                        @Override
                        public void onFailed(int code) {
                            if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 94173, new Class[]{int.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            liveData.postValue(new Pair<>(currentRole, false));
                        }

                        @Override
                        public void onException(Throwable exception) {
                            if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 94174, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            liveData.postValue(new Pair<>(currentRole, false));
                        }
                    });
                } else {
                    liveData.setValue(new Pair<>(currentRole, false));
                }
            } else {
                liveData.setValue(new Pair<>(currentRole, false));
            }
        }

        return liveData;
    }

    /**
     * A null role is ignored and leaves the old data in place. Friendliness pairs are added only
     * when chatRoleEntities is non-null, keyed by contact id against forMineRole; earlier entries
     * stay.
     */
    @Override
    public void setGameFriends(RoleEntity forMineRole, List<ChatRoleEntity> chatRoleEntities, List<Pair<ChatRoleEntity, Integer>> friendliness) {
        if (PatchProxy.proxy(new Object[]{forMineRole, chatRoleEntities, friendliness}, this, changeQuickRedirect, false, 94162, new Class[]{RoleEntity.class, List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (forMineRole == null) {
            return;
        }

        this.cacheFor = forMineRole;
        this.gameFriends = chatRoleEntities;
        // Emptying before refilling keeps keys from the previous list from surviving; a null list
        // leaves the set empty.
        gameFriendKeys.clear();
        if (chatRoleEntities != null) {
            for (ChatRoleEntity entity : chatRoleEntities) {
                gameFriendKeys.add(getKey(entity));
            }

            ChatRoleEntity chatRoleEntity = GlGameChatHelper.fromRoleEntity(forMineRole);
            if (friendliness != null) {
                for (Pair<ChatRoleEntity, Integer> pair : friendliness) {
                    friendlinessMap.put(GlGameChatHelper.getContactId(pair.first, chatRoleEntity), pair.second);
                }
            }
        }
    }
}
