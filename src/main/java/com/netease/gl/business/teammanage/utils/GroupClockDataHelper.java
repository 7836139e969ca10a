package com.netease.gl.business.teammanage.utils;

import com.netease.gl.coreim.chat.team.model.GroupClock;

import java.io.Serializable;
import java.util.List;

/**
 * 群闹钟的来源 (普通群或公会): 闹钟列表页由它取得闹钟, 随页面参数传递.
 */
public abstract class GroupClockDataHelper implements Serializable {

    public interface GetGroupClockListener {

        void onGetGroupClock(List<GroupClock> clocks);

        void onFail(String msg);
    }

    public abstract void getGroupClock(GetGroupClockListener listener);
}
