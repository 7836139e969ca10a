// Stand-in for the LightPlay cloud-gaming SDK (com.light.play.sdk): the stream's bit rate.
package com.light.play.sdk;

public enum PlayBitRate {
    LOW, MIDDLE, HIGH, UltraHigh
}
