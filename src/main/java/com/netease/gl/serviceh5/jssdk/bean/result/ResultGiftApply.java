/*
 * Result bean for a gift claim, carrying a status code and a message picked from that code in the
 * constructor.
 */
package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.xcrash.Util;

public class ResultGiftApply {
    public static final int ALL_SUCCESS = 200;
    public static final int PART_SUCCESS = 40016;
    public static final int FAIL = 40015;
    public static final int CANCEL = 40002;

    public static final TypeToken<Result<ResultGiftApply>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultGiftApply>>() {
    };

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;

    public ResultGiftApply(int code) {
        this.code = code;
        // FAIL, PART_SUCCESS and CANCEL each get their own Util.d message. ALL_SUCCESS and any
        // unlisted code leave msg null, and Gson omits null fields by default.
        if (code == FAIL) {
            msg = Util.d("");
        } else if (code == PART_SUCCESS) {
            msg = Util.d("");
        } else if (code == CANCEL) {
            msg = Util.d("");
        }
    }
}
