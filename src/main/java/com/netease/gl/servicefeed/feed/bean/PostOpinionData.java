/*
 * Carries a debate id, opinion text and debate side for a post, and moves them between forms.
 * These are an Android Parcel (via writeToParcel and the Parcel constructor), Java serialization,
 * and a JSON string through the nested Room type converters. The Parcel constructor and
 * writeToParcel must stay in step, since fields are read back purely by position.
 */
package com.netease.gl.servicefeed.feed.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;

import java.io.Serializable;

public class PostOpinionData implements Parcelable, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String debateId;
    private String opinionContent;
    private String opinionDebateSide;

    /**
     * Reads the three strings in the order writeToParcel writes them; adding or reordering a field
     * in one place without the other shifts every value after it.
     */
    public PostOpinionData(Parcel parcel) {
        this.debateId = parcel.readString();
        this.opinionContent = parcel.readString();
        this.opinionDebateSide = parcel.readString();
    }

    public PostOpinionData(String debateId, String opinionContent, String opinionDebateSide) {
        this.debateId = debateId;
        this.opinionContent = opinionContent;
        this.opinionDebateSide = opinionDebateSide;
    }

    /**
     * Used by the platform to rebuild instances and arrays from a Parcel. Each public method
     * defers to an Inner method after its own patch check, so a patch can replace either layer.
     */
    public static final Parcelable.Creator<PostOpinionData> CREATOR = new Parcelable.Creator<PostOpinionData>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PostOpinionData createFromParcelInner(Parcel in) {
            PatchProxyResult redirect = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 103137, new Class[]{Parcel.class}, PostOpinionData.class);
            if (redirect.isSupported) {
                return (PostOpinionData) redirect.result;
            }
            return new PostOpinionData(in);
        }

        // Returns an array of nulls of the requested size.
        public PostOpinionData[] newArrayInner(int size) {
            return new PostOpinionData[size];
        }

        @Override
        public PostOpinionData createFromParcel(Parcel source) {
            PatchProxyResult redirect = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 103139, new Class[]{Parcel.class}, Object.class);
            if (redirect.isSupported) {
                return (PostOpinionData) redirect.result;
            }
            return createFromParcelInner(source);
        }

        @Override
        public PostOpinionData[] newArray(int size) {
            PatchProxyResult redirect = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 103138, new Class[]{Integer.TYPE}, Object[].class);
            if (redirect.isSupported) {
                return (PostOpinionData[]) redirect.result;
            }
            return newArrayInner(size);
        }
    };

    /**
     * Static accessor returning the same CREATOR instance.
     */
    public static Parcelable.Creator<PostOpinionData> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDebateId() {
        return debateId;
    }

    public String getOpinionContent() {
        return opinionContent;
    }

    public String getOpinionDebateSide() {
        return opinionDebateSide;
    }

    public void setDebateId(String debateId) {
        this.debateId = debateId;
    }

    public void setOpinionContent(String opinionContent) {
        this.opinionContent = opinionContent;
    }

    public void setOpinionDebateSide(String opinionDebateSide) {
        this.opinionDebateSide = opinionDebateSide;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A supported patch result skips the default writes below.
        if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 103136, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The order here defines the layout read back by the Parcel constructor.
        out.writeString(debateId);
        out.writeString(opinionContent);
        out.writeString(opinionDebateSide);
    }

    /**
     * Room converters that store a PostOpinionData column as JSON text and read it back,
     * converting in both directions with JsonUtil.
     */
    public static class TypeConverters {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Nullable
        @TypeConverter
        public static PostOpinionData stringToPostOpinionData(String name) {
            PatchProxyResult redirect = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 103140, new Class[]{String.class}, PostOpinionData.class);
            if (redirect.isSupported) {
                return (PostOpinionData) redirect.result;
            }
            return JsonUtil.fromJson(name, PostOpinionData.class);
        }

        @Nullable
        @TypeConverter
        public static String PostOpinionData(PostOpinionData name) {
            PatchProxyResult redirect = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 103141, new Class[]{PostOpinionData.class}, String.class);
            if (redirect.isSupported) {
                return (String) redirect.result;
            }
            return JsonUtil.toJsonString(name);
        }
    }
}
