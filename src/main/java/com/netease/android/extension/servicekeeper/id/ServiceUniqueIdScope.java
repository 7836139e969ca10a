package com.netease.android.extension.servicekeeper.id;

/**
 * 服务期望注册到的 SKC：本地、父 master 的本地或根
 */
public enum ServiceUniqueIdScope {
    LOCAL,
    PARENT,
    ROOT;

    public static boolean isLocal(ServiceUniqueIdScope scope) {
        return scope == LOCAL;
    }
}
