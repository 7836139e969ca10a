package com.netease.hotfix.robust.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One patch of a version entry in the patch script: its name, where to download it and its md5.
 */
public class PatchInfo {
    @SerializedName("name")
    public String name;

    @SerializedName("downloadUrl")
    public String downloadUrl;

    @SerializedName("md5")
    public String md5;
}
