/*
 * Gson model for a server user payload that bundles the base user, social profile, CC room, IM
 * info, record, ranking, square data and roles behind UserInfoPojo and UserInfo. Role lookups copy
 * the database variant: the active roles are filtered from the appRoles list on first use and then
 * cached. The exclusive topic stays as a raw JSON string, and getExclusiveTopic parses it on
 * request into whatever type the caller supplies.
 */
package com.netease.gl.serviceuser.proto.model;

import androidx.room.Ignore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.db.entity.ImInfoEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 */
public class UserInfoPojoProto implements UserInfoPojo, UserInfo {

    @SerializedName("rankingInfo")
    private RankUserEntity.RankingInfo rankInfo;

    @Expose
    @SerializedName("user")
    private UserInfoEntity uinfo;

    @Expose
    @SerializedName("userSnsInfo")
    private UserSnsInfoFullEntity userSnsInfoEntity;

    @Expose
    @SerializedName("ccRoomInfo")
    protected CCLiveEntity ccRoomInfo;

    @Expose
    @SerializedName("ccUid")
    protected String ccUid;

    @Expose
    @Ignore
    @SerializedName("distance")
    private long distance;

    @Expose
    @SerializedName("snsInfoPercentage")
    private double snsInfoPercentage;

    @SerializedName("squareLevelAndSignInfo")
    private SquareLevelAndSignInfo squareLevelAndSignInfo;

    @SerializedName("exclusiveTopic")
    private String exclusiveTopicJson;

    @SerializedName("squareMedals")
    private List<String> squareMedals;

    @SerializedName("opType")
    private String opType;

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    @Expose
    @SerializedName("appRoles")
    private List<RoleEntity> roles;

    @Expose
    @SerializedName("imInfo")
    private ImInfoEntity imInfo;

    @Expose
    @SerializedName("record")
    private RecordEntity record;
    /**
     * Stays null until the first getRole or getRoleCount call. After that it is never rebuilt.
     */
    private List<RoleEntity> activeRoles;
    private static final List<RoleEntity> EMPTY_ROLES = new ArrayList<>();

    /**
     * A null result from RoleEntity.activeRoles becomes the shared empty list. This lets getRole
     * and getRoleCount use size() without a null check.
     */
    private void ensureActiveRoles() {
        if (activeRoles == null) {
            List<RoleEntity> list = RoleEntity.activeRoles(roles);
            activeRoles = list != null ? list : EMPTY_ROLES;
        }
    }

    /**
     * Carries the generic List element type at runtime, so Gson can parse a JSON array of these
     * objects. The anonymous subclass is what keeps that type.
     */
    public static final TypeToken<List<UserInfoPojoProto>> LIST_TYPE_TOKEN = new TypeToken<List<UserInfoPojoProto>>() {//TYPE TOKEN
    };

    @Override
    public UserInfoEntity getUinfo() {
        return uinfo;
    }

    public RankUserEntity.RankingInfo getRankInfo() {
        return rankInfo;
    }

    public void setUinfo(UserInfoEntity uinfo) {
        this.uinfo = uinfo;
    }

    @Override
    public UserSnsInfoFullEntity getUserSnsInfo() {
        return userSnsInfoEntity;
    }

    @Override
    public ImInfoEntity getImInfo() {
        return imInfo;
    }

    @Override
    public String getUid() {
        // The uid comes only from the nested user object. Without that object it is null.
        return uinfo != null ? uinfo.getUid() : null;
    }

    @Override
    public List<RoleEntity> getRoles() {
        return roles;
    }

    @Override
    public RecordEntity getRecord() {
        return record;
    }

    @Override
    public CCLiveEntity getCCLiveEntity() {
        return ccRoomInfo;
    }

    @Override
    public RoleEntity getRole(int index) {
        ensureActiveRoles();
        // The index counts active roles only. If getRoles holds 3 entries and 1 is active, index 1
        // returns null.
        return index >= 0 && index < activeRoles.size() ? activeRoles.get(index) : null;
    }

    @Override
    public int getRoleCount() {
        ensureActiveRoles();
        return activeRoles.size();
    }

    @Override
    public long getDistance() {
        return distance;
    }

    @Override
    public double getSnsInfoPercentage() {
        return snsInfoPercentage;
    }

    @Override
    public SquareLevelAndSignInfo getSquareLvAndSignInfo() {
        return squareLevelAndSignInfo;
    }

    @Override
    public List<String> getSquareMedals() {
        return squareMedals;
    }

    @Override
    public String getCcUid() {
        return ccUid;
    }

    /**
     * Parses the stored JSON again on every call, without caching. A null or empty string returns
     * null without calling JsonUtil.
     */
    public <T> T getExclusiveTopic(TypeToken<T> token) {
        return exclusiveTopicJson != null && !exclusiveTopicJson.isEmpty()
                ? JsonUtil.fromJson(exclusiveTopicJson, token.getType()) : null;
    }

    public String getExclusiveTopicJson() {
        return exclusiveTopicJson;
    }
}
