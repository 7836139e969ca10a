package com.netease.gl.coreim.chat.common.constant;

/**
 * 性别：value 与用户资料里的 gender 相同（0 未知、1 男、2 女）
 */
public enum GenderEnum {
    UNKNOWN(0),
    MALE(1),
    FEMALE(2);

    private final int value;

    GenderEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
