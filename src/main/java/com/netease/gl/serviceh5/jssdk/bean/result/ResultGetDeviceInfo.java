package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

/** The device's model, system version, and its RAM, storage and free storage in GB. */
public class ResultGetDeviceInfo {

    public static final TypeToken<Result<ResultGetDeviceInfo>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultGetDeviceInfo>>() {
    };

    @SerializedName("deviceModel")
    private String deviceModel;
    @SerializedName("systemVersion")
    private String systemVersion;
    @SerializedName("ram")
    private double ram;
    @SerializedName("storage")
    private double storage;
    @SerializedName("freeStorage")
    private double freeStorage;

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setRam(double ram) {
        this.ram = ram;
    }

    public void setStorage(double storage) {
        this.storage = storage;
    }

    public void setFreeStorage(double freeStorage) {
        this.freeStorage = freeStorage;
    }
}
