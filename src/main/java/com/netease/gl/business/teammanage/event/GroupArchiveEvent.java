/*
 * Event carrying a group id and whether it was archived, unarchived or deleted; the no-argument
 * form keeps type at TYPE_ALL.
 */
package com.netease.gl.business.teammanage.event;

//归档/取消归档通知
public class GroupArchiveEvent {
    public String id; //归档/取消归档id
    public int type = TYPE_ALL;

    public GroupArchiveEvent() {
    }

    public GroupArchiveEvent(int type, String id) {
        this.type = type;
        this.id = id;
    }

    public static final int TYPE_ALL = 0;
    public static final int TYPE_ADD = 1; //添加归档
    public static final int TYPE_REMOVE = 2; //移除归档
    public static final int TYPE_DELETE = 3; //已被删除的归档
}
