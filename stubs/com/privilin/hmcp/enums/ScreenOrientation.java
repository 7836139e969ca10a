// Stand-in for the Hmcp cloud-gaming SDK (com.privilin.hmcp), which no registry serves: the orientation the game is played in.
package com.privilin.hmcp.enums;

public enum ScreenOrientation {
    PORTRAIT, LANDSCAPE
}
