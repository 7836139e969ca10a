package com.netease.gl.servicewallet.model;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/** The games whose own points can be recharged. */
public class GetSpecPointGameListProtoResult {
    public static final Type LIST_TYPE_TOKEN = new TypeToken<List<Item>>() {
    }.getType();

    public static class Item {
        public String name;
        public String productId;
    }
}
