/*
 * Holds one user's like record for a feed or a comment, serialized through Gson's exposed fields,
 * passed between Android components as a Parcel and stored by Room as a JSON list through the
 * nested converter. The two factories stamp the current time, set the object type and build
 * objectId with toObjectId, joining the author uid, the item id and an optional target uid. The
 * factories do not set flag, so it stays 0 until setLike or setFlag is called.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class UniversalLike implements Serializable, Cloneable, Parcelable {
    /**
     * The anonymous subclass captures the generic type, so Gson can rebuild a List<UniversalLike>
     * and not a list of maps.
     */
    public static final TypeToken<List<UniversalLike>> LIST_TYPE_TOKEN = new TypeToken<List<UniversalLike>>() {
    };
    /**
     * Set from the factories' last argument, separate from the uids joined into objectId; Room
     * stores it in the "likeUid" column.
     */
    @Expose
    @SerializedName("uid")
    @NonNull
    @ColumnInfo(name = "likeUid")
    private String uid;
    @Expose
    @SerializedName("objectType")
    private String objectType;
    @Expose
    @SerializedName("objectId")
    private String objectId;
    /**
     * setLike writes 1 for a like and 2 otherwise; a new instance holds 0.
     */
    @Expose
    @SerializedName("flag")
    private int flag;
    @Expose
    @SerializedName("updateTime")
    private long updateTime;

    public UniversalLike() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them, so a change to either side
     * must be matched in the other.
     */
    public UniversalLike(Parcel in) {
        uid = in.readString();
        objectType = in.readString();
        objectId = in.readString();
        flag = in.readInt();
        updateTime = in.readLong();
    }

    public static final Creator<UniversalLike> CREATOR = new Creator<UniversalLike>() {
        @Override
        public UniversalLike createFromParcel(Parcel in) {
            return new UniversalLike(in);
        }

        @Override
        public UniversalLike[] newArray(int size) {
            return new UniversalLike[size];
        }
    };

    /**
     * toUid is empty here, so objectId has two parts: author uid "u1" and feed id "f9" give "u1",
     * the separator, then "f9".
     */
    public static UniversalLike fromFeed(FeedEntity feedEntity, String uid) {
        UniversalLike universalLike = new UniversalLike();
        universalLike.setUid(uid);
        universalLike.setUpdateTime(System.currentTimeMillis());
        universalLike.setObjectId(toObjectId(feedEntity.getUid(), feedEntity.getId(), ""));
        universalLike.setObjectType(ProtoFlag.ObjectType.FEED.getName());
        return universalLike;
    }

    /**
     * A non-empty toUid adds a third part to objectId, which keeps a reply's like apart from a
     * like on the comment itself.
     */
    public static UniversalLike fromComment(String fromUid, String fromTid, String toUid, String uid) {
        UniversalLike universalLike = new UniversalLike();
        universalLike.setUid(uid);
        universalLike.setUpdateTime(System.currentTimeMillis());
        universalLike.setObjectId(toObjectId(fromUid, fromTid, toUid));
        universalLike.setObjectType(ProtoFlag.ObjectType.COMMENT.getName());
        return universalLike;
    }

    /**
     * toUid is added only when TextUtils.isEmpty is false, so null and "" both give the two-part
     * form; a null fromUid or fromTid is appended by StringBuilder as the text "null".
     */
    public static String toObjectId(String fromUid, String fromTid, String toUid) {
        StringBuilder likeBuilder = new StringBuilder();
        String separator = Util.d("0g==\n");
        likeBuilder.append(fromUid).append(separator).append(fromTid);
        if (!TextUtils.isEmpty(toUid)) {
            likeBuilder.append(separator).append(toUid);
        }
        return likeBuilder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(objectType);
        dest.writeString(objectId);
        dest.writeInt(flag);
        dest.writeLong(updateTime);
    }

    /**
     * Every field is a String or a primitive, so the shallow copy from Object.clone shares no
     * mutable state with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    public void setUid(@NonNull String uid) {
        this.uid = uid;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public int getFlag() {
        return flag;
    }


    public void setLike(boolean like) {
        flag = like ? 1 : 2;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public static class UniversalLikeListTypeConverters {
        private Gson gson = new Gson();

        @Nullable
        @TypeConverter
        public String listToString(List<UniversalLike> universalLikes) {
            return gson.toJson(universalLikes);
        }


        @TypeConverter
        public List<UniversalLike> stringToList(String string) {
            // A null column gives an immutable empty list, so a caller that adds to the result
            // gets UnsupportedOperationException.
            if (string == null) {
                return Collections.emptyList();
            }
            Type listType = new TypeToken<List<UniversalLike>>() {
            }.getType();
            return gson.fromJson(string, listType);
        }
    }

}
