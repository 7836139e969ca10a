package com.netease.gl.servicewallet.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** An account's recharge and spending records, newest as the server orders them. */
public class QueryHistoryProtoResult {
    public static final TypeToken<List<Item>> LIST_TYPE_TOKEN = new TypeToken<List<Item>>() {
    };

    public List<Item> list;

    public static class Item {
        public Integer status;
        public String statusDesc;
        public String amount;
        public String price;
        public String transDate;
        public String transTime;
        public String platform;
        public long orderId;
        public String type;
        public String pointUrs;
    }
}
