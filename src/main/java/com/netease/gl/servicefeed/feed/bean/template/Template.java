/*
 * Describes one feed template: Gson decodes it from JSON, Room stores it as a row of the
 * FeedTemplateResource table keyed by id, and it is passed between components as a Parcelable.
 * Room builds rows through the no-argument constructor because the Parcel constructor is marked
 * @Ignore, while CREATOR builds objects through that Parcel constructor. The categories list and
 * the example Media are not plain column types, so Room stores them through the TypeConverters
 * named on those fields. writeToParcel and the Parcel constructor must keep the same field order,
 * and isDynamic is left out of both, as it is left out of the table.
 */
package com.netease.gl.servicefeed.feed.bean.template;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.converter.TemplateCategoriesConverter;
import com.netease.gl.servicefeed.feed.db.converter.TemplateMediaConverter;
import com.netease.gl.servicefeed.feed.model.Media;

import java.util.List;

@SuppressWarnings("WeakerAccess")
@Entity(tableName = Template.TABLENAME)
public class Template implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "FeedTemplateResource";

    @NonNull
    @PrimaryKey
    @SerializedName("id")
    @ColumnInfo(name = "id")
    public String id;

    @SerializedName("name")
    @ColumnInfo(name = "name")
    public String name;

    @SerializedName("cover")
    @ColumnInfo(name = "cover")
    public String cover;

    @SerializedName("musicId")
    @ColumnInfo(name = "musicId")
    public String musicId;

    @SerializedName("categories")
    @ColumnInfo(name = "categories")
    @TypeConverters({TemplateCategoriesConverter.class})
    public List<String> categories;

    @SerializedName("minCount")
    @ColumnInfo(name = "minCount")
    public int minCount;

    @SerializedName("maxCount")
    @ColumnInfo(name = "maxCount")
    public int maxCount;

    @SerializedName("url")
    @ColumnInfo(name = "url")
    public String url;

    @SerializedName("exampleMedia")
    @ColumnInfo(name = "exampleMedia")
    @TypeConverters({TemplateMediaConverter.class})
    public Media exampleMedia;

    @SerializedName("updateTime")
    @ColumnInfo(name = "updateTime")
    public long updateTime;

    @SerializedName("md5")
    @ColumnInfo(name = "md5")
    public String md5;

    @ColumnInfo(name = "unzipSize")
    public long unzipSize;

    @SerializedName("topicName")
    @ColumnInfo(name = "topicName")
    public String topicName;

    @SerializedName("tag")
    @ColumnInfo(name = "tag")
    public String tag;

    @SerializedName("introduction")
    @ColumnInfo(name = "introduction")
    public String introduction;

    /**
     * Room ignores this field and it is not written to the parcel, so a copy made through CREATOR
     * always starts with false.
     */
    @SuppressWarnings("unused")
    @Ignore
    public boolean isDynamic = false;

    public Template() {

    }

    @Ignore
    public Template(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.cover = in.readString();
        this.musicId = in.readString();
        this.categories = in.createStringArrayList();
        this.minCount = in.readInt();
        this.maxCount = in.readInt();
        this.url = in.readString();
        // Uses Media's class loader so the nested Parcelable's class, stored by writeParcelable
        // ahead of its data, can be resolved.
        this.exampleMedia = in.readParcelable(Media.class.getClassLoader());
        this.updateTime = in.readLong();
        this.md5 = in.readString();
        this.unzipSize = in.readLong();
        this.topicName = in.readString();
        this.tag=in.readString();
        this.introduction=in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy reports this call as supported, none of the fields below are written.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this,
                changeQuickRedirect, false, 103440,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.cover);
        dest.writeString(this.musicId);
        dest.writeStringList(this.categories);
        dest.writeInt(this.minCount);
        dest.writeInt(this.maxCount);
        dest.writeString(this.url);
        // Passes the caller's flags on to Media's own writeToParcel.
        dest.writeParcelable(this.exampleMedia, flags);
        dest.writeLong(this.updateTime);
        dest.writeString(this.md5);
        dest.writeLong(this.unzipSize);
        dest.writeString(this.topicName);
        dest.writeString(this.tag);
        dest.writeString(this.introduction);
    }

    /**
     * Raw Creator: createFromParcel and newArray return Object types and delegate to typed
     * helpers, and createTemplate checks PatchProxy again before it constructs.
     */
    public static final Creator<Template> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Template createTemplate(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this,
                    changeQuickRedirect, false, 103441,
                    new Class[]{Parcel.class}, Template.class);
            if (result.isSupported) {
                return (Template) result.result;
            }
            return new Template(source);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this,
                    changeQuickRedirect, false, 103443,
                    new Class[]{Parcel.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return createTemplate(source);
        }

        public Template[] newTemplateArray(int size) {
            return new Template[size];
        }

        @Override
        public Object[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{size}, this,
                    changeQuickRedirect, false, 103442,
                    new Class[]{int.class}, Object[].class);
            if (result.isSupported) {
                return (Object[]) result.result;
            }
            // newTemplateArray returns an array of size null slots and has no PatchProxy check of
            // its own.
            return newTemplateArray(size);
        }
    };
}
