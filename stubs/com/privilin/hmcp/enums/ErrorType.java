// Stand-in for the Hmcp cloud-gaming SDK (com.privilin.hmcp), which no registry serves: the kind of an error.
package com.privilin.hmcp.enums;

public enum ErrorType {
    NETWORK, PLAYER, OTHER
}
