/*
 * Page-logging parameter for a circle tab fragment, whose public fields Gson writes under the
 * annotated keys such as community_id and tab_name. The constructor hands the source name to Param
 * and fills id, name, tab name and sort type, while the stream-style and feed-mode fields start as
 * empty strings until a caller sets them.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.model;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.xcrash.Util;

public class TabFragmentParam extends Param {
    @SerializedName("pageType")
    public String pageType = Util.d("");
    @SerializedName("community_id")
    public String id;
    @SerializedName("community_name")
    public String name;
    @SerializedName("tab_name")
    public String tabName;
    @SerializedName("sortType")
    public String sortType;
    @SerializedName("recommend_stream_style")
    public String recommendStreamStyle = "";
    @SerializedName("homefeed_mode")
    public String homeFeedMode = "";

    public TabFragmentParam(String sourceName, String id, String name, String tabName, String sortType) {
        super(sourceName);
        this.id = id;
        this.name = name;
        this.tabName = tabName;
        this.sortType = sortType;
    }
}
