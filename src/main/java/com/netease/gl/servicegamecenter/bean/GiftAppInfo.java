/*
 * Holds the app data for a gift entry. Gson fills it through the SerializedName keys, and it
 * travels between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * move the seven fields in the same fixed order, so a new field must be added to both at the same
 * position. getExtGameDesc reads one key from the JSON text in ext, and the three type checks
 * compare gameCenterBtn with strings returned by Util.d. Those methods and writeToParcel defer to
 * a Robust patch via PatchProxy when one applies.
 */
package com.netease.gl.servicegamecenter.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import org.json.JSONObject;

public class GiftAppInfo implements Parcelable {
    public static final String BTN_TYPE_APPLY = "";

    public static final String BTN_TYPE_BOOK = "";

    public static final String BTN_TYPE_GOING = "";
    /**
     * createFromParcel returns the patch result when one is supported; otherwise it builds the
     * object through the Parcel constructor.
     */
    public static final Creator<GiftAppInfo> CREATOR = new Creator<GiftAppInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public GiftAppInfo createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 107646,
                    new Class[]{Parcel.class}, GiftAppInfo.class);
            return result.isSupported ? (GiftAppInfo) result.result : new GiftAppInfo(parcel);
        }

        public GiftAppInfo[] newArray(int size) {
            return new GiftAppInfo[size];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson maps each named JSON key onto its field; a key absent from the JSON leaves the field
     * null, or 0 for the ints.
     */
    @SerializedName("appKey")
    private String appKey;
    @SerializedName("appName")
    private String appName;
    @SerializedName("ext")
    private String ext;
    @SerializedName("flag")
    private int flag;
    @SerializedName("gameCenterBtn")
    private String gameCenterBtn;
    @SerializedName("icon")
    private String icon;
    @SerializedName("weight")
    private int weight;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: appKey, appName, ext, flag,
     * gameCenterBtn, icon, weight. Swapping any two would shift every later value.
     */
    public GiftAppInfo(Parcel parcel) {
        this.appKey = parcel.readString();
        this.appName = parcel.readString();
        this.ext = parcel.readString();
        this.flag = parcel.readInt();
        this.gameCenterBtn = parcel.readString();
        this.icon = parcel.readString();
        this.weight = parcel.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getExt() {
        return this.ext;
    }

    /**
     * Returns an empty string when ext is null or empty. Otherwise it parses ext as a JSON object
     * and returns optString for the key produced by Util.d, which gives an empty string when that
     * key is missing. Malformed JSON throws and is caught, also yielding an empty string, so the
     * unpatched path never returns null.
     */
    public String getExtGameDesc() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107641,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            String empty = "";
            if (TextUtils.isEmpty(this.ext)) {
                return empty;
            } else {
                try {
                    String desc = new JSONObject(this.ext).optString(Util.d(""));
                    return desc;
                } catch (Exception e) {
                    e.printStackTrace();
                    return empty;
                }
            }
        }
    }

    public int getFlag() {
        return this.flag;
    }

    public String getGameCenterBtn() {
        return this.gameCenterBtn;
    }

    public String getIcon() {
        return this.icon;
    }

    public int getWeight() {
        return this.weight;
    }

    /**
     * TextUtils.equals treats two nulls as equal and null against non-null as unequal, so an unset
     * gameCenterBtn fails the check unless Util.d also returns null.
     */
    public boolean isApplyingType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107642,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return TextUtils.equals(this.gameCenterBtn, Util.d(""));
    }

    /**
     * Same null-tolerant comparison of gameCenterBtn as isApplyingType, against the Util.d result.
     */
    public boolean isBookingType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107643,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return TextUtils.equals(this.gameCenterBtn, Util.d(""));
    }

    /**
     * Same null-tolerant comparison of gameCenterBtn as isApplyingType, against the Util.d result.
     */
    public boolean isGoingWelfareType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107644,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return TextUtils.equals(this.gameCenterBtn, Util.d(""));
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setGameCenterBtn(String gameCenterBtn) {
        this.gameCenterBtn = gameCenterBtn;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Writes only when no patch handles the call; the write order must mirror the Parcel
     * constructor.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        if (!PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 107645,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            parcel.writeString(this.appKey);
            parcel.writeString(this.appName);
            parcel.writeString(this.ext);
            parcel.writeInt(this.flag);
            parcel.writeString(this.gameCenterBtn);
            parcel.writeString(this.icon);
            parcel.writeInt(this.weight);
        }
    }
}
