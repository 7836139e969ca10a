/*
 * Requests one page of playmates and turns the reply into chat role entities. The constructor
 * fixes the page and size, and packParams sends both. unpackResults reads a has-next flag plus an
 * array whose objects are copied field by field into new ChatRoleEntity instances. Callers page
 * through the list with isHasNext and getPlaymateList, and both stay at their defaults until a
 * reply has been unpacked.
 */
package com.netease.gl.servicefeed.user.proto;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class GetPlaymateListProto extends GLApiProto {
    private boolean hasNext;
    private List<ChatRoleEntity> playmateList;
    private int page;
    private int size;

    public GetPlaymateListProto(int page, int size) {
        this.page = page;
        this.size = size;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        jsonObject.addProperty(Util.d(""), page);
        jsonObject.addProperty(Util.d(""), size);
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        try {
            // The has-next flag falls back to false when its key is absent, so nothing signals
            // another page unless the reply says so.
            hasNext = JsonUtil.getBoolean(jsonObject, Util.d(""), false);
            if (jsonObject.has(Util.d(""))) {
                // A new list is made only when the array key is present. Without that key,
                // playmateList keeps its previous value, which is null for a new instance. An
                // empty array yields an empty list.
                playmateList = new ArrayList<>();
                JsonArray playmateArray = jsonObject.get(Util.d("")).getAsJsonArray();
                if (playmateArray != null && playmateArray.size() > 0) {
                    for (int i = 0; i < playmateArray.size(); i++) {
                        // Each element must be a JSON object. Any other element type throws and
                        // ends the loop, leaving the entries already added in the list.
                        JsonObject playmateObj = playmateArray.get(i).getAsJsonObject();
                        String server = JsonUtil.getString(playmateObj, Util.d(""));
                        JsonUtil.getString(playmateObj, Util.d(""));
                        String level = JsonUtil.getString(playmateObj, Util.d(""));
                        String role = JsonUtil.getString(playmateObj, Util.d(""));
                        String avatar = JsonUtil.getString(playmateObj, Util.d(""));
                        String serverName = JsonUtil.getString(playmateObj, Util.d(""));
                        JsonUtil.getString(playmateObj, Util.d(""));
                        String nick = JsonUtil.getString(playmateObj, Util.d(""));
                        String playmateType = JsonUtil.getString(playmateObj, Util.d(""));
                        String recommendTxt = JsonUtil.getString(playmateObj, Util.d(""));
                        String appKey = JsonUtil.getString(playmateObj, Util.d(""));
                        String dts = JsonUtil.getString(playmateObj, Util.d(""));
                        ChatRoleEntity roleEntity = new ChatRoleEntity();
                        roleEntity.setNick(nick);
                        roleEntity.setRole(role);
                        roleEntity.setLevel(level);
                        roleEntity.setServer(server);
                        roleEntity.setAvatar(avatar);
                        roleEntity.setServerName(serverName);
                        roleEntity.setAppKey(appKey);
                        roleEntity.setPlaymateType(playmateType);
                        roleEntity.setRecommendTxt(recommendTxt);
                        roleEntity.setDts(dts);
                        playmateList.add(roleEntity);
                    }
                }
            }
        } catch (Exception e) {
            // Any parse failure is logged under the class's simple name and swallowed, so callers
            // get partial results instead of an exception.
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
    }

    public final List<ChatRoleEntity> getPlaymateList() {
        return playmateList;
    }

    public boolean isHasNext() {
        return hasNext;
    }
}
