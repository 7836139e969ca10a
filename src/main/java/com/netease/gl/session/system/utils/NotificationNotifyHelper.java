/*
 * Groups a batch of pending notifications by their type for the inherited NotifyHelper. The
 * limitTime and delayTime constructor arguments are passed straight to it. process walks the batch
 * once and puts each entity into a SparseArray bucket keyed by getType, keeping arrival order
 * within each bucket.
 */
package com.netease.gl.session.system.utils;

import android.util.SparseArray;

import com.netease.gl.service.base.util.NotifyHelper;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒帮助类，管理多条通知的聚合
 */

public class NotificationNotifyHelper extends NotifyHelper{

    public NotificationNotifyHelper(long limitTime) {
        super(limitTime);
    }

    public NotificationNotifyHelper(long limitTime, long delayTime) {
        super(limitTime, delayTime);
    }

    // 按通知类型分组
    @Override
    public SparseArray<List<GLNotificationEntity>> process(List datas) {
        SparseArray<List<GLNotificationEntity>> collectDatas = new SparseArray<>();

        // Every element must be a GLNotificationEntity, or the cast throws a ClassCastException.
        // An empty batch yields an empty SparseArray. Example: types 1, 2, 1 give key 1 with two
        // entities and key 2 with one.
        for (Object item : datas) {
            GLNotificationEntity data = (GLNotificationEntity) item;
            int key = data.getType();
            List<GLNotificationEntity> entityList = collectDatas.get(key);
            if (entityList == null) {
                entityList = new ArrayList<>();
            }
            entityList.add(data);
            // Putting back a list that is already stored is harmless; this line only matters the
            // first time a type appears.
            collectDatas.put(key, entityList);
        }

        return collectDatas;
    }
}
