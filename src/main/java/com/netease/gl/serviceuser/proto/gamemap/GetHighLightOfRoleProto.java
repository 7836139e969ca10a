/*
 * Requests highlight data for a batch of game roles. The constructor copies the caller's role
 * list, packParams turns each non-null request into a JSON object with its game, role id and
 * server, and unpackResults parses the reply array into GameRoleResponse objects that getResponses
 * returns. responses is an empty list until unpackResults runs.
 */
package com.netease.gl.serviceuser.proto.gamemap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class GetHighLightOfRoleProto extends GLApiProto {
    /**
     * When the hook checked at the top of each method reports the call as handled, that method
     * returns the hook's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<GameRoleRequests> requests = new ArrayList<>();

    private List<GameRoleResponse> responses = new ArrayList<>();

    /**
     * A null argument leaves requests empty; otherwise the references are copied into this
     * object's own list, so adding to or removing from the caller's list afterwards does not
     * change what gets packed.
     */
    public GetHighLightOfRoleProto(List<GameRoleRequests> requests) {
        if (requests != null) {
            this.requests.clear();
            this.requests.addAll(requests);
        }
    }


    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public JsonElement packParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124200, new Class[0], JsonElement.class);
        if (proxyResult.isSupported) {
            return (JsonElement) proxyResult.result;
        }
        JsonArray array = new JsonArray();
        if (requests == null) {
            return super.packParams();
        }
        // Null entries are skipped, so the array can be shorter than the list: [a, null, b] packs
        // two objects, and an empty list packs an empty array.
        for (GameRoleRequests request : requests) {
            if (request != null) {
                JsonObject js = new JsonObject();
                js.addProperty(Util.d(""), request.game);
                js.addProperty(Util.d(""), request.roleId);
                js.addProperty(Util.d(""), request.server);
                array.add(js);
            }
        }
        return array;
    }

    @Override
    public void unpackResults(JsonArray response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 124201, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        // The parent handles the reply first, then the whole array is deserialized and replaces
        // the previous responses.
        super.unpackResults(response);
        responses = JsonUtil.<List<GameRoleResponse>>fromJson(response,
                GameRoleResponse.LIST_TYPE_TOKEN);
    }

    public static class GameRoleRequests {

        public GameRoleRequests(String game, String roleId, String server) {
            this.game = game;
            this.roleId = roleId;
            this.server = server;
        }

        public String game;

        public String roleId;

        public String server;


    }

    public static class GameRoleResponse {


        public String game;

        public String roleId;

        public String server;

        /**
         * The anonymous subclass keeps the generic element type, so JsonUtil can build a List of
         * GameRoleResponse rather than a raw list.
         */
        public static final TypeToken<List<GameRoleResponse>> LIST_TYPE_TOKEN = new TypeToken<List<GameRoleResponse>>() {
        };

        public String createTime;

        public List<PeakItem> peakItems;

        public List<String> labels;

        /**
         * One key/value entry of a role's peak data.
         */
        public static class PeakItem {

            public String key;

            public String value;

        }

    }

    public List<GameRoleResponse> getResponses() {
        return responses;
    }
}
