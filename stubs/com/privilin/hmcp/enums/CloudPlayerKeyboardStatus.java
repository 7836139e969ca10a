// Stand-in for the Hmcp cloud-gaming SDK (com.privilin.hmcp), which no registry serves: the cloud game's soft keyboard.
package com.privilin.hmcp.enums;

public enum CloudPlayerKeyboardStatus {
    SHOW, HIDE
}
