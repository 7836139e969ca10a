/*
 * Holds a direct-hit search card as public fields marked @Expose for Gson. A type token lets a
 * JSON array be parsed into a list of these cards. deepCopy builds a new instance by serializing
 * this one to JSON and parsing it back through JsonUtil.
 */
package com.netease.gl.servicesearch.proto.model;

import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.game.GameInfoEntity;

import java.util.List;

public class SearchDirectEntity {
    public static final String ACTIVITY_CARD = "ACTIVITY_CARD";
    public static final String GAME_CARD = "GAME_CARD";
    public static final String GAME_GUIDE_CARD = "GAME_GUIDE_CARD";
    public static final String IMAGE_CARD = "IMAGE_CARD";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The anonymous subclass keeps the generic List<SearchDirectEntity> type at runtime. Gson
     * needs that type to parse array elements into this class rather than into generic maps.
     */
    public static final TypeToken<List<SearchDirectEntity>> LIST_TYPE_TOKEN = new TypeToken<List<SearchDirectEntity>>() {
    };
    public static final String TOOL_CARD = "TOOL_CARD";
    @Expose
    public String buttonText;
    @Expose
    public String cardTag;
    @Expose(deserialize = false, serialize = false)
    public GameInfoEntity gameInfo;
    @Expose
    public String icon;
    @Expose
    public String id;
    @Expose
    public List<String> keys;
    @Expose
    public String link;
    @Expose
    public String platform;
    @Expose
    public boolean showTag;
    @Expose
    public String squareId;
    @Expose
    public String subtitle;
    @Expose
    public String tag;
    @Expose
    public String title;
    @Expose
    public String type;

    public SearchDirectEntity deepCopy() {
        // When a patch answers, its object is returned in place of the JSON copy.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119658, new Class[0], SearchDirectEntity.class);
        if (result.isSupported) {
            return (SearchDirectEntity) result.result;
        }
        // Copy through a JSON round trip
        return JsonUtil.fromJson(JsonUtil.toJsonString(this), SearchDirectEntity.class);
    }
}
