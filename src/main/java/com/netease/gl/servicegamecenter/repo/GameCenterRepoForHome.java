/*
 * Serves game-center data for the home screen from three stores: a table of game entries reached
 * through gameCenterInfosDao, the in-memory GameCenterCache, and JSON string lists of game ids
 * kept in shared preferences. Network protos run through the injected protoExecutor. List results
 * are written into the table and then pushed into the cache, and readers that try the cache first
 * fall back to the table when the cache has nothing. Before stored rows are replaced or extended,
 * incremental-update info already saved locally is copied onto the incoming entries and rechecked
 * by GameUpdateHelper. The save and delete methods each read a preference list, edit it in memory
 * and write the whole list back.
 */
package com.netease.gl.servicegamecenter.repo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.db.HomeDatabase;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.proto.AppInstalledGamesProto;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.service.base.util.SetUtils;
import com.netease.gl.service.sdk.base.RequestCallBack;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.config.SerializableList;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.bean.GameAdLogDataWrapper;
import com.netease.gl.servicegamecenter.bean.PackageChannelInfo;
import com.netease.gl.servicegamecenter.cache.GameCenterCache;
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader;
import com.netease.gl.servicegamecenter.helper.GameChannelUtil;
import com.netease.gl.servicegamecenter.helper.GameSandboxManager;
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper;
import com.netease.gl.servicegamecenter.mygame.helper.UpdatableGameExposureHelper;
import com.netease.gl.servicegamecenter.proto.GameCenterConfigProto;
import com.netease.gl.servicegamecenter.proto.GameCenterDetailProto;
import com.netease.gl.servicegamecenter.proto.GameCenterListProto;
import com.netease.gl.servicegamecenter.proto.GetCooperativeGameCenterConfigProto;
import com.netease.gl.servicegamecenter.proto.GetDownloadGuideConfigProto;
import com.netease.gl.servicegamecenter.proto.GetGameInfoByAppKeyProto;
import com.netease.gl.servicenet.executor.GLExecutors;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.schedulers.Schedulers;

/**
 * The fields are set once in the constructor. Game-list state lives in the database, in
 * GameCenterCache and in preferences, so the repository keeps no list of its own between calls.
 */
public class GameCenterRepoForHome implements IGameCenterRepoForHome {
    /**
     * Patch hook. Every method except the constructor first passes its arguments to
     * PatchProxy.proxy with this field. When the returned result reports isSupported, that result
     * is returned and the original body is skipped. The lambdas carry their own hooks as well, so
     * a patch can replace a single step without replacing the whole method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final HomeDatabase database;
    private final GLProtoExecutor protoExecutor;
    private final Context context;
    private GLExecutors executor;

    /**
     * The context is kept for config lookups and install checks. Several other methods call
     * AppProfile.getContext() instead of using this context.
     */
    public GameCenterRepoForHome(Context context, HomeDatabase database, GLProtoExecutor protoExecutor, GLExecutors executors) {
        this.database = database;
        this.protoExecutor = protoExecutor;
        this.context = context;
        this.executor = executors;
    }

    /**
     * Carries locally saved incremental-update data over to a fresh list before that list is
     * written. Each non-null entry is matched by square id against the stored row. The stored
     * increaseUpdateInfo and sandboxIncreaseUpdateInfo replace the incoming values whenever the
     * stored value is non-null, even if the incoming entry already has its own. GameUpdateHelper
     * then rechecks the whole list. Callers must run this before they delete or insert, because
     * afterwards the old values can no longer be read.
     */
    private void checkBeforeInsertGameList(List<GameInfoEntity> entityList) {
        if (PatchProxy.proxy(new Object[]{entityList}, this, changeQuickRedirect, false, 111065, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // All the per-entry lookups run inside one database transaction rather than as separate
        // reads.
        database.runInTransaction(() -> {
            if (PatchProxy.proxy(new Object[]{entityList}, this, changeQuickRedirect, false, 111169, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            //判断是否增量更新，如果不是增量更新，则判断本地包增量有没有，如果有，则把本地增量拷贝过来
            for (GameInfoEntity e : entityList) {
                if (e != null) {
                    // Example: an incoming entry with square id 12 has no increaseUpdateInfo, and
                    // stored row 12 has one, so the stored object is assigned to the incoming
                    // entry. If there is no stored row 12, both checks fail and the entry is left
                    // as it came.
                    GameInfoEntity gameInfoEntity = database.gameCenterInfosDao().query(e.getSquareId());
                    if (gameInfoEntity != null && gameInfoEntity.increaseUpdateInfo != null) {
                        e.increaseUpdateInfo = gameInfoEntity.increaseUpdateInfo;
                    }

                    if (gameInfoEntity != null && gameInfoEntity.sandboxIncreaseUpdateInfo != null) {
                        e.sandboxIncreaseUpdateInfo = gameInfoEntity.sandboxIncreaseUpdateInfo;
                    }
                }
            }
        });

        // Runs after the transaction, on entries that already carry the copied fields, so the
        // helper sees the merged state rather than the raw server data.
        GameUpdateHelper.getInstance().checkGameIncreaseInfoList(entityList);
    }

    /**
     * Replaces the whole game table and the cache with the given list. A null list returns at
     * once. An empty list does nothing, so an empty reply never wipes the stored games. Exceptions
     * are printed and swallowed, so the caller gets no signal of failure.
     */
    @WorkerThread
    @Override
    public void cacheGameCenterList(List<GameInfoEntity> gameInfoEntities) {
        if (PatchProxy.proxy(new Object[]{gameInfoEntities}, this, changeQuickRedirect, false, 111064, new Class[]{List.class}, Void.TYPE).isSupported
                || gameInfoEntities == null) {
            return;
        }
        try {
            if (gameInfoEntities.size() > 0) {
                // Must come before the delete below, while the old rows and their
                // incremental-update fields still exist.
                checkBeforeInsertGameList(gameInfoEntities);
                // deleteAll and insertAll share one transaction. Rows whose ids are not in the new
                // list are dropped rather than kept.
                database.runInTransaction(() -> {
                    if (PatchProxy.proxy(new Object[]{gameInfoEntities}, this, changeQuickRedirect, false, 111170, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    database.gameCenterInfosDao().deleteAll();
                    database.gameCenterInfosDao().insertAll(gameInfoEntities);
                });
                // The cache is set only after the transaction returns. If the transaction throws,
                // the catch skips this line and the cache keeps its previous list.
                GameCenterCache.getInstance().setList(gameInfoEntities);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches one game by app key from the network and emits that same entity. It is neither
     * stored in the table nor put into the cache.
     */
    @Override
    public Observable<GameInfoEntity> getGameInfoByAppKeyRx(String appKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 111061, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GameInfoEntity>) proxyResult.result;
        }

        return protoExecutor.rxExecute(new GetGameInfoByAppKeyProto(appKey))
                .map(GetGameInfoByAppKeyProto::getGameInfo)
                .map(gameInfoEntity -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{gameInfoEntity}, null, changeQuickRedirect, true, 111172, new Class[]{GameInfoEntity.class}, GameInfoEntity.class);
                    if (patchResult.isSupported) {
                        return (GameInfoEntity) patchResult.result;
                    }

                    // GameUpdateHelper's check takes a list, so the single entity is wrapped in a
                    // one-element list only for that call.
                    List<GameInfoEntity> gameInfoEntityList = new ArrayList<>();
                    gameInfoEntityList.add(gameInfoEntity);

                    //label:增量更新
                    GameUpdateHelper.getInstance().checkGameIncreaseInfoList(gameInfoEntityList);

                    return gameInfoEntity;
                });
    }

    /**
     * Looks up a locally saved config of the given type among the entries of config category 58,
     * the category cacheGameCenterConfig saves to. A match is emitted wrapped as SUCCESS with the
     * entity. A miss is wrapped as UNKNOWN with null, so subscribers always receive a result
     * object and can tell a miss apart.
     */
    @Override
    public Observable<GLResult<AppConfigEntity>> getGameCenterConfigResult(@GameCenterRepo.TypeGameCenterConfig final String type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 111074, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GLResult<AppConfigEntity>>) proxyResult.result;
        }
        return Rx2Creator.createObservable(() -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 111156, new Class[]{String.class}, GLResult.class);
            if (patchResult.isSupported) {
                return (GLResult<AppConfigEntity>) patchResult.result;
            }

            // The predicate accepts an entry with an empty os by type alone, and an entry with a
            // non-empty os only if isOsValid also holds. Example: a matching type with an empty os
            // is accepted; a matching type with os set and isOsValid false is rejected.
            AppConfigEntity configEntity = ListUtils.find(Sdks.getServiceConfigSdk().configManager().getConfigEntityList(context, 58), cache -> {
                PatchProxyResult filterResult = PatchProxy.proxy(new Object[]{type, cache}, null, changeQuickRedirect, true, 111157, new Class[]{String.class, AppConfigEntity.class}, Boolean.TYPE);
                if (filterResult.isSupported) {
                    return (Boolean) filterResult.result;
                }
                boolean re = true;
                if (TextUtils.isEmpty(cache.os)) {
                    re = TextUtils.equals(type, cache.type);
                } else {
                    re = TextUtils.equals(type, cache.type) && cache.isOsValid();
                }
                return re;
            });

            // Wrapping the result in GLResult is what keeps a miss from becoming a null emission
            // in this variant.
            GLResult<AppConfigEntity> re;
            if (configEntity != null) {
                re = new GLResult<AppConfigEntity>(GLProtoResult.SUCCESS, configEntity);
            } else {
                re = new GLResult<AppConfigEntity>(GLProtoResult.UNKNOWN, null);
            }
            return re;
        });
    }

    /**
     * Performs the same local lookup and predicate as getGameCenterConfigResult, but emits the
     * bare entity with no GLResult wrapper. A miss leaves the callable returning null. Use the
     * Result variant when a miss must be handled.
     */
    @Override
    public Observable<AppConfigEntity> getGameCenterConfig(@GameCenterRepo.TypeGameCenterConfig final String type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 111073, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<AppConfigEntity>) proxyResult.result;
        }

