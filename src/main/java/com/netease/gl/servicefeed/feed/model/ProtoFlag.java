package com.netease.gl.servicefeed.feed.model;

/**
 * 接口里的对象类型标记；getName() 为接口传输的值
 */
public class ProtoFlag {

    public enum ObjectType {
        FEED,
        COMMENT,
        COLUMN_FEED,
        UNKNOWN;

        public String getName() {
            return name();
        }

        /**
         * 接口值对应的类型，不认识的值为 UNKNOWN
         */
        public static ObjectType getObjectType(String name) {
            for (ObjectType type : values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }
}
