/*
 * Fetches a guild's team information and fills gaps in it from the request. packParams sends each
 * stored identifier only when it is non-empty. unpackResults parses the response into
 * GameGuildTeamInfo and copies the request's appkey, guildId and server into any of those fields
 * the response left empty. setGameGuildTeamInfo lets a caller replace the stored result.
 */
package com.netease.gl.serviceim.net;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.game.gamegroup.model.GameGuildTeamInfo;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetGameGuildTeamInfoProto extends GLApiProto {

    private String appkey;
    private String guildId;
    private String roleId;
    private String server;

    private GameGuildTeamInfo gameGuildTeamInfo;

    public GetGameGuildTeamInfoProto(String appkey, String guildId, String roleId, String server) {
        this.appkey = appkey;
        this.guildId = guildId;
        this.roleId = roleId;
        this.server = server;

    }

    @Override
    public String api() {
        return Util.d("");
    }

    public GameGuildTeamInfo getGameGuildTeamInfo() {
        return gameGuildTeamInfo;
    }

    @Override
    public void packParams(JsonObject object) {
        super.packParams(object);
        // Null and empty strings are both left out, so unset identifiers never appear as keys in
        // the request.
        if (!TextUtils.isEmpty(appkey)) {
            object.addProperty(Util.d(""), appkey);
        }
        if (!TextUtils.isEmpty(guildId)) {
            object.addProperty(Util.d(""), guildId);
        }
        if (!TextUtils.isEmpty(roleId)) {
            object.addProperty(Util.d(""), roleId);
        }
        if (!TextUtils.isEmpty(server)) {
            object.addProperty(Util.d(""), server);
        }
    }

    @Override
    public void unpackResults(JsonObject json) {
        super.unpackResults(json);

        // The response object is turned back into a string and parsed as a GameGuildTeamInfo. A
        // null result skips the back-fill below.
        gameGuildTeamInfo = JsonUtil.fromJson(json.toString(), GameGuildTeamInfo.class);
        if (gameGuildTeamInfo != null) {
            // Back-fill example: if the response has no guild id but the request used "g1",
            // getGuildId then returns "g1". A non-empty value from the response is kept, and
            // roleId is never back-filled.
            if (TextUtils.isEmpty(gameGuildTeamInfo.getAppKey())) {
                gameGuildTeamInfo.setAppKey(appkey);
            }
            if (TextUtils.isEmpty(gameGuildTeamInfo.getGuildId())) {
                gameGuildTeamInfo.setGuildId(guildId);
            }
            if (TextUtils.isEmpty(gameGuildTeamInfo.getServer())) {
                gameGuildTeamInfo.setServer(server);
            }
        }
    }

    public void setGameGuildTeamInfo(GameGuildTeamInfo gameGuildTeamInfo) {
        this.gameGuildTeamInfo = gameGuildTeamInfo;
    }
}
