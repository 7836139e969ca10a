/*
 * Runs incremental syncs keyed by SyncTag, with one SyncController per tag so at most one run per
 * tag is active at a time. A run reads the stored timetag on the io scheduler and sends a sync
 * proto carrying it. On success it applies the returned users to the follow repo, the user-info
 * repo and UserInfoCache, then stores the new timetag. Each finished run posts to its controller's
 * progress LiveData, which either ends syncing or starts one queued follow-up run. Only INFO
 * builds a request; every other tag finishes at once.
 */
package com.netease.gl.serviceuser.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.servicenet.proto.ProtoExecutor;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.serviceuser.bean.sync.SyncTag;
import com.netease.gl.serviceuser.cache.UserInfoCache;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.db.entity.sync.TimetagEntity;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.serviceuser.proto.model.UserInfoSyncData;
import com.netease.gl.serviceuser.proto.model.UserInfoSyncPojo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import syncevent.SyncFinishedEvent;
import syncproto.InfoSyncProto;
import syncproto.SyncProto;

public class SyncUserRepoImp extends UserRepoImp implements SyncTaskRepo, UserRepo {
    /**
     * Filled for every SyncTag value in the constructor, so getController never returns null for a
     * tag.
     */
    private final Map<SyncTag, SyncController> controllers = new HashMap<>();

    public SyncUserRepoImp(UserRepoImp repos, UserRepos impl) {
        super(repos, impl);
        // Each controller calls observeForever, which LiveData allows only on the main thread, so
        // this constructor must run there.
        this.initControllers();
    }

    private void saveUserInfos(UserInfoSyncData proto) {
        // A null payload saves nothing. A non-null payload is expected to return a non-null user
        // list.
        if(proto != null) {
            List<UserInfoEntity> userInfo = proto.getUserInfos();
            if (!userInfo.isEmpty()) {
                for (UserInfoEntity user : userInfo) {
                    UserInfoCache.getInstance().put(user);
                }
            }
        }
    }

    private void applyInfoSync(SyncTag tag, SyncProto repo) {
        switch (tag) {
            case INFO:
                UserInfoSyncData timetagProto =  ((InfoSyncProto)repo).getData();
                // Follow events, the event record and the async role-data clear all happen before
                // the users reach the cache and before the converted pojo is handed on.
                repos.getFollowRepo().handleFollowEvent(timetagProto);
                repos.getUInfoRepo().recordEvent(timetagProto);
                repos.getUInfoRepo().clearRoleDataAsync();
                saveUserInfos(timetagProto);
                // Rebuilds the same users as UserInfoPojoProto objects under the same timetag,
                // because onFollowChanged and applyUserSync take the pojo form.
                UserInfoSyncPojo proto = new UserInfoSyncPojo();
                proto.setTimetag(timetagProto.getTimetag());
                List<UserInfoPojoProto> list = new ArrayList<>();
                for (int i = 0; i < timetagProto.getUserInfos().size(); i++) {
                    UserInfoPojoProto userInfoEntityProto = new UserInfoPojoProto();
                    userInfoEntityProto.fromEntity((UserInfoEntity) timetagProto.getUserInfos().get(i));
                    list.add(userInfoEntityProto);
                }
                proto.setUserInfos(list);
                repos.getFollowRepo().onFollowChanged(proto);
                repos.getUInfoRepo().applyUserSync(proto);
        }
    }

