/*
 * Sends a request with only the base class's parameters to the endpoint returned by api().
 */
package com.netease.gl.serviceuser.proto;

import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class UserLastActiveProto extends GLApiProto {

    @Override
    public String api() {
        return Util.d("");
    }
}
