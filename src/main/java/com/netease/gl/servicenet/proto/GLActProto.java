/*
 * Base for requests sent to the host from GLServers.getACTHost; a subclass supplies only the api
 * path, and GLBaseProto handles headers, body and parsing.
 */
package com.netease.gl.servicenet.proto;

import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.GLServers;

/**
 * 活动接口
 */
public abstract class GLActProto extends GLBaseProto {

    public String host() {
        return GLServers.getACTHost();
    }

    @Override
    public GLClient.Req makeRequest() {
        return GLClient.newRequest(host(), api(), apiLevel());
    }

    public abstract String api();
}
