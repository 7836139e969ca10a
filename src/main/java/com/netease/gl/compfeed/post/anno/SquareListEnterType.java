package com.netease.gl.compfeed.post.anno;

/**
 * 圈子列表 (按分类) 的进入方式; [id] 随参数传给列表页.
 */
public enum SquareListEnterType {

    DEFAULT(0),
    FROM_SELECT(1),
    FROM_POST(2),
    WRITING_CENTER(3),
    CALL_SELECT(4);

    public final int id;

    SquareListEnterType(int id) {
        this.id = id;
    }
}
