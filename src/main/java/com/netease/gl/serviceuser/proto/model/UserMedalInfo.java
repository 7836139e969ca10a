/*
 * Gson model for a user's medal data. It holds the worn medals with their count, limit and frame,
 * medal lists grouped as square, game and family, and experience and sign-in stats, along with the
 * user. All fields are public and there is no logic.
 */
package com.netease.gl.serviceuser.proto.model;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.serviceconfig.game.HonorMedalInfo;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import java.util.List;

public class UserMedalInfo {
    @SerializedName("wore")
    public Wore wore;

    /**
     * The JSON key squareMedals fills a field named circleMedals. Renaming the field leaves the
     * wire key unchanged, because the annotation sets the key.
     */
    @SerializedName("squareMedals")
    public List<HonorMedalInfo> circleMedals;
    @SerializedName("gameMedals")
    public List<HonorMedalInfo> gameMedals;
    @SerializedName("familyMedals")
    public List<HonorMedalInfo> familyMedals;

    @SerializedName("exp")
    public Exp exp;
    @SerializedName("user")
    public UserInfoEntity userInfoEntity;

    public static class Wore {
        @SerializedName("medals")
        public List<HonorMedalInfo> medals;
        @SerializedName("medalCount")
        public int medalCount;
        @SerializedName("medalLimit")
        public int medalLimit;
        @SerializedName("frame")
        public String frame;
    }

    public static class Exp {
        @SerializedName("level")
        public String level;
        @SerializedName("levelDescription")
        public String levelDescription;
        @SerializedName("weekExp")
        public int weekExp;
        @SerializedName("signInCount")
        public int signInCount;
    }
}
