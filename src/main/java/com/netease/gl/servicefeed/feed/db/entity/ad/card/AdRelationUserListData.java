/*
 * A list of recommended users parsed by Gson, with a cached identity key. getKey concatenates each
 * user's uid in list order, skips null entries, hashes the string with MD5Util.getMD5Str and
 * stores the result in key.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.md5.MD5Util;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;

import java.util.ArrayList;

public class AdRelationUserListData extends ArrayList<RecommendUserEntity> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final TypeToken<AdCard<AdRelationUserListData>> RECOMMEND_TYPE_TOKEN = new TypeToken<AdCard<AdRelationUserListData>>() {
    };

    public String key = null;

    public String getKey() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 104076, new Class[]{}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 104076, new Class[]{}, String.class);
        } else {
            // The hash is computed only on the first call. Adding or removing users afterwards
            // leaves key unchanged unless it is set back to null.
            if (key == null) {
                StringBuilder sb = new StringBuilder();
                for (RecommendUserEntity u : this) {
                    sb.append(u == null ? "" : u.getUid());
                }
                key = MD5Util.getMD5Str(sb.toString());
            }
            return key;
        }
    }
}
