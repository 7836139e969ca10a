/*
 * Holds one comic group label's display data (id, name, icon, colors, material address, linked tag
 * names and a pin-to-top flag) and lets it travel through Gson parsing or an Android Parcel.
 * Getters and setters expose each field directly. writeToParcel and the Parcel constructor encode
 * and decode the same nine values in one fixed order, and CREATOR routes unmarshalling to that
 * constructor.
 */
package com.netease.gl.servicefeed.feed.proto.comic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ComicGroupEntity implements Parcelable {

    /**
     * The anonymous subclass keeps the List<ComicGroupEntity> type at runtime, which erasure would
     * otherwise drop, so a parser can build typed lists; one static instance serves all callers.
     */
    public static final TypeToken<List<ComicGroupEntity>> LIST_TYPE_TOKEN = new TypeToken<List<ComicGroupEntity>>() {};

    private String id;
    private String name; // 标签名
    private String icon; // 标签icon图标链接地址
    private String backgroundColor; // 标签背景颜色 暂定为#32384D#80000000
    private String fontColor; // 字体颜色 暂定为#FF003C
    private String frameColor; // 边框颜色 暂定为#FF003C
    private String materialUrl; // 标签素材地址
    private List<String> tags; // 关联的正式标签的名字数组，['搞笑', '二次元']
    private boolean top; // 是否在详情置顶显示

    /**
     * Lets reflection-based parsers such as Gson create an instance; fields missing from the input
     * keep Java defaults, null for references and false for top.
     */
    public ComicGroupEntity() { }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getFrameColor() {
        return frameColor;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this object and in any
     * later parcel.
     */
    public List<String> getTags() {
        return tags;
    }

    public boolean isTop() {
        return top;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFrameColor(String frameColor) {
        this.frameColor = frameColor;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ComicGroupEntity> CREATOR = new Parcelable.Creator<ComicGroupEntity>() {
        @Override
        public ComicGroupEntity createFromParcel(Parcel in) {
            return new ComicGroupEntity(in);
        }

        @Override
        public ComicGroupEntity[] newArray(int size) {
            return new ComicGroupEntity[size];
        }
    };

    /**
     * A Parcel carries no field names, so this order must match the Parcel constructor exactly:
     * writing fontColor before backgroundColor on one side only would silently swap the two
     * colors. Null strings and a null tags list come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.materialUrl);
        dest.writeString(this.fontColor);
        dest.writeString(this.backgroundColor);
        dest.writeString(this.frameColor);
        dest.writeStringList(this.tags);
        // top goes out as one byte, 1 for true and 0 for false; the reader takes any non-zero byte
        // as true.
        dest.writeByte(this.top ? (byte) 1 : (byte) 0);
    }


    public ComicGroupEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.materialUrl = in.readString();
        this.fontColor = in.readString();
        this.backgroundColor = in.readString();
        this.frameColor = in.readString();
        // createStringArrayList builds a new ArrayList, so the restored object does not share its
        // tags list with the sender.
        this.tags = in.createStringArrayList();
        this.top = in.readByte() != 0;
    }
}
