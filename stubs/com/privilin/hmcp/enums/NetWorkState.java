// Stand-in for the Hmcp cloud-gaming SDK (com.privilin.hmcp), which no registry serves: the device's network.
package com.privilin.hmcp.enums;

public enum NetWorkState {
    WIFI, MOBILE, NONE
}
