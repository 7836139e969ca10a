package com.netease.epay.sdk.base.simpleimpl;

import com.netease.epay.sdk.base.network.AbsNetCallback;

/**
 * A request callback that reads its own body (onBodyJson) into any object, with the common
 * handling of the other outcomes.
 */
public abstract class BaseNetCallBack extends AbsNetCallback<Object> {
}
