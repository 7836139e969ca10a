package com.netease.gl.serviceuser.bean;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceconfig.game.HonorMedalInfo;

import java.util.List;

/** The medals a user holds in one game's square: how many of how many, and the medals themselves. */
public class GameMedalCardEntity {

    public static final TypeToken<List<GameMedalCardEntity>> LIST_TYPE_TOKEN = new TypeToken<List<GameMedalCardEntity>>() {
    };

    @SerializedName("squareId")
    public String squareId;
    @SerializedName("squareName")
    public String squareName;
    @SerializedName("achieveCount")
    public int achieveCount;
    @SerializedName("count")
    public int count;
    @SerializedName("honorMedalInfoList")
    public List<HonorMedalInfo> honorMedalInfoList;
}
