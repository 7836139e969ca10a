/*
 * Asks the security endpoint to send an SMS code to the account named by accountCipher for the
 * given channel, and wraps the reply's sendCodeSuccess flag in an ApiResult. getGlResult builds a
 * flag-less result when unpackResults set none.
 */
package com.netease.gl.servicefeed.feed.proto.square;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;

import api.ApiResult;

public class SendUrsSmsOtpProto extends GLApiProto {

    private String accountCipher;

    private String channel;

    private ApiResult<Boolean> glResult;

    public SendUrsSmsOtpProto( String accountCipher,String channel) {
        this.accountCipher = accountCipher;
        this.channel = channel;
    }

    @Override
    public String api() {
        return "/app/security/sendUrsSmsOtp";
    }


    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);

        if(accountCipher != null){
            params.addProperty("accountCipher", accountCipher);
        }
        // Unlike the cipher, channel is always sent; a null channel goes out as JSON null.
        params.addProperty("channel", channel);
    }
    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        if(results!=null){
            if (results.has("sendCodeSuccess")) {
                glResult = new ApiResult<>(getResult(), results.get("sendCodeSuccess").getAsBoolean());
            }
        }else{
            glResult = new ApiResult<>(getResult());
        }
    }

    /**
     * Creates the result on first call when no reply set one, so callers never get null here.
     */
    public ApiResult getGlResult() {
        if (glResult == null) {
            glResult = new ApiResult<>(getResult());
        }
            return glResult;
    }
}
