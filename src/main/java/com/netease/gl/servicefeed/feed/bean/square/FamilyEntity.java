package com.netease.gl.servicefeed.feed.bean.square;

/**
 * A family (a players' guild inside a circle), as the circle's family ranking names it.
 */
public class FamilyEntity {
    private String id;

    public String getId() {
        return id;
    }
}
