/*
 * Holds a Gson-mapped title and address, and renders them as an HTML anchor.
 */
package com.netease.epay.sdk.base.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class GuideContent {
    @SerializedName("title")
    public String title;
    @SerializedName("address")
    public String address;

    public String genGuideLink() {
        // Both values must be non-empty; for example, title Help and address page give <a
        // href="page">Help</a>.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(address))
            return String.format("<a href=\"%s\">%s</a>", address, title);
        return null;
    }

}
