package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.ActiveInfoEntity;

import java.util.ArrayList;
import java.util.List;

@NeteaseJ2CProtect
public class GetActiveListProto extends GLApiProto {

    @Override
    public native String api();

    private List<ActiveInfoEntity> activeInfoEntities;
    private String showMineActive;
    private final List<String> uidList = new ArrayList<>();

    public final static String UID_LIST = "uidList";
    public final static String ACTIVE_INFO = "activeInfos";
    public final static String SHOW_MINE_ACTIVE = "showMineActive";

    public GetActiveListProto(List<String> uids) {
        uidList.clear();
        if (null != uids) {
            uidList.addAll(uids);
        }
    }

    @Override
    public native void packParams(JsonObject data);

    @Override
    public native void unpackResults(JsonObject data);

    public native List<ActiveInfoEntity> getActiveInfoEntities();

    public native String getShowMineActive();

}
