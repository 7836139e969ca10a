package com.netease.gl.serviceconfig.config;

import java.io.Serializable;

/**
 * A picture-and-text card that a circle's config puts into its feed: the picture, the text, where a tap
 * leads, the position in the feed and a version that tells whether the user has seen it.
 */
public class FeedPicTextInfo implements Serializable {
    private String picUrl;
    private String content;
    private String url;
    private String version;
    private String adPicIndex;

    public String getPicUrl() {
        return picUrl;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getAdPicIndex() {
        return adPicIndex;
    }

    /** Tells this card from another in the feed: its picture in its version. */
    public String getKey() {
        return picUrl + "_" + version;
    }
}
