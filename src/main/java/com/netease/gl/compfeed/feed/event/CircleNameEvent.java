package com.netease.gl.compfeed.feed.event;

/**
 * The circle's name, id and icon, once its config is read.
 */
public class CircleNameEvent {
    public final String name;
    public final String id;
    public final String icon;

    public CircleNameEvent(String name, String id, String icon) {
        this.name = name;
        this.id = id;
        this.icon = icon;
    }
}
