/*
 * Loads game circle configuration entries and hands each result to callers as LiveData.
 * getCycleGameCache and getCycle2Config wrap repository Rx streams and post the value, or null on
 * error. loadGameCycle searches the cached game list and then the interest list by id, and on a
 * miss it falls back to a network detail request through loadGameCircleDetail. loadGameCycleByTag
 * searches the same cache by tag, with no fallback. loadGameCycleFromCache reads one entry by id,
 * and saveToCache builds a disk IO task that stores a list of entries through the config manager.
 */
package com.netease.gl.service.base.viewmodel.game;

import android.app.Application;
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
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.config.SerializableList;
import com.netease.gl.servicefeed.feed.bean.circle.CycleGameCacheData;
import com.netease.gl.servicenet.proto.result.GLResult;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class CycleGameViewModel extends DefaultViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CycleGameViewModel(Application application) {
        super(application);
    }

    /**
     * Builds a new LiveData on each call and fills it from the repository's cached circle data.
     * Success and error both deliver through postValue, so a failed read shows up as a null value
     * rather than an exception.
     */
    public LiveData<CycleGameCacheData> getCycleGameCache() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92510, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        final MutableLiveData<CycleGameCacheData> data = new MutableLiveData<>();
        getDiscoveryRepo().loadCycleGameDataFromCache()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(caches -> {
                    // Each lambda carries its own static patch hook and passes the captured
                    // LiveData to it as an extra argument.
                    if (!PatchProxy.proxy(new Object[]{data, caches}, null, changeQuickRedirect, true, 92525, new Class[]{MutableLiveData.class, CycleGameCacheData.class}, Void.TYPE).isSupported) {
                        data.postValue(caches);
                    }
                }, throwable -> {
                    if (!PatchProxy.proxy(new Object[]{data, throwable}, null, changeQuickRedirect, true, 92524, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE).isSupported) {
                        // Posting null here is what lets loadGameCycle treat a failed cache read
                        // as a cache miss.
                        data.postValue(null);
                    }
                });
        return data;
    }

    /**
     * Works like getCycleGameCache: a failure posts null, so observers cannot tell an error from a
     * missing config.
     */
    public MutableLiveData<AppConfigEntity> getCycle2Config() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92511, new Class[0], MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        final MutableLiveData<AppConfigEntity> data = new MutableLiveData<>();
        getDiscoveryRepo().getCycle2Config()
                .compose(Rx2Schedulers.<AppConfigEntity>observableIoToMain())
                .subscribe(entity -> {
                    if (!PatchProxy.proxy(new Object[]{data, entity}, null, changeQuickRedirect, true, 92523, new Class[]{MutableLiveData.class, AppConfigEntity.class}, Void.TYPE).isSupported) {
                        data.postValue(entity);
                    }
                }, throwable -> {
                    if (!PatchProxy.proxy(new Object[]{data, throwable}, null, changeQuickRedirect, true, 92522, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE).isSupported) {
                        data.postValue(null);
                    }
                });
        return data;
    }

    /**
     * Fills a LiveData that the caller supplies instead of returning one, which lets loadGameCycle
     * send its network fallback into the object it already returned. When id is empty or data is
     * null, nothing is posted, and the caller's LiveData keeps its earlier value.
     */
    public void loadGameCircleDetail(@NonNull String id, @NonNull final MutableLiveData<AppConfigEntity> data) {
        if (PatchProxy.proxy(new Object[]{id, data}, this, changeQuickRedirect, false, 92516, new Class[]{String.class, MutableLiveData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(id) && data != null) {
            getDiscoveryRepo().getGameCircleDetail2(id)
                    .compose(Rx2Schedulers.<GLResult<AppConfigEntity>>observableIoToMain())
                    .subscribe(appConfigEntityGLResult -> {
                        if (!PatchProxy.proxy(new Object[]{data, appConfigEntityGLResult}, null, changeQuickRedirect, true, 92518, new Class[]{MutableLiveData.class, GLResult.class}, Void.TYPE).isSupported) {
                            // A null GLResult becomes a null entity, so observers get null instead
                            // of the callback failing.
                            AppConfigEntity entity = appConfigEntityGLResult != null ? appConfigEntityGLResult.getSpecific() : null;
                            if (data != null) {
                                data.postValue(entity);
                            }
                        }
                    }, throwable -> {
                        if (!PatchProxy.proxy(new Object[]{data, throwable}, null, changeQuickRedirect, true, 92517, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE).isSupported) {
                            data.postValue(null);
                        }
                    });
        }
    }

    /**
     * Example: for id "12", with no match in gameList and an entry whose id is "12" in
     * interestList, that entry is posted. If neither list matches, or the cache read gave null,
     * loadGameCircleDetail requests the entry and posts it into the same data.
     */
    public LiveData<AppConfigEntity> loadGameCycle(@NonNull final String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 92514, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        final MutableLiveData<AppConfigEntity> data = new MutableLiveData<>();
        // An empty id posts null straight away without reading the cache.
        if (TextUtils.isEmpty(id)) {
            data.postValue(null);
        } else {
            // Each call creates a new cache LiveData and observes it with observeForever, so every
            // emission of that LiveData runs the lookup again.
            getCycleGameCache().observeForever(new Observer<CycleGameCacheData>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable CycleGameCacheData caches) {
                    if (PatchProxy.proxy(new Object[]{caches}, this, changeQuickRedirect, false, 92526, new Class[]{CycleGameCacheData.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppConfigEntity tmp = null;
                    if (caches != null) {
                        List<AppConfigEntity> gameList = caches.gameList;
                        List<AppConfigEntity> interestList = caches.interestList;
                        // gameList is searched before interestList, so an id present in both
                        // resolves to the game entry; within a list, the first match in order
                        // wins.
                        if (CollectionUtil.isNoEmpty(gameList)) {
                            int size = gameList.size();
                            for (int i = 0; i < size; i++) {
                                if (StringUtil.safeEquals(gameList.get(i).id, id)) {
                                    tmp = gameList.get(i);
                                    break;
                                }
                            }
                        }

                        // interestList is consulted only when gameList produced no match.
                        if (tmp == null && CollectionUtil.isNoEmpty(interestList)) {
                            int length = interestList.size();
                            for (int i = 0; i < length; i++) {
                                if (StringUtil.safeEquals(interestList.get(i).id, id)) {
                                    tmp = interestList.get(i);
                                    break;
                                }
                            }
                        }
                    }

                    if (tmp != null) {
                        data.postValue(tmp);
                    } else {
                        // A miss, including a null cache, goes to the network request instead of
                        // posting null.
                        loadGameCircleDetail(id, data);
                    }
                }
            });
        }
        return data;
    }

    /**
     * Uses the same two-list search as loadGameCycle but matches on getTag() and has no network
     * fallback, so a tag missing from both lists posts null.
     */
    public LiveData<AppConfigEntity> loadGameCycleByTag(@NonNull final String tag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 92515, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        final MutableLiveData<AppConfigEntity> data = new MutableLiveData<>();
        if (TextUtils.isEmpty(tag)) {
            data.postValue(null);
        } else {
            getCycleGameCache().observeForever(new Observer<CycleGameCacheData>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable CycleGameCacheData caches) {
                    if (PatchProxy.proxy(new Object[]{caches}, this, changeQuickRedirect, false, 92528, new Class[]{CycleGameCacheData.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppConfigEntity tmp = null;
                    if (caches != null) {
                        List<AppConfigEntity> gameList = caches.gameList;
                        List<AppConfigEntity> interestList = caches.interestList;
                        if (CollectionUtil.isNoEmpty(gameList)) {
                            int size = gameList.size();
                            for (int i = 0; i < size; i++) {
                                if (StringUtil.safeEquals(gameList.get(i).getTag(), tag)) {
                                    tmp = gameList.get(i);
                                    break;
                                }
                            }
                        }

                        if (tmp == null && CollectionUtil.isNoEmpty(interestList)) {
                            int length = interestList.size();
                            for (int i = 0; i < length; i++) {
                                if (StringUtil.safeEquals(interestList.get(i).getTag(), tag)) {
                                    tmp = interestList.get(i);
                                    break;
                                }
                            }
                        }
                    }
                    // tmp stays null when the cache is null or no entry matches, so observers
                    // receive null in those cases.
                    data.postValue(tmp);
                }
            });
        }
        return data;
    }

    /**
     * Reads one entry by id through the repository's own cache lookup. Unlike the other loaders,
     * it applies no observeOn or scheduler transform, so the callbacks run on whatever thread the
     * repository stream emits on; postValue can be called from any thread.
     */
    public LiveData<AppConfigEntity> loadGameCycleFromCache(@NonNull String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 92513, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        final MutableLiveData<AppConfigEntity> data = new MutableLiveData<>();

        // An empty id posts null, matching loadGameCycle and loadGameCycleByTag.
        if (TextUtils.isEmpty(id)) {
            data.postValue(null);
        } else {
            getDiscoveryRepo().loadGameCycleFromCache(id)
                    .subscribe(appConfigEntity -> {
                        if (!PatchProxy.proxy(new Object[]{data, appConfigEntity}, null, changeQuickRedirect, true, 92520, new Class[]{MutableLiveData.class, AppConfigEntity.class}, Void.TYPE).isSupported) {
                            data.postValue(appConfigEntity);
                        }
                    }, throwable -> {
                        if (!PatchProxy.proxy(new Object[]{data, throwable}, null, changeQuickRedirect, true, 92519, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE).isSupported) {
                            data.postValue(null);
                        }
                    });
        }
        return data;
    }

    /**
     * Stores entities together with size and lastId through the config manager, on the disk IO
     * scheduler taken from getExecutors. A null or empty list builds no task and saves nothing.
     */
    public void saveToCache(final List<AppConfigEntity> entities, final int size, final String lastId) {
        if (PatchProxy.proxy(new Object[]{entities, new Integer(size), lastId}, this, changeQuickRedirect, false, 92512, new Class[]{List.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!CollectionUtil.isEmpty(entities)) {
            // When unpatched, the task's Integer result is always 0; the save itself is the work.
            Rx2Creator.<Integer>createObservableTask(() -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entities, new Integer(size), lastId}, null, changeQuickRedirect, true, 92521, new Class[]{List.class, Integer.TYPE, String.class}, Integer.class);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                } else {
                    // The entries are copied into a new SerializableList, the type passed to
                    // saveConfigEntityList, so the caller's own list object is not what gets
                    // saved.
                    SerializableList<AppConfigEntity> serializableListExt = new SerializableList<>();
                    serializableListExt.addAll(entities);
                    Sdks.serviceConfigSdk.configManager().saveConfigEntityList(AppProfile.getContext(), serializableListExt, size, lastId);
                    return 0;
                }
            }, getExecutors().diskIOScheduler());
        }
    }
}
