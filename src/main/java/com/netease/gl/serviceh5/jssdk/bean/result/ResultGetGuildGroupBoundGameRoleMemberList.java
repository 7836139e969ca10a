/*
 * Result bean carrying a raw, untyped list of role entries under the JSON key list, handled inside
 * the Result wrapper through its type token.
 */
package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

import java.util.ArrayList;
import java.util.List;

public class ResultGetGuildGroupBoundGameRoleMemberList {

    public static final TypeToken<Result<ResultGetGuildGroupBoundGameRoleMemberList>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultGetGuildGroupBoundGameRoleMemberList>>() {
    };

    @SerializedName("list")
    public List roles;

    public ResultGetGuildGroupBoundGameRoleMemberList(List roles) {
        this.roles = new ArrayList<>();
        // The field refers to the caller's own list, not a copy. A null argument leaves the field
        // null.
        this.roles = roles;
    }
}
