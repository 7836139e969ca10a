package com.netease.gl.router.adapter.msg;

/**
 * A link inside a chat message: its jump type and its value.
 */
public class MsgParams {

    private final int jumpType;

    private final String value;

    public MsgParams(int jumpType, String value) {
        this.jumpType = jumpType;
        this.value = value;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getValue() {
        return value;
    }
}
