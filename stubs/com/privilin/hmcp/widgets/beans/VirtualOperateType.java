// Stand-in for the Hmcp cloud-gaming SDK (com.privilin.hmcp), which no registry serves: the on-screen
// controls laid over the game.
package com.privilin.hmcp.widgets.beans;

public enum VirtualOperateType {
    NONE, VIRTUAL_KEYBOARD, VIRTUAL_STICK_XBOX
}
