/*
 * A plain list of user infos parsed by Gson, with no extra fields; the type token gives Gson the
 * full AdCard<AdUseListData> type.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;

import java.util.ArrayList;

public class AdUseListData extends ArrayList<UserInfoPojoProto> {
    public static final TypeToken<AdCard<AdUseListData>> RECOMMEND_TYPE_TOKEN = new TypeToken<AdCard<AdUseListData>>() {
    };
}
