/*
 * Requests template avatar icons for a set of square ids and parses two optional icon lists from
 * the reply. The caller passes the ids at construction. packParams copies them into a JSON array,
 * and unpackResults fills a fresh TemplateUserIconResult that getIconResult returns. getIconResult
 * returns null until unpackResults has run.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.TemplateUserIconEntity;
import com.netease.gl.serviceuser.proto.model.TemplateUserIconResult;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * 获取模板头像列表
 */
public class GetTemplateIconProto extends GLApiProto {

    public static final String KEY_SQUARE_IDS = "squareIds";
    public static final String KEY_DEFAULT = "defaultTemplateUserIcons";
    public static final String KEY_TEMPLATE = "templateUserIcons";

    /**
     * Kept as the reference the caller passed. A null list is allowed and sends an empty array.
     */
    private final List<String> squareIds;
    private TemplateUserIconResult iconResult;

    public GetTemplateIconProto(List<String> squareIds) {
        this.squareIds = squareIds;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public TemplateUserIconResult getIconResult() {
        return iconResult;
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        JsonArray squareArray = new JsonArray();
        if (squareIds != null) {
            for (String squareId : squareIds) {
                squareArray.add(squareId);
            }
        }
        // The array is added even when it is empty, so the request carries this key whatever the
        // input.
        params.add(Util.d(""), squareArray);
    }

    @Override
    public void unpackResults(JsonObject response) {
        String templateKey = Util.d("");
        String defaultKey = Util.d("");
        super.unpackResults(response);
        // A new result is built on every unpack, so a list missing from this response is not
        // carried over from an earlier call.
        iconResult = new TemplateUserIconResult();
        try {
            // Each list is read only when its key exists and holds a JSON array. A missing key, or
            // a value of another JSON type, leaves that list unset on the result.
            if (response.has(defaultKey) && response.get(defaultKey).isJsonArray()) {
                JsonArray jsonArray = response.getAsJsonArray(defaultKey);
                List<TemplateUserIconEntity> templateEntityList = JsonUtil.fromJson(jsonArray, TemplateUserIconEntity.LIST_TYPE_TOKEN);
                iconResult.setDefaultTemplateUserIcons(templateEntityList);
            }
            if (response.has(templateKey) && response.get(templateKey).isJsonArray()) {
                JsonArray jsonArray = response.getAsJsonArray(templateKey);
                List<TemplateUserIconEntity> templateEntityList = JsonUtil.fromJson(jsonArray, TemplateUserIconEntity.LIST_TYPE_TOKEN);
                iconResult.setTemplateUserIcons(templateEntityList);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
