/*
 * Per-key lock record owned by a pair of caller serial and service id. It has two modes: a TTL
 * lock that any caller may take over once it has expired, and a force lock (ttl of -1) that never
 * expires and is cleared only by its owner's unlock. Instances are recycled through reset, and
 * lock and unlock synchronize on the item itself around every state change made by the private
 * helpers.
 */
package com.netease.android.extension.servicekeeper.service.ipc.server.lock;

import com.netease.android.extension.ext.ObjectExt;
import com.netease.android.extension.servicekeeper.service.ipc.tx.SKCSerial;

public class LockItem<T> {
    private boolean isForceLocked = false;
    private SKCSerial skcSerial;
    private String serviceUniqueId;
    private int ttl;
    private long lastUpdateTime;
    private T key;

    public LockItem() {
    }

    public LockItem(T key) {
        this.key = key;
    }

    // 1. check if available
    private boolean forceLock(SKCSerial target, String targetServiceUniqueId, int ttl) {
        if (isForceLocked) {
            //check if is owner
            return isOwner(target, targetServiceUniqueId);
        } else {
            isForceLocked = true;
            skcSerial = target;
            serviceUniqueId = targetServiceUniqueId;
            this.ttl = ttl;
            lastUpdateTime = System.currentTimeMillis();
            return true;
        }
    }

    private boolean isExpired() {
        // After reset, lastUpdateTime and ttl are both 0, so a new item counts as expired and its
        // first TTL lock succeeds; e.g. locked at 1000 ms with ttl 15000, it expires at 16000.
        return System.currentTimeMillis() >= lastUpdateTime + ttl;
    }

    private boolean isOwner(SKCSerial target, String targetServiceUniqueId) {
        return ObjectExt.isEquals(skcSerial, target) && ObjectExt.isEquals(serviceUniqueId, targetServiceUniqueId);
    }

    // 1. check if available
    private boolean ttlLock(SKCSerial target, String targetServiceUniqueId, int ttl) {
        boolean result = false;
        //take the lock if it is expired
        if (!isForceLocked && isExpired()) {
            skcSerial = target;
            serviceUniqueId = targetServiceUniqueId;
            this.ttl = ttl;
            lastUpdateTime = System.currentTimeMillis();
            result = true;
        } else {
            // check if is owner
            result = isOwner(target, targetServiceUniqueId);
        }
        return result;
    }

    public T getKey() {
        return key;
    }

    public boolean lock(SKCSerial target, String targetServiceUniqueId, int ttl) {
        boolean res = false;
        synchronized (this) {
            // A null caller never gets the lock.
            if (target == null) {
                res = false;
            } else if (ttl == -1) {
                //无限期锁定
                res = forceLock(target, targetServiceUniqueId, ttl);
            } else {
                res = ttlLock(target, targetServiceUniqueId, ttl);
            }
        }
        return res;
    }

    public LockItem<T> reset(T key) {
        this.key = key;
        skcSerial = null;
        serviceUniqueId = null;
        ttl = 0;
        lastUpdateTime = 0L;
        isForceLocked = false;
        return this;
    }

    public boolean unlock(SKCSerial target, String targetServiceUniqueId) {
        boolean res = false;
        synchronized (this) {
            // A non-owner gets a SecurityException rather than false, so this method returns only
            // true.
            if (isOwner(target, targetServiceUniqueId)) {
                res = true;
            } else {
                throw new SecurityException("[" + LockItem.class.getSimpleName() + "]unlock fail, the lock owner[" + skcSerial + ", " + serviceUniqueId + "], actual[" + target + ", " + targetServiceUniqueId + "]");
            }
            //release the lock
            skcSerial = null;
            ttl = 0;
            lastUpdateTime = 0L;
            isForceLocked = false;
        }
        return res;
    }
}
