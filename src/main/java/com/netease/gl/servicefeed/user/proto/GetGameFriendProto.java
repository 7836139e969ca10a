/*
 * Builds a request that sends an app key, server and role id, and reads a JSON array of game
 * friends. Each element that has a role becomes a ChatRoleEntity in the main list. An element with
 * positive friendliness is also paired with that same entity in a second list. The request
 * parameters are set only through the three-argument constructor. Both lists stay null until a
 * non-empty reply is unpacked, and the pair list is created only when some friend has friendliness
 * above zero.
 */
package com.netease.gl.servicefeed.user.proto;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

@NeteaseJ2CProtect
public class GetGameFriendProto extends GLApiProto {

    public static final String APP_KEY = "appKey";

    public static final String SERVER = "server";

    public static final String ROLE_ID = "roleId";

    public static ChangeQuickRedirect changeQuickRedirect;
    private String appKey;
    private String server;
    private String roleId;
    private List<ChatRoleEntity> gameFriendEntities;
    private List<Pair<ChatRoleEntity, Integer>> friendlinessList;


    /**
     * Leaves all three values null, so packParams adds nothing for an instance built this way.
     */
    public GetGameFriendProto() {
    }

    public GetGameFriendProto(String appKey, String server, String roleId) {
            this.appKey = appKey;
            this.server = server;
            this.roleId = roleId;
    }


    @Override
    public String api() {
        return Util.d("");
    }

    public List<Pair<ChatRoleEntity, Integer>> getFriendlinessList() {
        return friendlinessList;
    }

    public final List<ChatRoleEntity> getGameFriendEntities() {
        return gameFriendEntities;
    }


    @Override
    public void packParams(JsonObject jsonObject) {
        if(PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 94573, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        //数据源为空不请求
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(server) || TextUtils.isEmpty(roleId)) {
            return;
        }

        jsonObject.addProperty(Util.d(""), appKey);
        jsonObject.addProperty(Util.d(""), server);
        jsonObject.addProperty(Util.d(""), roleId);
    }

    @Override
    public void unpackResults(JsonArray jsonArray) {
        if(PatchProxy.proxy(new Object[]{jsonArray}, this, changeQuickRedirect, false, 94574, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty reply returns before the list is created, so getGameFriendEntities stays
        // null and not empty.
        if (null == jsonArray || jsonArray.size() <= 0) {
            return;
        }

        // The main list is rebuilt on each unpack, but friendlinessList is not reset here; it is
        // created once and then appended to.
        gameFriendEntities = new ArrayList<>();

        try {
            for (int idx = 0; idx < jsonArray.size(); idx++) {
                // An element that is not a JSON object throws here and ends the loop through the
                // catch below.
                JsonObject valueObj = jsonArray.get(idx).getAsJsonObject();
                String nick = JsonUtil.getString(valueObj, Util.d(""));
                String role = JsonUtil.getString(valueObj, Util.d(""));

                // An entry without a role is skipped completely, so it appears in neither list.
                if (null != role) {
                    String level = JsonUtil.getString(valueObj, Util.d(""));
                    String avatar = JsonUtil.getString(valueObj, Util.d(""));
                    // This local shadows the server field; the request's server value is not
                    // changed.
                    String server = JsonUtil.getString(valueObj, Util.d(""));
                    String serverName = JsonUtil.getString(valueObj, Util.d(""));
                    int friendliness = JsonUtil.getInt(valueObj, Util.d(""), 0);
                    int flagGameActive = JsonUtil.getInt(valueObj, Util.d(""), 0);

                    ChatRoleEntity entity = new ChatRoleEntity();
                    entity.setNick(nick);
                    entity.setRole(role);
                    entity.setLevel(level);
                    entity.setServer(server);
                    entity.setAvatar(avatar);
                    entity.setServerName(serverName);
                    entity.setFlagGameActive(flagGameActive);

                    gameFriendEntities.add(entity);
                    // 有亲密度的列表
                    if (friendliness > 0) {
                        if (null == friendlinessList) {
                            friendlinessList = new ArrayList<>();
                        }
                        friendlinessList.add(new Pair<>(entity, friendliness));
                    }
                }
            }
        } catch (Exception e) {
            // A failure stops the loop, but entities parsed before it stay in both lists.
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
    }
}
