/*
 * Keeps an in-memory map from a string key to the live-status entities currently live under that
 * key, shared through a lazily created singleton. addLivingItem appends an entity unless the list
 * already holds one with the same ccUid. removeLivingItem drops the last entry whose ccUid
 * matches. Both post UpdateLiveEvent only when the list changed and the notify flag is set, and
 * the two-argument overloads set that flag to true. getLivingItem returns the stored list itself
 * when it has entries, and a new empty list otherwise. The map is a plain HashMap with no locking.
 */
package com.netease.gl.service.base.helper.cc;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.service.base.event.cc.UpdateLiveEvent;
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIMCCLiveManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A list is created on the first add for its key and stays in the map even after it becomes
     * empty; within a list, ccUid values are kept unique.
     */
    private Map<String, List<CCLiveStatuesEntity>> mRecentLivingMap = new HashMap<>();

    private static NIMCCLiveManager INSTANCE;

    public static NIMCCLiveManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 88092, new Class[0], NIMCCLiveManager.class);
        if (result.isSupported) {
            return (NIMCCLiveManager) result.result;
        }
        // The lock is taken only while INSTANCE is still null, so later calls return the existing
        // instance without synchronizing.
        if (null == INSTANCE) {
            synchronized (NIMCCLiveManager.class) {
                if (null == INSTANCE) {
                    INSTANCE = new NIMCCLiveManager();
                }
            }
        }
        return INSTANCE;
    }

    public void addLivingItem(String mTid, CCLiveStatuesEntity statuesEntity) {
        if (PatchProxy.proxy(new Object[]{mTid, statuesEntity}, this, changeQuickRedirect, false, 88095, new Class[]{String.class, CCLiveStatuesEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        addLivingItem(mTid, statuesEntity, true);
    }

    public void addLivingItem(String mTid, CCLiveStatuesEntity statuesEntity, boolean isNotifyChange) {
        if (PatchProxy.proxy(new Object[]{mTid, statuesEntity, new Byte(isNotifyChange ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 88094, new Class[]{String.class, CCLiveStatuesEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // An empty key or a null entity is ignored silently, with no event posted.
        if (TextUtils.isEmpty(mTid) || statuesEntity == null) {
            return;
        }
        if (null == mRecentLivingMap.get(mTid)) {
            mRecentLivingMap.put(mTid, new ArrayList<>());
        }
        List<CCLiveStatuesEntity> lst = mRecentLivingMap.get(mTid);
        // A non-empty list takes the entity only when no entry shares its ccUid, and two null
        // ccUids count as equal under TextUtils.equals. A new or emptied list takes the entity
        // with no check.
        if (CollectionUtil.isNoEmpty(lst)) {
            CCLiveStatuesEntity find = ListUtils.find(lst, e -> {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{statuesEntity, e}, null, changeQuickRedirect, true, 88098, new Class[]{CCLiveStatuesEntity.class, CCLiveStatuesEntity.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                return TextUtils.equals(statuesEntity.getCcUid(), e.getCcUid());
            });
            if (find == null) {
                mRecentLivingMap.get(mTid).add(statuesEntity);
                if (isNotifyChange) {
                    EventbusUtil.post(new UpdateLiveEvent());
                }
            }
        } else {
            mRecentLivingMap.get(mTid).add(statuesEntity);
            if (isNotifyChange) {
                EventbusUtil.post(new UpdateLiveEvent());
            }
        }
    }

    public List<CCLiveStatuesEntity> getLivingItem(String mTid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mTid}, this, changeQuickRedirect, false, 88093, new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // This starts as a new detached list, which is returned for an empty key, an unknown key
        // or an empty stored list. A non-empty stored list is returned as the live object, so
        // caller edits change the manager's state without posting an event.
        List<CCLiveStatuesEntity> lstEntity = new ArrayList<>();
        if (TextUtils.isEmpty(mTid) || !mRecentLivingMap.containsKey(mTid)) {
            return lstEntity;
        }
        if (CollectionUtil.isNoEmpty(mRecentLivingMap.get(mTid))) {
            lstEntity = mRecentLivingMap.get(mTid);
        }
        return lstEntity;
    }

    public void removeLivingItem(String mTid, CCLiveStatuesEntity entity) {
        if (PatchProxy.proxy(new Object[]{mTid, entity}, this, changeQuickRedirect, false, 88097, new Class[]{String.class, CCLiveStatuesEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        removeLivingItem(mTid, entity, true);
    }

    public void removeLivingItem(String mTid, CCLiveStatuesEntity entity, boolean isNotifyChange) {
        if (PatchProxy.proxy(new Object[]{mTid, entity, new Byte(isNotifyChange ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 88096, new Class[]{String.class, CCLiveStatuesEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // An unknown key, an empty key or a null entity does nothing. Matching is by ccUid only,
        // so an entity with the same ccUid but other fields still removes the stored entry.
        if (TextUtils.isEmpty(mTid) || entity == null || !mRecentLivingMap.containsKey(mTid)) {
            return;
        }
        if (CollectionUtil.isNoEmpty(mRecentLivingMap.get(mTid))) {

            CCLiveStatuesEntity temp = null;
            // The loop keeps the last match. Since addLivingItem rejects duplicate ccUids, a list
            // filled only through it holds at most one match.
            for (CCLiveStatuesEntity cc : mRecentLivingMap.get(mTid)) {
                if (TextUtils.equals(entity.getCcUid(), cc.getCcUid())) {
                    temp = cc;
                }
            }
            if (temp != null) {
                mRecentLivingMap.get(mTid).remove(temp);
                // No event is posted when nothing matched, so removing an entity that is not
                // stored stays silent.
                if (isNotifyChange) {
                    EventbusUtil.post(new UpdateLiveEvent());
                }
            }
        }
    }
}
