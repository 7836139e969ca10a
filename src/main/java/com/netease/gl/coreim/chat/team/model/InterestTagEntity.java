package com.netease.gl.coreim.chat.team.model;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 群兴趣标签
 */
public class InterestTagEntity implements Serializable {

    public static final TypeToken<List<InterestTagEntity>> LIST_TOKEN = new TypeToken<List<InterestTagEntity>>() {
    };

    public String id;

    public String name;
}
