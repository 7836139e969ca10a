/*
 * Runs server syncs keyed by SyncTag, one SyncController per tag, so that only one sync per tag
 * runs at a time. A request goes to the controller's main-thread observer, which calls
 * executeSync. executeSync builds the proto, stamps it with the stored timetag and runs it. On
 * success it hands the result to the follow and user-info repositories, caches the users and
 * stores the returned timetag. Posting to the progress LiveData then ends the cycle, and the
 * controller starts one more run if requests arrived meanwhile.
 */
package com.netease.gl.servicefeed.user.repo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.serviceuser.bean.sync.SyncTag;
import com.netease.gl.servicefeed.user.cache.UserInfoCache;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.servicefeed.user.db.entity.sync.TimetagEntity;
import com.netease.gl.serviceuser.event.SyncInfoEvent;
import com.netease.gl.serviceuser.proto.model.SyncFollows;
import com.netease.gl.serviceuser.proto.model.SyncInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.servicefeed.user.proto.sync.SyncInfoProto;
import com.netease.gl.servicefeed.user.proto.sync.SyncProto;
import com.netease.gl.servicenet.proto.GLProtoExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncRepoImp extends UserRepoImp implements SyncRepo {
    /**
     * Filled with every SyncTag value by the constructor, so a lookup with any non-null tag finds
     * a controller.
     */
    private final Map<SyncTag, SyncController> controllers = new HashMap<>();

    public SyncRepoImp(UserRepoImp repoImp, UserRepos repos) {
        super(repoImp, repos);
        initControllers();
    }

    /**
     * Adds each user entity from the sync result to the shared in-memory user cache; a null result
     * is ignored.
     */
    private void cacheUserInfo(final SyncInfo syncInfo) {
        if (syncInfo == null) {
            return;
        }
        List<UserInfoEntity> userInfoEntities = syncInfo.getUinfos();
        if (!userInfoEntities.isEmpty()) {
            for (UserInfoEntity entity: userInfoEntities) {
                UserInfoCache.getInstance().addUserCache(entity);
            }
        }
    }

    /**
     * Only INFO results are dispatched: both repositories receive the raw SyncInfo first, then the
     * same data again as a SyncFollows.
     */
    @WorkerThread
    private void dispatchSyncInfo(@NonNull SyncTag tag, @NonNull SyncProto proto) {
        switch (tag) {
            case INFO:
                SyncInfo syncInfo = ((SyncInfoProto) proto).getSyncInfo();
                // 把这一次的同步结果传递给对应仓库
                repos.getFollowRepo().dispatchSyncInfo(syncInfo);   //同步好友关系
                // 把此次的同步信息传递给用户信息仓库
                repos.getUInfoRepo().dispatchSyncInfo(syncInfo);    //同步个人信息
                repos.getUInfoRepo().dispatchUpdateCurrentRoleEntity();
                // 缓存同步拉取的用户信息
                cacheUserInfo(syncInfo);
                // 组装好友关系同步数据
                SyncFollows syncFollows = new SyncFollows();
                syncFollows.setFollows(syncInfo.getFollows());
                List<UserInfoPojoProto> userInfos = new ArrayList<>();
                for (int i = 0; i < syncInfo.getUinfos().size(); i++) {
                    UserInfoPojoProto userInfoPojoProto = new UserInfoPojoProto();
                    userInfoPojoProto.setUinfo(syncInfo.getUinfos().get(i));
                    userInfos.add(userInfoPojoProto);
                }
                syncFollows.setUserInfos(userInfos);
                repos.getFollowRepo().dispatchSyncInfo(syncFollows);    //更新好友关系
                // 向用户信息仓库发送同步数据
                repos.getUInfoRepo().dispatchSyncInfo(syncFollows); //更新个人信息
                break;
            default:
                break;
        }
    }

    /**
     * Runs one sync for the tag and always ends by posting to progress, which is the signal
     * SyncController.done waits for.
     */
    private void executeSync(@NonNull final SyncTag tag, @NonNull final MutableLiveData<Object> progress) {
        final SyncProto proto = makeSyncProto(tag);
        // Tags with no proto still post progress, so the controller clears its syncing flag and
        // counts the run instead of staying busy.
        if (proto == null) {
            progress.postValue(this);
            return;
        }
        // Sends the last stored timetag; getTimetag gives 0 if the query throws.
        proto.setTimetag(getTimetag(tag));
        protoExecutor.execute(proto, true, new GLProtoExecutor.Callback<SyncProto>() {
            @Override
            public void onPostExecute(SyncProto response) {
                // The timetag is stored only after a successful response, so a failed run repeats
                // with the old timetag next time.
                if (response.getResult().isSuccess()) {
                    dispatchSyncInfo(tag, response);
                    updateTimetag(tag, response.getTimetag());
                }
                // The two INFO events are posted whether or not the sync succeeded.
                switch (tag) {
                    case INFO:
                        EventbusUtil.post(new SyncInfoEvent(1));
                        EventbusUtil.post(new SyncInfoEvent(2));
                        break;
                    default:
                        break;
                }
                // The posted value is unused; the post only wakes the progress observer.
                progress.postValue(this);
            }
        });
    }

    @Nullable
    private SyncController getController(@NonNull SyncTag tag) {
        return controllers.get(tag);
    }

    private long getTimetag(@NonNull SyncTag tag) {
        long timetag = 0;
        try {
            timetag = database.syncDao().queryTimetag(tag.value());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timetag;
    }

    private void initControllers() {
        SyncTag[] tags = SyncTag.values();
        for (final SyncTag tag: tags) {
            // Each controller captures its own tag so that execute routes back into executeSync
            // for that tag.
            controllers.put(tag, new SyncController() {
                @Override
                public void execute(MutableLiveData<Object> progress) {
                    executeSync(tag, progress);
                }
            });
        }
    }

    private void initSync() {
        getController(SyncTag.INFO).request();
    }

    @Nullable
    private static SyncProto makeSyncProto(@NonNull SyncTag tag) {
        switch (tag) {
            case INFO:
                return new SyncInfoProto();
            default:
                return null;
        }
    }

    /**
     * Saves the timetag the server returned under the tag's value for the next request; exceptions
     * are printed and ignored.
     */
    private void updateTimetag(@NonNull SyncTag tag, long timetag) {
        try {
            database.syncDao().insertTimetag(new TimetagEntity(tag.value(), timetag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getSyncedCount(@NonNull SyncTag tag) {
        return getController(tag).getSyncedCount();
    }

    @Override
    public final LiveData<Boolean> getSyncing(@NonNull SyncTag tag) {
        return getController(tag).getSyncing();
    }

    @Override
    public final void init() {
        initSync();
    }

    @Override
    public final void requestSync(@NonNull SyncTag tag) {
        getController(tag).request();
    }

    @Override
    public final void syncInfo() {
        requestSync(SyncTag.INFO);
    }

    /**
     * Serialises syncs for one tag. Because observeForever and setValue need the main thread, the
     * controller must be created there. Its state is then changed only in observer callbacks on
     * that thread.
     */
    public static abstract class SyncController {
        /**
         * Set when a request arrives during a sync. Three requests during one run still cause only
         * one extra run.
         */
        private boolean pending;
        /**
         * Counts finished runs, failed and proto-less ones included.
         */
        private int count;
        private final MutableLiveData<Object> request;
        private final MutableLiveData<Object> progress;
        private final MutableLiveData<Boolean> expSyncing;

        SyncController() {
            request = new MutableLiveData<>();
            progress = new MutableLiveData<>();
            expSyncing = new MutableLiveData<>();

            // request() uses postValue, so calls from any thread reach request0 on the main
            // thread. Posts made before delivery merge into one call.
            request.observeForever(new Observer<Object>() {
                @Override
                public void onChanged(Object o) {
                    request0();
                }
            });
            progress.observeForever(new Observer<Object>() {
                @Override
                public void onChanged(Object o) {
                    done();
                }
            });
        }

        public abstract void execute(@NonNull MutableLiveData<Object> progress);

        final LiveData<Boolean> getSyncing() {
            return expSyncing;
        }

        /**
         * Clears the syncing flag and then, if a request was queued, sets it again and starts the
         * queued run. Observers of getSyncing see a false then true for each chained run.
         */
        private void done() {
            count++;
            expSyncing.setValue(false);
            if (pending) {
                pending = false;
                expSyncing.setValue(true);
                execute(progress);
            }
        }

        private void request0() {
            // A null value means no sync has run yet, so it is treated as idle.
            if (expSyncing.getValue() != null && expSyncing.getValue()) {
                if (!pending) {
                    pending = true;
                }
            } else {
                expSyncing.setValue(true);
                execute(progress);
            }
        }

        final int getSyncedCount() {
            return count;
        }

        final void request() {
            request.postValue(this);
        }
    }
}
