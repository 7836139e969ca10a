/*
 * Result bean for a picker dialog, reporting which action ended it and the indices that were
 * selected.
 */
package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.xcrash.Util;

import java.util.List;

public class ResultShowPicker {

    public static final TypeToken<Result<ResultShowPicker>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultShowPicker>>() {
    };

    @SerializedName("action")
    public String action;

    @SerializedName("selectedIndex")
    public List<Integer> selectedIndex;

    public ResultShowPicker(boolean select, List<Integer> selectedIndex) {
        // The boolean picks one of two Util.d action values. selectedIndex is stored as given, so
        // it can be null or shared with the caller.
        this.action = select ? Util.d("") : Util.d("");
        this.selectedIndex = selectedIndex;
    }

}