        return Rx2Creator.createObservable(() -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 111158, new Class[]{String.class}, AppConfigEntity.class);
            if (patchResult.isSupported) {
                return (AppConfigEntity) patchResult.result;
            }

            // The predicate is duplicated from getGameCenterConfigResult, so a change to the os or
            // type rule has to be made in both places.
            AppConfigEntity configEntity = ListUtils.find(Sdks.getServiceConfigSdk().configManager().getConfigEntityList(context, 58), cache -> {
                PatchProxyResult filterResult = PatchProxy.proxy(new Object[]{type, cache}, null, changeQuickRedirect, true, 111159, new Class[]{String.class, AppConfigEntity.class}, Boolean.TYPE);
                if (filterResult.isSupported) {
                    return (Boolean) filterResult.result;
                }

                boolean re = true;
                if (TextUtils.isEmpty(cache.os)) {
                    re = TextUtils.equals(type, cache.type);
                } else {
                    re = TextUtils.equals(type, cache.type) && cache.isOsValid();
                }
                return re;
            });
            return configEntity;
        });
    }

    /**
     * Reads the whole table through Rx2Creator. A query exception becomes an empty list. Whatever
     * list comes out, empty or not, is then passed to GameCenterCache.setList before it is
     * emitted.
     */
    @Override
    public Observable<List<GameInfoEntity>> getGameCenterList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111067, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<List<GameInfoEntity>>) proxyResult.result;
        }

        return Rx2Creator.createObservable(() -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111167, new Class[0], List.class);
            if (patchResult.isSupported) {
                return (List<GameInfoEntity>) patchResult.result;
            }

            // The empty-list fallback keeps a database error from failing the stream.
            List<GameInfoEntity> result;
            try {
                result = database.gameCenterInfosDao().query();
            } catch (Exception e) {
                result = new ArrayList<>();
            }
            return result;
        }).map(list -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 111166, new Class[]{List.class}, List.class);
            if (patchResult.isSupported) {
                return (List<GameInfoEntity>) patchResult.result;
            }

            // The cache update runs inside map, so it happens on the thread that delivers the
            // query result, before downstream subscribers see the list.
            GameCenterCache.getInstance().setList(list);
            return list;
        });
    }

    /**
     * Emits the stored table, not a list from the network. It first refreshes the config through
     * cacheGameCenterConfig and, once that emits, switches to getGameCenterList. The config list
     * is ignored here. When RepoHelper has no home repo, the method returns null instead of an
     * Observable.
     */
    @Override
    public Observable<List<GameInfoEntity>> getGameCenterListByNet() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111069, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<List<GameInfoEntity>>) proxyResult.result;
        }
        // This is the only check in this method that can return null. Callers that rely on an
        // Observable must handle this case.
        if (RepoHelper.getHomeRepo() == null) {
            return null;
        }

        return cacheGameCenterConfig().flatMap(configList -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{configList}, this, changeQuickRedirect, false, 111165, new Class[]{List.class}, ObservableSource.class);
            if (patchResult.isSupported) {
                return (ObservableSource<List<GameInfoEntity>>) patchResult.result;
            }
            return getGameCenterList();
        });
    }

    /**
     * Reads the table directly on the calling thread. There is no exception handling and no cache
     * update, unlike getGameCenterList.
     */
    @Override
    public List<GameInfoEntity> getGameCenterListSync() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111068, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<GameInfoEntity>) proxyResult.result;
        }

        return database.gameCenterInfosDao().query();
    }

    /**
     * Fetches the game list from the network. A null proto or a null game list fails the stream
     * with a NullPointerException that carries a localized message. Otherwise the list is stored
     * through cacheGameCenterList before it is emitted.
     */
    @Override
    public final Observable<List<GameInfoEntity>> getGameCenterListRx() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111062, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<List<GameInfoEntity>>) proxyResult.result;
        }

        return protoExecutor.rxExecute(new GameCenterListProto()).map(gameCenterListProto -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{gameCenterListProto}, this, changeQuickRedirect, false, 111171, new Class[]{GameCenterListProto.class}, List.class);
            if (patchResult.isSupported) {
                return (List<GameInfoEntity>) patchResult.result;
            }

            // Throwing here turns a missing payload into onError rather than an emitted null.
            if (gameCenterListProto == null || gameCenterListProto.getGameList() == null) {
                throw new NullPointerException(AppProfile.getContext().getString(R.string.service_discovery_repo_getting_data_exceptions));
            }
            List<GameInfoEntity> list = gameCenterListProto.getGameList();
            // The write to the table and cache runs inside map on the stream's scheduler. This
            // matches cacheGameCenterList's WorkerThread annotation only if the network call is
            // delivered off the main thread.
            cacheGameCenterList(list);
            return list;
        });
    }

    /**
     * Blocking detail request by game id. The returned entity is not stored, only passed through
     * GameUpdateHelper's check. A null from getGameInfo is still placed in the list handed to the
     * helper.
     */
    @WorkerThread
    @Override
    public final GameInfoEntity getGameInfoSync(String gameId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameId}, this, changeQuickRedirect, false, 111063, new Class[]{String.class}, GameInfoEntity.class);
        if (proxyResult.isSupported) {
            return (GameInfoEntity) proxyResult.result;
        }

        GameInfoEntity gameInfo = protoExecutor.executeSynchronous(new GameCenterDetailProto(gameId)).getGameInfo();
        List<GameInfoEntity> gameInfoEntityList = new ArrayList<>();
        gameInfoEntityList.add(gameInfo);

        //label:增量更新
        GameUpdateHelper.getInstance().checkGameIncreaseInfoList(gameInfoEntityList);
        return gameInfo;
    }

    /**
     * Looks up a game by app key in the table only, ignoring the cache. Query exceptions are
     * printed and turned into null.
     */
    @Override
    public GameInfoEntity loadGameByAppkeySync(String appKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 111122, new Class[]{String.class}, GameInfoEntity.class);
        if (proxyResult.isSupported) {
            return (GameInfoEntity) proxyResult.result;
        }
        try {
            return database.gameCenterInfosDao().queryByAppkey(appKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Tries GameCenterCache.getByAppkey first and queries the table only when the cache returns
     * null. An exception from either lookup is printed and yields null.
     */
    @Override
    public GameInfoEntity loadGameByAppkeySyncWithCache(String appKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 111123, new Class[]{String.class}, GameInfoEntity.class);
        if (proxyResult.isSupported) {
            return (GameInfoEntity) proxyResult.result;
        }
        try {
            // A stale cache entry wins over a newer table row, because the table is consulted only
            // on a cache miss.
            GameInfoEntity result = GameCenterCache.getInstance().getByAppkey(appKey);
            if (result == null) {
                result = database.gameCenterInfosDao().queryByAppkey(appKey);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Asynchronous app-key lookup against the table only. Exceptions are dropped without logging,
     * so a failure and a miss both leave the result null.
     */
    @Override
    public Observable<GameInfoEntity> loadGameByAppkey(String appKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 111120, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GameInfoEntity>) proxyResult.result;
        }

        return Rx2Creator.createObservable(() -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 111138, new Class[]{String.class}, GameInfoEntity.class);
            if (patchResult.isSupported) {
                return (GameInfoEntity) patchResult.result;
            }

            GameInfoEntity result = null;
            try {
                result = database.gameCenterInfosDao().queryByAppkey(appKey);
            } catch (Exception e) {
            }
            return result;
        });
    }

    /**
     * Asynchronous square-id lookup that bypasses the cache and reads the table only. Exceptions
     * are dropped silently. Compare loadGameByIdWithCache, which tries the cache first.
     */
    @Override
    public Observable<GameInfoEntity> loadGameById(String squareId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 111118, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GameInfoEntity>) proxyResult.result;
        }

        return Rx2Creator.createObservable(() -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 111140, new Class[]{String.class}, GameInfoEntity.class);
            if (patchResult.isSupported) {
                return (GameInfoEntity) patchResult.result;
            }

            GameInfoEntity result = null;
            try {
                result = database.gameCenterInfosDao().query(squareId);
            } catch (Exception e) {
            }
            return result;
        });
    }

    /**
     * Synchronous square-id lookup. Although the name has no WithCache suffix, it tries
     * GameCenterCache.getBySquareId before the table. Any exception returns null without logging.
     */
    @WorkerThread
    @Override
    public GameInfoEntity loadGameByIdSync(String squareId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 111124, new Class[]{String.class}, GameInfoEntity.class);
        if (proxyResult.isSupported) {
            return (GameInfoEntity) proxyResult.result;
        }

        try {
            // The table is reached only when the cache has no entry for this square id.
            GameInfoEntity result = GameCenterCache.getInstance().getBySquareId(squareId);
            if (result == null) {
                result = database.gameCenterInfosDao().query(squareId);
            }

            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Asynchronous form of loadGameByIdSync: it tries the cache, then the table, and drops
     * exceptions silently, so a failure leaves the result null.
     */
    @Override
    public Observable<GameInfoEntity> loadGameByIdWithCache(String squareId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 111119, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GameInfoEntity>) proxyResult.result;
        }

        return Rx2Creator.createObservable(() -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 111139, new Class[]{String.class}, GameInfoEntity.class);
            if (patchResult.isSupported) {
                return (GameInfoEntity) patchResult.result;
            }

            GameInfoEntity result = null;
            try {
                result = GameCenterCache.getInstance().getBySquareId(squareId);
                if (result == null) {
                    result = database.gameCenterInfosDao().query(squareId);
                }

            } catch (Exception e) {
            }
            return result;
        });
    }

    /**
     * Asynchronous cache-then-table lookup by app key. It mirrors loadGameByAppkeySyncWithCache
     * except that exceptions are not printed.
     */
    @Override
    public Observable<GameInfoEntity> loadGameByAppkeyWithCache(String appKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 111121, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GameInfoEntity>) proxyResult.result;
        }

        return Rx2Creator.createObservable(() -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 111137, new Class[]{String.class}, GameInfoEntity.class);
            if (patchResult.isSupported) {
                return (GameInfoEntity) patchResult.result;
            }

            GameInfoEntity result = null;
            try {
                result = GameCenterCache.getInstance().getByAppkey(appKey);
                if (result == null) {
                    result = database.gameCenterInfosDao().queryByAppkey(appKey);
                }
            } catch (Exception e) {
            }
            return result;
        });
    }

    /**
     * Loads the rows for a set of square ids and indexes them by getSquareId. Ids without a row
     * are simply absent from the map. Unlike loadGameListByIds, a query exception is not caught
     * here and reaches subscribers as an error.
     */
    @Override
    public Observable<Map<String, GameInfoEntity>> loadGameListById(final Set<String> ids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 111114, new Class[]{Set.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<Map<String, GameInfoEntity>>) proxyResult.result;
        }

        return Rx2Creator.createObservable(() -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 111142, new Class[]{Set.class}, List.class);
            if (patchResult.isSupported) {
                return (List<GameInfoEntity>) patchResult.result;
            }

            return database.gameCenterInfosDao().query(ids);
        }).map(gameInfoEntityList -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{gameInfoEntityList}, null, changeQuickRedirect, true, 111141, new Class[]{List.class}, Map.class);
            if (patchResult.isSupported) {
                return (Map<String, GameInfoEntity>) patchResult.result;
            }

            // HashMap.put replaces earlier values, so if two rows share a square id, the later row
            // in the query order is the one kept.
            Map<String, GameInfoEntity> re = new HashMap<>();
            for (GameInfoEntity info : gameInfoEntityList) {
                re.put(info.getSquareId(), info);
            }
            return re;
        });
    }

    /**
     * Synchronous multi-id query. It returns null rather than an empty list when the query throws,
     * so callers must check for null.
     */
    @Override
    @WorkerThread
    public List<GameInfoEntity> loadGameListByIdSync(Set<String> ids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 111115, new Class[]{Set.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<GameInfoEntity>) proxyResult.result;
        }

        List<GameInfoEntity> result = null;
        try {
            result = database.gameCenterInfosDao().query(ids);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Multi-id query used by the getDownloadCancelGame, getDownloadFailGame, getPendingGame,
     * getDownloadingGame and getWifiDownloadGame streams. Query failures become an empty list, so
     * those streams see no database error.
     */
    @Override
    public Observable<List<GameInfoEntity>> loadGameListByIds(final Set<String> ids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 111113, new Class[]{Set.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<List<GameInfoEntity>>) proxyResult.result;
        }

        return Rx2Creator.createObservable(() -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 111143, new Class[]{Set.class}, List.class);
            if (patchResult.isSupported) {
                return (List<GameInfoEntity>) patchResult.result;
            }

            // Row order is whatever the DAO returns, not the order of the ids, because the ids
            // arrive as a Set.
            List<GameInfoEntity> result;
            try {
                result = database.gameCenterInfosDao().query(ids);
            } catch (Exception e) {
                result = new ArrayList<>();
            }
            return result;
        });
    }

    /**
     * Returns every known game. It prefers the cached set when that set is non-empty and copies it
     * into a new list, whose order follows the set's iteration. It queries the table only when the
     * cache is null or empty. Any exception leaves the result null.
     */
    @WorkerThread
    @Override
    public List<GameInfoEntity> loadGameListSync() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111116, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<GameInfoEntity>) proxyResult.result;
        }
        List<GameInfoEntity> result = null;
        try {
            Set<GameInfoEntity> cacheList = GameCenterCache.getInstance().getAllCache();
            // An empty cache is treated like a missing one, so a cleared cache falls back to the
            // table instead of returning nothing.
            if (cacheList == null || cacheList.isEmpty()) {
                result = database.gameCenterInfosDao().query();
            } else {
                result = new ArrayList<>(cacheList);
            }

        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Merges a partial list into storage. Unlike cacheGameCenterList it does not delete first, so
     * stored rows outside the list remain, and insertAll decides what happens to rows whose keys
     * already exist. The cache is updated through updateList with the timestamp rather than
     * replaced. Exceptions are printed and logged.
     */
    @WorkerThread
    @Override
    public void updateGameList(List<GameInfoEntity> entityList, long timestamp) {
        if (PatchProxy.proxy(new Object[]{entityList, new Long(timestamp)}, this, changeQuickRedirect, false, 111117, new Class[]{List.class, long.class}, Void.TYPE).isSupported) {
            return;
        }

        // Returns early unless CollectionUtil.isNoEmpty accepts the list, which covers a null or
        // empty list.
        if (!CollectionUtil.isNoEmpty(entityList)) {
            return;
        }
        try {
            // 更新列表
            checkBeforeInsertGameList(entityList);
            database.gameCenterInfosDao().insertAll(entityList);

            // The cache is updated only after the insert succeeds, because both steps sit in the
            // same try block.
            GameCenterCache.getInstance().updateList(entityList, timestamp);
        } catch (Exception e) {
            e.printStackTrace();
            String prefix = Util.d("");
            LogUtil.d(Util.d(""), prefix + e.getMessage());
        }
    }

    /**
     * Inserts the list without deleting first and without the incremental-info carry-over that
     * checkBeforeInsertGameList performs. Null returns at once, and an empty list does nothing.
     * Exceptions are printed and swallowed.
     */
    @Override
    public void updateGameCenterList(List<GameInfoEntity> gameInfoEntities) {
        if (PatchProxy.proxy(new Object[]{gameInfoEntities}, this, changeQuickRedirect, false, 111066, new Class[]{List.class}, Void.TYPE).isSupported
                || gameInfoEntities == null) {
            return;
        }

        try {
            if (gameInfoEntities.size() > 0) {
                // The insert and the reread share one transaction, so the cache is built from the
                // table exactly as it stands after this insert.
                database.runInTransaction(() -> {
                    if (PatchProxy.proxy(new Object[]{gameInfoEntities}, this, changeQuickRedirect, false, 111168, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    database.gameCenterInfosDao().insertAll(gameInfoEntities);
                    // The cache receives the full table, not just the inserted entries. Example:
                    // 50 stored rows plus 3 new ids give a cache of 53 entries.
                    List<GameInfoEntity> entityList = database.gameCenterInfosDao().query();
                    GameCenterCache.getInstance().setList(entityList);
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists installed packages whose names contain any keyword from config 268. When that config
     * or its value is missing, a single default keyword is used. Each match becomes a
     * PackageChannelInfo carrying the channel from GameChannelUtil. Version fields are filled only
     * when the package-manager lookup succeeds; a package that cannot be resolved is still
     * returned, with just its name and channel.
     */
    @Override
    public List<PackageChannelInfo> getAllInstalledNeteaseGamesInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111111, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<PackageChannelInfo>) proxyResult.result;
        }

        List<PackageChannelInfo> result = new ArrayList<>();
        final Set<String> allInstalledPackages = getAllInstalledPackages();

        // The config value is split into keywords with a fixed separator.
        final AppConfigEntity config = Sdks.getServiceConfigSdk().configManager().getConfigEntity(AppProfile.getContext(), 268);
        final String[] keywords;
        if (config == null || TextUtils.isEmpty(config.getValue())) {
            keywords = new String[]{Util.d("")};
        } else {
            keywords = config.getValue().split(Util.d(""));
        }

        // Blank keywords are skipped, and the rest are trimmed before the substring test. The
        // first keyword that matches ends the inner loop, so a package is added at most once.
        for (String pkgName : allInstalledPackages) {
            boolean checked = false;

            for (String keyword : keywords) {
                if (TextUtils.isEmpty(keyword)) {
                    continue;
                }
                if (pkgName.contains(keyword.trim())) {
                    checked = true;
                    break;
                }
            }

            if (checked) {
                // 找到一个包名
                PackageChannelInfo pci;
                // The channel is read before the version lookup, so it is present even when that
                // lookup fails.
                String channel = GameChannelUtil.INSTANCE.getV2Channel(pkgName);
                pci = new PackageChannelInfo(pkgName, channel);
                // Failures are logged with the package name and do not stop the scan of the
                // remaining packages.
                try {
                    final PackageInfo packageInfo = AppProfile.getContext().getPackageManager().getPackageInfo(pkgName, 0);
                    if (packageInfo != null) {
                        // getLongVersionCode exists from API 28 (P); older devices read the int
                        // versionCode field. In both cases the code is stored as a decimal string.
                        pci.setVersionCode(String.valueOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode));
                        pci.setVersionName(packageInfo.versionName);
                    }
                } catch (Exception e) {
                    String message = Util.d("");
                    LogUtil.e(Util.d(""), message + pkgName);
                }
                result.add(pci);
            }
        }

        return result;
    }

    /**
     * Maps installed games to their square ids, in the same order. A null or empty list gives an
     * empty list, so this stream always emits a list.
     */
    @Override
    public Observable<List<String>> getGameCenterListInstalledSquareId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111109, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<List<String>>) proxyResult.result;
        }

        return getGameCenterListInstalled().map(list -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 111149, new Class[]{List.class}, List.class);
            if (patchResult.isSupported) {
                return (List<String>) patchResult.result;
            }
            List<String> re = new ArrayList<>();
            // The early return keeps the loop below from running on a null list.
            if (list == null || list.isEmpty()) {
                return re;
            }

            for (GameInfoEntity e : list) {
                re.add(e.getSquareId());
            }
            return re;
        });
    }

    /**
     * Reads the whole table, pushes the full unfiltered list into GameCenterCache, then keeps only
     * entries whose package name InstallUtil reports as installed. Query errors give an empty
     * list, which is also passed to setList.
     */
    @Override
    public Observable<List<GameInfoEntity>> getGameCenterListInstalled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111070, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<List<GameInfoEntity>>) proxyResult.result;
        }

        return Rx2Creator.createObservable(() -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111164, new Class[0], List.class);
            if (patchResult.isSupported) {
                return (List<GameInfoEntity>) patchResult.result;
            }

            List<GameInfoEntity> result;
            try {
                result = database.gameCenterInfosDao().query();
            } catch (Exception e) {
                result = new ArrayList<>();
            }
            return result;
        }).map(list -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 111163, new Class[]{List.class}, List.class);
            if (patchResult.isSupported) {
                return (List<GameInfoEntity>) patchResult.result;
            }

            // The cache gets all stored games, not only the installed ones, so later cache lookups
            // still find games that are not installed.
            List<GameInfoEntity> re = new ArrayList<>();
            GameCenterCache.getInstance().setList(list);
            // 过滤一下
            for (GameInfoEntity e : list) {
                // Checks each stored game against the device on every emission. Entries whose
                // package is not found are left out.
                if (InstallUtil.isAppInstalled(context, e.getPackageName())) {
                    re.add(e);
                }
            }
            return re;
        });
    }

    /**
     * Same as getGameCenterListInstalled, and also keeps a game that is not installed in the
     * normal way when GameSandboxManager reports its switch open and the game installed there.
     */
    @Override
    public Observable<List<GameInfoEntity>> getGameCenterListInstalledWithSandbox() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111071, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<List<GameInfoEntity>>) proxyResult.result;
        }

        return Rx2Creator.createObservable(() -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111162, new Class[0], List.class);
            if (patchResult.isSupported) {
                return (List<GameInfoEntity>) patchResult.result;
            }

            List<GameInfoEntity> result;
            try {
                result = database.gameCenterInfosDao().query();
            } catch (Exception e) {
                result = new ArrayList<>();
            }
            return result;
        }).map(list -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 111161, new Class[]{List.class}, List.class);
            if (patchResult.isSupported) {
                return (List<GameInfoEntity>) patchResult.result;
            }

            List<GameInfoEntity> re = new ArrayList<>();
            GameCenterCache.getInstance().setList(list);
            // 过滤一下
            for (GameInfoEntity e : list) {
                if (InstallUtil.isAppInstalled(context, e.getPackageName())) {
                    re.add(e);
                    continue;
                }
                // Both sandbox conditions must hold. A game already kept by the normal install
                // check skipped these checks through the continue above.
                if (GameSandboxManager.INSTANCE.isSwitchOpen(e) && GameSandboxManager.INSTANCE.isInstalled(e)) {
                    re.add(e);
                }
            }
            return re;
        });
    }

    /**
     * Keeps installed games that GameUpdateHelper marks updatable and that
     * UpdatableGameExposureHelper still allows showing. An error upstream or in the filter becomes
     * an empty list, so subscribers do not receive onError.
     */
    @Override
    public Observable<List<GameInfoEntity>> getUpdatableGames() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111131, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<List<GameInfoEntity>>) proxyResult.result;
        }

        return getGameCenterListInstalled()
                .map(installedGameList -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{installedGameList}, null, changeQuickRedirect, true, 111132, new Class[]{List.class}, List.class);
                    if (patchResult.isSupported) {
                        return (List<GameInfoEntity>) patchResult.result;
                    }

                    List<GameInfoEntity> result = new ArrayList<>();

                    // Loaded once per emission rather than once per game, and shared by every
                    // shouldShowUpdatableGame call in the loop.
                    Map<String, String> exposeMap = UpdatableGameExposureHelper.loadExposedVersions();
                    for (GameInfoEntity e : installedGameList) {
                        if (GameUpdateHelper.getInstance().isUpdatable(e) &&
                                UpdatableGameExposureHelper.shouldShowUpdatableGame(e, exposeMap)) {
                            result.add(e);
                        }
                    }

                    return result;
                })
                .onErrorReturnItem(new ArrayList<GameInfoEntity>());
    }

    /**
     * Passes the network proto through unchanged. Nothing is cached.
     */
    @Override
    public Observable<GetCooperativeGameCenterConfigProto> getCooperativeGameCenterConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111125, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GetCooperativeGameCenterConfigProto>) proxyResult.result;
        }

        return protoExecutor.rxExecute(new GetCooperativeGameCenterConfigProto());
    }

    /**
     * Thin network pass-through. The proto reaches the subscriber as is, and failures propagate as
     * stream errors.
     */
    @Override
    public Observable<GetDownloadGuideConfigProto> getDownloadGuideConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111126, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GetDownloadGuideConfigProto>) proxyResult.result;
        }

        return protoExecutor.rxExecute(new GetDownloadGuideConfigProto());
    }

    /**
     * Finds a game whose sandbox config lists pkgName among its uninstall-remind channels. It
     * searches the cached set, or, when the cache returns null, a set built from a blocking table
     * read. An empty but non-null cache is searched as is and yields null.
     */
    @Override
    @Nullable
    @WorkerThread
    public GameInfoEntity getSandboxUninstallGameInfoByPackageName(String pkgName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pkgName}, this, changeQuickRedirect, false, 111128, new Class[]{String.class}, GameInfoEntity.class);
        if (proxyResult.isSupported) {
            return (GameInfoEntity) proxyResult.result;
        }

        // Only a null cache triggers the table read, so this method relies on GameCenterCache
        // returning null when it has not been filled.
        Set<GameInfoEntity> details = GameCenterCache.getInstance().getAllCache();
        if (details == null) {
            details = new HashSet<>(getGameCenterListSync());
        }

        // SetUtils.find returns a matching entity, or null when there is none. With a hash set the
        // iteration order is not defined, so if several entities match, which one is returned is
        // not fixed.
        GameInfoEntity info = SetUtils.find(details, entity -> {
            PatchProxyResult filterResult = PatchProxy.proxy(new Object[]{pkgName, entity}, null, changeQuickRedirect, true, 111135, new Class[]{String.class, GameInfoEntity.class}, Boolean.TYPE);
            if (filterResult.isSupported) {
                return (Boolean) filterResult.result;
            }

            if (entity == null) {
                return false;
            }
            // Entities without a sandbox config or a channel list are rejected before contains is
            // called on them.
            if (entity.sandBoxConfig == null || entity.sandBoxConfig.getUninstallRemindChannelList() == null) {
                return false;
            }
            return entity.sandBoxConfig.getUninstallRemindChannelList().contains(pkgName);
        });

        return info;
    }

    /**
     * Finds a game by exact package name among the cached or stored games, using the same source
     * rule as getSandboxUninstallGameInfoByPackageName. Entries whose app key is empty or contains
     * a fixed substring are skipped. Returns null when nothing matches.
     */
    @Nullable
    @WorkerThread
    @Override
    public GameInfoEntity getGameInfoByPackageNameWithoutWd(String pkgName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pkgName}, this, changeQuickRedirect, false, 111127, new Class[]{String.class}, GameInfoEntity.class);
        if (proxyResult.isSupported) {
            return (GameInfoEntity) proxyResult.result;
        }

        // A null cache triggers a blocking full-table read on the calling thread, which is why the
        // method is marked WorkerThread.
        Set<GameInfoEntity> details = GameCenterCache.getInstance().getAllCache();
        if (details == null) {
            details = new HashSet<>(getGameCenterListSync());
        }

        GameInfoEntity info = SetUtils.find(details, entity -> {
            PatchProxyResult filterResult = PatchProxy.proxy(new Object[]{pkgName, entity}, null, changeQuickRedirect, true, 111136, new Class[]{String.class, GameInfoEntity.class}, Boolean.TYPE);
            if (filterResult.isSupported) {
                return (Boolean) filterResult.result;
            }

            if (entity == null) {
                return false;
            }
            // Entries with an empty app key are rejected before any package-name comparison is
            // made.
            if (TextUtils.isEmpty(entity.getAppKey())) {
                return false;
            }
            // The fixed substring rule excludes certain app keys even when their package name
            // matches.
            if (entity.getAppKey().contains(Util.d(""))) {
                return false;
            }
            return entity.getPackageName().equals(pkgName);
        });

        return info;
    }

    /**
     * Appends an id and channel, joined by a fixed separator into one string, to a JSON string
     * list stored in preferences. Example: id 7 with channel c is stored once; repeating the same
     * pair leaves the list unchanged, while id 7 with another channel adds a second entry.
     */
    @Override
    public void saveDownloadedGame(String id, String channel) {
        if (PatchProxy.proxy(new Object[]{id, channel}, this, changeQuickRedirect, false, 111078, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Context context = AppProfile.getContext();
        String values = GlSharePreferencesUtil.getString(context, Util.d(""), "");
        List<String> list = null;
        // Nothing stored, or a null result from fromJson, both start a new empty list, so the
        // first save creates the list.
        if (!TextUtils.isEmpty(values)) {
            list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
            });
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        // Duplicates are judged on the combined string, so the same id can appear once per
        // channel.
        String finalStr = id + Util.d("") + channel;
        if (!list.contains(finalStr)) {
            list.add(finalStr);
        }
        GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), JsonUtil.toJsonString(list, new TypeToken<List<String>>() {
        }));
    }

    /**
     * Same read-append-write pattern as saveDownloadedGame, storing combined id and channel
     * strings and skipping an exact duplicate.
     */
    @Override
    public void saveInstalledGame(String id, String channel) {
        if (PatchProxy.proxy(new Object[]{id, channel}, this, changeQuickRedirect, false, 111080, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Context context = AppProfile.getContext();
        String values = GlSharePreferencesUtil.getString(context, Util.d(""), "");
        List<String> list = null;
        if (!TextUtils.isEmpty(values)) {
            list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
            });
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        String finalStr = id + Util.d("") + channel;
        if (!list.contains(finalStr)) {
            list.add(finalStr);
        }
        GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), JsonUtil.toJsonString(list, new TypeToken<List<String>>() {
        }));
    }

    /**
     * Stores a bare id, with no channel, skipping duplicates. A matching delete can then remove
     * the entry with one remove call.
     */
    @Override
    public void saveDownloadingGame(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 111093, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Context context = AppProfile.getContext();
        String values = GlSharePreferencesUtil.getString(context, Util.d(""), "");
        List<String> list = null;
        if (!TextUtils.isEmpty(values)) {
            list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
            });
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        // The contains check keeps the list free of repeated ids, which the single-remove deletes
        // depend on to clear an id fully.
        if (!list.contains(id)) {
            list.add(id);
        }
        GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), JsonUtil.toJsonString(list, new TypeToken<List<String>>() {
        }));
    }

    /**
     * Same bare-id append as saveDownloadingGame, written back as a whole JSON list.
     */
    @Override
    public void savePendingGame(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 111096, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Context context = AppProfile.getContext();
        String values = GlSharePreferencesUtil.getString(context, Util.d(""), "");
        List<String> list = null;
        if (!TextUtils.isEmpty(values)) {
            list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
            });
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!list.contains(id)) {
            list.add(id);
        }
        GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), JsonUtil.toJsonString(list, new TypeToken<List<String>>() {
        }));
    }

    /**
     * Returns the stored id list, or a new empty list when nothing is stored or the stored text
     * parses to null. It never returns null.
     */
    @Override
    public List<String> getDownloadCancelGameIds() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111105, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<String>) proxyResult.result;
        }
        Context context = AppProfile.getContext();
        String values = GlSharePreferencesUtil.getString(context, Util.d(""), "");
        List<String> list = null;
        if (!TextUtils.isEmpty(values)) {
            list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
            });
        }

        // A fresh list is returned on a miss, so callers may modify the result without affecting
        // the stored value.
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Bare-id append with duplicate check. The updated list overwrites the stored value in full.
     */
    @Override
    public void saveDownloadCancelGame(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 111102, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Context context = AppProfile.getContext();
        String values = GlSharePreferencesUtil.getString(context, Util.d(""), "");
        List<String> list = null;
        if (!TextUtils.isEmpty(values)) {
            list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
            });
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!list.contains(id)) {
            list.add(id);
        }
        GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), JsonUtil.toJsonString(list, new TypeToken<List<String>>() {
        }));
    }

    /**
     * Bare-id append with duplicate check, following the same read-modify-write steps as the other
     * save methods.
     */
    @Override
    public void saveDownloadFailGame(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 111089, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Context context = AppProfile.getContext();
        String values = GlSharePreferencesUtil.getString(context, Util.d(""), "");
        List<String> list = null;
        if (!TextUtils.isEmpty(values)) {
            list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
            });
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!list.contains(id)) {
            list.add(id);
        }
        GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), JsonUtil.toJsonString(list, new TypeToken<List<String>>() {
        }));
    }

    /**
     * Bare-id append with duplicate check, stored as a JSON list in preferences.
     */
    @Override
    public void saveWifiDownloadGame(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 111077, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Context context = AppProfile.getContext();
        String values = GlSharePreferencesUtil.getString(context, Util.d(""), "");
        List<String> list = null;
        if (!TextUtils.isEmpty(values)) {
            list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
            });
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!list.contains(id)) {
            list.add(id);
        }
        GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), JsonUtil.toJsonString(list, new TypeToken<List<String>>() {
        }));
    }

    /**
     * Same bare-id append, but the read-modify-write is handed to Rx2Creator.createObservableTask
     * with the io scheduler rather than run inline. The TRUE returned by the callable only signals
     * completion.
     */
    @Override
    public void saveSandboxGame(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 111084, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Because the write is scheduled on io, a read immediately after this call may not yet see
        // the new id.
        Rx2Creator.createObservableTask(() -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 111151, new Class[]{String.class}, Boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }

            Context context = AppProfile.getContext();
            String values = GlSharePreferencesUtil.getString(context, Util.d(""), "");
            List<String> list = null;
            if (!TextUtils.isEmpty(values)) {
                list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
                });
            }
            if (list == null) {
                list = new ArrayList<>();
            }
            if (!list.contains(id)) {
                list.add(id);
            }
            GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), JsonUtil.toJsonString(list, new TypeToken<List<String>>() {
            }));
            return Boolean.TRUE;
        }, Schedulers.io());
    }

    /**
     * Removes one occurrence of id from its list. A null or empty id leaves the list unchanged,
     * but the list is still written back.
     */
    @Override
    public void deleteDownloadingGame(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 111094, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Context context = AppProfile.getContext();
        String values = GlSharePreferencesUtil.getString(context, Util.d(""), "");
        List<String> list = null;
        if (!TextUtils.isEmpty(values)) {
            list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
            });
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        // list.remove with a String argument resolves to remove(Object), so the id is matched by
        // equality rather than used as an index. Only the first equal entry is removed.
        if (!TextUtils.isEmpty(id)) {
            list.remove(id);
        }
        GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), JsonUtil.toJsonString(list, new TypeToken<List<String>>() {
        }));
    }

    /**
     * Removes a bare id with the same read-remove-write steps as deleteDownloadingGame.
     */
    @Override
    public void deletePendingGame(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 111098, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Context context = AppProfile.getContext();
        String values = GlSharePreferencesUtil.getString(context, Util.d(""), "");
        List<String> list = null;
        if (!TextUtils.isEmpty(values)) {
            list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
            });
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(id)) {
            list.remove(id);
        }
        GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), JsonUtil.toJsonString(list, new TypeToken<List<String>>() {
        }));
    }

    /**
     * Single-occurrence removal of id. The list is rewritten even when id was absent.
     */
    @Override
    public void deleteDownloadFailGame(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 111090, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Context context = AppProfile.getContext();
        String values = GlSharePreferencesUtil.getString(context, Util.d(""), "");
        List<String> list = null;
        if (!TextUtils.isEmpty(values)) {
            list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
            });
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(id)) {
            list.remove(id);
        }
        GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), JsonUtil.toJsonString(list, new TypeToken<List<String>>() {
        }));
    }

    /**
     * Single-occurrence removal of id, followed by writing the list back in full.
     */
    @Override
    public void deleteDownloadCancelGame(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 111103, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Context context = AppProfile.getContext();
        String values = GlSharePreferencesUtil.getString(context, Util.d(""), "");
        List<String> list = null;
        if (!TextUtils.isEmpty(values)) {
            list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
            });
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(id)) {
            list.remove(id);
        }
        GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), JsonUtil.toJsonString(list, new TypeToken<List<String>>() {
        }));
    }

    /**
     * Single-occurrence removal of id. A blank id skips the remove, but the write still happens.
     */
    @Override
    public void deleteWifiDownloadGame(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 111082, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Context context = AppProfile.getContext();
        String values = GlSharePreferencesUtil.getString(context, Util.d(""), "");
        List<String> list = null;
        if (!TextUtils.isEmpty(values)) {
            list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
            });
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(id)) {
            list.remove(id);
        }
        GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), JsonUtil.toJsonString(list, new TypeToken<List<String>>() {
        }));
    }

    /**
     * Removal counterpart of saveSandboxGame, also handed to createObservableTask on the io
     * scheduler instead of running inline.
     */
    @Override
    public void deleteSandboxGame(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 111085, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Rx2Creator.createObservableTask(() -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 111150, new Class[]{String.class}, Boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }

            Context context = AppProfile.getContext();
            String values = GlSharePreferencesUtil.getString(context, Util.d(""), "");
            List<String> list = null;
            if (!TextUtils.isEmpty(values)) {
                list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
                });
            }
            if (list == null) {
                list = new ArrayList<>();
            }
            if (!TextUtils.isEmpty(id)) {
                list.remove(id);
            }
            GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), JsonUtil.toJsonString(list, new TypeToken<List<String>>() {
            }));
            return Boolean.TRUE;
        }, Schedulers.io());
    }

    /**
     * Writes an empty string. The readers treat that the same as no stored list and return an
     * empty result.
     */
    @Override
    public void clearDownloadCancelGame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111104, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), "");
    }

    /**
     * Clears the list by storing an empty string, which later reads turn into an empty list.
     */
    @Override
    public void clearDownloadFailGame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111091, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), "");
    }

    /**
     * Same empty-string clear. A later save starts from a new empty list.
     */
    @Override
    public void clearDownloadingGame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), "");
    }

    /**
     * Same empty-string clear as the other clear methods.
     */
    @Override
    public void clearPendingGame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111099, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), "");
    }

    /**
     * Same empty-string clear.
     */
    @Override
    public void clearWifiDownloadGame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111083, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), "");
    }

    /**
     * Returns the stored strings, or a new empty list when nothing is stored or parsing yields
     * null. It never returns null.
     */
    @Override
    public List<String> getDownloadedGameList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111079, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<String>) proxyResult.result;
        }
        Context context = AppProfile.getContext();
        String values = GlSharePreferencesUtil.getString(context, Util.d(""), "");
        List<String> list = null;
        if (!TextUtils.isEmpty(values)) {
            list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
            });
        }
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Reads its preference list with no cache in between, so every call parses the JSON again.
     */
    @Override
    public List<String> getInstalledGameList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111081, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<String>) proxyResult.result;
        }
        String values = GlSharePreferencesUtil.getString(AppProfile.getContext(), Util.d(""), "");
        List<String> list = null;
        if (!TextUtils.isEmpty(values)) {
            list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
            });
        }

        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Returns the stored ids, falling back to a new empty list.
     */
    @Override
    public List<String> getDownloadingGameIds() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111100, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<String>) proxyResult.result;
        }
        String values = GlSharePreferencesUtil.getString(AppProfile.getContext(), Util.d(""), "");
        List<String> list = null;
        if (!TextUtils.isEmpty(values)) {
            list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
            });
        }

        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Returns the stored ids, falling back to a new empty list when nothing is stored.
     */
    @Override
    public List<String> getWifiDownloadGameIds() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111087, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<String>) proxyResult.result;
        }
        String values;
        values = GlSharePreferencesUtil.getString(AppProfile.getContext(), Util.d(""), "");

        List<String> list;
        list = null;
        if (!TextUtils.isEmpty(values)) {
            list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
            });
        }

        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Returns the stored ids without waiting for a pending saveSandboxGame or deleteSandboxGame
     * task.
     */
    @Override
    public List<String> getSandboxGameIds() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111086, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<String>) proxyResult.result;
        }
        String values = GlSharePreferencesUtil.getString(AppProfile.getContext(), Util.d(""), "");
        List<String> list = null;
        if (!TextUtils.isEmpty(values)) {
            list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
            });
        }

        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Takes the home repo's download records and keeps those whose APK GLGameDownloader reports as
     * downloaded. Without a home repo it emits an empty list at once, and errors also become an
     * empty list.
     */
    @Override
    public Observable<List<GameInfoEntity>> getPendingInstallGames() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111129, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<List<GameInfoEntity>>) proxyResult.result;
        }
        // Looked up on each call rather than held in a field, so the result follows whatever
        // RepoHelper currently returns.
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (homeRepo == null) {
            return Observable.just(new ArrayList<GameInfoEntity>());
        }
        return homeRepo.getGameDownloadRecords()
                .map(gameInfoEntityList -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{gameInfoEntityList}, null, changeQuickRedirect, true, 111134, new Class[]{List.class}, List.class);
                    if (patchResult.isSupported) {
                        return (List<GameInfoEntity>) patchResult.result;
                    }

                    // The order of the download records is kept; only the entries that fail the
                    // check are dropped.
                    List<GameInfoEntity> pendingList = new ArrayList<>();
                    for (GameInfoEntity entityInfo : gameInfoEntityList) {
                        if (GLGameDownloader.getInstance().checkApkDownloaded(entityInfo)) {
                            pendingList.add(entityInfo);
                        }
                    }
                    return pendingList;
                })
                .onErrorReturnItem(new ArrayList<GameInfoEntity>());
    }

    /**
     * Preferences are read when this method is called, not when the stream is subscribed, so an
     * Observable built earlier does not see later saves. The ids are deduplicated into a set and
     * resolved through loadGameListByIds; ids without a table row drop out.
     */
    @Override
    public Observable<List<GameInfoEntity>> getDownloadCancelGame() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111106, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<List<GameInfoEntity>>) proxyResult.result;
        }
        String values;
        values = GlSharePreferencesUtil.getString(AppProfile.getContext(), Util.d(""), "");

        List<String> list;
        list = null;
        if (!TextUtils.isEmpty(values)) {
            list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
            });
        }

        if (list == null) {
            return Rx2Creator.createObservable(ArrayList::new);
        }
        // Stored ids with no matching table row produce no entry, so the emitted list can be
        // shorter than the stored id list.
        return loadGameListByIds(new HashSet<>(list));

    }

    /**
     * Builds the game list for the stored ids in the same way as getDownloadCancelGame, reading
     * preferences immediately and resolving the ids against the table on subscription.
     */
    @Override
    public Observable<List<GameInfoEntity>> getDownloadFailGame() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111092, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<List<GameInfoEntity>>) proxyResult.result;
        }
        String values;
        values = GlSharePreferencesUtil.getString(AppProfile.getContext(), Util.d(""), "");

        List<String> list;
        list = null;
        if (!TextUtils.isEmpty(values)) {
            list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
            });
        }

        if (list == null) {
            return Rx2Creator.createObservable(ArrayList::new);
        }

        return loadGameListByIds(new HashSet<>(list));

    }

    /**
     * Same pattern: parse the stored ids now, then resolve them against the table through
     * loadGameListByIds.
     */
    @Override
    public Observable<List<GameInfoEntity>> getPendingGame() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111097, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<List<GameInfoEntity>>) proxyResult.result;
        }
        String values;
        values = GlSharePreferencesUtil.getString(AppProfile.getContext(), Util.d(""), "");

        List<String> list;
        list = null;
        if (!TextUtils.isEmpty(values)) {
            list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
            });
        }

        if (list == null) {
            return Rx2Creator.createObservable(ArrayList::new);
        }
        return loadGameListByIds(new HashSet<>(list));

    }

    /**
     * Same pattern: stored ids resolved to table rows, with an empty stream when nothing is
     * stored.
     */
    @Override
    public Observable<List<GameInfoEntity>> getDownloadingGame() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111101, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<List<GameInfoEntity>>) proxyResult.result;
        }
        String values;
        values = GlSharePreferencesUtil.getString(AppProfile.getContext(), Util.d(""), "");

        List<String> list;
        list = null;
        if (!TextUtils.isEmpty(values)) {
            list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
            });
        }

        if (list == null) {
            return Rx2Creator.createObservable(ArrayList::new);
        }
        return loadGameListByIds(new HashSet<>(list));

    }

    /**
     * Keeps download records that have started, are downloading, or are waiting for Wi-Fi. Without
     * a home repo, or on any error, it emits an empty list.
     */
    @Override
    public Observable<List<GameInfoEntity>> getDownloadingInProgressGames() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111130, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<List<GameInfoEntity>>) proxyResult.result;
        }
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (homeRepo == null) {
            return Observable.just(new ArrayList<GameInfoEntity>());
        }
        return homeRepo.getGameDownloadRecords()
                .map(gameInfoEntityList -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{gameInfoEntityList}, null, changeQuickRedirect, true, 111133, new Class[]{List.class}, List.class);
                    if (patchResult.isSupported) {
                        return (List<GameInfoEntity>) patchResult.result;
                    }

                    List<GameInfoEntity> pendingList = new ArrayList<>();
                    for (GameInfoEntity entityInfo : gameInfoEntityList) {
                        // The three checks short-circuit in this order, so a record that has
                        // started is kept without the other two being queried.
                        if (GLGameDownloader.getInstance().isDownloadStarted(entityInfo)
                                || GLGameDownloader.getInstance().isDownloading(entityInfo)
                                || GLGameDownloader.getInstance().isWaitingWifi(entityInfo)) {
                            pendingList.add(entityInfo);
                        }
                    }
                    return pendingList;
                })
                .onErrorReturnItem(new ArrayList<GameInfoEntity>());
    }

    /**
     * Stored ids are resolved to table rows through loadGameListByIds, and ids without a row are
     * dropped.
     */
    @Override
    public Observable<List<GameInfoEntity>> getWifiDownloadGame() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111088, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<List<GameInfoEntity>>) proxyResult.result;
        }
        String values;
        values = GlSharePreferencesUtil.getString(AppProfile.getContext(), Util.d(""), "");

        List<String> list;
        list = null;
        if (!TextUtils.isEmpty(values)) {
            list = JsonUtil.fromJson(values, new TypeToken<List<String>>() {
            });
        }

        if (list == null) {
            return Rx2Creator.createObservable(ArrayList::new);
        }
        return loadGameListByIds(new HashSet<>(list));

    }

    /**
     * Serializes the whole map and overwrites the stored value. An empty serialization is not
     * written, so the previous data stays in that case.
     */
    @Override
    public void saveGameAdData(Map<String, GameAdLogDataWrapper> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 111107, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String values = JsonUtil.toJsonString(map);
        // This guard is the only condition under which an older value survives a save.
        if (!TextUtils.isEmpty(values)) {
            GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), values);
        }
    }

    /**
     * Parses the stored JSON back into a HashMap. The method is annotated Nullable, and the parse
     * runs even when the stored value is empty.
     */
    @Override
    @Nullable
    public Map<String, GameAdLogDataWrapper> getGameAdData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111108, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map<String, GameAdLogDataWrapper>) proxyResult.result;
        }
        String values = GlSharePreferencesUtil.getString(AppProfile.getContext(), Util.d(""), "");
        return JsonUtil.fromJson(values, new TypeToken<HashMap<String, GameAdLogDataWrapper>>() {
        });
    }

    /**
     * Fetches the game-center config from the network. When the list is non-empty, it is saved
     * under category 58, the category the local lookups read, and emitted. A missing or empty list
     * is not saved, so previously saved configs stay, and an empty list is emitted.
     */
    @Override
    public Observable<List<AppConfigEntity>> cacheGameCenterConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111072, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<List<AppConfigEntity>>) proxyResult.result;
        }

        return protoExecutor.rxExecute(new GameCenterConfigProto()).map(proto -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 111160, new Class[]{GameCenterConfigProto.class}, List.class);
            if (patchResult.isSupported) {
                return (List<AppConfigEntity>) patchResult.result;
            }

            // Starts empty so the stream emits a list rather than null when the server returns
            // nothing usable.
            List<AppConfigEntity> resultList = new ArrayList<>();
            //缓存一下
            if (proto != null && CollectionUtil.isNoEmpty(proto.getConfigList())) {
                Sdks.getServiceConfigSdk().configManager().saveConfigEntityList(context, new SerializableList<AppConfigEntity>(proto.getConfigList()), 58, Util.d(""));
                resultList = proto.getConfigList();
            }
            return resultList;
        });
    }

    /**
     * Refreshes and saves the configs, then picks a match of the given type from the fresh list.
     * Its os rule differs from the local lookup: only a null os skips isOsValid here, so an empty
     * but non-null os must pass isOsValid, whereas the local methods treat an empty os like a
     * missing one.
     */
    @Override
    public Observable<AppConfigEntity> getGameCenterConfigNet(@GameCenterRepo.TypeGameCenterConfig final String type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 111075, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<AppConfigEntity>) proxyResult.result;
        }

        return cacheGameCenterConfig().map(configList -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{type, configList}, null, changeQuickRedirect, true, 111154, new Class[]{String.class, List.class}, AppConfigEntity.class);
            if (patchResult.isSupported) {
                return (AppConfigEntity) patchResult.result;
            }

            return ListUtils.find(configList, appConfigEntity -> {
                PatchProxyResult filterResult = PatchProxy.proxy(new Object[]{type, appConfigEntity}, null, changeQuickRedirect, true, 111155, new Class[]{String.class, AppConfigEntity.class}, Boolean.TYPE);
                if (filterResult.isSupported) {
                    return (Boolean) filterResult.result;
                }

                // Null entries are rejected first, so the predicate never dereferences a null list
                // element.
                return appConfigEntity != null
                        && TextUtils.equals(type, appConfigEntity.type)
                        && (appConfigEntity.os == null || appConfigEntity.isOsValid());
            });
        });
    }

    /**
     * Same network refresh and os rule as getGameCenterConfigNet, but wraps the outcome as SUCCESS
     * with the entity or UNKNOWN with null, so a miss is emitted as a result object rather than a
     * null.
     */
    @Override
    public Observable<GLResult<AppConfigEntity>> getGameCenterConfigNetResult(@GameCenterRepo.TypeGameCenterConfig final String type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 111076, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GLResult<AppConfigEntity>>) proxyResult.result;
        }

        return cacheGameCenterConfig().map(configList -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{type, configList}, null, changeQuickRedirect, true, 111152, new Class[]{String.class, List.class}, GLResult.class);
            if (patchResult.isSupported) {
                return (GLResult<AppConfigEntity>) patchResult.result;
            }

            AppConfigEntity configEntity = ListUtils.find(configList, appConfigEntity -> {
                PatchProxyResult filterResult = PatchProxy.proxy(new Object[]{type, appConfigEntity}, null, changeQuickRedirect, true, 111153, new Class[]{String.class, AppConfigEntity.class}, Boolean.TYPE);
                if (filterResult.isSupported) {
                    return (Boolean) filterResult.result;
                }

                return appConfigEntity != null
                        && TextUtils.equals(type, appConfigEntity.type)
                        && (appConfigEntity.os == null || appConfigEntity.isOsValid());
            });

            GLResult<AppConfigEntity> re;
            if (configEntity != null) {
                re = new GLResult<AppConfigEntity>(GLProtoResult.SUCCESS, configEntity);
            } else {
                re = new GLResult<AppConfigEntity>(GLProtoResult.UNKNOWN, null);
            }
            return re;
        });
    }

    /**
     * Reports installed games to the server and calls the callback's onFinish when the chain
     * succeeds or fails. The chain runs in order: privacy gate, installed square ids, package scan
     * with a tracking event, then the AppInstalledGamesProto request, composed through
     * Rx2Schedulers.observableIoToMain before subscribing.
     */
    @Override
    public void uploadInstalledGameConfig(Object callBack, final boolean ignorePrivacyCheck) {
        if (PatchProxy.proxy(new Object[]{callBack, new Byte(ignorePrivacyCheck ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 111110, new Class[]{Object.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A callBack that is not a RequestCallBack, null included, makes the method return with no
        // callback at all.
        if (!(callBack instanceof RequestCallBack)) {
            return;
        }
        // Without a home repo nothing is sent, but onFinish is still called, so the caller is not
        // left waiting.
        if (RepoHelper.getHomeRepo() == null) {
            if (callBack != null) {
                ((RequestCallBack) callBack).onFinish();
            }
            return;
        }
        // The callback is captured once and used by both the success and the error consumers.
        final Object finalCallBack = callBack;
        Rx2Creator.createObservable(() -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Byte(ignorePrivacyCheck ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 111148, new Class[]{Boolean.TYPE}, Boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }

            // Throws when the privacy SDK check fails and the caller did not ask to ignore it. The
            // error skips the remaining steps and reaches the error consumer, which still calls
            // onFinish.
            if (!Sdks.getServicePrivacySdk().check() && !ignorePrivacyCheck) {
                throw new IllegalArgumentException(Util.d(""));
            }
            return Boolean.TRUE;
        }).flatMap(ignore -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{ignore}, this, changeQuickRedirect, false, 111147, new Class[]{Boolean.class}, ObservableSource.class);
            if (patchResult.isSupported) {
                return (ObservableSource<List<String>>) patchResult.result;
            }

            // The Boolean from the gate carries no data; it only sequences the installed square-id
            // lookup after the privacy check.
            return getGameCenterListInstalledSquareId();
        }).flatMap(squareIds -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{squareIds}, this, changeQuickRedirect, false, 111146, new Class[]{List.class}, Observable.class);
            if (patchResult.isSupported) {
                return (Observable<AppInstalledGamesProto>) patchResult.result;
            }

            // Scans installed packages by keyword, then records the scanned list as JSON in a
            // tracking event before the request is sent, so the event is logged even if the
            // request later fails.
            List<PackageChannelInfo> pkgs = getAllInstalledNeteaseGamesInfo();
            // 先打点一下
            Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), JsonUtil.toJsonString(pkgs));

            // Adds up to two fixed package names, each only when InstallUtil finds it installed.
            List<String> wyyGameList = new ArrayList<>();
            if (InstallUtil.isAppInstalled(context, Util.d(""))) {
                wyyGameList.add(Util.d(""));
            }
            if (InstallUtil.isAppInstalled(context, Util.d(""))) {
                wyyGameList.add(Util.d(""));
            }

            // Only the strings returned by getPackageInfo are sent. The version fields collected
            // during the scan are not part of the request.
            List<String> packageNames = ListUtils.map(pkgs, PackageChannelInfo::getPackageInfo);

            // The square ids, the fixed-name list and the scanned package strings all go into one
            // request.
            return protoExecutor.rxExecute(new AppInstalledGamesProto(squareIds, wyyGameList, packageNames));
        }).compose(Rx2Schedulers.observableIoToMain()).subscribe(proto -> {
                    if (PatchProxy.proxy(new Object[]{finalCallBack, proto}, null, changeQuickRedirect, true, 111145, new Class[]{Object.class, AppInstalledGamesProto.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (proto != null && proto.getResult() != null) {
                        proto.getResult().isSuccess();
                    }

                    if (finalCallBack != null) {
                        ((RequestCallBack) finalCallBack).onFinish();
                    }
                },
                throwable -> {
                    if (PatchProxy.proxy(new Object[]{finalCallBack, throwable}, null, changeQuickRedirect, true, 111144, new Class[]{Object.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (finalCallBack != null) {
                        ((RequestCallBack) finalCallBack).onFinish();
                    }
                });
    }

    /**
     * Collects the package names of activities that the package manager resolves for a fixed
     * intent action and category, queried with the flag value 131136. Names are deduplicated
     * through the HashSet, and entries without activityInfo or a package name are skipped. An
     * exception is logged, and the names gathered before it are returned.
     */
    @Override
    public Set<String> getAllInstalledPackages() {
        // The log tag is built before the patch check, so it is computed even when a patch takes
        // over the call.
        final String tag = Util.d("");

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111112, new Class[0], Set.class);
        if (proxyResult.isSupported) {
            return (Set<String>) proxyResult.result;
        }

        final Set<String> packages = new HashSet<>();

        try {
            Intent i = new Intent(Util.d(""));
            i.addCategory(Util.d(""));

            // Several activities from one package can resolve for this intent; the set keeps each
            // package name once.
            List<ResolveInfo> appList = AppProfile.getContext().getPackageManager().queryIntentActivities(i, 131136);
            if (CollectionUtil.isNoEmpty(appList)) {
                for (ResolveInfo ri : appList) {
                    if (ri.activityInfo != null) {
                        if (ri.activityInfo.packageName != null) {
                            packages.add(ri.activityInfo.packageName);
                        }
                    }
                }
            }

            // The whole set is logged after the scan, which can make a long log line on devices
            // with many apps.
            LogUtil.d(tag, Util.d("") + packages);
        } catch (Exception e) {
            LogUtil.e(tag, Util.d("") + e.getMessage());
        }

        return packages;
    }
}
