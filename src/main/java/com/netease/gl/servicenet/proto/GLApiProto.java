/*
 * Base for requests sent to the host from GLServers.getGLHost; a subclass supplies only the api
 * path, and GLBaseProto handles headers, body and parsing.
 */
package com.netease.gl.servicenet.proto;

import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.GLServers;

/**
 * 请求GL主host的接口
 */
public abstract class GLApiProto extends GLBaseProto {

    public String host() {
        return GLServers.getGLHost();
    }

    @Override
    public GLClient.Req makeRequest() {
        return GLClient.newRequest(host(), api(), apiLevel());
    }

    public abstract String api();
}
