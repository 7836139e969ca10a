package com.netease.gl.servicefeed.feed.proto.square;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;

import api.ApiResult;

public class GetUrsPhoneProto extends GLApiProto {

    private String accountCipher;

    private ApiResult<String> glResult;

    public GetUrsPhoneProto( String accountCipher) {
        this.accountCipher = accountCipher;
    }

    @Override
    protected String api() {
        return "/app/security/getUrsPhone";
    }


    @Override
    protected void packParams(JsonObject params) {
        super.packParams(params);

        if(accountCipher != null){
            params.addProperty("accountCipher", accountCipher);
        }
    }
    @Override
    protected void unpackResults(JsonObject results) {
        super.unpackResults(results);
        // Only a null object builds a bare result here. An object that lacks "phone" leaves
        // glResult null until getGlResult fills it.
        if(results!=null){
            if (results.has("phone")) {
                glResult = new ApiResult<>(getResult(), results.get("phone").getAsString());
            }
        }else{
            glResult = new ApiResult<>(getResult());
        }
    }

    /**
     * Array responses are handed to the base class only, and glResult is not set.
     */
    @Override
    protected void unpackResults(JsonArray results) {
        super.unpackResults(results);
    }

    /**
     * This never returns null. The fallback is built once from the current getResult(), and later
     * calls return that same object.
     */
    public ApiResult getGlResult() {
        if (glResult == null) {
            glResult = new ApiResult<>(getResult());
        }
            return glResult;
    }
}
