package com.netease.gl.servicefeed.feed.event.feed;

/**
 * 移除已过期的圈子提醒；time 为失效时间，为 0 时取明天零点
 */
public class RemoveCircleRemindEvent {
    public long time;

    public RemoveCircleRemindEvent() {
    }

    public RemoveCircleRemindEvent(long time) {
        this.time = time;
    }
}
