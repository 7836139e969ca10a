/*
 * Holds one user's profile both as a Room row in the "userinfos" table and as a Gson-mapped JSON
 * object, using short column names such as ct, ut and dt for the timestamps. Fields marked @Ignore
 * (accessConf, topicList, needSyncFavEmoji, customIdentityType, alias, eachFollow) are not stored
 * in the table and stay at their defaults on an entity loaded from Room. The nested MapTypeAdapter
 * reads and writes customIdentityType, postProcess copies uid into nimAccid, and the state checks
 * compare the state string against fixed values. fromUids and mockIfEmpty build or fill in
 * entities that carry little more than a uid.
 */
package com.netease.gl.serviceuser.db.entity;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceuser.db.convert.StringListConverter;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Entity(tableName = "userinfos")
public class UserInfoEntity implements JsonUtil.PostProcessingEnabler.PostProcessable, Serializable {

    /**
     * Robust hot-patch hook; each method below that calls PatchProxy.proxy consults it before
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String CUSTOM_IDENTITY_U5 = "U5_MAP_COMMENT";

    public static class MapTypeAdapter implements JsonDeserializer<Map<String, List<String>>>, JsonSerializer<Map<String, List<String>>> {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Map<String, List<String>> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            Object[] objArr = {json, typeOfT, context};
            PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 123875, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, Map.class);
            if (proxyResult.isSupported) {
                return (Map)proxyResult.result;
            }
            // Starts as an empty map, so null input, non-object JSON such as an array or a string,
            // and a parse that throws all produce an empty map rather than null.
            Map<String, List<String>> result = new HashMap<String, List<String>>();
            if (json != null) {
                try {
                    if (json.isJsonObject()) {
                        // Re-parses the element's text through JsonUtil with a TypeToken, so the
                        // generic HashMap<String, List<String>> type survives erasure.
                        result = JsonUtil.fromJson(json.toString(), new TypeToken<HashMap<String, List<String>>>() {
                        });
                    }
                } catch (Throwable e) {
                    Log.e(UserInfoEntity.class.getSimpleName(), Util.d(""), e);
                }
            }
            return result;
        }

        @Override
        public JsonElement serialize(Map<String, List<String>> src, Type typeOfSrc, JsonSerializationContext context) {
            Object[] objArr = {src, typeOfSrc, context};
            PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 123876, new Class[]{Map.class, Type.class, JsonSerializationContext.class}, JsonElement.class);
            if (proxyResult.isSupported) {
                return (JsonElement)proxyResult.result;
            }
            // Serializes through JsonUtil.toJsonObject instead of the passed context, so both
            // directions go through JsonUtil.
            return JsonUtil.toJsonObject(src);
        }
    }

    /**
     * Builds one bare entity per uid, in list order, with every other field at its default.
     * Duplicate uids give duplicate entities, and a null list throws at uidList.size().
     */
    public static List<UserInfoEntity> fromUids(List<String> uidList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uidList}, null, changeQuickRedirect, true, 123874, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List)proxyResult.result;
        }

        List<UserInfoEntity> result = new ArrayList<>(uidList.size());
        for (String uid : uidList) {
            UserInfoEntity entity = new UserInfoEntity();
            entity.setUid(uid);
            result.add(entity);
        }

        return result;
    }

    /**
     * Captures the generic List<UserInfoEntity> type for Gson, which a plain class literal cannot
     * carry.
     */
    public static final TypeToken<List<UserInfoEntity>> LIST_TYPE_TOKEN = new TypeToken<List<UserInfoEntity>>() {
    };

    private static final String STATE_NORMAL = "NORMAL"; // 正常状态
    private static final String STATE_SILENCE = "SILENCE";
    private static final String STATE_BLOCKED = "BLOCKED";
    private static final String STATE_DARK_ROOMED = "DARK_ROOMED";


    /**
     * Primary key for both Room and JSON. It is initialised so a new entity starts non-null, but
     * setUid does not check its argument.
     */
    @NonNull
    @PrimaryKey
    @Expose
    @SerializedName("uid")
    @ColumnInfo(name = "uid")
    private String uid = "";

    /**
     * Stored under the short column name ct; updateTime and deleteTime below use ut and dt the
     * same way.
     */
    @Expose
    @SerializedName("createTime")
    @ColumnInfo(name = "ct")
    private long createTime;

    @Expose
    @SerializedName("updateTime")
    @ColumnInfo(name = "ut")
    private long updateTime;

    @Expose
    @SerializedName("deleteTime")
    @ColumnInfo(name = "dt")
    private long deleteTime;

    @Expose
    @SerializedName("identityAuthenticInfo")
    @ColumnInfo(name = "ia")
    @Nullable
    private String identityAuthenticInfo;

    @Expose
    @SerializedName("identityType")
    @Nullable
    @ColumnInfo(name = "it")
    private String identityType;

    @Expose
    @SerializedName("accessConf")
    @Ignore
    private AccessConfigEntity accessConf;

    // 用户资料信息
    @Expose
    @SerializedName("nick")
    @ColumnInfo(name = "nick")
    @Nullable
    private String nick;

    // 用户性别
    @Expose
    @SerializedName("gender")
    @ColumnInfo(name = "gender")
    private int gender;

    @Expose
    @SerializedName("icon")
    @ColumnInfo(name = "icon")
    @Nullable
    private String icon;

    @Expose
    @SerializedName("chatBubble")
    @ColumnInfo(name = "chatBubble")
    @Nullable
    private String chatBubble;

    /**
     * isSilenceState, isBlockedState and isDarkRoomedState each compare this value against their
     * own fixed string; a value matching none of them makes all three return false.
     */
    @Expose
    @SerializedName("state")
    @ColumnInfo(name = "state")
    @Nullable
    private String state;

    @Expose
    @SerializedName("ursId")
    @ColumnInfo(name = "ursId")
    @Nullable
    private String ursId;

    @Expose
    @SerializedName("medal")
    @ColumnInfo(name = "medal")
    @Nullable
    private String medal;

    /**
     * Room stores this list in a single column through StringListConverter;
     * cooperatePartnerSquares below is stored the same way.
     */
    @Expose
    @SerializedName("squareMedals")
    @ColumnInfo(name = "squareMedals")
    @Nullable
    @TypeConverters(StringListConverter.class)
    private ArrayList<String> squareMedals;

    @Expose
    @SerializedName("cooperatePartnerSquares")
    @ColumnInfo(name = "cooperatePartnerSquares")
    @Nullable
    @TypeConverters(StringListConverter.class)
    private ArrayList<String> cooperatePartnerSquares;

    @Expose
    @SerializedName("birth")
    @ColumnInfo(name = "birth")
    @Nullable
    private String birth;

    @Expose
    @SerializedName("location")
    @ColumnInfo(name = "location")
    @Nullable
    private String location;

    @Expose
    @SerializedName("intro")
    @ColumnInfo(name = "intro")
    @Nullable
    private String intro;

    /**
     * Not persisted by Room. When this is null, getTopicList replaces it with an empty list on
     * first access.
     */
    @Expose
    @SerializedName("topicList")
    @Ignore
    private List<String> topicList;

    @Expose
    @SerializedName("frame")
    @ColumnInfo(name = "frame")
    @Nullable
    private String frame;

    @ColumnInfo(name = "lastLoginTime")
    private long lastLoginTime;

    /**
     * In-memory flag only, neither stored by Room nor exposed to JSON.
     */
    @Ignore
    private boolean needSyncFavEmoji;

    /**
     * postProcess sets this to the current uid.
     */
    @Nullable
    @ColumnInfo(name = "nimAccid")
    private String nimAccid;

    /**
     * Keyed by identity type. JSON goes through MapTypeAdapter, the table never stores it, and
     * getCustomIdentities or setCustomIdentityType creates the map when it is still null.
     */
    @Ignore
    @Expose
    @SerializedName("customIdentityType")
    @JsonAdapter(MapTypeAdapter.class)
    private Map<String, List<String>> customIdentityType;

    @ColumnInfo(name = "isNew")
    private boolean isNew;

    @Ignore
    private String alias;

    @Ignore
    private boolean eachFollow;

    public AccessConfigEntity getAccessConf() {
        return accessConf;
    }

    public String getAlias() {
        return alias;
    }

    public String getUid() {
        return uid;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getDeleteTime() {
        return deleteTime;
    }

    @Nullable
    public String getIdentityAuthenticInfo() {
        return identityAuthenticInfo;
    }

    @Nullable
    public String getIdentityType() {
        return identityType;
    }

    @Nullable
    public String getNick() {
        return nick;
    }

    public int getGender() {
        return this.gender;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    @Nullable
    public String getChatBubble() {
        return chatBubble;
    }

    @Nullable
    public String getState() {
        return state;
    }

    @Nullable
    public String getUrsId() {
        return ursId;
    }

    @Nullable
    public String getMedal() {
        return medal;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    @Nullable
    public String getLocation() {
        return location;
    }

    @Nullable
    public String getIntro() {
        return intro;
    }

    @Nullable
    public String getBirth() {
        return birth;
    }

    @Nullable
    public String getFrame() {
        return frame;
    }

    public List<String> getTopicList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123869, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List)proxyResult.result;
        }

        // Replaces a null list with an empty one and returns the field itself, so items callers
        // add stay in this entity. A later setTopicList(null) makes the next call create a fresh
        // list.
        if (topicList == null) {
            topicList = new ArrayList<>();
        }
        return topicList;
    }

    @Nullable
    public String getNimAccid() {
        return nimAccid;
    }

    @Nullable
    public ArrayList<String> getSquareMedals() {
        return squareMedals;
    }

    @Nullable
    public ArrayList<String> getCooperatePartnerSquares() {
        return cooperatePartnerSquares;
    }

    @Nullable
    public List<String> getCustomIdentities(String identityType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{identityType}, this, changeQuickRedirect, false, 123870, new Class[]{String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List)proxyResult.result;
        }

        // Creating the map here keeps lookups from throwing on a fresh entity. A type with no
        // entry still yields null, which is why the method is @Nullable.
        if (customIdentityType == null) {
            customIdentityType = new HashMap<>();
        }

        return customIdentityType.get(identityType);
    }

    public void setEachFollow(boolean eachFollow) {
        this.eachFollow = eachFollow;
    }

    public boolean isEachFollow() {
        return eachFollow;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setIdentityAuthenticInfo(@Nullable String identityAuthenticInfo) {
        this.identityAuthenticInfo = identityAuthenticInfo;
    }

    public void setIdentityType(@Nullable String identityType) {
        this.identityType = identityType;
    }

    public void setAccessConf(AccessConfigEntity accessConfigEntity) {
        this.accessConf = accessConfigEntity;
    }

    public void setNick(@Nullable String nick) {
        this.nick = nick;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public void setChatBubble(@Nullable String chatBubble) {
        this.chatBubble = chatBubble;
    }

    public void setState(@Nullable String state) {
        this.state = state;
    }

    public void setUrsId(@Nullable String ursId) {
        this.ursId = ursId;
    }

    public void setSquareMedals(@Nullable ArrayList<String> squareMedals) {
        this.squareMedals = squareMedals;
    }

    public void setCooperatePartnerSquares(@Nullable ArrayList<String> cooperatePartnerSquares) {
        this.cooperatePartnerSquares = cooperatePartnerSquares;
    }

    public void setCustomIdentityType(String identityType, @Nullable List<String> identities) {
        if (PatchProxy.proxy(new Object[]{identityType, identities}, this, changeQuickRedirect, false, 123871, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        if (customIdentityType == null) {
            customIdentityType = new HashMap<>();
        }

        // A null or empty identities list is not stored, so it never clears an existing entry for
        // that type. A non-empty list is stored as the caller's own list object.
        if (CollectionUtil.isNoEmpty(identities)) {
            customIdentityType.put(identityType, identities);
        }
    }

    public void setMedal(@Nullable String medal) {
        this.medal = medal;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLocation(@Nullable String location) {
        this.location = location;
    }

    public void setIntro(@Nullable String intro) {
        this.intro = intro;
    }

    public void setTopicList(List<String> topicList) {
        this.topicList = topicList;
    }

    public void setBirth(@Nullable String birth) {
        this.birth = birth;
    }

    public void setFrame(@Nullable String frame) {
        this.frame = frame;
    }

    public void setNimAccid(@Nullable String nimAccid) {
        this.nimAccid = nimAccid;
    }

    public void setNeedSyncFavEmoji(boolean needSyncFavEmoji) {
        this.needSyncFavEmoji = needSyncFavEmoji;
    }

    public boolean isNeedSyncFavEmoji() {
        return needSyncFavEmoji;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    // 补全userinfoentity属性
    public UserInfoEntity mockIfEmpty() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123873, new Class[0], UserInfoEntity.class);
        if (proxyResult.isSupported) {
            return (UserInfoEntity)proxyResult.result;
        }

        // Only an entity whose nick is null or empty is filled in, and then uid is overwritten
        // too, which changes the primary key a later save would use. An entity that already has a
        // nick comes back unchanged, and either way this is returned for chaining.
        if (TextUtils.isEmpty(this.getNick())) {
            this.setNick(Util.d(""));
            this.setUid(Util.d(""));
        }
        return this;
    }

    @Override
    public void postProcess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123872, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Keeps nimAccid equal to uid, because nimAccid has no @SerializedName and gets a value
        // only here or through setNimAccid. A later setUid leaves the two out of step until this
        // runs again.
        setNimAccid(getUid());
    }

    public String getGenderString() {
        // Gender code 1, gender code 2 and every other value, including the default 0, map to
        // three separate strings produced by Util.d.
        switch (this.gender) {
            case 1:
                return Util.d("");
            case 2:
                return Util.d("");
            default:
                return Util.d("");
        }
    }

    public boolean isSilenceState() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123865, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean)proxyResult.result;
        }

        // TextUtils.equals tolerates null, so a missing state does not throw here. isBlockedState
        // and isDarkRoomedState below follow the same pattern against their own values.
        return TextUtils.equals(state, Util.d(""));
    }

    public boolean isBlockedState() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123866, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean)proxyResult.result;
        }

        return TextUtils.equals(state, Util.d(""));
    }
    
    public boolean isDarkRoomedState() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123867, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean)proxyResult.result;
        }

        return TextUtils.equals(state, Util.d(""));
    }

    public boolean isIdentityUser() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123868, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean)proxyResult.result;
        }

        // Only identityAuthenticInfo decides this: any non-empty text counts, and identityType is
        // not consulted.
        return !TextUtils.isEmpty(identityAuthenticInfo);
    }
}
