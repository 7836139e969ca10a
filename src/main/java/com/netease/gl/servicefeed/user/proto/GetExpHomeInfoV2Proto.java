/*
 * Reads a home-info reply into two results: an InfluenceEntity mapped from one sub-object, and an
 * AchievementEntity assembled field by field from other sub-objects. The influence entity is also
 * handed to the feed SDK's square cache when that SDK is present, so other code sees the same
 * instance. getJsonObject is the lenient lookup used for the achievement parts.
 * getPrivilegeRedDotReason and hasAchievementRedDot answer UI questions from the stored results,
 * so they depend on unpackResults having run.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.servicefeed.user.db.entity.AchievementEntity;
import com.netease.gl.servicefeed.user.db.entity.InfluenceEntity;
import com.netease.gl.servicenet.proto.GLExpProto;
import com.netease.xcrash.Util;

public class GetExpHomeInfoV2Proto extends GLExpProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private InfluenceEntity mInfluenceEntity;
    private AchievementEntity achievementEntity;

    /**
     * Returns null for a null object, a missing key, or a value that getAsJsonObject rejects; that
     * exception is swallowed here.
     */
    private JsonObject getJsonObject(JsonObject jo, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jo, key}, this, changeQuickRedirect, false, 94567, new Class[]{JsonObject.class, String.class}, JsonObject.class);
        if(proxyResult.isSupported) {
            return (JsonObject) proxyResult.result;
        } else {
            JsonObject object = null;
            try {
                if (jo != null && jo.has(key)) {
                    object = jo.getAsJsonObject(key);
                }
            } catch (Exception e) {

            }
            return object;
        }
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public InfluenceEntity getInfluenceEntity() {
        return mInfluenceEntity;
    }

    public AchievementEntity getAchievementEntity () {
        return achievementEntity;
    }

    /**
     * Compares a given InfluenceEntity with the one from the last reply and returns null unless
     * both exist. A higher given level returns a fixed string. Otherwise the current entity's
     * first title is returned when it has any. For example, given level 5 against stored level 3
     * gives the fixed string, and given 3 against stored 5 with titles [a, b] gives a.
     */
    public String getPrivilegeRedDotReason(InfluenceEntity influenceEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{influenceEntity}, this, changeQuickRedirect, false, 94568, new Class[]{InfluenceEntity.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            if (influenceEntity != null && mInfluenceEntity != null && influenceEntity.getLevel() > mInfluenceEntity.getLevel()) {
                return Util.d("");
            }
            if (influenceEntity != null && mInfluenceEntity != null && mInfluenceEntity.getTitle() != null && mInfluenceEntity.getTitle().length > 0) {
                return mInfluenceEntity.getTitle()[0];
            }
            return null;
        }
    }

    /**
     * 成就模块是否有红点提示
     */
    public boolean hasAchievementRedDot() {
        // False before any reply has been unpacked, because achievementEntity is still null.
        return achievementEntity != null && achievementEntity.redPoint;
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        if(PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 94566, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(jsonObject);
        // A null reply leaves both entities and the cache untouched.
        if (null != jsonObject) {
            mInfluenceEntity = JsonUtil.fromJson(jsonObject.getAsJsonObject(Util.d("")),
                    InfluenceEntity.class);
            // The cache gets the same reference held here, so later changes to the entity are
            // visible through both.
            if (Sdks.getServiceFeedSdk() != null) {
                Sdks.getServiceFeedSdk().squareCache().setInfluenceEntity(mInfluenceEntity);
            }
            // A fresh entity is built for every non-null reply, even when the achievement
            // sub-object is missing, so older achievement data never carries over.
            achievementEntity = new AchievementEntity();
            JsonObject acmObject = getJsonObject(jsonObject, Util.d(""));
            if (null != acmObject) {
                // Missing keys fall back to 0 and false.
                achievementEntity.achieveCount = JsonUtil.getInt(acmObject, Util.d(""), 0);
                achievementEntity.redPoint = JsonUtil.getBoolean(acmObject, Util.d(""), false);
                // The medal object is looked up in the top-level reply and only when the
                // achievement object exists, so without that object the medal fields are not set.
                JsonObject medalObject = getJsonObject(jsonObject, Util.d(""));
                if (null != medalObject) {
                    achievementEntity.medalIcon = JsonUtil.getString(medalObject, Util.d(""));
                    achievementEntity.medalName = JsonUtil.getString(medalObject, Util.d(""));
                }
            }

        }


    }

}
