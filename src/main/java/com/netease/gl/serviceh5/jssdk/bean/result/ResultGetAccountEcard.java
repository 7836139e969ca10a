package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** An account's e-card: who it is and its point balance, common, consignment and per game. */
public class ResultGetAccountEcard {

    @SerializedName("account")
    public String account;
    @SerializedName("accountType")
    public String accountType;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("commonPoints")
    public int commonPoints;
    @SerializedName("consignmentPoints")
    public int consignmentPoints;
    @SerializedName("exPointList")
    public List<Item> exPointList;

    public ResultGetAccountEcard(String account, String accountType, String nickname) {
        this.account = account;
        this.accountType = accountType;
        this.nickname = nickname;
    }

    public static class Item {
        @SerializedName("name")
        public String name;
        @SerializedName("points")
        public int points;
    }
}
