package com.netease.gl.servicewallet.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** An account's point balance: common and consignment points, and the points each game holds apart. */
public class QueryBalanceProtoResult {
    public static final TypeToken<List<Item>> LIST_TYPE_TOKEN = new TypeToken<List<Item>>() {
    };

    public int commonPoints;
    public int consignmentPoints;
    public List<Item> exPointList;

    /** Points that one game alone can spend. */
    public static class Item {
        @SerializedName("name")
        public String name;
        @SerializedName("points")
        public int points;
    }
}
