/*
 * Result bean for an add-favourite call, wrapped in Result through its type token, carrying a
 * status code, a message and a raw JSON result object.
 */
package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.xcrash.Util;

public class ResultAddFav {

    public static final TypeToken<Result<ResultAddFav>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultAddFav>>() {
    };

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("result")
    public JsonObject resultEntity;

    public ResultAddFav(int code, String msg, JsonObject result) {
        this.code = code;
        this.msg = msg;
        this.resultEntity = result;
        // A 200 code discards the caller's msg and uses a fixed Util.d value, the same one
        // ResultUserFollow uses. Every other code keeps msg as given.
        if (code == 200) {
            this.msg = Util.d("r6m/v7mvrw==\n");
        }
    }
}
