package com.netease.gl.compfeed.feed.list.adapter.diff;

/**
 * The keys of the payload bundle that the feed list's diff hands to a holder that changed.
 */
public final class DiffConstants {
    /** The id of the feed that changed. */
    public static final String DIFF_FEED = "diff_feed";
    /** True when the feed's text changed, so the holder lays its content out anew. */
    public static final String DIFF_FEED_UPDATE_CONTENT = "diff_feed_update_content";

    private DiffConstants() {
    }
}
