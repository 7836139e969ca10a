/*
 * Base for requests sent to a GMSDK host, which GLServers.getGMSDKHost picks from the subclass's
 * appKey. The subclass also gives the api path, and GLBaseProto does the rest.
 */
package com.netease.gl.servicenet.proto;

import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.GLServers;

/**
 * 请求GMSDK host的接口
 */
public abstract class GLGMProto extends GLBaseProto {

    public String host() {
        return GLServers.getGMSDKHost(appKey());
    }

    @Override
    public GLClient.Req makeRequest() {
        return GLClient.newRequest(host(), api(), apiLevel());
    }

    /**
     * gmsdk key
     */
    public abstract String appKey();

    public abstract String api();
}
