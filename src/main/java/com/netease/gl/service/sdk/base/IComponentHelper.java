package com.netease.gl.service.sdk.base;

public interface IComponentHelper {

    String getEmptyTip(ComponentSdkType type);

    void showEmptyTip(ComponentSdkType type);

    void showNertcEmptyTip();

    void showCCEmptyTip();
}
