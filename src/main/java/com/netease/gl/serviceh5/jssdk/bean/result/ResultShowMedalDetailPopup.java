package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceconfig.game.HonorMedalInfo;
import com.netease.gl.serviceh5.jssdk.bean.Result;

import java.util.List;

/** The medals a user wears when the medal detail popup closes, and the honours it showed. */
public class ResultShowMedalDetailPopup {

    public static final TypeToken<Result<ResultShowMedalDetailPopup>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultShowMedalDetailPopup>>() {
    };

    @SerializedName("user")
    public User user;
    @SerializedName("honorList")
    public List<HonorMedalInfo> honorList;

    public ResultShowMedalDetailPopup(User user, List<HonorMedalInfo> honorList) {
        this.user = user;
        this.honorList = honorList;
    }

    public static class User {
        @SerializedName("medal")
        public String medal;
        @SerializedName("squareMedals")
        public List<String> squareMedals;

        public User(String medal, List<String> squareMedals) {
            this.medal = medal;
            this.squareMedals = squareMedals;
        }
    }
}
