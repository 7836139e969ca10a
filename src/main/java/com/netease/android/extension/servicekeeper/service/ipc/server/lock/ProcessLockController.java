/*
 * Server-side registry of cross-process locks requested over IPC. Each request names the caller in
 * its route, the lock target as StringParcel content, and the TTL and service unique id in the
 * route's extra bundle. tryLock validates these, finds or creates a LockItem in a two-level map
 * keyed by caller skc name and then by target, and asks that item to lock. release validates the
 * same fields, unlocks the item and, on success, removes it from the map and returns it to the
 * pool. Both methods hold a per-target monitor, so calls for the same target string run one at a
 * time.
 */
package com.netease.android.extension.servicekeeper.service.ipc.server.lock;

import android.os.BaseBundle;
import android.os.Parcelable;

import com.netease.android.extension.ext.CollectionExt;
import com.netease.android.extension.ext.MapExt;
import com.netease.android.extension.ext.PoolExt;
import com.netease.android.extension.ext.StringExt;
import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.func.NFunc1R;
import com.netease.android.extension.servicekeeper.service.ipc.parceltype.StringParcel;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCRoute;
import com.netease.android.extension.servicekeeper.service.ipc.tx.SKCSerial;

import java.util.concurrent.ConcurrentHashMap;

public class ProcessLockController implements IProcessLockController {
    private static final String TAG = ProcessLockController.class.getSimpleName();

    /**
     * Used when the request carries no LOCK__TTL: 15 seconds in milliseconds; a value of -1 in the
     * bundle asks for a lock with no expiry.
     */
    private static final int DEFAULT_TTL = 1000 * 15;
    private static final String SYNCHRONIZE_STRING_PREFIX_PROCESS_LOCK_BY_TARGET = "d93165086cac17950237975e853d5116_";

    /**
     * Maps caller skc name to a map of target string to lock item, so the same target under two
     * skc names gives two separate items that do not contend.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<String, LockItem<String>>> pendingLocks =
            new ConcurrentHashMap<>();
    /**
     * Items are taken from here and reset with their target before being stored, and go back only
     * after a successful release.
     */
    private final PoolExt.SynchronizedPool<LockItem<String>> lockItemPool = new PoolExt.SynchronizedPool<>(20, new NFunc0R<LockItem<String>>() {
        @Override
        public LockItem<String> call() {
            return new LockItem<>();
        }
    });


    @Override
    public boolean tryLock(IPCPack ipcPack) {
        IPCRoute ipcRoute = ipcPack.getIpcRoute();
        SKCSerial target = ipcRoute.getFromSKCSerial();
        String skcName = target.getSkcName();
        if (skcName == null) {
            throw new IllegalArgumentException("[" + TAG + "]tryLock, " + "skcName is null !");
        }
        Parcelable byTarget = ipcPack.getContent();
        if (!(byTarget instanceof StringParcel)) {
            throw new IllegalArgumentException("[" + TAG + "]tryLock, " + "ipcPack content must instance of StringParcel !");
        }
        String etarget = ((StringParcel) byTarget).getData();
        if (StringExt.isEmpty(etarget)) {
            throw new IllegalArgumentException("[" + TAG + "]tryLock, " + "ipcPack content is null !");
        }
        BaseBundle paramExtra = ipcRoute.getParamExtra();
        if (paramExtra == null) {
            throw new IllegalArgumentException("[" + TAG + "]tryLock, " + "ipcPack paramExtra is null !");
        }
        int ttl = paramExtra.getInt("LOCK__TTL", DEFAULT_TTL);
        String serviceUniqueId = paramExtra.getString("LOCK__SERVICE_UNIQUE_ID");
        if (StringExt.isBlank(serviceUniqueId)) {
            throw new IllegalArgumentException("[" + TAG + "]tryLock, " + "ipcPack paramExtra serviceUniqueId is null !");
        }
        // intern returns one canonical String per distinct value, giving every thread the same
        // monitor for a given target; the prefix keeps these monitors apart from other interned
        // strings that equal the bare target text.
        synchronized ((SYNCHRONIZE_STRING_PREFIX_PROCESS_LOCK_BY_TARGET + etarget).intern()) {
            ConcurrentHashMap<String, LockItem<String>> skcProcessLockItemGroup = MapExt.computeIfAbsent(pendingLocks, skcName, new NFunc1R<String, ConcurrentHashMap<String, LockItem<String>>>() {
                @Override
                public ConcurrentHashMap<String, LockItem<String>> call(String key) {
                    return new ConcurrentHashMap<>();
                }
            });
            LockItem<String> lockItem = skcProcessLockItemGroup.get(etarget);
            // The first request for a target under this skc name creates its item; later requests
            // reuse it even after its TTL has passed, since expired items stay in the map until
            // released.
            if (lockItem == null) {
                lockItem = lockItemPool.acquire()
                        .reset(etarget);
                skcProcessLockItemGroup.put(etarget, lockItem);
            }
            // The result follows LockItem.lock: e.g. a second caller asking while the first
            // holder's 15 s lock is unexpired gets false, and after expiry it takes the item over.
            return lockItem.lock(target, serviceUniqueId, ttl);
        }
    }

    @Override
    public boolean release(IPCPack ipcPack) {
        IPCRoute ipcRoute = ipcPack.getIpcRoute();
        SKCSerial target = ipcRoute.getFromSKCSerial();
        String skcName = target.getSkcName();
        if (skcName == null) {
            throw new IllegalArgumentException("[" + TAG + "]release, " + "skcName is null !");
        }
        Parcelable byTarget = ipcPack.getContent();
        if (!(byTarget instanceof StringParcel)) {
            throw new IllegalArgumentException("[" + TAG + "]release, " + "ipcPack content must instance of StringParcel !");
        }
        BaseBundle paramExtra = ipcRoute.getParamExtra();
        if (paramExtra == null) {
            throw new IllegalArgumentException("[" + TAG + "]release, " + "ipcPack paramExtra is null !");
        }
        String serviceUniqueId = paramExtra.getString("LOCK__SERVICE_UNIQUE_ID");
        if (StringExt.isBlank(serviceUniqueId)) {
            throw new IllegalArgumentException("[" + TAG + "]release, " + "ipcPack paramExtra serviceUniqueId is null !");

        }
        String etarget = ((StringParcel) byTarget).getData();
        if (StringExt.isEmpty(etarget)) {
            throw new IllegalArgumentException("[" + TAG + "]release, " + "ipcPack content is null !");
        }
        synchronized ((SYNCHRONIZE_STRING_PREFIX_PROCESS_LOCK_BY_TARGET + etarget).intern()) {
            boolean result;
            // Unlike tryLock, nothing is created here; a missing group or item means there is
            // nothing to release and gives false.
            ConcurrentHashMap<String, LockItem<String>> skcProcessLockItemGroup = pendingLocks.get(skcName);
            if (CollectionExt.isEmpty(skcProcessLockItemGroup)) {
                result = false;
            } else {
                LockItem<String> lockItem = skcProcessLockItemGroup.get(etarget);
                if (lockItem == null) {
                    result = false;
                } else {
                    // Throws SecurityException when the caller is not the owner, which leaves the
                    // item in the map.
                    result = lockItem.unlock(target, serviceUniqueId);
                    if (result) {
                        // The entry is removed before the item goes back to the pool, so once
                        // another target reuses and resets it, this map no longer refers to it.
                        skcProcessLockItemGroup.remove(etarget);
                        lockItemPool.release(lockItem);
                    }
                }
            }
            return result;
        }
    }
}
