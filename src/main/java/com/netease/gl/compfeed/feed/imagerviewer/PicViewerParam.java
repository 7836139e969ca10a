/*
 * Carries image viewer logging parameters by extending MomentParam with extra fields that Gson
 * names by their SerializedName values.
 */
package com.netease.gl.compfeed.feed.imagerviewer;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.compfeed.log.MomentParam;

public class PicViewerParam extends MomentParam {

    @SerializedName("is_auto_play")
    public String isAutoPlay;

    @SerializedName("entrance_feed_id")
    public String entrance_feed_id;

    @SerializedName("entrance_page_key")
    public String entrance_page_key;

    @SerializedName("result_no")
    public String resultNo;

    @SerializedName("info")
    public String info;



    /**
     * Both constructors only forward to MomentParam, so the extra fields start as null and must be
     * assigned directly.
     */
    public PicViewerParam(String page_key, String feed_id, String type) {
        super(page_key, feed_id, type);
    }

    public PicViewerParam(String page_key, String feed_id, String type, String instance_id, String feed_type) {
        super(page_key, feed_id, type, instance_id, feed_type);
    }
}
