/*
 * Runs background sync jobs, one per SyncTag, and passes their results to the other user
 * repositories. Each tag gets a SyncController, and requestSync posts a request that the
 * controller handles on the main thread. The controller starts executeSync unless a run is already
 * active, in which case it queues one rerun. executeSync builds the tag's proto, stamps it with
 * the timetag last stored in the sync DAO, and on success hands the SyncInfo to the follow and
 * user-info repos, caches the user infos and stores the new timetag. Every finished run,
 * successful or not, posts to the controller's progress LiveData, which bumps the synced count and
 * clears the syncing flag.
 */
package com.netease.gl.serviceuser.repo;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.serviceuser.bean.sync.SyncTag;
import com.netease.gl.serviceuser.cache.UserInfoCache;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.db.entity.sync.TimetagEntity;
import com.netease.gl.serviceuser.event.SyncInfoEvent;
import com.netease.gl.serviceuser.proto.model.SyncFollows;
import com.netease.gl.serviceuser.proto.model.SyncInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.serviceuser.proto.sync.SyncInfoProto;
import com.netease.gl.serviceuser.proto.sync.SyncProto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncRepoImp extends UserRepoImp implements SyncRepo {
    /**
     * Hot-patch hook read by PatchProxy. Every method here first passes its arguments to
     * PatchProxy.proxy, and if a patch reports isSupported, it returns the patched result and
     * skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SyncRepoImp(UserRepoImp root, UserRepos repos) {
        super(root, repos);
        // Field initializers run after super() returns, so controllers already holds an empty map
        // when initControllers fills it. Each SyncController calls observeForever, which LiveData
        // allows only on the main thread, so this constructor must run there.
        initControllers();
    }

    /**
     * Adds every user entity in the SyncInfo to the shared UserInfoCache. A null SyncInfo or an
     * empty list does nothing, and getUinfos() must not return null because isEmpty() is called on
     * it directly.
     */
    private void cacheUserInfo(SyncInfo syncInfo) {
        if (PatchProxy.proxy(new Object[]{syncInfo}, this, changeQuickRedirect, false, 124666, new Class[]{SyncInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (syncInfo == null) {
            return;
        }
        List<UserInfoEntity> uinfos = syncInfo.getUinfos();
        if (uinfos.isEmpty()) {
            return;
        }
        for (UserInfoEntity uinfo : uinfos) {
            UserInfoCache.getInstance().addUserCache(uinfo);
        }
    }

    /**
     * Only the INFO tag has a case, and other tags are ignored. The SyncInfo goes to the follow
     * and user-info repos twice: first as itself, then repackaged as SyncFollows, where each
     * UserInfoEntity is wrapped in its own UserInfoPojoProto. A list of 3 entities therefore
     * yields 3 wrappers in the same order.
     */
    @WorkerThread
    private void dispatchSyncInfo(final SyncTag tag, SyncProto proto) {
        if (PatchProxy.proxy(new Object[]{tag, proto}, this, changeQuickRedirect, false, 124665, new Class[]{SyncTag.class, SyncProto.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (tag) {
            case INFO:
                SyncInfo syncInfo = ((SyncInfoProto) proto).getSyncInfo();
                repos.getFollowRepo().dispatchSyncInfo(syncInfo);
                repos.getUInfoRepo().dispatchSyncInfo(syncInfo);
                // The user-info repo is asked for its current-role update only after it has
                // received the new SyncInfo, and the entities are cached after that.
                repos.getUInfoRepo().dispatchUpdateCurrentRoleEntity();
                cacheUserInfo(syncInfo);
                SyncFollows syncFollows = new SyncFollows();
                //将同步获取到的SyncInfo转换成SyncFollows
                syncFollows.setFollows(syncInfo.getFollows());
                List<UserInfoPojoProto> userInfos = new ArrayList<>();
                for (int i = 0; i < syncInfo.getUinfos().size(); i++) {
                    UserInfoPojoProto userInfoPojo = new UserInfoPojoProto();
                    userInfoPojo.setUinfo(syncInfo.getUinfos().get(i));
                    userInfos.add(userInfoPojo);
                }
                syncFollows.setUserInfos(userInfos);
                //分发给FollowRepo
                repos.getFollowRepo().dispatchSyncInfo(syncFollows);
                //分发给UInfoRepo
                repos.getUInfoRepo().dispatchSyncInfo(syncFollows);
                break;
        }
    }

    /**
     * Runs one sync attempt for tag and reports completion by posting to progress, which the
     * owning controller observes to end the run. Both the no-proto path and the callback post to
     * progress; a path that never posted would leave the syncing flag true, and every later
     * request would only set pending.
     */
    private void executeSync(final SyncTag tag, final MutableLiveData<Object> progress) {
        if (PatchProxy.proxy(new Object[]{tag, progress}, this, changeQuickRedirect, false, 124663, new Class[]{SyncTag.class, MutableLiveData.class}, Void.TYPE).isSupported) {
            return;
        }
        SyncProto proto = makeSyncProto(tag);
        // makeSyncProto returns null for any tag other than INFO, so such a tag completes at once.
        // Progress is posted, the count rises by one and syncing turns false, all without a
        // network call.
        if (proto == null) {
            progress.postValue(this);
            return;
        }
        // The timetag saved by the last successful run is sent with the request, and getTimetag
        // yields 0 if the query throws.
        proto.setTimetag(getTimetag(tag));
        protoExecutor.execute(proto, true, new GLProtoExecutor.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPostExecute(SyncProto syncProto) {
                if (PatchProxy.proxy(new Object[]{syncProto}, this, changeQuickRedirect, false, 124675, new Class[]{SyncProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Results are dispatched and the new timetag stored only on success. Dispatch
                // comes first, so if it throws, the timetag is not advanced.
                if (syncProto.getResult().isSuccess()) {
                    dispatchSyncInfo(tag, syncProto);
                    updateTimetag(tag, syncProto.getTimetag());
                }
                // For INFO, the two SyncInfoEvents are posted whether or not the sync succeeded,
                // so subscribers are notified even after a failed attempt.
                switch (tag) {
                    case INFO:
                        EventbusUtil.post(new SyncInfoEvent(1));
                        EventbusUtil.post(new SyncInfoEvent(2));
                        break;
                }
                // The controller's observer ignores the posted value; postValue hands it to the
                // main thread, where done() runs.
                progress.postValue(this);
            }

            // The executor invokes this overload with an untyped result; it casts to SyncProto and
            // forwards to the typed handler above.
            @Override
            public void onPostExecute(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 124676, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onPostExecute((SyncProto) obj);
            }
        });
    }

    /**
     * initControllers puts a controller in the map for every SyncTag value, so this lookup finds
     * one for any tag.
     */
    private SyncController getController(SyncTag tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 124669, new Class[]{SyncTag.class}, SyncController.class);
        if (result.isSupported) {
            return (SyncController) result.result;
        }
        return this.controllers.get(tag);
    }

    /**
     * Reads the last stored timetag for tag from the sync DAO, keyed by tag.value(). Any exception
     * is printed and 0 is returned instead.
     */
    private long getTimetag(SyncTag tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 124667, new Class[]{SyncTag.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        long c = 0;
        try {
            c = database.syncDao().queryTimetag(tag.value());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    private void initControllers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124670, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each controller captures its own tag, so its execute() routes back into executeSync for
        // that tag with the controller's progress LiveData.
        for (final SyncTag tag : SyncTag.values()) {
            this.controllers.put(tag, new SyncController() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void execute(MutableLiveData<Object> progress) {
                    if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 124677, new Class[]{MutableLiveData.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    executeSync(tag, progress);
                }
            });
        }
    }

    /**
     * Called by init(). It starts the first INFO sync through the controller, so that sync follows
     * the same one-at-a-time rule as later requests.
     */
    private void initSync() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124659, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getController(SyncTag.INFO).request();
    }

    /**
     * This method is static, so PatchProxy is given null as the target and true for the static
     * flag.
     */
    private static SyncProto makeSyncProto(SyncTag tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, null, changeQuickRedirect, true, 124664, new Class[]{SyncTag.class}, SyncProto.class);
        if (result.isSupported) {
            return (SyncProto) result.result;
        }
        switch (tag) {
            case INFO:
                return new SyncInfoProto();
            default:
                return null;
        }
    }

    /**
     * Persists the timetag returned by the server for tag. Failures are printed and swallowed,
     * which leaves the old timetag in place, so the next run sends it again.
     */
    private void updateTimetag(SyncTag tag, long timetag) {
        if (PatchProxy.proxy(new Object[]{tag, new Long(timetag)}, this, changeQuickRedirect, false, 124668, new Class[]{SyncTag.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            database.syncDao().insertTimetag(new TimetagEntity(tag.value(), timetag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Number of finished runs for tag, counting failed runs and tags without a proto.
     */
    @Override
    public final int getSyncedCount(SyncTag tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 124661, new Class[]{SyncTag.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getController(tag).getSyncedCount();
    }

    /**
     * Observable flag that is true while a run for tag is in progress.
     */
    @Override
    public final LiveData<Boolean> getSyncing(SyncTag tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 124660, new Class[]{SyncTag.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        return getController(tag).getSyncing();
    }

    @Override
    public final void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124658, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initSync();
    }

    /**
     * Can be called from any thread, because the request is handed over through postValue and
     * handled on the main thread.
     */
    @Override
    public final void requestSync(SyncTag tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 124662, new Class[]{SyncTag.class}, Void.TYPE).isSupported) {
            return;
        }
        getController(tag).request();
    }

    @Override
    public final void syncInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124671, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        requestSync(SyncTag.INFO);
    }

    /**
     * One controller per SyncTag, filled by initControllers; nothing else in this class writes to
     * the map.
     */
    private final Map<SyncTag, SyncController> controllers = new HashMap();

    /**
     * Serializes the runs for one tag: at most one run is active, and requests that arrive during
     * a run collapse into a single rerun once it ends. pending and expSyncing change only inside
     * LiveData observers, which run on the main thread.
     */
    public static abstract class SyncController {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Number of finished runs, incremented in done().
         */
        private int count;
        /**
         * Backs getSyncing(). Its value is null before the first run, which request0 treats as not
         * running.
         */
        private final MutableLiveData<Boolean> expSyncing;
        /**
         * Handed to execute(); any post to it marks the current run as finished.
         */
        private final MutableLiveData<Object> progress;
        /**
         * Set when a request arrives during an active run. Because it is a boolean, five such
         * requests still produce only one rerun.
         */
        private boolean pending;
        /**
         * Posting here from any thread moves the request onto the main thread. LiveData merges
         * several posts made before delivery into one onChanged call.
         */
        private final MutableLiveData<Object> request;

        public abstract void execute(MutableLiveData<Object> progress);

        SyncController() {
            this.request = new MutableLiveData<>();
            this.progress = new MutableLiveData<>();
            this.expSyncing = new MutableLiveData<>();
            // Both observers stay registered for the controller's whole lifetime, because nothing
            // here removes them.
            this.request.observeForever(new Observer<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Object o) {
                    if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 124683, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    SyncController.this.request0();
                }
            });
            this.progress.observeForever(new Observer<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Object o) {
                    if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 124684, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    SyncController.this.done();
                }
            });
        }

        private void done() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124680, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Example: a second request arrives during a run and sets pending. The first done()
            // makes the count 1 and starts the rerun; the second done() makes it 2 and leaves
            // syncing false.
            this.count++;
            // setValue notifies observers synchronously, so a queued rerun still shows observers a
            // false before the flag goes true again.
            this.expSyncing.setValue(false);
            if (this.pending) {
                this.pending = false;
                this.expSyncing.setValue(true);
                execute(this.progress);
            }
        }

        private void request0() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124679, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // A null value, which is what the flag holds before any run, counts as not running.
            boolean running = this.expSyncing.getValue() != null && this.expSyncing.getValue().booleanValue();
            if (running) {
                if (!this.pending) {
                    this.pending = true;
                }
            } else {
                // The flag goes true before execute(), so a request handled while the run is in
                // flight is queued instead of starting a second run.
                this.expSyncing.setValue(true);
                execute(this.progress);
            }
        }

        final int getSyncedCount() {
            return this.count;
        }

        final LiveData<Boolean> getSyncing() {
            return this.expSyncing;
        }

        final void request() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124678, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The controller itself is posted only as a non-null marker, and the observer ignores
            // the value.
            this.request.postValue(this);
        }
    }
}
