package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultCircleRedPacketSwitch {
    public static final TypeToken<Result<ResultCircleRedPacketSwitch>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultCircleRedPacketSwitch>>() {
    };

    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
