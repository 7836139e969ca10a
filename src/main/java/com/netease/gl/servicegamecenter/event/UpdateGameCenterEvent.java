/*
 * Event carrying an int status code chosen from the constants below. The no-argument constructor
 * leaves status at 0, which equals none of them.
 */
package com.netease.gl.servicegamecenter.event;

public class UpdateGameCenterEvent {
    //安装记录创建
    public static final int STATUS_RECORD_CREATE = 1;
    //下载完成
    public static final int STATUS_DOWNLOADED = 2;
    //游戏被删除
    public static final int STATUS_DELETE = 3;
    //游戏暂停
    public static final int STATUS_PAUSE = 3;

    public int status;

    public UpdateGameCenterEvent(int status) {
        this.status = status;
    }

    public UpdateGameCenterEvent() {
    }
}
