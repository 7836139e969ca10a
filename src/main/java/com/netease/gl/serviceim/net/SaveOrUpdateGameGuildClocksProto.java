package com.netease.gl.serviceim.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.coreim.chat.team.model.GroupClock;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class SaveOrUpdateGameGuildClocksProto extends GLApiProto {

    private String appkey;
    private String guildId;
    private String roleId;
    private String server;

    /**
     * The field is package-private, so code in the same package can replace the list after
     * construction and before packParams runs.
     */
    List<GroupClock> clocks;

    private Gson gson = new Gson();


    /**
     * The uid argument is stored as roleId.
     */
    public SaveOrUpdateGameGuildClocksProto(String appkey, String guildId, String uid, String server,
                                            List<GroupClock> clocks) {
        this.appkey = appkey;
        this.guildId = guildId;
        this.roleId = uid;
        this.server = server;
        this.clocks = clocks;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        if (!TextUtils.isEmpty(appkey)) {
            params.addProperty(Util.d(""), appkey);
        }
        if (!TextUtils.isEmpty(guildId)) {
            params.addProperty(Util.d(""), guildId);
        }

        if (!TextUtils.isEmpty(roleId)) {
            params.addProperty(Util.d(""), roleId);
        }

        if (!TextUtils.isEmpty(server)) {
            params.addProperty(Util.d(""), server);
        }

        if (clocks != null) {
            try {
                // The anonymous TypeToken keeps the List<GroupClock> element type, so Gson
                // serialises each clock as a GroupClock. A null list adds no key, and an empty
                // list adds an empty array.
                TypeToken<List<GroupClock>> typetoken = new TypeToken<List<GroupClock>>() {
                };
                params.add(Util.d(""), this.gson.toJsonTree(clocks, typetoken.getType())
                        .getAsJsonArray());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
    }

}
