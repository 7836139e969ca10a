/*
 * Requests the family state for a square and keeps the parsed answer. The square id is added to
 * the request only when it is non-empty. The object form of unpackResults maps the whole reply
 * onto the nested Result, whose state flag and family id are then read through getResultState.
 */
package com.netease.gl.servicefeed.feed.proto.discovery;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetFamilyStateProto extends GLApiProto {

    private String squareId;
    /**
     * Null until unpackResults parses a reply.
     */
    private Result resultState;


    public GetFamilyStateProto(String squareId) {
        this.squareId = squareId;
    }

    @Override
    public String api() {
        return Util.d("");
    }


    @Override
    public void packParams(JsonObject param) {
        super.packParams(param);
        if (!TextUtils.isEmpty(squareId))
            param.addProperty(Util.d(""), squareId);
    }

    @Override
    public void unpackResults(JsonObject json) {
        super.unpackResults(json);
        resultState = JsonUtil.fromJson(json, Result.class);
    }

    public Result getResultState() {
        return resultState;
    }

    /**
     * Plain holder that Gson fills by field name, with state and familyId taken straight from the
     * reply object.
     */
    public static class Result {

        private boolean state;
        private String familyId;

        public boolean isState() {
            return state;
        }

        public String getFamilyId() {
            return familyId;
        }


        public void setFamilyId(String familyId) {
            this.familyId = familyId;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        /**
         * Reads the same state field as isState under a second name, so the two getters always
         * agree.
         */
        public boolean isJoinFamily() {
            return state;
        }
    }
}