    private void runSync(final SyncTag tag, final MutableLiveData progress) {
        final SyncProto proto = createSyncRequest(tag);
        // A tag with no request type ends the run immediately by posting progress, which clears
        // the syncing flag.
        if(proto == null) {
            progress.postValue(this);
            return;
        }
        final SyncUserRepoImp self=this;
        // The timetag is read from the database on the io scheduler, and the request is then sent
        // from that same thread.
        RxObservables.fromCallable(()->self.queryTimetagValue(tag)).subscribeOn(RxSchedulers.io()).subscribe(new Consumer() {
            public void onTimetagLoaded(Long time) {
                proto.setTimetag(time);
                protoExecutor.execute(proto, true, new ProtoExecutor.ProtoCallback<SyncProto>() {
                    @Override
                    public void onResult(SyncProto proto2) {
                        if(proto2.getResult().isSuccess()) {
                            applyInfoSync(tag, proto2);
                            // The timetag is saved only on success, so after a failure the next
                            // run sends the same timetag again.
                            saveTimetag(tag, proto2.getTimetag());
                        }
                        // The finished events for INFO are posted whether or not the reply
                        // succeeded.
                        switch (tag) {
                            case INFO:
                                EventBusHelper.post(new SyncFinishedEvent(1));
                                EventBusHelper.post(new SyncFinishedEvent(2));
                        }
                        // The posted value is ignored; any post tells the controller that this run
                        // is over.
                        progress.postValue(this);
                    }
                });
            }

            @Override
            public void accept(Object o) {
                onTimetagLoaded((Long) o);
            }
        });
    }

    private SyncController getController(SyncTag tag) {
        return controllers.get(tag);
    }

    private long queryTimetag2(SyncTag tag) {
        try {
            return database.syncDao().queryTimetag(tag.value());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed query falls back to 0, and 0 is then sent as the timetag.
        return 0;
    }

    private void initControllers() {
        for (final SyncTag tag : SyncTag.values()) {
            controllers.put(tag, new SyncController() {
                @Override
                protected void doSync(final MutableLiveData progress) {
                    runSync(tag, progress);
                }
            });
        }
    }

    private void triggerInfoSync() {
        getController(SyncTag.INFO).request();
    }

    private Long queryTimetagValue(SyncTag tag) {
        return queryTimetag2(tag);
    }

    private static SyncProto createSyncRequest(SyncTag tag) {
        switch (tag) {
            case INFO:
                return new InfoSyncProto();
        }
        return null;
    }

    private void saveTimetag(SyncTag tag, long timetag) {
        try {
            database.syncDao().insertTimetag(new TimetagEntity(tag.value(), timetag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void requestSync(SyncTag tag) {
        getController(tag).request();
    }

    @Override
    public final LiveData getSyncingLiveData(SyncTag tag) {
        return getController(tag).getExpSyncing();
    }

    @Override
    public final void init() {
        this.triggerInfoSync();
    }

    /**
     * Runs syncs for one tag one at a time. request() and the end of each run both use postValue,
     * so onRequest and onProgress run on the main thread and never overlap. For example, a request
     * while idle starts run 1. Two more requests during run 1 only set pending. Run 1's progress
     * post clears pending and starts run 2. Run 2's progress post finds nothing pending and sets
     * syncing to false. Three requests therefore cause two runs.
     */
    abstract static class SyncController {
        private final MutableLiveData<Object> request = new MutableLiveData<>();
        private final MutableLiveData<Object> progress = new MutableLiveData<>();
        /**
         * Null before the first request, true while a run is active, and false between runs.
         */
        private final MutableLiveData<Boolean> expSyncing = new MutableLiveData<>();

        SyncController() {
            request.observeForever(new Observer<Object>() {
                @Override
                public void onChanged(Object o) {
                    SyncController.this.onRequest();
                }
            });

            progress.observeForever(new Observer<Object>() {
                @Override
                public void onChanged(Object o) {
                    SyncController.this.onProgress();
                }
            });
        }

        private int count;
        /**
         * Set at most once per run, so any number of requests made during a run collapse into a
         * single follow-up run.
         */
        private boolean pending;

        private void onProgress() {
            count++;
            // Observers see false and then true when a follow-up run starts straight away.
            expSyncing.setValue(false);
            if (!pending) {
                return;
            }
            pending = false;
            expSyncing.setValue(true);
            doSync(progress);
        }

        private void onRequest() {
            // Null counts as idle, so the first request starts a run.
            if (expSyncing.getValue() != null && expSyncing.getValue()) {
                if (!pending) {
                    pending = true;
                }
            } else {
                expSyncing.setValue(true);
                doSync(progress);
            }
        }

        final LiveData getExpSyncing() {
            return expSyncing;
        }

        final void request() {
            request.postValue(this);
        }

        protected abstract void doSync(MutableLiveData progress);
    }
}
