package com.netease.gl.common.log;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.log.page.param.Param;

/**
 * Page parameters of the send red packet page: the red packet once it is made.
 */
public class SendRedPacketParam extends Param {

    @SerializedName("envelope_id")
    public String envelopeId;

    public SendRedPacketParam(String key, String envelopeId) {
        super(key);
        this.envelopeId = envelopeId;
    }
}
