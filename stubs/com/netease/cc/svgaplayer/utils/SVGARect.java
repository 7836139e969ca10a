/*
 * Stand-in for the SVGA animation engine (an outside player and renderer that no registry serves): a rectangle of
 * the animation's canvas.
 */
package com.netease.cc.svgaplayer.utils;

public class SVGARect {
    private final double x;
    private final double y;
    private final double width;
    private final double height;

    public SVGARect(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
