/*
 * Gson bean for a display flag and display text, keyed is_display and display_txt; the no-argument
 * constructor leaves both fields null.
 */
package com.netease.gl.servicefeed.feed.log.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.netease.xcrash.Util;

// 关注状态的bean
public class FriendStatusInfo {
    // is_display : 是否需要展示文案
    // display_txt : 当前展示文案
    public FriendStatusInfo(String displayTxt)
    {
        // Null or empty text, or text equal to the Util.d result, makes both fields Util.d
        // results; any other text is stored as given.
        if (TextUtils.isEmpty(displayTxt)||displayTxt.equals(Util.d("")))
        {
            isDisplay=Util.d("");
            this.displayTxt=Util.d("");

        }else {
            this.displayTxt=displayTxt;
            isDisplay=Util.d("");
        }
    }

    public FriendStatusInfo() {
    }

    @SerializedName("is_display")
    public String isDisplay;
    @SerializedName("display_txt")
    public String displayTxt;
}
