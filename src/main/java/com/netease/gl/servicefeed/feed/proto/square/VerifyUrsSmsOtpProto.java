/*
 * Sends an SMS code to the security endpoint for checking against the account named by
 * accountCipher, and keeps whether it matched as an ApiResult<Boolean> in glResult. The channel is
 * always NEWGAME_BOOK.
 */
package com.netease.gl.servicefeed.feed.proto.square;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;

import api.ApiResult;

public class VerifyUrsSmsOtpProto extends GLApiProto {

    private String accountCipher;

    private String verifyCode;

    private ApiResult<Boolean> glResult;

    private static final String NEWGAME_BOOK= "NEWGAME_BOOK";

    /**
     * Note the order: the code comes first and the cipher second.
     */
    public VerifyUrsSmsOtpProto(String verifyCode,String accountCipher) {
        this.verifyCode = verifyCode;
        this.accountCipher = accountCipher;
    }

    @Override
    public String api() {
        return "/app/security/verifyUrsSmsOtp";
    }


    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);

        if(accountCipher != null){
            params.addProperty("accountCipher", accountCipher);
        }
        params.addProperty("channel", NEWGAME_BOOK);
        params.addProperty("code", verifyCode);

    }
    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        if(results!=null){
            // A reply lacking verifyCodeSuccess leaves glResult unset; a null reply gives a result
            // with no flag.
            if (results.has("verifyCodeSuccess")) {
                glResult = new ApiResult<>(getResult(), results.get("verifyCodeSuccess").getAsBoolean());
            }
        }else{
            glResult = new ApiResult<>(getResult());
        }
    }
}
