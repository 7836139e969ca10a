package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

/** Whether the teenager-mode guide was shown, and whether teenager mode is on. */
public class ResultShowTeenagerGuidePopup {

    public static final TypeToken<Result<ResultShowTeenagerGuidePopup>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultShowTeenagerGuidePopup>>() {
    };

    @SerializedName("isShown")
    public boolean isShown;
    @SerializedName("isTeenagerMode")
    public boolean isTeenagerMode;

    public ResultShowTeenagerGuidePopup(boolean isShown, boolean isTeenagerMode) {
        this.isShown = isShown;
        this.isTeenagerMode = isTeenagerMode;
    }
}
