package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

import java.util.List;
import java.util.Set;

/** The bridge handlers this web view registered, and for each whether the page's host may call it. */
public class ResultSupportHandlers {

    public static final TypeToken<Result<ResultSupportHandlers>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultSupportHandlers>>() {
    };

    @SerializedName("handlers")
    public Set<String> handlers;
    @SerializedName("handlerConfigs")
    public List<HandlerConfig> handlerConfigs;

    public ResultSupportHandlers(Set<String> handlers, List<HandlerConfig> handlerConfigs) {
        this.handlers = handlers;
        this.handlerConfigs = handlerConfigs;
    }

    public static class HandlerConfig {
        @SerializedName("name")
        public String name;
        @SerializedName("hasPermission")
        public boolean hasPermission;

        public HandlerConfig(String name) {
            this.name = name;
        }

        public void setHasPermission(boolean hasPermission) {
            this.hasPermission = hasPermission;
        }
    }
}
