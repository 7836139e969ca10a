/*
 * Result bean carrying a raw list of registered game roles under the JSON key list, handled inside
 * the Result wrapper through its type token.
 */
package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

import java.util.ArrayList;
import java.util.List;

public class ResultRegisteredGameRoleList {

    public static final TypeToken<Result<ResultRegisteredGameRoleList>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultRegisteredGameRoleList>>() {
    };

    @SerializedName("list")
    public List roles;

    public ResultRegisteredGameRoleList(List roles) {
        this.roles = new ArrayList<>();
        // Keeps the caller's list reference, so a null argument gives a null field.
        this.roles = roles;
    }
}
