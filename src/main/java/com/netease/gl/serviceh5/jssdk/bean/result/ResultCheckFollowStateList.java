/*
 * Result bean carrying a raw, untyped list of follow states under the JSON key list, deserialized
 * or serialized inside Result through its type token.
 */
package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量判断群成员是否已关注
 */
public class ResultCheckFollowStateList {

    public static final TypeToken<Result<ResultCheckFollowStateList>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultCheckFollowStateList>>() {
    };

    @SerializedName("list")
    public List userList;

    public ResultCheckFollowStateList(List userList) {
        this.userList = new ArrayList<>();
        // The field holds the caller's own list object, so later changes to it show up when
        // serialized. A null argument leaves the field null.
        this.userList = userList;
    }
}
