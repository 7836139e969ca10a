/*
 * Records the games the user has posted to by reusing the opened-game list logic of
 * GameOpenRecordHelper under the key from its overridden getRecordKey, with its own shared
 * instance. savePostedGame turns a game id into an AppConfigEntity asynchronously. loadGameCycle
 * searches the cycle game cache from getCycleGameCache and, on a miss, asks the discovery
 * repository for the game circle detail, handing the result back through a LiveData. The first
 * value delivered is put at the front of the list with openGame, and a null value records nothing.
 */
package com.netease.gl.servicegamecenter.record;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.circle.CycleGameCacheData;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import de.MainThreadPoster;

import java.util.List;

public class GamePostRecordHelper extends GameOpenRecordHelper implements IGamePostRecordHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This field is separate from the parent's RECORD_INSTANCE, so this getInstance and
     * GameOpenRecordHelper.getInstance return different objects.
     */
    private static IGamePostRecordHelper RECORD_INSTANCE;

    public static IGamePostRecordHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 111046, new Class[0], IGamePostRecordHelper.class);
        if(result.isSupported){return (IGamePostRecordHelper)result.result;}
        // Same double-checked creation as the parent; the lock is on this class, so the two
        // singletons never contend.
        if (RECORD_INSTANCE == null) {
            synchronized (GamePostRecordHelper.class) {
                if (RECORD_INSTANCE == null) {
                    RECORD_INSTANCE = new GamePostRecordHelper();
                }
            }
        }
        return RECORD_INSTANCE;
    }

    private static final String NAME = "gl_cycle_posted_game_config";

    private static final String POSTED_GAME_BEFORE_KEY = "posted_game_before_key";

    @NonNull
    @Override
    public String getRecordKey() {
        // Every inherited read, write and trim goes through this key, so overriding it sends all
        // of the inherited list operations to the key returned here.
        return Util.d("");
    }

    @Override
    public void savePostedGame(String gameId) {
        if (PatchProxy.proxy(new Object[]{gameId}, this, changeQuickRedirect, false, 111047, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // An empty id is dropped before any cache or network lookup starts.
            if (TextUtils.isEmpty(gameId)) {
                return;
            }
            final LiveData<AppConfigEntity> liveData = loadGameCycle(gameId);
            // The observer is attached with observeForever, so no lifecycle removes it; it must
            // remove itself.
            liveData.observeForever(new Observer<AppConfigEntity>() {
                                        public ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onChanged(@Nullable AppConfigEntity game) {
                                            if (PatchProxy.proxy(new Object[]{game}, this, changeQuickRedirect, false, 111056, new Class[]{AppConfigEntity.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            try {
                                                // The observer removes itself before recording, so
                                                // only the first value posted to the lookup LiveData
                                                // counts. A null game from a failed lookup records
                                                // nothing; otherwise openGame puts it at the front
                                                // of the posted list, using the application context.
                                                liveData.removeObserver(this);
                                                if (game != null)
                                                    openGame(AppProfile.getContext(), game);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    }
            );
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    // Looks the game up in the cached cycle data first and falls back to loading its circle detail.
    private LiveData<AppConfigEntity> loadGameCycle(@NonNull String gameId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameId}, this, changeQuickRedirect, false, 111048, new Class[]{String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }

        // A fresh LiveData is made for each lookup. The paths below post to it either the cached
        // match, the circle detail result, or null.
        final MutableLiveData<AppConfigEntity> liveData = new MutableLiveData<>();
        if (TextUtils.isEmpty(gameId)) {
            // postValue hands the value to the main thread later, so the observer that
            // savePostedGame attaches after this returns still gets the null.
            liveData.postValue(null);
            return liveData;
        }
        getCycleGameCache().observeForever(new Observer<CycleGameCacheData>() {
                                               public ChangeQuickRedirect changeQuickRedirect;

                                               @Override
                                               public void onChanged(@Nullable CycleGameCacheData cacheData) {
                                                   if (PatchProxy.proxy(new Object[]{cacheData}, this, changeQuickRedirect, false, 111058, new Class[]{CycleGameCacheData.class}, Void.TYPE).isSupported) {
                                                       return;
                                                   }
                                                   AppConfigEntity targetGame = null;
                                                   // A null cache, which the cache loader posts on
                                                   // error, leaves both lists null, so the lookup falls
                                                   // through to the network request.
                                                   final List<AppConfigEntity> gameList = cacheData != null ? cacheData.gameList : null;
                                                   final List<AppConfigEntity> interestList = cacheData != null ? cacheData.interestList : null;
                                                   // gameList is searched before interestList and the
                                                   // first matching id wins, so an id present in both
                                                   // resolves to the gameList entry.
                                                   if (CollectionUtil.isNoEmpty(gameList)) {
                                                       for (int i = 0; i < gameList.size(); i++) {
                                                           if (StringUtil.safeEquals(gameList.get(i).id, gameId)) {
                                                               targetGame = gameList.get(i);
                                                               break;
                                                           }
                                                       }
                                                   }
                                                   if (targetGame == null && CollectionUtil.isNoEmpty(interestList)) {
                                                       for (int i = 0; i < interestList.size(); i++) {
                                                           if (StringUtil.safeEquals(interestList.get(i).id, gameId)) {
                                                               targetGame = interestList.get(i);
                                                               break;
                                                           }
                                                       }
                                                   }

                                                   if (targetGame != null) {
                                                       liveData.postValue(targetGame);
                                                       return;
                                                   }
                                                   // On a cache miss the same LiveData is passed on,
                                                   // and the detail request posts straight into it.
                                                   loadGameCircleDetail(gameId, liveData);
                                               }
                                           }

        );
        return liveData;
    }

    private LiveData<CycleGameCacheData> getCycleGameCache() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111049, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }

        // Bridges the Rx cache load to a LiveData. Emitted values are observed on the main thread
        // and posted, and an error posts null instead of propagating, so loadGameCycle still gets
        // a callback and moves on to the network path.
        final MutableLiveData<CycleGameCacheData> liveData = new MutableLiveData<>();
        RepoHelper.getDiscoveryRepo().loadCycleGameDataFromCache()
                .observeOn(MainThreadPoster.mainThread())
                .subscribe(liveData2 -> {
                        if (PatchProxy.proxy(new Object[]{liveData, liveData2}, null, changeQuickRedirect, true, 111054, new Class[]{MutableLiveData.class, CycleGameCacheData.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        liveData.postValue(liveData2);
                    },
                        throwable -> {
                            if (PatchProxy.proxy(new Object[]{liveData, throwable}, null, changeQuickRedirect, true, 111053, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            liveData.postValue(null);
                        }
                );
        return liveData;
    }

    private void loadGameCircleDetail(@NonNull String gameId, @NonNull MutableLiveData<AppConfigEntity> liveData) {
        if (PatchProxy.proxy(new Object[]{gameId, liveData}, this, changeQuickRedirect, false, 111050, new Class[]{String.class, MutableLiveData.class}, Void.TYPE).isSupported) {
            return;
        }

        if (TextUtils.isEmpty(gameId) || liveData == null) return;
        // The detail request runs on an IO thread and delivers on the main thread. The response's
        // specific payload becomes the game, or null when the response itself is null.
        RepoHelper.getDiscoveryRepo().getGameCircleDetail2(gameId).compose(Rx2Schedulers
                .observableIoToMain())
                .subscribe(
                        result -> {
                                if (PatchProxy.proxy(new Object[]{liveData, result}, null, changeQuickRedirect, true, 111052, new Class[]{MutableLiveData.class, GLResult.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                final AppConfigEntity game = result != null ? result.getSpecific() : null;
                                if (liveData != null) {
                                    liveData.postValue(game);
                                }

                        },
                        throwable -> {
                                if (PatchProxy.proxy(new Object[]{liveData, throwable}, null, changeQuickRedirect, true, 111051, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // A failed request posts null, which savePostedGame treats as
                                // nothing to record.
                                liveData.postValue(null);
                        }
                );

    }

}
