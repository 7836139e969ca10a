package com.netease.android.extension.servicekeeper.service.starter;

import com.netease.android.extension.servicekeeper.keeper.AbstractServiceKeeper;

/**
 * 保存 starter 服务
 */
public class StarterServiceKeeper extends AbstractServiceKeeper<StarterServiceUniqueId, IStarterService> {
}
