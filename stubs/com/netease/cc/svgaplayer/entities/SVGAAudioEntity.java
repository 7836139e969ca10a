/*
 * Stand-in for the SVGA animation engine (an outside player and renderer that no registry serves): one sound of
 * an animation, with the id of its playing stream.
 */
package com.netease.cc.svgaplayer.entities;

public class SVGAAudioEntity {
    public Integer playID;

    public Integer getPlayID() {
        return playID;
    }

    public void setPlayID(Integer playID) {
        this.playID = playID;
    }
}
