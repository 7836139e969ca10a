/*
 * Keeps an in-memory map from session id to GameChatConfig and uses it to answer whether a game
 * chat is muted, by reading one Boolean flag from the config's map. buildCache clears the map and
 * fills it once from the chat repository's database LiveData. Lookups check the map first, fall
 * back to a blocking database query, and store any hit back into the map; the LiveData variants
 * run those blocking lookups on the disk-IO executor and post the answer. The update methods write
 * configs into the map, push the flag to the IM SDK's friend service and post a
 * RecentContactRefreshEvent so recent-contact lists redraw.
 */
package com.netease.gl.service.base.cache;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.event.RecentContactRefreshEvent;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.db.entity.GameChatConfig;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.GlobalRepos;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.runtime.cache.MapDataCache;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.xcrash.Util;

import scheduler.TaskScheduler;

import java.util.HashMap;
import java.util.List;

public class GameChatConfigDataCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static GameChatConfigDataCache instance;
    /**
     * Keyed by GameChatConfig.getSessionId(); every write in this class uses that key, so a lookup
     * by contact id only hits when the two ids match.
     */
    private final MapDataCache<String, GameChatConfig> gameChatConfigMap = new MapDataCache<>(Util.d(""));

    private GameChatConfigDataCache() {
    }

    /**
     * Lazily creates the single instance under the class lock; like every method here it first
     * lets PatchProxy answer the call and returns that result when it is supported.
     */
    public static synchronized GameChatConfigDataCache getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 73527, new Class[0], GameChatConfigDataCache.class);
        if (proxy.isSupported) {
            return (GameChatConfigDataCache) proxy.result;
        }
        if (instance == null) {
            instance = new GameChatConfigDataCache();
        }
        return instance;
    }

    /**
     * Clearing comes first, so when no user repos exist the cache is left empty rather than
     * holding the previous user's configs; observeForever is a LiveData call that must run on the
     * main thread.
     */
    public void buildCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73528, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        gameChatConfigMap.clearCache();
        UserRepos userRepos = RepoHelper.getUserRepos();
        if (userRepos == null) {
            return;
        }
        final LiveData<List<GameChatConfig>> allGameChatConfigDataBase = userRepos.getChatRepo().getAllGameChatConfigDataBase();
        if (allGameChatConfigDataBase != null) {
            allGameChatConfigDataBase.observeForever(new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // A null or empty emission leaves the observer registered, so it keeps waiting; it
                // detaches only after copying the first non-empty list, and later database changes
                // never reach the map through this path.
                public void onChanged(@Nullable List<GameChatConfig> list) {
                    if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 73539, new Class[]{List.class}, Void.TYPE).isSupported && list != null && list.size() != 0) {
                        for (GameChatConfig gameChatConfig : list) {
                            if (gameChatConfig != null) {
                                GameChatConfigDataCache.this.gameChatConfigMap.addCache(gameChatConfig.getSessionId(), gameChatConfig);
                            }
                        }
                        // The database snapshot is only needed once to fill the cache
                        allGameChatConfigDataBase.removeObserver(this);
                    }
                }

                // Bridge for the raw Observer interface: forwards to the typed overload with an
                // unchecked cast, so any non-List value would fail there.
                @Override
                public void onChanged(@Nullable Object obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 73540, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onChanged((List<GameChatConfig>) obj);
                }
            });
        }
    }

    /**
     * Only contacts whose attachment is a GameAttachment are fetched; a null attachment fails the
     * instanceof test and returns. The guild check picks the first key argument, and the contact
     * id is always the second.
     */
    public void fetchGameChatConfig(RecentContact recentContact) {
        if (PatchProxy.proxy(new Object[]{recentContact}, this, changeQuickRedirect, false, 73537, new Class[]{RecentContact.class}, Void.TYPE).isSupported || !(recentContact.getAttachment() instanceof GameAttachment)) {
            return;
        }
        if (GlGameChatHelper.isGameGuild(recentContact)) {
            fetchGameChatConfig(Util.d(""), recentContact.getContactId());
        } else {
            fetchGameChatConfig(Util.d(""), recentContact.getContactId());
        }
    }

    /**
     * Returns quietly when the user repos or chat repo are missing; nothing returned by
     * getGameChatConfig is read or cached here.
     */
    public void fetchGameChatConfig(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 73538, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        GlobalRepos globalRepos = RepoHelper.getGlobalRepos();
        if (globalRepos.getUserRepos() == null || globalRepos.getUserRepos().getChatRepo() == null) {
            return;
        }
        globalRepos.getUserRepos().getChatRepo().getGameChatConfig(str, str2);
    }

    /**
     * Unlike isGameChatMute(String, boolean), a cached config's flag is posted directly, so a map
     * without that key posts null. The blocking fallback, which may query the database, runs only
     * when there is no cached config or its map is null. The returned LiveData stays empty until
     * the task calls postValue.
     */
    public LiveData<Boolean> isGameChatCacheMute(final String str, final boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 73532, new Class[]{String.class, Boolean.TYPE}, LiveData.class);
        if (proxy.isSupported) {
            return (LiveData) proxy.result;
        }
        final MutableLiveData mutableLiveData = new MutableLiveData();
        GLAppProfile.get().getExecutors().diskIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73544, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                GameChatConfig cache2 = GameChatConfigDataCache.this.gameChatConfigMap.getCache(str);
                if (cache2 != null && cache2.getConfigMap() != null) {
                    mutableLiveData.postValue(cache2.getConfigMap().get(Util.d("")));
                } else {
                    mutableLiveData.postValue(Boolean.valueOf(GameChatConfigDataCache.this.isGameChatMuteBlock(str, z)));
                }
            }
        });
        return mutableLiveData;
    }

    /**
     * Returns true when a config exists in the map or the database, caching a database hit under
     * its own session id. This lookup runs on the calling thread, and unlike isGameChatMuteBlock
     * it schedules no fetch on a miss.
     */
    public boolean isGameChatConfigCache(RecentContact recentContact) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{recentContact}, this, changeQuickRedirect, false, 73536, new Class[]{RecentContact.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        GameChatConfig cache = this.gameChatConfigMap.getCache(recentContact.getContactId());
        if (cache == null) {
            if (GlGameChatHelper.isGameGuild(recentContact)) {
                cache = RepoHelper.getUserRepos().getChatRepo().getGameChatConfigDataBase(Util.d(""), recentContact.getContactId());
            } else {
                cache = RepoHelper.getUserRepos().getChatRepo().getGameChatConfigDataBase(Util.d(""), recentContact.getContactId());
            }
            if (cache != null) {
                this.gameChatConfigMap.addCache(cache.getSessionId(), cache);
            }
        }
        return cache != null;
    }

    /**
     * Runs isGameChatMuteBlock off the calling thread because it can query the database; observers
     * receive the result once postValue delivers it.
     */
    public LiveData<Boolean> isGameChatMute(final RecentContact recentContact) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{recentContact}, this, changeQuickRedirect, false, 73529, new Class[]{RecentContact.class}, LiveData.class);
        if (proxy.isSupported) {
            return (LiveData) proxy.result;
        }
        final MutableLiveData mutableLiveData = new MutableLiveData();
        GLAppProfile.get().getExecutors().diskIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73541, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                mutableLiveData.postValue(Boolean.valueOf(GameChatConfigDataCache.this.isGameChatMuteBlock(recentContact)));
            }
        });
        return mutableLiveData;
    }

    /**
     * Same pattern as the RecentContact overload, with the caller's boolean choosing the database
     * key instead of the guild check.
     */
    public LiveData<Boolean> isGameChatMute(final String str, final boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 73531, new Class[]{String.class, Boolean.TYPE}, LiveData.class);
        if (proxy.isSupported) {
            return (LiveData) proxy.result;
        }
        final MutableLiveData mutableLiveData = new MutableLiveData();
        GLAppProfile.get().getExecutors().diskIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73543, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                mutableLiveData.postValue(Boolean.valueOf(GameChatConfigDataCache.this.isGameChatMuteBlock(str, z)));
            }
        });
        return mutableLiveData;
    }

    /**
     * Lookup order is map, then database (key chosen by the guild check), then a scheduled fetch.
     * On a full miss this call answers false, and only later calls can see a fetched config. True
     * needs both a config and a true flag.
     */
    public boolean isGameChatMuteBlock(final RecentContact recentContact) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{recentContact}, this, changeQuickRedirect, false, 73530, new Class[]{RecentContact.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        GameChatConfig cache = this.gameChatConfigMap.getCache(recentContact.getContactId());
        if (cache == null) {
            if (GlGameChatHelper.isGameGuild(recentContact)) {
                cache = RepoHelper.getUserRepos().getChatRepo().getGameChatConfigDataBase(Util.d(""), recentContact.getContactId());
            } else {
                cache = RepoHelper.getUserRepos().getChatRepo().getGameChatConfigDataBase(Util.d(""), recentContact.getContactId());
            }
            if (cache == null) {
                // Nothing stored locally yet: request the config from the server
                TaskScheduler.getInstance().schedule(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73542, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        GameChatConfigDataCache.this.fetchGameChatConfig(recentContact);
                    }
                });
            } else {
                this.gameChatConfigMap.addCache(cache.getSessionId(), cache);
            }
        }
        if (cache == null || !cache.getConfigMap().get(Util.d("")).booleanValue()) {
            return false;
        }
        return true;
    }

    /**
     * The boolean z does the job of the guild check and picks which key the database is queried
     * with. No fetch is scheduled on a miss. A map hit is written back under the same key, which
     * leaves the map unchanged.
     */
    public boolean isGameChatMuteBlock(String str, boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 73533, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        GameChatConfig cache = this.gameChatConfigMap.getCache(str);
        if (cache == null) {
            if (z) {
                cache = RepoHelper.getUserRepos().getChatRepo().getGameChatConfigDataBase(Util.d(""), str);
            } else {
                cache = RepoHelper.getUserRepos().getChatRepo().getGameChatConfigDataBase(Util.d(""), str);
            }
        }
        if (cache != null) {
            this.gameChatConfigMap.addCache(cache.getSessionId(), cache);
        }
        if (cache == null || !cache.getConfigMap().get(Util.d("")).booleanValue()) {
            return false;
        }
        return true;
    }

    /**
     * Replaces the map entry for the config's session id. The SDK notify flag is pushed only when
     * the config map is non-null, but the refresh event is posted either way.
     */
    public void updateGameChatConfig(GameChatConfig gameChatConfig) {
        if (PatchProxy.proxy(new Object[]{gameChatConfig}, this, changeQuickRedirect, false, 73535, new Class[]{GameChatConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        this.gameChatConfigMap.addCache(gameChatConfig.getSessionId(), gameChatConfig);
        HashMap<String, Boolean> configMap = gameChatConfig.getConfigMap();
        if (configMap != null) {
            Sdks.serviceIMSdk.friendService().setGameMessageNotify(gameChatConfig.getSessionType(), gameChatConfig.getSessionId(), configMap.get(Util.d("")).booleanValue());
        }
        EventbusUtil.post(new RecentContactRefreshEvent());
    }

    /**
     * A null list returns without an event. Each entry is handled like updateGameChatConfig, but
     * one refresh event covers the whole list, and an empty list still posts it.
     */
    public void updateGameChatConfigMap(List<GameChatConfig> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 73534, new Class[]{List.class}, Void.TYPE).isSupported || list == null) {
            return;
        }
        for (GameChatConfig gameChatConfig : list) {
            this.gameChatConfigMap.addCache(gameChatConfig.getSessionId(), gameChatConfig);
            HashMap<String, Boolean> configMap = gameChatConfig.getConfigMap();
            if (configMap != null) {
                Sdks.serviceIMSdk.friendService().setGameMessageNotify(gameChatConfig.getSessionType(), gameChatConfig.getSessionId(), configMap.get(Util.d("")).booleanValue());
            }
        }
        EventbusUtil.post(new RecentContactRefreshEvent());
    }
}
