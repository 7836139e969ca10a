package com.netease.android.extension.servicekeeper.master;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.controller.IServiceKeeperController;
import com.netease.android.extension.servicekeeper.id.IServiceUniqueId;

/**
 * 持有本地 SKC 与父 master，按服务唯一标识选出目标 SKC 再转交操作
 */
public interface IServiceKeeperMaster extends IServiceKeeperController {

    @Nullable
    IServiceKeeperController getLocalSKC();

    void setLocalSKC(@Nullable IServiceKeeperController serviceKeeperController);

    @Nullable
    IServiceKeeperMaster getParentSKM();

    void setParentSKM(@Nullable IServiceKeeperMaster serviceKeeperMaster);

    @NonNull
    IServiceKeeperController getRootSKC();

    /** 服务所在的 SKC */
    @NonNull
    IServiceKeeperController getTargetSKC(@NonNull IServiceUniqueId serviceUniqueId);

    /** 经本地 starter 预登记服务（不启动），本次登记成功时返回 true */
    boolean grabRegisterService(@NonNull IServiceUniqueId serviceUniqueId);
}
