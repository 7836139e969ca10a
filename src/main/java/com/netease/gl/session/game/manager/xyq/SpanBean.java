package com.netease.gl.session.game.manager.xyq;

/**
 * A span to set on the shown text: its range, title, link and the span object.
 */
public class SpanBean {
    public String title;
    public String url;
    public int start;
    public int end;
    public Object span;
}
