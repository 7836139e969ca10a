package com.netease.gl.servicegamecenter.event;

/**
 * Told when a dialog closes, with what the user chose in a CommentEvent.
 */
public interface CommentClickListener {
    void onClick(CommentEvent event);
}
