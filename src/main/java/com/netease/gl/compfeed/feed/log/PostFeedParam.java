/*
 * Carries the fields of a feed-post log parameter, and Gson serializes each one under the name in
 * its SerializedName annotation. The page key goes to the Param base class.
 */
package com.netease.gl.compfeed.feed.log;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.xcrash.Util;

public class PostFeedParam extends Param {

    /**
     * Only visitLocation is set here. The other public fields keep their Java defaults until a
     * caller assigns them, except communityId.
     */
    public PostFeedParam(String pageKey,String visitLocation) {
        super(pageKey);
        this.visitLocation=visitLocation;
    }

    @SerializedName("visit_location")
    public String visitLocation;

    @SerializedName("community_id")
    public String communityId= Util.d("");

    @SerializedName("mediaSource")
    public String mediaSource;

    @SerializedName("entrance")
    public int entrance;

    @SerializedName("interact_version")
    public int interactVersion;

    @SerializedName("task_id")
    public String taskId;
}
