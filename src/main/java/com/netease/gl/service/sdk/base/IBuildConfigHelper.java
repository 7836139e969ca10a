package com.netease.gl.service.sdk.base;

import android.content.Context;

public interface IBuildConfigHelper {

    boolean isTest();

    void reverse(Context context);

    void readReverse(Context context);

    String getAbi();

    void setAbi(String abi);
}
