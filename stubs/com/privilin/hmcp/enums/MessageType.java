// Stand-in for the Hmcp cloud-gaming SDK (com.privilin.hmcp), which no registry serves: the kind of a message sent to the cloud game.
package com.privilin.hmcp.enums;

public enum MessageType {
    PAY_TYPE, SYSTEM_TYPE, OTHER_TYPE
}
