package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicenet.proto.GLExpProto;

import java.util.List;

@NeteaseJ2CProtect
public class PrivilegeSignInProto extends GLExpProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final TypeToken<List<Item>> LIST_TYPE_TOKEN =
            new TypeToken<List<Item>>() {};
    private int todayExp;
    private int tomorrowExp;

    @Override
    public native String api();

    public native int getTodayExp();

    public native int getTomorrowExp();

    @Override
    public native void unpackResults(JsonObject res);

    public static class Item {
        @SerializedName("exp")
        public int exp;
        @SerializedName("signDay")
        public int signDay;
    }
}
