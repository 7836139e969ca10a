/*
 * Reuses the user-info proto model as the payload of live cards. Its TypeToken lets Gson read
 * AdCard<AdCcLiveData> with the generic obj filled in.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;

public class AdCcLiveData extends UserInfoPojoProto {
    public static final TypeToken<AdCard<AdCcLiveData>> RECOMMEND_TYPE_TOKEN
            = new TypeToken<AdCard<AdCcLiveData>>() {
    };
}
