package com.netease.mkey.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One entry of the key's dashboard as the server configures it: its name, icon, order weight and
 * whether it is turned off.
 */
public class MKeyDashboardConfigEntity {
    public static final TypeToken<List<MKeyDashboardConfigEntity>> LIST_TYPE_TOKEN =
            new TypeToken<List<MKeyDashboardConfigEntity>>() {
            };

    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    @SerializedName("weight")
    private int weight;
    @SerializedName("disable")
    private boolean disable;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isDisable() {
        return disable;
    }
}
