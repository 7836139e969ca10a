package com.netease.gl.service.sdk.base;

public interface IProductHelper {

    boolean isGodLikeSubPackage();

    boolean isGodLikeLite();

    boolean isGodLikeLushi();

    String getAppName();

    String getAppNameShort();

    boolean canCloudPlay();

    boolean canU5CloudPlay();

    boolean canCircleNewComponent();

    boolean canShowVideoWidget();

    boolean canGameAuthNewStyle();

    boolean canShowChatRoomLink();

    boolean canShowVideoVipInfo();

    boolean canShowVipTask();

    boolean canShowVipReward();

    boolean canAppDownload();

    boolean canShowCircleComponent();

    boolean canShowWxPay();
}
