package com.netease.gl.service.cg;

/**
 * 云游戏页面的状态：0 正常退出，1 退出并继续下载游戏，2 显示加载中，3 排队中（推荐游戏），4 页面关闭
 */
public class ZennoRioEvent {
    public final int type;
    public final String squareId;

    public ZennoRioEvent(int type) {
        this(type, null);
    }

    public ZennoRioEvent(int type, String squareId) {
        this.type = type;
        this.squareId = squareId;
    }
}
