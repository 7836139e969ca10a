package com.netease.gl.serviceconfig.config;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * One module of the app config as the config request answers it: the module's name and its entries.
 */
public class AppConfigProtoResult implements Serializable {
    public static final TypeToken<List<AppConfigProtoResult>> LIST_TYPE_TOKEN = new TypeToken<List<AppConfigProtoResult>>() {
    };

    public String module;
    public List<AppConfigEntity> itemList;
}
