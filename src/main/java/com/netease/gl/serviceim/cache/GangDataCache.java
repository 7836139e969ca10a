/*
 * Keeps in-memory lookups for game gangs, game groups and gang members, and fills them from the IM
 * SDK message service reached through Sdks.serviceIMSdk. Most caches are keyed by a composite
 * string that getKey builds from an app key, a server and an id, joined by one separator token, so
 * readers and writers must pass the same three parts to meet. Gang lookups run from fetch (query
 * by gid) to fetchAndCheckGangRemote (query by role, then checked against the requested gid), and
 * each successful result is posted on the event bus as a GangFetchedEvent plus a
 * RecentContactRefreshEvent. Game groups are stored by queryGameGroup, queryGameGroupSync,
 * updateGameGroup and the lazy load inside getGameGroup, while cacheGangMember replaces a gang's
 * member list as a whole. Every method of the class first asks PatchProxy whether a replacement is
 * registered for it and, if so, hands the call over and skips its own body.
 */
package com.netease.gl.serviceim.cache;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.event.RecentContactRefreshEvent;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.serviceim.business.game.event.GangFetchedEvent;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.game.interfaces.IGameGroup;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.GameGroupEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GangDataCache {
    /**
     * Shared by every PatchProxy check in this class; each anonymous callback declares its own
     * field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Created lazily by getInstance and assigned nowhere else, so once created one instance serves
     * all callers.
     */
    private static GangDataCache instance;

    /**
     * The PatchProxy check and the null test both run under the class lock, so concurrent first
     * calls create at most one instance; the field is read again after the lock is released.
     */
    public static GangDataCache getInstance() {
		   synchronized (GangDataCache.class) {
				   // When PatchProxy reports a replacement for this method, its result is returned
				   // and the lazy creation below is skipped.
				   if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 114120, new Class[0], GangDataCache.class)) {
					   return (GangDataCache) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 114120, new Class[0], GangDataCache.class);
				   }
        	   if (instance == null) {
               		instance = new GangDataCache();
           		}
		   }
        return instance;
    }

    /**
     * Maps a role id to a gang; only updateRoleGangRelation fills it and only
     * getGangForRelationMap reads it. Unlike the other maps it is a plain HashMap, and its key has
     * no app key or server part.
     */
    private Map<String, GangEntity> roleGangRelationMap = new HashMap<>();

    /**
     * Gangs by composite key, written by addOrUpdateChatRole and read by getGang.
     */
    private Map<String, GangEntity> id2DataMap = new ConcurrentHashMap<>();

    /**
     * Game groups by the composite key of app key, server and gid; getGameGroup(appKey, server)
     * scans these keys by substring.
     */
    private Map<String, GameGroupEntity> gameGroupEntityMap = new ConcurrentHashMap<>();

    /**
     * The outer key is the composite gang key and the inner key is a member's role id;
     * cacheGangMember creates an inner map on the first call for a gang and reuses it afterwards.
     */
    private Map<String, Map<String, ChatRoleEntity>> gangMemberMap = new ConcurrentHashMap<>();

    /**
     * Joins the parts as appKey, token, server, token, id. Java string concatenation turns a null
     * part into the text null, so getGang and getGameGroup check for null parts before building a
     * key.
     */
    private String getKey(String appKey, String server, String id) {
		   if (PatchProxy.isSupport(new Object[]{appKey, server, id}, this, changeQuickRedirect, false, 114130, new Class[]{String.class, String.class, String.class}, String.class)) {
			   return (String) PatchProxy.accessDispatch(new Object[]{appKey, server, id}, this, changeQuickRedirect, false, 114130, new Class[]{String.class, String.class, String.class}, String.class);
		   }
        // The separator is worked out on every call rather than stored; it must stay the same
        // across calls or stored keys would stop matching.
        String token = Util.d("");
        return appKey + token + server + token + id;
    }

    /**
     * Keys a chat role by its role id, where the group overload uses the gid, so one three-part
     * scheme covers both.
     */
    private String getKey(ChatRoleEntity entity) {
		   if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 114132, new Class[]{ChatRoleEntity.class}, String.class)) {
			   return (String) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 114132, new Class[]{ChatRoleEntity.class}, String.class);
		   }
        return getKey(entity.getAppKey(), entity.getServer(), entity.getRole());
    }

    /**
     * Used for game groups in queryGameGroup, queryGameGroupSync and updateGameGroup, and for the
     * game passed to getGangMembers.
     */
    private String getKey(IGameGroup groupEntity) {
		   if (PatchProxy.isSupport(new Object[]{groupEntity}, this, changeQuickRedirect, false, 114131, new Class[]{IGameGroup.class}, String.class)) {
			   return (String) PatchProxy.accessDispatch(new Object[]{groupEntity}, this, changeQuickRedirect, false, 114131, new Class[]{IGameGroup.class}, String.class);
		   }
        return getKey(groupEntity.getAppKey(), groupEntity.getServer(), groupEntity.getGid());
    }

    /**
     * Replaces one gang's member set: an existing inner map is cleared and refilled, so members
     * missing from the new list disappear. Example: cached roles A and B plus a new list [B, C]
     * leave B and C. A null or empty list returns early and keeps any earlier members.
     */
    public void cacheGangMember(String appKey, String server, String gid, List<ChatRoleEntity> members) {
		   if (PatchProxy.isSupport(new Object[]{appKey, server, gid, members}, this, changeQuickRedirect, false, 114121, new Class[]{String.class, String.class, String.class, List.class}, Void.TYPE)) {
			   PatchProxy.accessDispatch(new Object[]{appKey, server, gid, members}, this, changeQuickRedirect, false, 114121, new Class[]{String.class, String.class, String.class, List.class}, Void.TYPE);
			   return;
		   }
        if (CollectionUtil.isEmpty(members)) {
            return;
        }
        String key = getKey(appKey, server, gid);
        Map<String, ChatRoleEntity> entityMap = gangMemberMap.get(key);
        if (entityMap == null) {
            entityMap = new ConcurrentHashMap<>();
            gangMemberMap.put(key, entityMap);
        } else {
            entityMap.clear();
        }
        for (ChatRoleEntity entity : members) {
            // Members without a role id cannot be keyed and are skipped; when a role id repeats,
            // the later entry in the list wins.
            if (entity == null || TextUtils.isEmpty(entity.getRole())) {
                continue;
            }
            entityMap.put(entity.getRole(), entity);
        }
    }

    /**
     * Returns null for an empty role id, for a gang never passed to cacheGangMember, or for a role
     * missing from that gang's last member list.
     */
    @Nullable
    public ChatRoleEntity getGangMember(String appKey, String server, String gid, String roleId) {
		   if (PatchProxy.isSupport(new Object[]{appKey, server, gid, roleId}, this, changeQuickRedirect, false, 114123, new Class[]{String.class, String.class, String.class, String.class}, ChatRoleEntity.class)) {
			   return (ChatRoleEntity) PatchProxy.accessDispatch(new Object[]{appKey, server, gid, roleId}, this, changeQuickRedirect, false, 114123, new Class[]{String.class, String.class, String.class, String.class}, ChatRoleEntity.class);
		   }
        if (TextUtils.isEmpty(roleId)) {
            return null;
        }
        String key = getKey(appKey, server, gid);
        Map<String, ChatRoleEntity> entityMap = gangMemberMap.get(key);
        if (entityMap == null) {
            return null;
        }
        return entityMap.get(roleId);
    }

    /**
     * Copies the inner map's values into a new ArrayList, so callers may change the list without
     * touching the cache. A null game or an unknown gang gives an empty list, never null. Order
     * follows ConcurrentHashMap iteration, which is not insertion order.
     */
    public List<ChatRoleEntity> getGangMembers(IGameGroup game) {
		   if (PatchProxy.isSupport(new Object[]{game}, this, changeQuickRedirect, false, 114122, new Class[]{IGameGroup.class}, List.class)) {
			   return (List<ChatRoleEntity>) PatchProxy.accessDispatch(new Object[]{game}, this, changeQuickRedirect, false, 114122, new Class[]{IGameGroup.class}, List.class);
		   }
        List<ChatRoleEntity> roleEntityList = new ArrayList<>();
        if (game != null) {
            String key = getKey(game);
            Map<String, ChatRoleEntity> roles = gangMemberMap.get(key);
            if (roles != null && !roles.values().isEmpty()) {
                for (ChatRoleEntity entity : roles.values()) {
                    roleEntityList.add(entity);
                }
            }
        }
        return roleEntityList;
    }

    /**
     * True only when no gang has a member map. A gang whose last non-empty list held only null or
     * role-less entries still has an empty inner map and makes this false.
     */
    public boolean isGangMemberCacheEmpty() {
		   if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 114124, new Class[0], Boolean.TYPE)) {
			   return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 114124, new Class[0], Boolean.TYPE);
		   }
        return gangMemberMap.isEmpty();
    }


    /**
     * Looks up id2DataMap with roleId as the third key part; any null part returns null before a
     * key is built.
     */
    public GangEntity getGang(String appKey, String server, String roleId) {
		   if (PatchProxy.isSupport(new Object[]{appKey, server, roleId}, this, changeQuickRedirect, false, 114126, new Class[]{String.class, String.class, String.class}, GangEntity.class)) {
			   return (GangEntity) PatchProxy.accessDispatch(new Object[]{appKey, server, roleId}, this, changeQuickRedirect, false, 114126, new Class[]{String.class, String.class, String.class}, GangEntity.class);
		   }
        if (appKey == null || server == null || roleId == null) {
            return null;
        }
        String key = getKey(appKey, server, roleId);
        return id2DataMap.get(key);
    }

    /**
     * Keyed by role id alone; a null or empty id returns null.
     */
    public GangEntity getGangForRelationMap(String roleId) {
		   if (PatchProxy.isSupport(new Object[]{roleId}, this, changeQuickRedirect, false, 114144, new Class[]{String.class}, GangEntity.class)) {
			   return (GangEntity) PatchProxy.accessDispatch(new Object[]{roleId}, this, changeQuickRedirect, false, 114144, new Class[]{String.class}, GangEntity.class);
		   }
        return TextUtils.isEmpty(roleId) || roleGangRelationMap == null ? null : roleGangRelationMap.get(roleId);
    }

    /**
     * Returns the cached group for the key. On a miss it starts queryGameGroup and returns
     * whatever the map holds at that moment, which stays null unless the callback has already run,
     * so the loaded group appears on a later call. Each call made during a miss starts another
     * query.
     */
    public GameGroupEntity getGameGroup(String appKey, String server, String gid) {
		   if (PatchProxy.isSupport(new Object[]{appKey, server, gid}, this, changeQuickRedirect, false, 114127, new Class[]{String.class, String.class, String.class}, GameGroupEntity.class)) {
			   return (GameGroupEntity) PatchProxy.accessDispatch(new Object[]{appKey, server, gid}, this, changeQuickRedirect, false, 114127, new Class[]{String.class, String.class, String.class}, GameGroupEntity.class);
		   }
        if (appKey == null || server == null || gid == null) {
            return null;
        }
        String key = getKey(appKey, server, gid);
        if (!gameGroupEntityMap.containsKey(key)) {
            // This callback stores the group under the requested key, while queryGameGroup also
            // stores it under a key built from the returned entity; the two keys match when the
            // result carries the same app key, server and gid.
            queryGameGroup(appKey, server, gid, new SimpleCallback<GameGroupEntity>() {
				   public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onResult(boolean success, GameGroupEntity result, int code) {
						   if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result, new Integer(code)}, this, changeQuickRedirect, false, 114146, new Class[]{Boolean.TYPE, GameGroupEntity.class, Integer.TYPE}, Void.TYPE)) {
							   PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result, new Integer(code)}, this, changeQuickRedirect, false, 114146, new Class[]{Boolean.TYPE, GameGroupEntity.class, Integer.TYPE}, Void.TYPE);
							   return;
						   }
                    if (result != null) {
                        gameGroupEntityMap.put(key, result);
                    }
                }
            });
        }
        return gameGroupEntityMap.get(key);
    }

    /**
     * Builds the key with an empty id, giving appKey, token, server, token, and collects every
     * cached group whose key contains that text. contains is used rather than startsWith, so a
     * match anywhere in the key counts; the result order follows map iteration.
     */
    public List<GameGroupEntity> getGameGroup(String appKey, String server) {
		   if (PatchProxy.isSupport(new Object[]{appKey, server}, this, changeQuickRedirect, false, 114129, new Class[]{String.class, String.class}, List.class)) {
			   return (List<GameGroupEntity>) PatchProxy.accessDispatch(new Object[]{appKey, server}, this, changeQuickRedirect, false, 114129, new Class[]{String.class, String.class}, List.class);
		   }
        List<GameGroupEntity> gameGroupEntities = new ArrayList<>();
        String key = getKey(appKey, server, "");
        for (Map.Entry<String, GameGroupEntity> entity : gameGroupEntityMap.entrySet()) {
            String mKey = entity.getKey();
            if (mKey != null && mKey.contains(key)) {
                gameGroupEntities.add(entity.getValue());
            }
        }
        return gameGroupEntities;
    }


    /**
     * Reports only whether any game group has been stored, for any app key or server.
     */
    public boolean hasGameGroup() {
		   if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 114128, new Class[0], Boolean.TYPE)) {
			   return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 114128, new Class[0], Boolean.TYPE);
		   }
        return gameGroupEntityMap.size() > 0;
    }

    /**
     * Does nothing when the new role is null or equals the old one by equals, so repeated notices
     * for the same role don't reload; otherwise it asks the SDK to set up the group list for the
     * new role.
     */
    public void initGameGroupCache(RoleEntity oldRoleEntity, RoleEntity newRoleEntity) {
		   if (PatchProxy.isSupport(new Object[]{oldRoleEntity, newRoleEntity}, this, changeQuickRedirect, false, 114125, new Class[]{RoleEntity.class, RoleEntity.class}, Void.TYPE)) {
			   PatchProxy.accessDispatch(new Object[]{oldRoleEntity, newRoleEntity}, this, changeQuickRedirect, false, 114125, new Class[]{RoleEntity.class, RoleEntity.class}, Void.TYPE);
			   return;
		   }
        if (newRoleEntity == null || (oldRoleEntity != null && oldRoleEntity.equals(newRoleEntity))) {
            return;
        }
        String appKey = newRoleEntity.getAppKey();
        String server = newRoleEntity.getServer();
        String roleId = newRoleEntity.getRoleId();

        initGameGroupList(appKey, server, roleId);
    }

    public void initGameGroupList(String appKey, String server, String roleId) {
		   if (PatchProxy.isSupport(new Object[]{appKey, server, roleId}, this, changeQuickRedirect, false, 114134, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
			   PatchProxy.accessDispatch(new Object[]{appKey, server, roleId}, this, changeQuickRedirect, false, 114134, new Class[]{String.class, String.class, String.class}, Void.TYPE);
			   return;
		   }
        // Passes a null callback, so this method learns nothing of the outcome and writes no cache
        // entry itself.
        Sdks.serviceIMSdk.msgService().initGameGroupList(appKey, server, roleId, null);
    }

    /**
     * Empty role ids and null gangs are ignored; a later call for the same role replaces the
     * earlier gang.
     */
    public void updateRoleGangRelation(String roleId, GangEntity gangEntity) {
		   if (PatchProxy.isSupport(new Object[]{roleId, gangEntity}, this, changeQuickRedirect, false, 114143, new Class[]{String.class, GangEntity.class}, Void.TYPE)) {
			   PatchProxy.accessDispatch(new Object[]{roleId, gangEntity}, this, changeQuickRedirect, false, 114143, new Class[]{String.class, GangEntity.class}, Void.TYPE);
			   return;
		   }
        if (TextUtils.isEmpty(roleId) || gangEntity == null) {
            return;
        }
        if (roleGangRelationMap != null) {
            roleGangRelationMap.put(roleId, gangEntity);
        }
    }

    /**
     * Reads the gang from the SDK synchronously by gid. On a hit it sets the app key, caches the
     * gang in id2DataMap and posts both events before returning it. On a miss it returns null at
     * once and starts fetchAndCheckGangRemote, whose result reaches others only through the events
     * that method posts.
     */
    public GangEntity fetchSyncAndCheckGang(String appKey, String server, String roleId, String gid) {
		   if (PatchProxy.isSupport(new Object[]{appKey, server, roleId, gid}, this, changeQuickRedirect, false, 114140, new Class[]{String.class, String.class, String.class, String.class}, GangEntity.class)) {
			   return (GangEntity) PatchProxy.accessDispatch(new Object[]{appKey, server, roleId, gid}, this, changeQuickRedirect, false, 114140, new Class[]{String.class, String.class, String.class, String.class}, GangEntity.class);
		   }
        GangEntity entity = Sdks.serviceIMSdk.msgService().queryGangSync(appKey, server, gid);
        if (entity != null) {
            // The app key is set from the argument before caching because getKey reads it back
            // from the entity.
            entity.setAppKey(appKey);
            addOrUpdateChatRole(entity);
            EventbusUtil.post(new GangFetchedEvent(entity));
            EventbusUtil.post(new RecentContactRefreshEvent());
        } else {
            fetchAndCheckGangRemote(appKey, server, roleId, gid, new SimpleCallback<GangEntity>() {
				   public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onResult(boolean success, GangEntity result, int code) {
                    // The remote fetch posts its own events.
                }
            });
        }
        return entity;
    }

    /**
     * Looks the gang up by role instead of gid and accepts it only if its app key, server and gid
     * equal the requested ones. On acceptance it posts GangFetchedEvent and
     * RecentContactRefreshEvent but does not write id2DataMap. A mismatch reaches the callback as
     * success false, a null entity and code -1.
     */
    public void fetchAndCheckGangRemote(String appKey, String server, String roleId, String gid, SimpleCallback<GangEntity> callback) {
		   if (PatchProxy.isSupport(new Object[]{appKey, server, roleId, gid, callback}, this, changeQuickRedirect, false, 114141, new Class[]{String.class, String.class, String.class, String.class, SimpleCallback.class}, Void.TYPE)) {
			   PatchProxy.accessDispatch(new Object[]{appKey, server, roleId, gid, callback}, this, changeQuickRedirect, false, 114141, new Class[]{String.class, String.class, String.class, String.class, SimpleCallback.class}, Void.TYPE);
			   return;
		   }
        Sdks.serviceIMSdk.msgService().queryGangByRoleRemote(appKey, server, roleId, new RequestCallbackWrapper<GangEntity>() {
			   public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onResult(int code, GangEntity entity, Throwable t) {
					   if (PatchProxy.isSupport(new Object[]{new Integer(code), entity, t}, this, changeQuickRedirect, false, 114153, new Class[]{Integer.TYPE, GangEntity.class, Throwable.class}, Void.TYPE)) {
						   PatchProxy.accessDispatch(new Object[]{new Integer(code), entity, t}, this, changeQuickRedirect, false, 114153, new Class[]{Integer.TYPE, GangEntity.class, Throwable.class}, Void.TYPE);
						   return;
					   }
                // Starts true, but every path without an accepted gang reaches the else branch
                // below and sets it false, so only a matching 200 result reports success.
                boolean success = true;
                if (code == 200 && entity != null) {
                    success = true;
                    // The role's gang must be the one asked for.
                    if (!(entity.getAppKey() != null && entity.getAppKey().equals(appKey)
                            && entity.getServer() != null && entity.getServer().equals(server)
                            && entity.getGid() != null && entity.getGid().equals(gid))) {
                        success = false;
                        // Setting the code to -1 sends a mismatch through the error branch below,
                        // which logs it.
                        code = -1;
                        entity = null;
                    }
                }
                // After the mismatch handling this test holds only for a 200 response with a
                // matching gang.
                if (code == 200 && entity != null) {
                    entity.setAppKey(appKey);
                    EventbusUtil.post(new GangFetchedEvent(entity));
                    EventbusUtil.post(new RecentContactRefreshEvent());
                } else {
                    success = false;
                    Log.e(GangDataCache.class.getSimpleName(), Util.d("") + code);
                }
                // A throwable is logged on its own and does not change success by itself.
                if (t != null) {
                    Log.e(GangDataCache.class.getSimpleName(), Util.d("") + t.getMessage());
                }
                // The callback is called without a null check, so callers must pass one; it runs
                // on every response, with the final success, entity and code.
                callback.onResult(success, entity, code);
            }
        });
    }

    /**
     * Queries the gang by gid first; a 200 with an entity is cached, posted as both events and
     * reported as success. Any other outcome falls back to fetchAndCheckGangRemote with the same
     * callback, so the callback runs once, from whichever step ends the chain.
     */
    public void fetch(String appKey, String server, String roleId, String gid, SimpleCallback<GangEntity> callback) {
		   if (PatchProxy.isSupport(new Object[]{appKey, server, roleId, gid, callback}, this, changeQuickRedirect, false, 114139, new Class[]{String.class, String.class, String.class, String.class, SimpleCallback.class}, Void.TYPE)) {
			   PatchProxy.accessDispatch(new Object[]{appKey, server, roleId, gid, callback}, this, changeQuickRedirect, false, 114139, new Class[]{String.class, String.class, String.class, String.class, SimpleCallback.class}, Void.TYPE);
			   return;
		   }
        Sdks.serviceIMSdk.msgService().queryGang(appKey, server, gid, new RequestCallbackWrapper<GangEntity>() {
			   public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onResult(int code, GangEntity entity, Throwable t) {
					   if (PatchProxy.isSupport(new Object[]{new Integer(code), entity, t}, this, changeQuickRedirect, false, 114150, new Class[]{Integer.TYPE, GangEntity.class, Throwable.class}, Void.TYPE)) {
						   PatchProxy.accessDispatch(new Object[]{new Integer(code), entity, t}, this, changeQuickRedirect, false, 114150, new Class[]{Integer.TYPE, GangEntity.class, Throwable.class}, Void.TYPE);
						   return;
					   }
                boolean success = false;
                // A gang found by gid is taken as it is; no app key, server or gid comparison is
                // made here.
                if (code == 200 && entity != null) {
                    success = true;
                    entity.setAppKey(appKey);
                    addOrUpdateChatRole(entity);
                    EventbusUtil.post(new GangFetchedEvent(entity));
                    EventbusUtil.post(new RecentContactRefreshEvent());
                } else {
                    Log.e(GangDataCache.class.getSimpleName(), Util.d("") + code);
                }
                if (t != null) {
                    Log.e(GangDataCache.class.getSimpleName(), Util.d("") + t.getMessage());
                }
                if (success) {
                    callback.onResult(success, entity, code);
                } else {
                    // Failure is not reported at this point; the role-based lookup decides the
                    // final success and code the caller sees.
                    fetchAndCheckGangRemote(appKey, server, roleId, gid, callback);
                }
            }
        });
    }

    /**
     * Queries by role like fetchAndCheckGangRemote but without the gid comparison, and unlike it
     * caches the result in id2DataMap. The callback gets success true only for a 200 with an
     * entity and always receives the raw code.
     */
    public void fetchByRoleRemote(String appKey, String server, String roleId, SimpleCallback<GangEntity> callback) {
		   if (PatchProxy.isSupport(new Object[]{appKey, server, roleId, callback}, this, changeQuickRedirect, false, 114142, new Class[]{String.class, String.class, String.class, SimpleCallback.class}, Void.TYPE)) {
			   PatchProxy.accessDispatch(new Object[]{appKey, server, roleId, callback}, this, changeQuickRedirect, false, 114142, new Class[]{String.class, String.class, String.class, SimpleCallback.class}, Void.TYPE);
			   return;
		   }
        Sdks.serviceIMSdk.msgService().queryGangByRoleRemote(appKey, server, roleId, new RequestCallbackWrapper<GangEntity>() {
			   public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onResult(int code, GangEntity entity, Throwable t) {
					   if (PatchProxy.isSupport(new Object[]{new Integer(code), entity, t}, this, changeQuickRedirect, false, 114155, new Class[]{Integer.TYPE, GangEntity.class, Throwable.class}, Void.TYPE)) {
						   PatchProxy.accessDispatch(new Object[]{new Integer(code), entity, t}, this, changeQuickRedirect, false, 114155, new Class[]{Integer.TYPE, GangEntity.class, Throwable.class}, Void.TYPE);
						   return;
					   }
                boolean success = false;
                if (code == 200 && entity != null) {
                    success = true;
                    entity.setAppKey(appKey);
                    addOrUpdateChatRole(entity);
                    EventbusUtil.post(new GangFetchedEvent(entity));
                    EventbusUtil.post(new RecentContactRefreshEvent());
                } else {
                    Log.e(GangDataCache.class.getSimpleName(), Util.d("") + code);
                }
                if (t != null) {
                    Log.e(GangDataCache.class.getSimpleName(), Util.d("") + t.getMessage());
                }
                callback.onResult(success, entity, code);
            }
        });
    }


    /**
     * Asks the SDK for one game group asynchronously. The caller's callback, when given, runs
     * before the result is stored, so a lookup by the entity's key made inside that callback does
     * not find it yet.
     */
    public void queryGameGroup(String appKey, String server, String gid, SimpleCallback<GameGroupEntity> callback) {
		   if (PatchProxy.isSupport(new Object[]{appKey, server, gid, callback}, this, changeQuickRedirect, false, 114137, new Class[]{String.class, String.class, String.class, SimpleCallback.class}, Void.TYPE)) {
			   PatchProxy.accessDispatch(new Object[]{appKey, server, gid, callback}, this, changeQuickRedirect, false, 114137, new Class[]{String.class, String.class, String.class, SimpleCallback.class}, Void.TYPE);
			   return;
		   }
        Sdks.serviceIMSdk.msgService().queryGameGroup(appKey, server, gid, new RequestCallbackWrapper<GameGroupEntity>() {
			   public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onResult(int code, GameGroupEntity entity, Throwable t) {
					   if (PatchProxy.isSupport(new Object[]{new Integer(code), entity, t}, this, changeQuickRedirect, false, 114148, new Class[]{Integer.TYPE, GameGroupEntity.class, Throwable.class}, Void.TYPE)) {
						   PatchProxy.accessDispatch(new Object[]{new Integer(code), entity, t}, this, changeQuickRedirect, false, 114148, new Class[]{Integer.TYPE, GameGroupEntity.class, Throwable.class}, Void.TYPE);
						   return;
					   }
                if (callback != null) {
                    // Success is judged only by a non-null entity; the code is passed on but not
                    // checked.
                    callback.onResult(entity != null, entity, code);
                }
                if (entity != null) {
                    // Stored under the key built from the returned entity, not from the requested
                    // arguments.
                    gameGroupEntityMap.put(getKey(entity), entity);
                }
            }
        });
    }

    /**
     * Blocking form of queryGameGroup: stores a non-null result under the entity's own key and
     * returns it, or returns null and leaves the cache unchanged.
     */
    public GameGroupEntity queryGameGroupSync(String appKey, String server, String gid) {
		   if (PatchProxy.isSupport(new Object[]{appKey, server, gid}, this, changeQuickRedirect, false, 114138, new Class[]{String.class, String.class, String.class}, GameGroupEntity.class)) {
			   return (GameGroupEntity) PatchProxy.accessDispatch(new Object[]{appKey, server, gid}, this, changeQuickRedirect, false, 114138, new Class[]{String.class, String.class, String.class}, GameGroupEntity.class);
		   }
        GameGroupEntity groupEntity = Sdks.serviceIMSdk.msgService().queryGameGroupSync(appKey, server, gid);
        if (groupEntity != null) {
            gameGroupEntityMap.put(getKey(groupEntity), groupEntity);
        }
        return groupEntity;
    }

    /**
     * Inserts or replaces each group under its own key; a null list is ignored, and groups absent
     * from the list stay cached, so this never removes entries.
     */
    public void updateGameGroup(List<GameGroupEntity> updateList) {
		   if (PatchProxy.isSupport(new Object[]{updateList}, this, changeQuickRedirect, false, 114135, new Class[]{List.class}, Void.TYPE)) {
			   PatchProxy.accessDispatch(new Object[]{updateList}, this, changeQuickRedirect, false, 114135, new Class[]{List.class}, Void.TYPE);
			   return;
		   }
        if (updateList == null) {
            return;
        }
        for (int i = 0; i < updateList.size(); i++) {
            gameGroupEntityMap.put(getKey(updateList.get(i)), updateList.get(i));
        }
    }

    /**
     * Stores or replaces the gang in id2DataMap under getKey(entity); a null gang is ignored.
     * fetch, fetchByRoleRemote and fetchSyncAndCheckGang call it after setting the app key.
     */
    public void addOrUpdateChatRole(GangEntity entity) {
		   if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 114133, new Class[]{GangEntity.class}, Void.TYPE)) {
			   PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 114133, new Class[]{GangEntity.class}, Void.TYPE);
			   return;
		   }
        if (entity == null) {
            return;
        }
        String key = getKey(entity);
        id2DataMap.put(key, entity);
    }

    /**
     * List form of the same insert-or-replace: a null or empty list does nothing, and null
     * elements are skipped.
     */
    private void addOrUpdateChatRole(List<GangEntity> entities) {
		   if (PatchProxy.isSupport(new Object[]{entities}, this, changeQuickRedirect, false, 114136, new Class[]{List.class}, Void.TYPE)) {
			   PatchProxy.accessDispatch(new Object[]{entities}, this, changeQuickRedirect, false, 114136, new Class[]{List.class}, Void.TYPE);
			   return;
		   }
        if (entities == null || entities.isEmpty()) {
            return;
        }
        for (GangEntity entity : entities) {
            if (entity == null) {
                continue;
            }
            String key = getKey(entity);
            id2DataMap.put(key, entity);
        }
    }

}
