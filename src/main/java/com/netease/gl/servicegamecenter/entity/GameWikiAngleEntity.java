/*
 * Describes a corner label for a game wiki entry: its text, its font and background colors as
 * strings, and a position. It is both Serializable and Parcelable. Gson fills it by the
 * SerializedName keys, and parceling writes and reads the four strings in one fixed order.
 * isTopRight and isBottomRight answer position checks, and each one, like the parcel methods,
 * first calls PatchProxy.proxy and returns the patch's result when that reports isSupported.
 */
package com.netease.gl.servicegamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.io.Serializable;

public class GameWikiAngleEntity implements Serializable, Parcelable {
    public final static String TOP_RIGHT = "TOP-RIGHT";
    public final static String BOTTOM_RIGHT = "BOTTOM-RIGHT";
    /**
     * Passed into each PatchProxy.proxy call on the entity itself.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Without a patch, unparceling goes from createFromParcel to createEntity to the Parcel
     * constructor, and newArray uses newEntityArray.
     */
    public final static Creator<GameWikiAngleEntity> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public GameWikiAngleEntity createEntity(Parcel parcel) {
            PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 109588, new Class[]{Parcel.class}, GameWikiAngleEntity.class);
            return redirectParams.isSupported ? (GameWikiAngleEntity) redirectParams.result : new GameWikiAngleEntity(parcel);
        }

        public Object createFromParcel(Parcel parcel) {
            PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 109590, new Class[]{Parcel.class}, Object.class);
            return redirectParams.isSupported ? redirectParams.result : createEntity(parcel);
        }

        public GameWikiAngleEntity[] newEntityArray(int size) {
            return new GameWikiAngleEntity[size];
        }

        public Object[] newArray(int size) {
            // The size is boxed into an Integer so it fits the proxy's Object[] argument list.
            PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{Integer.valueOf(size)}, this, changeQuickRedirect, false, 109589, new Class[]{int.class}, Object[].class);
            return redirectParams.isSupported ? (Object[]) redirectParams.result : newEntityArray(size);
        }
    };

    /**
     * Reads text, fontColor, backgroundColor and position in the same order writeToParcel writes
     * them; changing one order without the other puts values into the wrong fields.
     */
    public GameWikiAngleEntity(Parcel parcel) {
        this.text = parcel.readString();
        this.fontColor = parcel.readString();
        this.backgroundColor = parcel.readString();
        this.position = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public String getFontColor() {
        return this.fontColor;
    }

    public String getPosition() {
        return this.position;
    }

    public String getText() {
        return this.text;
    }

    /**
     * Without a patch, the result comes from TextUtils.equals on the string returned by Util.d and
     * position. That check is null-safe: two nulls count as equal, and exactly one null gives
     * false.
     */
    public boolean isBottomRight() {
        // The patched result arrives boxed, so it is unboxed to the primitive return value.
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109586, new Class[0], boolean.class);
        return redirectParams.isSupported ? ((Boolean) redirectParams.result).booleanValue() : TextUtils.equals(Util.d(""), this.position);
    }

    /**
     * Unless a patch answers, compares position with the value returned by Util.d, using
     * TextUtils.equals.
     */
    public boolean isTopRight() {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109585, new Class[0], boolean.class);
        return redirectParams.isSupported ? ((Boolean) redirectParams.result).booleanValue() : TextUtils.equals(Util.d(""), this.position);
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Writes all four strings in the order the Parcel constructor reads them; flags is not used.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 109587, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        parcel.writeString(this.text);
        parcel.writeString(this.fontColor);
        parcel.writeString(this.backgroundColor);
        parcel.writeString(this.position);
    }


    /**
     * The Gson keys match the field names, and parceling depends on the four fields keeping their
     * order.
     */
    @SerializedName(value = "text")
    private String text;

    @SerializedName(value = "fontColor")
    private String fontColor;

    @SerializedName(value = "backgroundColor")
    private String backgroundColor;

    @SerializedName(value = "position")
    private String position;

}
