/*
 * Room entity for the favorites table that also works as a Gson model: each @Expose field maps one
 * JSON key to one column, with createTime and updateTime stored as ct and ut. The content column
 * holds raw JSON, and getContentObj parses it into a typed object once, then keeps it in
 * contentObj for later calls. As an IFeed it reports type 0 to list code. getObjectTypeEnum maps
 * the objectType string onto ProtoFlag.ObjectType. Several methods pass through a PatchProxy check
 * first, so a loaded patch can answer in their place.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.ProtoFlag;

import java.util.List;

@Entity(primaryKeys = {"id", "uid"}, tableName = "favorites")
public class FavoEntity implements IFeed {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("id")
    @Ignore
    private String id;

    @Expose
    @SerializedName("objectId")
    @ColumnInfo(name = "objectId")
    private String objectId;

    @Expose
    @SerializedName("objectType")
    @ColumnInfo(name = "objectType")
    private String objectType;

    // uid is part of the table's primary key, so it must be set before insert.
    @Expose
    @SerializedName("uid")
    @NonNull
    @ColumnInfo(name = "uid")
    private String uid;

    // Room has no built-in storage for JsonElement, so a TypeConverter for it must be registered
    // to read and write this column.
    @Expose
    @SerializedName("content")
    @ColumnInfo(name = "content")
    private JsonElement content;

    // Cache filled by getContentObj; it stays null until the first successful parse.
    @Nullable
    private Object contentObj;

    @Expose
    @SerializedName("source")
    @ColumnInfo(name = "source")
    private String source;

    @Expose
    @SerializedName("createTime")
    @ColumnInfo(name = "ct")
    private long createTime;

    @Expose
    @SerializedName("updateTime")
    @ColumnInfo(name = "ut")
    private long updateTime;

    // The anonymous subclass keeps the full generic type List<FavoEntity>, so Gson can parse a
    // JSON array into typed favorites instead of raw maps.
    public static final TypeToken<List<FavoEntity>> LIST_TYPE_TOKEN = new TypeToken<List<FavoEntity>>() {
    };

    public JsonElement getContent() {
        return content;
    }

    // Parses content on first access and caches the parsed object.
    @SuppressWarnings("unchecked")
    public <T> T getContentObj(Class<T> clazz) {
        if (PatchProxy.isSupport(new Object[]{clazz},this,changeQuickRedirect,false,103709,new Class[]{Class.class},Object.class)){
            return (T)PatchProxy.accessDispatch(new Object[]{clazz},this,changeQuickRedirect,false,103709,new Class[]{Class.class},Object.class);
        }
        // The first clazz passed decides what gets cached. A later call with another class gets
        // the same object back, and because the cast is unchecked, a mismatch throws
        // ClassCastException only where the caller uses the result. A null parse result is not
        // cached, so the next call parses again.
        if (null == contentObj) {
            contentObj = JsonUtil.fromJson(content, clazz);
        }
        return (T) contentObj;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getObjectType() {
        return objectType;
    }

    public ProtoFlag.ObjectType getObjectTypeEnum(){
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,103707,new Class[0],ProtoFlag.ObjectType.class)){
            return (ProtoFlag.ObjectType)PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,103707,new Class[0],ProtoFlag.ObjectType.class);
        }
        // Enum.valueOf needs an exact constant name: an unknown string throws
        // IllegalArgumentException, and a null objectType throws NullPointerException.
        return ProtoFlag.ObjectType.valueOf(getObjectType());
    }

    public String getSource() {
        return source;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    // Does not clear contentObj, so after new content is set, getContentObj still returns the
    // object parsed from the earlier content.
    public void setContent(@Nullable JsonElement content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    public void setObjectId(@Nullable String objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(@Nullable String objectType) {
        this.objectType = objectType;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    public void setUid(@NonNull String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    // Every favorite reports type 0.
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getViewType(){
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,103708,new Class[0],Integer.TYPE)){
            return ((Integer)PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,103708,new Class[0],Integer.TYPE)).intValue();
        }
        // With no patch loaded, the view type is just getType, so every favorite shares view type
        // 0.
        return getType();
    }

    @Override
    public boolean isContentSame(IFeed iFeed) {
        return true;
    }

    @Override
    public boolean isIdSame(IFeed iFeed) {
        return true;
    }

    @Override
    public void replace(IFeed iFeed) {

    }
}
