/*
 * Keeps an in-memory set of game entries, looked up by app key, square id or category, behind a
 * lazily created shared instance. Incoming lists pass through updateCacheList, which evicts cached
 * games that share a square id with a new entry and then adds the new entries. setList only
 * merges, while updateList also posts the update time on a LiveData so observers can react once
 * the cache has changed. buildCache requests the list from the home repository through an
 * IO-to-main scheduler transform.
 */
package com.netease.gl.servicegamecenter.cache;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.runtime.cache.SetDataCache;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class GameCenterCache implements IGameCenterCache {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static GameCenterCache instance;

    /**
     * Synchronized so that concurrent first calls create a single shared instance.
     */
    public static synchronized GameCenterCache getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 107696, new Class[]{}, GameCenterCache.class);
        if (proxy.isSupported) {
            return (GameCenterCache) proxy.result;
        }
        if (instance == null)
            instance = new GameCenterCache();

        return instance;
    }


    /**
     * Backed by a CopyOnWriteArraySet, so lookups can iterate while another thread updates the
     * cache; each iteration sees the elements as they were when it started.
     */
    private final SetDataCache<GameInfoEntity> set;

    /**
     * Carries the timestamp passed to updateList; setList never sets it.
     */
    private final MutableLiveData<Long> gameCenterUpdateLd;


    private static final String TAG = "GameCenterCache";

    public GameCenterCache() {
        set = new SetDataCache<>(Util.d(""), new CopyOnWriteArraySet<>());
        gameCenterUpdateLd = new MutableLiveData<>();
    }

    private void updateCacheList(List<GameInfoEntity> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 107699, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list leaves the cache untouched.
        if (list != null && !list.isEmpty()) {
            // Drop cached entries sharing a squareId with an incoming game before adding the new list
            Set<GameInfoEntity> cache = set.asSet();
            for (GameInfoEntity newGame : list) {
                // Null entries skip the eviction scan but stay in the list passed to addAllCache.
                if (newGame == null) {
                    continue;
                }
                // Example: the cache holds A (square "1") and B (square "2"); an incoming C with
                // square "1" evicts A, and after addAllCache the cache holds B and C.
                // TextUtils.equals treats two nulls as equal, so a new game with no square id
                // evicts every cached game with no square id.
                cache.removeIf(
                        item -> {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{newGame, item}, null, changeQuickRedirect, true, 107705, new Class[]{GameInfoEntity.class, GameInfoEntity.class}, Boolean.TYPE);
                            if (proxy.isSupported) {
                                return ((Boolean) proxy.result).booleanValue();
                            }
                            return item != null && TextUtils.equals(item.getSquareId(), newGame.getSquareId());
                        }
                );
            }
            set.addAllCache(list);
        }
    }

    public void buildCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107704, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a home repository nothing is requested. The subscription has no handlers, so
        // nothing in this method reads the emitted list into the cache.
        if (RepoHelper.getHomeRepo() != null) {
            RepoHelper.getHomeRepo().getGameCenterList()
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe();
        }
    }

    public LiveData<Long> gameCenterUpdateLd() {
        return gameCenterUpdateLd;
    }

    public Set<GameInfoEntity> getAllCache() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 107700, new Class[]{}, Set.class);
        if (proxy.isSupported) {
            return (Set) proxy.result;
        }
        return set.asSet();
    }

    /**
     * 根据appKey读取缓存，失败返回null
     */
    @Nullable
    public GameInfoEntity getByAppkey(String appkey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appkey}, this, changeQuickRedirect, false, 107701, new Class[]{String.class}, GameInfoEntity.class);
        if (proxy.isSupported) {
            return (GameInfoEntity) proxy.result;
        }
        // An empty key or an empty cache returns null before any scan.
        if (TextUtils.isEmpty(appkey) || set.getCacheSize() == 0) {
            return null;
        }
        Set<GameInfoEntity> set = this.set.asSet();
        // Linear scan that returns the first entry whose app key matches; null elements are
        // skipped.
        for (GameInfoEntity o : set) {
            if (null != o && StringUtil.safeEquals(o.getAppKey(), appkey)) {
                return o;
            }
        }
        return null;
    }

    /**
     * 根据游戏分类读取缓存，失败返回null
     */
    @Nullable
    public List<GameInfoEntity> getByCategoryName(String categoryName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{categoryName}, this, changeQuickRedirect, false, 107703, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList<GameInfoEntity> games = new ArrayList<>();
        // Null comes back only for an empty name or an empty cache; otherwise the result is a
        // list, which is empty when no game matches.
        if (TextUtils.isEmpty(categoryName) || set.getCacheSize() == 0) {
            return null;
        }
        Set<GameInfoEntity> set = this.set.asSet();
        for (GameInfoEntity o : set) {
            if (null != o && o.getCategories() != null) {
                // A game is added once for each entry in its categories that equals the name, so a
                // category listed twice yields the game twice.
                for (int i = 0; i < o.getCategories().size(); i++) {
                    if (StringUtil.safeEquals(o.getCategories().get(i), categoryName)) {
                        games.add(o);
                    }
                }
            }
        }
        return games;
    }

    /**
     * 根据广场id读取缓存，失败返回null
     */
    @Nullable
    @Override
    public GameInfoEntity getBySquareId(String squareId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 107702, new Class[]{String.class}, GameInfoEntity.class);
        if (proxy.isSupported) {
            return (GameInfoEntity) proxy.result;
        }
        if (TextUtils.isEmpty(squareId) || set.getCacheSize() == 0) {
            return null;
        }
        Set<GameInfoEntity> set = this.set.asSet();
        // Returns the first entry whose square id matches, skipping null elements.
        for (GameInfoEntity o : set) {
            if (null != o && StringUtil.safeEquals(o.getSquareId(), squareId)) {
                return o;
            }
        }
        return null;
    }


    @Override
    public void setList(List<GameInfoEntity> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 107697, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list != null && !list.isEmpty()) {
            updateCacheList(list);
        }
        // The log line reports the cache size after the merge.
        String message = Util.d("");
        LogUtil.d(Util.d(""), message + set.getCacheSize());
    }


    public void updateList(List<GameInfoEntity> list, long updateTime) {
        if (PatchProxy.proxy(new Object[]{list, new Long(updateTime)}, this, changeQuickRedirect, false, 107698, new Class[]{List.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String message = Util.d("");
        // list.size() runs before the update, so callers must pass a non-null list here, unlike
        // setList.
        LogUtil.d(Util.d(""), message + list.size());
        updateCacheList(list);
        // Posted after the cache update so observers that read the cache on notification see the
        // new entries. postValue delivers on the main thread, and if several posts happen before
        // delivery, only the last time reaches observers.
        gameCenterUpdateLd.postValue(updateTime);
    }
}
