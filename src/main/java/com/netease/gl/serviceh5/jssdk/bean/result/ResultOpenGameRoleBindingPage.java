package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

/** Whether the user bound a game role on the role-binding page. */
public class ResultOpenGameRoleBindingPage {
    public static final TypeToken<Result<ResultOpenGameRoleBindingPage>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultOpenGameRoleBindingPage>>() {
    };

    @SerializedName("binded")
    private boolean binded;

    public boolean isBinded() {
        return binded;
    }

    public void setBinded(boolean binded) {
        this.binded = binded;
    }
}
