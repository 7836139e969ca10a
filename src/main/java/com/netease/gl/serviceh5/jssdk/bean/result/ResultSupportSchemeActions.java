package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import java.util.List;

public class ResultSupportSchemeActions {
    public static final TypeToken<Result<ResultSupportSchemeActions>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultSupportSchemeActions>>() {
    };

    public List<ActionState> actions;

    public ResultSupportSchemeActions() {
    }

    public ResultSupportSchemeActions(List<ActionState> actions) {
        this.actions = actions;
    }
}
