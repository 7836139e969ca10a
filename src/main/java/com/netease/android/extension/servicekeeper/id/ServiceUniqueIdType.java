package com.netease.android.extension.servicekeeper.id;

/**
 * 服务唯一标识的类型，每种类型一个 keeper
 */
public enum ServiceUniqueIdType {
    STARTER_SERVICE_UNIQUE_ID,
    PROXY_SERVICE_UNIQUE_ID,
    OBSERVABLE_SERVICE_UNIQUE_ID,
    IPC_OBSERVABLE_SERVICE_UNIQUE_ID,
    IPC_LOCK_UNIQUE_ID
}
