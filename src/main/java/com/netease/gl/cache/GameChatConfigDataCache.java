/*
 * Keeps a process-wide, in-memory map from session id to GameChatConfig, filled from the chat
 * repository's database and from config updates. buildCache seeds the map once from the database's
 * LiveData. Lookups check the map first, fall back to a database read on a miss, and store what
 * they find. The LiveData-returning mute queries run those lookups on the databaseIO executor and
 * post the answer, while the boolean variants do the work on the caller's thread. The two update
 * methods write into the map, push the flag to the friend service when a config map is present,
 * and post a RecentContactRefreshEvent.
 */
package com.netease.gl.cache;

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
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.GlobalRepos;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.runtime.cache.MapDataCache;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.cache.IGameChatConfigCache;
import com.netease.gl.serviceim.entity.GameChatConfig;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.xcrash.Util;

import de.MainThreadPoster;

import java.util.HashMap;
import java.util.List;

public class GameChatConfigDataCache implements IGameChatConfigCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily in getInstance under the class lock; the private constructor is called
     * nowhere else.
     */
    private static GameChatConfigDataCache instance;
    /**
     * Keyed by session id, and read and written from the observer in buildCache, from databaseIO
     * runnables and from callers' threads.
     */
    private final MapDataCache<String, GameChatConfig> gameChatConfigMap = new MapDataCache<>(Util.d(""));

    public static GameChatConfigDataCache getInstance() {
        GameChatConfigDataCache gameChatConfigDataCache;
        // Every call takes the class lock, so two first calls can't both see null and create two
        // instances.
        synchronized (GameChatConfigDataCache.class) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12528, new Class[0], GameChatConfigDataCache.class);
            if (result.isSupported) {
                gameChatConfigDataCache = (GameChatConfigDataCache) result.result;
            } else {
                if (instance == null) {
                    instance = new GameChatConfigDataCache();
                }
                gameChatConfigDataCache = instance;
            }
        }
        return gameChatConfigDataCache;
    }

    private GameChatConfigDataCache() {
    }

    @Override // com.netease.gl.serviceim.cache.IGameChatConfigCache
    public void buildCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12529, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The map is cleared before the repository checks, so a missing UserRepos or LiveData
        // leaves it empty rather than stale.
        this.gameChatConfigMap.clearCache();
        UserRepos userRepos = RepoHelper.getUserRepos();
        if (userRepos == null) {
            return;
        }
        final LiveData<List<GameChatConfig>> allGameChatConfigDataBase = userRepos.getChatRepo().getAllGameChatConfigDataBase();
        if (allGameChatConfigDataBase == null) {
            return;
        }
        // observeForever must be called on the main thread, and the observer has no lifecycle
        // owner, so it stays attached until the removeObserver call below.
        allGameChatConfigDataBase.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // androidx.lifecycle.Observer
            public void onChanged(@Nullable Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12541, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The raw Observer receives an Object; this casts it and forwards it to the typed
                // overload.
                onChanged((List<GameChatConfig>) obj);
            }

            public void onChanged(@Nullable List<GameChatConfig> list) {
                // A null or empty emission leaves the observer attached, so the map fills from the
                // first emission that carries configs.
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12540, new Class[]{List.class}, Void.TYPE).isSupported || list == null || list.size() == 0) {
                    return;
                }
                for (GameChatConfig gameChatConfig : list) {
                    if (gameChatConfig != null) {
                        GameChatConfigDataCache.this.gameChatConfigMap.addCache(gameChatConfig.getSessionId(), gameChatConfig);
                    }
                }
                // Detaching after one load makes this a one-shot seed; later emissions from this
                // LiveData no longer touch the map.
                allGameChatConfigDataBase.removeObserver(this);
            }
        });
    }

    @Override // com.netease.gl.serviceim.cache.IGameChatConfigCache
    public void fetchGameChatConfig(RecentContact recentContact) {
        if (PatchProxy.proxy(new Object[]{recentContact}, this, changeQuickRedirect, false, 12538, new Class[]{RecentContact.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only contacts whose attachment is a GameAttachment trigger a request; all others return
        // without doing anything.
        Object attachment = recentContact.getAttachment();
        if (attachment instanceof GameAttachment) {
            // Branches on isGameGuild before handing the contact id to the two-string overload as
            // the session id.
            if (GlGameChatHelper.isGameGuild(recentContact)) {
                fetchGameChatConfig(Util.d(""), recentContact.getContactId());
            } else {
                fetchGameChatConfig(Util.d(""), recentContact.getContactId());
            }
        }
    }

    @Override // com.netease.gl.serviceim.cache.IGameChatConfigCache
    public void fetchGameChatConfig(String sessionType, String sessionId) {
        if (PatchProxy.proxy(new Object[]{sessionType, sessionId}, this, changeQuickRedirect, false, 12539, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        GlobalRepos globalRepos = RepoHelper.getGlobalRepos();
        // Returns early if UserRepos or its chat repo is missing; otherwise it only calls
        // getGameChatConfig on the chat repo and returns nothing.
        if (globalRepos.getUserRepos() == null || globalRepos.getUserRepos().getChatRepo() == null) {
            return;
        }
        globalRepos.getUserRepos().getChatRepo().getGameChatConfig(sessionType, sessionId);
    }

    @Override // com.netease.gl.serviceim.cache.IGameChatConfigCache
    public LiveData<Boolean> isGameChatCacheMute(final String str, final boolean z) {
        // The boolean argument is boxed as a Byte of 1 or 0 for PatchProxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12533, new Class[]{String.class, Boolean.TYPE}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        // Returned at once with no value; the answer arrives later through postValue from the
        // databaseIO thread.
        final MutableLiveData mutableLiveData = new MutableLiveData();
        GLAppProfile.get().getExecutors().databaseIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12545, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                GameChatConfig cache = GameChatConfigDataCache.this.gameChatConfigMap.getCache(str);
                // A cached config that has a map answers straight from it with no database read;
                // the posted value is whatever the map holds for the key, or null if the key is
                // absent.
                if (cache != null && cache.getConfigMap() != null) {
                    mutableLiveData.postValue(cache.getConfigMap().get(Util.d("")));
                } else {
                    // Otherwise it falls back to isGameChatMuteBlock, which may read the database
                    // and then fill the map.
                    mutableLiveData.postValue(Boolean.valueOf(GameChatConfigDataCache.this.isGameChatMuteBlock(str, z)));
                }
            }
        });
        return mutableLiveData;
    }

    @Override // com.netease.gl.serviceim.cache.IGameChatConfigCache
    public boolean isGameChatConfigCache(RecentContact recentContact) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recentContact}, this, changeQuickRedirect, false, 12537, new Class[]{RecentContact.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The map is checked first; on a miss the database is read on the calling thread, with the
        // lookup chosen by isGameGuild, and a found config is cached under its own session id.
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
        // True when a config exists in the map or the database; unlike
        // isGameChatMuteBlock(RecentContact), a miss here starts no fetch.
        return cache != null;
    }

    @Override // com.netease.gl.serviceim.cache.IGameChatConfigCache
    public LiveData<Boolean> isGameChatMute(final String str, final boolean z) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12532, new Class[]{String.class, Boolean.TYPE}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        final MutableLiveData mutableLiveData = new MutableLiveData();
        // Skips the map-only shortcut of isGameChatCacheMute and always runs isGameChatMuteBlock
        // on databaseIO, so any database read happens off the caller's thread.
        GLAppProfile.get().getExecutors().databaseIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12544, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                mutableLiveData.postValue(Boolean.valueOf(GameChatConfigDataCache.this.isGameChatMuteBlock(str, z)));
            }
        });
        return mutableLiveData;
    }

    @Override // com.netease.gl.serviceim.cache.IGameChatConfigCache
    public LiveData<Boolean> isGameChatMute(final RecentContact recentContact) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recentContact}, this, changeQuickRedirect, false, 12530, new Class[]{RecentContact.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        final MutableLiveData mutableLiveData = new MutableLiveData();
        // Same pattern, keyed by contact; on a full miss the block call also queues a fetch for
        // that contact.
        GLAppProfile.get().getExecutors().databaseIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12542, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                mutableLiveData.postValue(Boolean.valueOf(GameChatConfigDataCache.this.isGameChatMuteBlock(recentContact)));
            }
        });
        return mutableLiveData;
    }

    @Override // com.netease.gl.serviceim.cache.IGameChatConfigCache
    public boolean isGameChatMuteBlock(String sessionId, boolean block) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionId, new Byte(block ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12534, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The flag only decides which database lookup runs on a map miss and plays no other part
        // in the result.
        GameChatConfig cache = this.gameChatConfigMap.getCache(sessionId);
        if (cache == null) {
            if (block) {
                cache = RepoHelper.getUserRepos().getChatRepo().getGameChatConfigDataBase(Util.d(""), sessionId);
            } else {
                cache = RepoHelper.getUserRepos().getChatRepo().getGameChatConfigDataBase(Util.d(""), sessionId);
            }
        }
        // A found config is written back even on a map hit, re-added under its own session id.
        if (cache != null) {
            this.gameChatConfigMap.addCache(cache.getSessionId(), cache);
        }
        // False when neither the map nor the database has a config; otherwise the boolean that the
        // config map holds for the key.
        return cache != null && cache.getConfigMap().get(Util.d("")).booleanValue();
    }

    @Override // com.netease.gl.serviceim.cache.IGameChatConfigCache
    public boolean isGameChatMuteBlock(final RecentContact recentContact) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recentContact}, this, changeQuickRedirect, false, 12531, new Class[]{RecentContact.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        GameChatConfig cache = this.gameChatConfigMap.getCache(recentContact.getContactId());
        if (cache == null) {
            if (GlGameChatHelper.isGameGuild(recentContact)) {
                cache = RepoHelper.getUserRepos().getChatRepo().getGameChatConfigDataBase(Util.d(""), recentContact.getContactId());
            } else {
                cache = RepoHelper.getUserRepos().getChatRepo().getGameChatConfigDataBase(Util.d(""), recentContact.getContactId());
            }
            // With no config in either the map or the database, a fetch for this contact is queued
            // through MainThreadPoster and the method returns false; every such miss queues
            // another fetch.
            if (cache == null) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // java.lang.Runnable
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12543, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        GameChatConfigDataCache.this.fetchGameChatConfig(recentContact);
                    }
                });
            } else {
                // Only a database hit is cached; a miss caches nothing.
                this.gameChatConfigMap.addCache(cache.getSessionId(), cache);
            }
        }
        // Same result rule as the string overload: false with no config, otherwise the flag from
        // the config map.
        return cache != null && cache.getConfigMap().get(Util.d("")).booleanValue();
    }

    @Override // com.netease.gl.serviceim.cache.IGameChatConfigCache
    public void updateGameChatConfig(GameChatConfig gameChatConfig) {
        if (PatchProxy.proxy(new Object[]{gameChatConfig}, this, changeQuickRedirect, false, 12536, new Class[]{GameChatConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        // The map is updated before the event is posted, so anything that reads the cache in
        // response sees the new config.
        this.gameChatConfigMap.addCache(gameChatConfig.getSessionId(), gameChatConfig);
        HashMap<String, Boolean> configMap = gameChatConfig.getConfigMap();
        // A config without a map is still cached and still triggers the event, but the friend
        // service is not told.
        if (configMap != null) {
            Sdks.serviceIMSdk.friendService().setGameMessageNotify(gameChatConfig.getSessionType(), gameChatConfig.getSessionId(), configMap.get(Util.d("")).booleanValue());
        }
        EventbusUtil.post(new RecentContactRefreshEvent());
    }

    @Override // com.netease.gl.serviceim.cache.IGameChatConfigCache
    public void updateGameChatConfigMap(List<GameChatConfig> list) {
        // A null list does nothing, and no event is posted.
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12535, new Class[]{List.class}, Void.TYPE).isSupported || list == null) {
            return;
        }
        for (GameChatConfig gameChatConfig : list) {
            this.gameChatConfigMap.addCache(gameChatConfig.getSessionId(), gameChatConfig);
            HashMap<String, Boolean> configMap = gameChatConfig.getConfigMap();
            if (configMap != null) {
                Sdks.serviceIMSdk.friendService().setGameMessageNotify(gameChatConfig.getSessionType(), gameChatConfig.getSessionId(), configMap.get(Util.d("")).booleanValue());
            }
        }
        // One RecentContactRefreshEvent covers the whole batch and is posted after every config is
        // stored; an empty list still posts it.
        EventbusUtil.post(new RecentContactRefreshEvent());
    }
}
