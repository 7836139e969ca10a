package com.netease.cloudmusic.core.rpc.webcontainer.base;

import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcResult;

/**
 * The page that bridge calls come from and go back to: its kind, and how a result is sent back
 * (action 1: callback, 2: evaluated as script).
 */
public interface IWebContainer {
    WebType getWebType();

    void callbackWithAction(int action, NativeRpcResult result);
}
