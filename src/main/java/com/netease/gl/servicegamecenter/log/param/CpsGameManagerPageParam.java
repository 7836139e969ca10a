/*
 * Logging parameters for a game manager page, serialized by Gson under the names in each field's
 * annotation. The page name goes to the Param superclass, and each instance sets its own tab name
 * and version type.
 */
package com.netease.gl.servicegamecenter.log.param;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.xcrash.Util;

public class CpsGameManagerPageParam extends Param {
    @SerializedName("open_from")
    public String openFrom = Util.d("");
    @SerializedName("extra_data")
    public String extraData = "";
    @SerializedName("tab_name")
    public String tabName;
    @SerializedName("ver_type")
    public String verType;

    public CpsGameManagerPageParam(String pageName, String tabName, String verType) {
        super(pageName);
        this.tabName = tabName;
        this.verType = verType;
    }
}
