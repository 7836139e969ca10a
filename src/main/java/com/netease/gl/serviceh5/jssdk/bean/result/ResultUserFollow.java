/*
 * Result bean for a follow-user call, carrying a status code and a message sent back through the
 * Result wrapper.
 */
package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.xcrash.Util;

public class ResultUserFollow {

    public static final TypeToken<Result<ResultUserFollow>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultUserFollow>>() {
    };

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    public ResultUserFollow(int code, String msg) {
        this.code = code;
        this.msg = msg;
        // A 200 code replaces the caller's msg with the same fixed Util.d value ResultAddFav uses.
        // Other codes keep msg unchanged.
        if (code == 200) {
            this.msg = Util.d("r6m/v7mvrw==\n");
        }
    }
}
