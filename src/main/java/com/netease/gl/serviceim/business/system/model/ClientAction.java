/*
 * Holds a client-side action as public string fields, and getJsonStr turns their current values
 * into JSON through JsonUtil.
 */
package com.netease.gl.serviceim.business.system.model;

import com.netease.gl.glbase.util.JsonUtil;

public class ClientAction {
    public String traceId;
    public String groupId;
    public String rowId;
    public String state;
    public String cgid;
    public String groupType;
    public String feedId;
    public String feedText;
    public String squareId;
    public String tagId;
    public String rankingType;
    public String mediaId;
    public String cycleType;
    public String operationDesc;

    /**
     * Serializes the fields as they stand at call time, so set them first; unset fields remain
     * null.
     */
    public String getJsonStr() {
        return JsonUtil.toJsonString(this);
    }
}
