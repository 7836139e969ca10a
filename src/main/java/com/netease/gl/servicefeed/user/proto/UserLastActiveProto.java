/*
 * Request with no parameters of its own; it only supplies the endpoint string from Util.d and
 * inherits all packing and unpacking from GLApiProto.
 */
package com.netease.gl.servicefeed.user.proto;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class UserLastActiveProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String api() {
        return Util.d("");
    }
}
