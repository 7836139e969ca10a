/*
 * Asks the security endpoint for the phone bound to the account named by accountCipher and wraps
 * the answer in a GLResult<String>. unpackResults sets the result from the reply, and getGlResult
 * fills in a value-less result when none was set.
 */
package com.netease.gl.servicefeed.feed.proto.square;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;

import com.netease.gl.servicenet.proto.result.GLResult;

public class GetUrsPhoneProto extends GLApiProto {

    private String accountCipher;

    private GLResult<String> glResult;

    public GetUrsPhoneProto( String accountCipher) {
        this.accountCipher = accountCipher;
    }

    @Override
    public String api() {
        return "/app/security/getUrsPhone";
    }


    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);

        // A null cipher is left out of the request rather than sent as JSON null.
        if(accountCipher != null){
            params.addProperty("accountCipher", accountCipher);
        }
    }
    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        if(results!=null){
            // A reply without phone leaves glResult null, so getGlResult later builds one holding
            // only getResult().
            if (results.has("phone")) {
                glResult = new GLResult<>(getResult(), results.get("phone").getAsString());
            }
        }else{
            glResult = new GLResult<>(getResult());
        }
    }

    @Override
    public void unpackResults(JsonArray results) {
        super.unpackResults(results);
    }

    public GLResult<String> getGlResult() {
        if (glResult == null) {
            glResult = new GLResult<>(getResult());
        }
            return glResult;
    }
}
