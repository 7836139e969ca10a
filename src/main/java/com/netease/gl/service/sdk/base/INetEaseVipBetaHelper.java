package com.netease.gl.service.sdk.base;

import androidx.lifecycle.MutableLiveData;

public interface INetEaseVipBetaHelper {

    MutableLiveData<Boolean> getVipBetaChangeLd();

    boolean isNetEaseVipBetaUser();

    boolean isShowWebContainer();

    String selfPageH5Url();

    void updateNeteaseVipUser();
}
