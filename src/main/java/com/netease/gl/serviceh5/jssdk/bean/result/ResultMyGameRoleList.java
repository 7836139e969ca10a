/*
 * Result bean carrying a raw list of game roles under the JSON key list, handled inside the Result
 * wrapper through its type token.
 */
package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

import java.util.ArrayList;
import java.util.List;

public class ResultMyGameRoleList {

    public static final TypeToken<Result<ResultMyGameRoleList>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultMyGameRoleList>>() {
    };

    @SerializedName("list")
    public List roles;

    public ResultMyGameRoleList(List roles) {
        this.roles = new ArrayList<>();
        // Stores the caller's list reference itself, null included.
        this.roles = roles;
    }
}
