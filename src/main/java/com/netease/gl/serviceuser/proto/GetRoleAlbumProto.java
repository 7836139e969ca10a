package com.netease.gl.serviceuser.proto;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.RoleGamePicture;

import java.util.List;

@NeteaseJ2CProtect
public class GetRoleAlbumProto extends GLApiProto {
    public static final int DEFAULT_SIZE = 20;
    public static ChangeQuickRedirect changeQuickRedirect;
    private String appKey;
    private String roleId;
    private String server;
    private long minTime;
    private long maxTime;
    private long size;

    private List<RoleGamePicture> roleGamePictures;

    private long count = 0;

    public GetRoleAlbumProto(String appKeyParam,
                             String roleIdParam,
                             String serverParam,
                             long minTimeParam,
                             long maxTimeParam,
                             int sizeParam) {
        appKey = appKeyParam;
        roleId = roleIdParam;
        server = serverParam;
        minTime = minTimeParam;
        maxTime = maxTimeParam;
        size = sizeParam;
    }

    @Override
    public native String api();

    @Override
    public native void packParams(JsonObject params);

    @Override
    public native void unpackResults(JsonArray results);

    public native List<RoleGamePicture> getRoleGamePictures();

    private native void sortPicture(@Nullable List<RoleGamePicture> pictures);

    public native void setRoleGamePictures(List<RoleGamePicture> roleGamePictures);
}
