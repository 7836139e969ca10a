package com.netease.gl.mkey.core;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * What the server answers when a face check starts: the check's token, its info, and the actions
 * and colours the check asks for.
 */
public interface IBioDetectInitResult {
    String getBioToken();

    String getInfo();

    JsonObject getActionInfo();

    boolean hasMask();

    Object getActionParamV2();

    List<Object> getRgbItemList();
}
