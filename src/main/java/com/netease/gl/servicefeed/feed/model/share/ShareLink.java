package com.netease.gl.servicefeed.feed.model.share;

import java.io.Serializable;

/**
 * A link shared into the app from another app (title, description, thumbnail), posted as a feed's link card.
 */
public class ShareLink implements Serializable {
    public String linkUrl;
    public String linkTitle;
    public String linkDesc;
    /** the text shared with the link */
    public String content;
    /** the thumbnail's bytes as handed over by the sharing app */
    public byte[] thumbData;
    /** the thumbnail saved to a local file */
    public String linImagePath;
}
