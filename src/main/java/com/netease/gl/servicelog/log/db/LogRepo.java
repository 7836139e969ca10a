/*
 * Implements ILogRepo on top of the log table reached through LogDatabase.logInfosDao(). Writes
 * and deletes run on the databaseIO executor. Their results come back as LiveData filled later by
 * postValue, or not at all for the calls that return nothing. Reads return RxJava Observables that
 * query on the database IO scheduler and deliver on the computation scheduler. Reading logs to
 * retry is not side-effect free: each returned row has its status advanced and is written back
 * through insert.
 */
package com.netease.gl.servicelog.log.db;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.servicelog.log.db.entity.LogEntity;
import com.netease.gl.servicelog.repo.ILogRepo;
import com.netease.gl.servicenet.executor.GLExecutors;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

public class LogRepo implements ILogRepo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;

    /**
     * Supplies both the databaseIO executor for the Runnable-based calls and the databaseIO
     * scheduler for the Observable-based reads.
     */
    private GLExecutors executors;

    private LogDatabase database;

    public LogRepo(Context context, GLExecutors executors, LogDatabase database) {
        this.context = context;
        this.executors = executors;
        this.database = database;
    }

    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115180, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Runs in the background, so init returns before resetRetryLog has finished; any exception
        // is printed and otherwise swallowed.
        executors.databaseIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115193, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                try {
                    database.logInfosDao().resetRetryLog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public LiveData<Boolean> insertLogInfo(@NonNull final String key, final String body, final String uid, final int status) {
        LiveData<Boolean> liveData2;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, body, uid, Integer.valueOf(status)}, this, changeQuickRedirect, false, 115181, new Class[]{String.class, String.class, String.class, Integer.TYPE}, LiveData.class);
        if (proxy.isSupported) {
            return (LiveData) proxy.result;
        }

        // The LiveData is returned empty, and its value arrives once the insert finishes,
        // delivered to observers on the main thread by postValue.
        final MutableLiveData liveData = new MutableLiveData();
        executors.databaseIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115194, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                try {
                    LogEntity logEntity = new LogEntity();
                    logEntity.setKey(key);
                    logEntity.setBody(body);
                    logEntity.setUid(uid);
                    logEntity.setStatus(status);
                    // A return of 0 from insert is reported as false, and any other value as true.
                    if (database.logInfosDao().insert(logEntity) != 0) {
                        liveData.postValue(true);
                    } else {
                        liveData.postValue(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure still posts false, so an observer always receives exactly one
                    // value from this call.
                    liveData.postValue(false);
                }
            }
        });
        liveData2 = liveData;

        return liveData2;
    }

    @Override
    public final LiveData<Integer> deleteLogInfo(@NonNull final String key) {
        LiveData<Integer> liveData;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 115182, new Class[]{String.class}, LiveData.class);
        if (proxy.isSupported) {
            return (LiveData) proxy.result;
        }

        final MutableLiveData liveData2 = new MutableLiveData();
        executors.databaseIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115195, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // If the delete throws, nothing is posted, so observers of this LiveData never
                // receive a value in that case.
                try {
                    liveData2.postValue(Integer.valueOf(deleteLogInfoSync(key)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        liveData = liveData2;

        return liveData;
    }

    @Override
    @WorkerThread
    public final int deleteLogInfoSync(@NonNull String key) {
        int intValue;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 115183, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }

        // The DAO receives an entity built from the key alone, and its count of deleted rows is
        // returned unchanged.
        intValue = database.logInfosDao().delete(new LogEntity(key));

        return intValue;
    }

    @Override
    public final void deleteEarlyLogInfo(final int i) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 115185, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The call is fire-and-forget: the caller gets no count back, and errors are only printed.
        executors.databaseIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115196, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                try {
                    deletePastLogInfoSync(i);//删除更久之前的log
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The cutoff is now minus i days, for example i = 7 gives now − 604,800,000 ms, and rows older
     * than that go to deletePast; the 24L makes the product long, so large day counts do not
     * overflow int.
     */
    @WorkerThread
    public final int deletePastLogInfoSync(@NonNull int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 115184, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }

        // i is a number of days, converted to milliseconds
        return database.logInfosDao().deletePast(System.currentTimeMillis() - i * 24L * 60L * 60L * 1000L);
    }

    @Override
    public Observable<List<String>> getStoredLogs(final String uid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 115188, new Class[]{String.class}, Observable.class);
        if (proxy.isSupported) {
            return (Observable) proxy.result;
        }

        // Because map sits before observeOn, both the query and the mapping to bodies run on the
        // database IO scheduler; only the delivery to the subscriber switches to the computation
        // scheduler.
        return Rx2Creator.createObservable(() -> loadStoredLogWithUid(uid))
                .map(list -> resolveGetStoredLogsResult(list))
                .subscribeOn(executors.databaseIOScheduler())
                .observeOn(Schedulers.computation());
    }


    @Override
    public Observable<List<String>> findLogsToRetry(final String uid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 115187, new Class[]{String.class}, Observable.class);
        if (proxy.isSupported) {
            return (Observable) proxy.result;
        }

        // The map step here writes rows back to the database, and it runs on the database IO
        // scheduler because it precedes observeOn.
        return Rx2Creator.createObservable(() -> loadRetryLogWithUid(uid))
                .map(list -> resolveFindLogsToRetryResult(list))
                .subscribeOn(executors.databaseIOScheduler())
                .observeOn(Schedulers.computation());
    }

    @Override
    public final void clearStoredLogs(final String uid) {
        if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 115186, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Deletion of every stored log for this uid runs asynchronously, with no result returned
        // and exceptions only printed.
        executors.databaseIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115197, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    database.logInfosDao().deleteStoredLogWithUid(uid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private List<LogEntity> loadRetryLogWithUid(String uid) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 115192, new Class[]{String.class}, List.class);
        // Each retry query asks the DAO for at most 200 rows for the given uid.
        return proxy.isSupported ? (List) proxy.result : database.logInfosDao().loadRetryLogWithUid(uid, 200);
    }

    private List<LogEntity> loadStoredLogWithUid(String uid) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 115190, new Class[]{String.class}, List.class);
        return proxy.isSupported ? (List) proxy.result : database.logInfosDao().loadStoredLogWithUid(uid);
    }

    /**
     * Rows with an empty body are ignored entirely, neither returned nor written back. Every other
     * row gets updateStatus() and is passed back to insert, while only rows whose status was
     * already at least 1 before the update have their body returned. For example, a row at status
     * 0 is left out this time but is still updated and written back.
     */
    private List<String> resolveFindLogsToRetryResult(List<LogEntity> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 115191, new Class[]{List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }

        ArrayList arrayList = new ArrayList();
        // A null or empty list yields an empty result and performs no writes.
        if (list != null && list.size() > 0) {
            for (LogEntity logEntity : list) {
                if (!TextUtils.isEmpty(logEntity.getBody())) {
                    if (logEntity.getStatus() >= 1) {
                        arrayList.add(logEntity.getBody());
                    }

                    logEntity.updateStatus();
                    database.logInfosDao().insert(logEntity);
                }
            }
        }
        return arrayList;
    }

    /**
     * This is a static helper, so the patch proxy is given no target and is flagged as static.
     */
    private static List<String> resolveGetStoredLogsResult(List<LogEntity> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 115189, new Class[]{List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }

        ArrayList arrayList = new ArrayList();
        if (list != null && list.size() > 0) {
            for (LogEntity logEntity : list) {
                // Bodies are copied without an emptiness check, so null or empty bodies pass
                // through as they are, unlike in the retry path.
                arrayList.add(logEntity.getBody());
            }
        }
        return arrayList;
    }
}
