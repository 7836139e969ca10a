/*
 * Describes one icon template entry: its id, icon URL, square id, weight and app key. The entry
 * can travel through Java serialization and Android Parcels. The Parcel is read back by position,
 * so writeToParcel and the Parcel constructor have to use the same field order: three strings, an
 * int, then a string. CREATOR rebuilds instances through that constructor, and LIST_TYPE_TOKEN
 * lets Gson build a typed list.
 */
package com.netease.gl.serviceuser.proto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class TemplateUserIconEntity implements Serializable, Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final TypeToken<List<TemplateUserIconEntity>> LIST_TYPE_TOKEN = new TypeToken<List<TemplateUserIconEntity>>() {};
    public String id;
    public String icon;
    public String squareId;
    public int weight;
    public String appKey;

    /**
     * appKey is left null by this constructor and by both shorter ones; only direct assignment or
     * reading a Parcel sets it.
     */
    public TemplateUserIconEntity(String id, String avatarUrl, String squareId, int weight) {
        this.id = id;
        this.icon = avatarUrl;
        this.squareId = squareId;
        this.weight = weight;
    }

    /**
     * Sets only icon; id and squareId stay null and weight stays 0.
     */
    public TemplateUserIconEntity(String avatarUrl) {
        this.icon = avatarUrl;
    }

    public TemplateUserIconEntity(String avatarUrl, String squareId) {
        this.icon = avatarUrl;
        this.squareId = squareId;
    }

    /**
     * Reads id, icon, squareId, weight and appKey in exactly the order writeToParcel writes them;
     * reordering either side shifts every later value.
     */
    public TemplateUserIconEntity(Parcel in) {
        this.id = in.readString();
        this.icon = in.readString();
        this.squareId = in.readString();
        this.weight = in.readInt();
        this.appKey = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch handles the call nothing is written here, so the patch's output is what the
        // Parcel constructor later reads.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 124264, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.id);
        dest.writeString(this.icon);
        dest.writeString(this.squareId);
        dest.writeInt(this.weight);
        dest.writeString(this.appKey);
    }

    /**
     * Parcelable needs this public static CREATOR field; Android finds it by reflection to rebuild
     * instances from a Parcel.
     */
    public static final Creator<TemplateUserIconEntity> CREATOR = new Creator<TemplateUserIconEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TemplateUserIconEntity createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 124265, new Class[]{Parcel.class}, TemplateUserIconEntity.class);
            if (result.isSupported) {
                return (TemplateUserIconEntity) result.result;
            }
            return new TemplateUserIconEntity(in);
        }

        @Override
        public TemplateUserIconEntity[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 124266, new Class[]{Integer.TYPE}, TemplateUserIconEntity[].class);
            if (result.isSupported) {
                return (TemplateUserIconEntity[]) result.result;
            }
            // Returns an array of nulls of the requested size for the framework to fill.
            return new TemplateUserIconEntity[size];
        }
    };
}
