/*
 * Holds a scan-failure response that Gson maps from JSON, with nested details of the game
 * involved. The toString methods join each field after prefix strings from Util.d for logging.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.model.mobilegame;

import com.google.gson.annotations.SerializedName;
import com.netease.xcrash.Util;

public class QrCodeFailInfo {

    @Override
    public String toString() {
        return Util.d("") +
                reason + '\'' +
                Util.d("") + code +
                Util.d("") + mobileGameDetails +
                '}';
    }

    /**
     * Gson fills the fields by the annotated names, so renaming a Java field keeps the JSON key; a
     * missing key leaves null, or 0 for code.
     */
    @SerializedName("reason")
    public String reason;
    @SerializedName("code")
    public int code;
    @SerializedName("game")
    public MobileGameDetails mobileGameDetails;

    public static class MobileGameDetails {

        @Override
        public String toString() {
            // The closing quote after each field and the final brace are literal; the prefixes
            // come from Util.d.
            return Util.d("") +
                    gameAlias + '\'' +
                    Util.d("") + qrCodeChannelName + '\'' +
                    Util.d("") + id + '\'' +
                    Util.d("") + name + '\'' +
                    '}';
        }

        @SerializedName("game_alias")
        public String gameAlias;

        @SerializedName("qrcode_channel_name")
        public String qrCodeChannelName;

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

    }
}
