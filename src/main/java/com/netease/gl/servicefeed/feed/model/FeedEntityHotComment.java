/*
 * Models a hot comment attached to a feed entry: ids, author and feed owner, type, text, tier,
 * deletion and timestamp data, and optional rich or media payloads. Callers classify a comment
 * with isRichComment and isAudioComment, which need both a matching type code and a non-null
 * payload. Instances pass through a Parcel in a fixed field order and are stored by Room as JSON
 * strings through the nested TypeConverters. The deprecated fake method builds a placeholder
 * comment for a given feed entity.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.UUID;

public class FeedEntityHotComment implements Serializable, Cloneable, Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Rebuilds instances through the Parcel constructor after the PatchProxy check; newArray only
     * allocates an empty array.
     */
    public static final Creator<FeedEntityHotComment> CREATOR = new Creator<FeedEntityHotComment>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FeedEntityHotComment createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 104524, new Class[]{Parcel.class}, FeedEntityHotComment.class);
            if (result.isSupported) {
                return (FeedEntityHotComment) result.result;
            }
            return new FeedEntityHotComment(source);
        }

        @Override
        public FeedEntityHotComment[] newArray(int size) {
            return new FeedEntityHotComment[size];
        }
    };

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("uid")
    public String uid;

    /**
     * Type code checked by isRichComment (1) and isAudioComment (2).
     */
    @Expose
    @SerializedName("type")
    public int type;

    @Expose
    @SerializedName("content")
    public String content;

    @Expose
    @SerializedName("feedId")
    public String feedId;

    @Expose
    @SerializedName("feedUid")
    public String feedUid;

    @Expose
    @SerializedName("tier")
    public int tier;

    @Expose
    @SerializedName("deleteType")
    public int deleteType;

    @Expose
    @SerializedName("deleteTime")
    public long deleteTime;

    @Expose
    @SerializedName("createTime")
    public long createTime;

    @Expose
    @SerializedName("updateTime")
    public long updateTime;

    @Expose
    @SerializedName("commentRich")
    public CommentRich commentRich;

    @Expose
    @SerializedName("commentMediaRich")
    public CommentMediaRich commentMediaRich;

    public FeedEntityHotComment() {

    }

    /**
     * Reads fields in the same order writeToParcel wrote them. commentRich is read as a
     * Parcelable, while commentMediaRich is read with readValue and cast, matching writeValue on
     * the write side.
     */
    public FeedEntityHotComment(Parcel in) {
        this.id = in.readString();
        this.uid = in.readString();
        this.type = in.readInt();
        this.content = in.readString();
        this.feedId = in.readString();
        this.feedUid = in.readString();
        this.tier = in.readInt();
        this.deleteType = in.readInt();
        this.deleteTime = in.readLong();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.commentRich = in.readParcelable(CommentRich.class.getClassLoader());
        this.commentMediaRich = (CommentMediaRich) in.readValue(CommentMediaRich.class.getClassLoader());
    }


    @Deprecated
    public static FeedEntityHotComment fake(FeedEntity feedEntity) {
        FeedEntityHotComment fakeHotComment = new FeedEntityHotComment();
        fakeHotComment.content = Util.d("GX17G2Z4G39RFFN4\n");
        fakeHotComment.feedId = feedEntity.getId();
        fakeHotComment.feedUid = feedEntity.getUid();
        fakeHotComment.id = UUID.randomUUID().toString();
        fakeHotComment.uid = feedEntity.getUid();
        return fakeHotComment;
    }

    public boolean isRichComment() {
        // Requires both type 1 and a non-null commentRich, so a type 1 comment without a payload
        // is not treated as rich.
        return type == 1 && commentRich != null;
    }

    public boolean isAudioComment() {
        // Requires both type 2 and a non-null commentMediaRich.
        return type == 2 && commentMediaRich != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor. commentMediaRich uses writeValue, which records a
     * type tag that readValue uses to rebuild the object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 104523, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.id);
        dest.writeString(this.uid);
        dest.writeInt(this.type);
        dest.writeString(this.content);
        dest.writeString(this.feedId);
        dest.writeString(this.feedUid);
        dest.writeInt(this.tier);
        dest.writeInt(this.deleteType);
        dest.writeLong(this.deleteTime);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeParcelable(this.commentRich, flags);
        dest.writeValue(this.commentMediaRich);
    }

    /**
     * Room converters that store the whole comment as a JSON string in one column and parse it
     * back through JsonUtil.
     */
    public static class TypeConverters {
        public static ChangeQuickRedirect changeQuickRedirect;

        @TypeConverter
        @Nullable
        public String entityToString(FeedEntityHotComment feed) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{feed}, this, changeQuickRedirect, false, 104528, new Class[]{FeedEntityHotComment.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return JsonUtil.toJsonString(feed);
        }

        @TypeConverter
        @Nullable
        public FeedEntityHotComment stringToEntity(String jsonStr) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonStr}, this, changeQuickRedirect, false, 104527, new Class[]{String.class}, FeedEntityHotComment.class);
            if (result.isSupported) {
                return (FeedEntityHotComment) result.result;
            }
            // Parses with the class's field annotations, so the stored keys must match the
            // SerializedName values used when the string was written.
            return JsonUtil.fromJson(jsonStr, FeedEntityHotComment.class);
        }
    }
}
