/*
 * Base for requests sent to the host from GLServers.getOpenHost; a subclass supplies only the api
 * path, and GLBaseProto handles headers, body and parsing.
 */
package com.netease.gl.servicenet.proto;

import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.GLServers;

/**
 * 请求Open host的接口
 */
public abstract class GLOpenProto extends GLBaseProto {

    public String host() {
        return GLServers.getOpenHost();
    }

    @Override
    public GLClient.Req makeRequest() {
        return GLClient.newRequest(host(), api(), apiLevel());
    }

    public abstract String api();
}
