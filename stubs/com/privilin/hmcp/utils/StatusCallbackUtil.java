// Stand-in for the Hmcp cloud-gaming SDK (com.privilin.hmcp), which no registry serves: the keys of the
// JSON status that HmcpPlayerListener.HmcpPlayerStatusCallback is given.
package com.privilin.hmcp.utils;

public final class StatusCallbackUtil {
    public static final String STATUS = "status";
    public static final String DATA = "data";

    private StatusCallbackUtil() {
    }
}
