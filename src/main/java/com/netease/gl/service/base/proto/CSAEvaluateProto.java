/*
 * Submits a customer-service evaluation through the GLGMProto base. The token, aid, feeling score,
 * remark, suggestion and qid are packed as flat fields, plus one fixed value. unpackResults copies
 * a code and a message from the reply into public fields. getRequestUrl builds the full URL from
 * host(), api() and apiLevel(), with the level fixed to an empty string.
 */
package com.netease.gl.service.base.proto;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.proto.GLGMProto;
import com.netease.xcrash.Util;

public class CSAEvaluateProto extends GLGMProto {
    private String gmSdkToken;
    private String aid;
    private int feeling;
    private String remark;
    private String suggestion;
    private String qid;

    /**
     * code stays 0 and message stays null when the reply lacks those keys or reading them fails.
     */
    public int code;
    public String message;

    public CSAEvaluateProto(@NonNull String gmSdkToken, @NonNull String aid, int feeling, @NonNull String remark, @NonNull String suggestion, @NonNull String qid) {
        this.aid = aid;
        this.feeling = feeling;
        this.remark = remark;
        this.suggestion = suggestion;
        this.gmSdkToken = gmSdkToken;
        this.qid = qid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), aid);
        params.addProperty(Util.d(""), feeling);
        params.addProperty(Util.d(""), remark);
        params.addProperty(Util.d(""), suggestion);
        params.addProperty(Util.d(""), gmSdkToken);
        params.addProperty(Util.d(""), qid);
        // This last field is a constant rather than a constructor value.
        params.addProperty(Util.d(""), Util.d(""));
    }

    @Override
    public void unpackResults(JsonObject results) {
        final String M = Util.d("");
        final String C = Util.d("");
        super.unpackResults(results);
        // A key holding a value of the wrong type throws from getAsInt or getAsString, and so does
        // a null results object. The catch only prints the trace, so code or message keeps
        // whatever it held before.
        try {
            if (results.has(C)) {
                code = results.get(C).getAsInt();
            }

            if (results.has(M)) {
                message = results.get(M).getAsString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getRequestUrl() {
        return GLClient.buildApiUrl(host(), api(), apiLevel());
    }

    @Override
    public String apiLevel() {
        return "";
    }

    public String contentType() {
        return Util.d("");
    }

    /**
     * Returns a fixed app key, not one passed in, so every evaluation request carries the same
     * value.
     */
    @Override
    public String appKey() {
        return Util.d("");
    }
}
