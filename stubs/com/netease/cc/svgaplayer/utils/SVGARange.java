/*
 * Stand-in for the SVGA animation engine (an outside player and renderer that no registry serves): a range of
 * frames, from location, length frames long.
 */
package com.netease.cc.svgaplayer.utils;

public class SVGARange {
    private final int location;
    private final int length;

    public SVGARange(int location, int length) {
        this.location = location;
        this.length = length;
    }

    public int getLocation() {
        return location;
    }

    public int getLength() {
        return length;
    }
}
