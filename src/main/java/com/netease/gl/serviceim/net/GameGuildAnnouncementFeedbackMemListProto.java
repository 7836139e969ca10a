/*
 * Fetches one page of member feedback on a guild announcement, filtered by whether members have
 * confirmed it, and collects their role ids. packParams writes the query held by the constructor.
 * unpackResults parses the response's array field into GameBangFeedbackMemEntity objects and
 * appends each entity's roleId to mUids. Callers read mUids through getUids once the response has
 * been handled.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.game.gamegroup.model.GameBangFeedbackMemEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class GameGuildAnnouncementFeedbackMemListProto extends GLApiProto {

    private String announcementId;
    private String appKey;
    private String guildId;
    private String id;
    private String roleId;
    private String server;
    private boolean confirmed;
    private int page;
    private int pageSize;

    /**
     * Holds the parsed entities from the response. It stays null when the response has no array
     * under the expected key.
     */
    private List<GameBangFeedbackMemEntity> gameBangFeedbackMemEntities;

    public List<String> getUids() {
        return mUids;
    }

    /**
     * Starts as an empty list rather than null, so getUids yields a list even before any response
     * arrives. The getter hands out this same list object.
     */
    private List<String> mUids = new ArrayList<>();

    public GameGuildAnnouncementFeedbackMemListProto(String announcementId, String appKey, String guildId, String id, String roleId, String server, boolean confirmed, int page, int pageSize) {
        this.announcementId = announcementId;
        this.appKey = appKey;
        this.guildId = guildId;
        this.id = id;
        this.roleId = roleId;
        this.server = server;
        this.confirmed = confirmed;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject object) {
        super.packParams(object);
        object.addProperty(Util.d(""), announcementId);
        object.addProperty(Util.d(""), appKey);
        object.addProperty(Util.d(""), guildId);
        object.addProperty(Util.d(""), id);
        object.addProperty(Util.d(""), roleId);
        object.addProperty(Util.d(""), server);
        // The confirmed flag is not sent as a boolean. It picks one of two strings produced by
        // Util.d, and that string is what goes into the request.
        String readState = confirmed ? Util.d("") : Util.d("");
        object.addProperty(Util.d(""), readState);
        object.addProperty(Util.d(""), page);
        object.addProperty(Util.d(""), pageSize);
    }

    @Override
    public void unpackResults(JsonObject json) {
        // A null response leaves both the entity list and mUids untouched.
        if (json == null) return;
        String data = Util.d("");
        // The array is parsed only when the key exists and holds a JSON array. Any other shape is
        // skipped without error, and the emptiness check below then skips the loop.
        if (json.has(data) && json.get(data).isJsonArray()) {
            gameBangFeedbackMemEntities = JsonUtil.fromJson(json.get(data).getAsJsonArray(), GameBangFeedbackMemEntity.LIST_TYPE_TOKEN);
        }

        if (CollectionUtil.isNoEmpty(gameBangFeedbackMemEntities)) {
            for (GameBangFeedbackMemEntity entity : gameBangFeedbackMemEntities) {
                // Ids are appended in the order the response lists the entities.
                mUids.add(entity.roleId);
            }
        }
    }

}
