/*
 * Gson bean pairing a config_id with a url; the constructor never stores an empty or null argument
 * as given.
 */
package com.netease.gl.servicefeed.feed.log.bean;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.xcrash.Util;

public class NoticeValue
{
    @SerializedName("config_id")
    public String configId;
    @SerializedName("url")
    public String url;

    public NoticeValue(String configId, String url)
    {

        // Each argument is checked on its own, so a valid url is kept even when configId falls
        // back to Util.d.
        if (StringUtil.isEmptyOrNull(configId))
        {
            this.configId = Util.d("");
        }else {
            this.configId = configId;
        }

        if (StringUtil.isEmptyOrNull(url))
        {
            this.url = Util.d("");
        }else {
            this.url = url;
        }
    }
}
