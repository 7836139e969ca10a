/*
 * Holds a group's clock reminders for an editing screen. Subclasses implement publishing, updating
 * and deleting, each reporting the resulting clock list through a callback. This class offers a
 * copy of the current list and a duplicate-time check against it, both reading the shared allClock
 * state. Both concrete methods let PatchProxy answer first and run their own logic only when it
 * reports the call unsupported.
 */
package com.netease.gl.business.teammanage.utils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.model.SimpleRequestCallback;
import com.netease.gl.coreim.chat.team.model.GroupClock;
import com.netease.gl.glbase.util.string.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 群时钟编辑数据类
 */
public abstract class GroupClockOperator implements Serializable {
    public final static int NOT_SET = -1;
    public static ChangeQuickRedirect changeQuickRedirect;

    //所有的钟
    protected List<GroupClock> allClock;

    //编辑初始化钟位置
    protected int initClockPosition;


    /**
     * 获取编辑或新建返回的列表
     */
    public List<GroupClock> getOperatorAllClock() {
        // Returns null when no list was set and a fresh empty list when it is empty. Otherwise it
        // returns a new ArrayList holding the same clock objects, so callers can add or reorder
        // without touching allClock, but edits to a clock itself are shared.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11117, new Class[0], List.class);
        if (!result.isSupported) {
            if (allClock == null) {
                return null;
            } else if (allClock.size() == 0) {
                return new ArrayList<>();
            } else {
                List<GroupClock> tmp = new ArrayList<>();
                tmp.addAll(allClock);
                return tmp;
            }
        }else {
            return (List<GroupClock>) result.result;
        }

    }

    /**
     * 发布新的提醒或者更新
     */
    public abstract void onAddOrUpdateClock(@NonNull GroupClock groupClock,boolean enableState,SimpleRequestCallback<List<GroupClock>> callback);

    /**
     * 删除指定提醒
     *
     * @param groupClock
     */
    public abstract void onDelete(@NonNull GroupClock groupClock,boolean enableState,SimpleRequestCallback<List<GroupClock>> callback);

    /**
     * 是否已经存在相同时间的时钟
     * true=已存在钟时间，false=不存在钟时间
     * @param newClock
     */
    public boolean isHasSameTimeClock(GroupClock newClock) {
        // A null clock, or a missing or empty list, counts as no duplicate.
        boolean hasThisClock = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{newClock}, this, changeQuickRedirect, false, 11118, new Class[]{GroupClock.class}, Boolean.TYPE);
        if (!result.isSupported) {
            if (newClock == null) {
                return hasThisClock;
            }
            if (this.allClock == null || this.allClock.size() == 0) {
                return hasThisClock;
            }
            //单次
            if (!newClock.isRepeat()) {
                for (int i = 0; i < this.allClock.size(); i++) {
                    GroupClock tmp = this.allClock.get(i);
                    if (tmp.getTime() == newClock.getTime()) {
                        hasThisClock = true;
                        break;
                    }
                }
            } else {
                //重复
                for (int i = 0; i < this.allClock.size(); i++) {
                    GroupClock tmp = this.allClock.get(i);
                    //两个钟的时分相同
                    if (tmp.getHour() == newClock.getHour() && tmp.getMin() == newClock.getMin()) {
                        List<String> tmpWeek = tmp.getWeeks();
                        List<String> newWeek = newClock.getWeeks();
                        // Week lists that are missing, empty or of different lengths skip this
                        // clock instead of counting as equal.
                        if (tmpWeek == null || newWeek == null || tmpWeek.size() != newWeek.size() || tmpWeek.size() <= 0) {
                            continue;
                        }

                        try {
                            //比较星期是否相同
                            for (int j = 0; j < tmpWeek.size(); j++) {
                                if (!StringUtil.safeEquals(tmpWeek.get(j), newWeek.get(j))) {
                                    break;
                                }
                                //当前循环为最后一次并且在此之前的循环都相同，则视为存在
                                if (j == tmpWeek.size() - 1) {
                                    hasThisClock = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return hasThisClock;
        }else {
            return (Boolean) result.result;
        }

    }
}
