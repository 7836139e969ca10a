// Stand-in for the LightPlay cloud-gaming SDK (com.light.play.sdk): the orientation the game is played in.
package com.light.play.sdk;

public enum PlayOrientation {
    PORTRAIT, LANDSCAPE
}
