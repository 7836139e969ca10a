package com.netease.gl.compfeed.log;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.log.page.param.Param;

/** The page log parameter of a page about one user. */
public class UidParam extends Param {
    @SerializedName("uid")
    public String uid;

    public UidParam(String key, String uid) {
        super(key);
        this.uid = uid;
    }
}
