package com.netease.gl.service.sdk.base;

/**
 * 基础服务：构建配置、渠道、组件开关、产品形态、存储等帮助类的入口。
 */
public interface ServiceBaseSdk {

    IComponentHelper componentHelper();

    IChannelGetterHelper channelGetterHelper();

    IBuildConfigHelper buildConfigHelper();

    IGameCardBackgroundHelper gameCardBackGroundHelper();

    INetEaseVipBetaHelper netEaseVipBetaHelper();

    IProductHelper productHelper();

    IStorageHelper storageHelper();

    boolean isAppOnForeground();

    boolean isEnable(ComponentSdkType type);
}
