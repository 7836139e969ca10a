package com.netease.android.extension.servicekeeper.id;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.keeper.IServiceKeeper;

/**
 * 服务唯一标识：名字、所属的 keeper 类型与期望的作用域
 */
public interface IServiceUniqueId<ServiceKeeper extends IServiceKeeper> {

    @NonNull
    String getName();

    @NonNull
    ServiceUniqueIdType getUniqueIdType();

    ServiceUniqueIdScope getExpectServiceUniqueIdScope();
}
