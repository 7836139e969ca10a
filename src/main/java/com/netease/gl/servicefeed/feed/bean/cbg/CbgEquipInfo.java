/*
 * Holds one item listing (name, text, links, price, status) that Gson fills from JSON by the
 * annotated names, and that travels between Android components as a Parcelable or is stored as
 * Serializable. The Parcel constructor and writeToParcel move the same twenty-one fields in the
 * same order, so a field added, removed or reordered in one must change the same way in the other.
 * assembleTitle and arrToStr build one display string from the text fields, and getFormatPrice
 * turns the integer price into text. setLogFrom sets two transient flags that neither the Parcel
 * nor serialization carries.
 */
package com.netease.gl.servicefeed.feed.bean.cbg;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.List;

public class CbgEquipInfo implements Parcelable, Serializable {
    public static String MOBILE_PLATFORM_ANDROID      = "android";
    public static String MOBILE_PLATFORM_IOS          = "ios";
    public static String MOBILE_PLATFORM_PC           = "MOBILE_PLATFORM_PC";
    public static String MOBILE_PLATFORM_ALL          = "MOBILE_PLATFORM_ALL";
    /**
     * Passed to each PatchProxy.proxy call made by this class's own methods; the Creator below has
     * a field of the same name for its own call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("aggAddedAttrs")
    public List<String> aggAddedAttrs;
    @SerializedName("areaServerName")
    public String areaServerName;
    @SerializedName("descSumup")
    public String descSumup;
    @SerializedName("sourceEquipUrl")
    public String sourceEquipUrl;
    @SerializedName("equipDetailUrl")
    public String equipDetailUrl;
    @SerializedName("equipId")
    public String equipId;
    @SerializedName("equipName")
    public String equipName;
    @SerializedName("highlights")
    public List<String> highlights;
    @SerializedName("icon")
    public String icon;
    //最终展示的价格
    @SerializedName("price")
    public int price;
    @SerializedName("statusDesc")
    public String statusDesc;
    @SerializedName("subtitle")
    public String subtitle;
    /**
     * Parcelled like price, but getFormatPrice formats only price and never reads this value.
     */
    @SerializedName("recommendPrice")
    public int recommendPrice;

    @SerializedName("acceptBargain")
    public boolean acceptBargain;

    @SerializedName("passFairShow")
    public int passFairShow;

    @SerializedName("platform")
    public String platform;
    @SerializedName("status")
    public String status;
    @SerializedName("product")
    public String product;
    @SerializedName("gameOrderSn")
    public String gameOrderSn;

    @SerializedName("equipShareUrl")
    public String equipShareUrl;
    @SerializedName("kindId")
    public int kindId;

    /**
     * Transient, so Java serialization skips it, and writeToParcel does not write it either. A
     * copy rebuilt from a Parcel or a stream has both flags false until setLogFrom is called
     * again.
     */
    public transient boolean isFromLinkForLog;
    public transient boolean isFromFavForLog;

    /**
     * Reads in exactly the writeToParcel order; one mismatch shifts every later field. A list
     * written as null comes back null, and acceptBargain is rebuilt from one byte where any
     * nonzero value means true.
     */
    public CbgEquipInfo(Parcel in) {
        aggAddedAttrs = in.createStringArrayList();
        areaServerName = in.readString();
        descSumup = in.readString();
        sourceEquipUrl = in.readString();
        equipDetailUrl = in.readString();
        equipId = in.readString();
        equipName = in.readString();
        highlights = in.createStringArrayList();
        icon = in.readString();
        price = in.readInt();
        statusDesc = in.readString();
        subtitle = in.readString();
        recommendPrice = in.readInt();
        acceptBargain = in.readByte() != 0;
        passFairShow = in.readInt();
        platform = in.readString();
        status = in.readString();
        product = in.readString();
        gameOrderSn = in.readString();
        equipShareUrl = in.readString();
        kindId = in.readInt();
    }

    public String getIcon() {
        return icon;
    }

    public String assembleTitle() {
        // When the PatchProxy redirect supports this call, its result is returned instead of
        // running the body; the other redirected methods start the same way.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103175, new Class[0], String.class); if (proxyResult.isSupported) return (String) proxyResult.result;
        String separator = Util.d("3A==\n");
        // Joins name, subtitle, summary and highlights with one separator. Null parts become empty
        // but all three separators stay, so a listing with only equipName set gives the name
        // followed by three separators. The highlights are joined with the same separator by
        // arrToStr.
        return notNull(equipName) + separator + notNull(subtitle)
            + separator + notNull(descSumup) + separator + notNull(arrToStr(highlights));
    }

    /**
     * Maps null to the empty string and returns any other value unchanged; unlike its callers, it
     * is not routed through PatchProxy.
     */
    public String notNull(String nullableStr) {
        return nullableStr == null ? "" : nullableStr;
    }

    public String arrToStr(List<String> arr) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{arr}, this, changeQuickRedirect, false, 103176, new Class[]{List.class}, String.class); if (proxyResult.isSupported) return (String) proxyResult.result;
        // A null list gives the empty string, and so does an empty list, since the loop never
        // runs.
        if (arr == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arr.size(); i++) {
            sb.append(arr.get(i));
            // Adds the separator only between elements: for a, b, c the result is a, sep, b, sep,
            // c, with nothing after c. StringBuilder appends a null element as the text null.
            if (i != arr.size() - 1) {
                sb.append(Util.d("3A==\n"));
            }
        }

        return sb.toString();
    }

    public String getFormatPrice() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103174, new Class[0], String.class); if (proxyResult.isSupported) return (String) proxyResult.result;
        // Negative prices are clamped to zero, then integer division by 100 drops the remainder:
        // 12345 becomes 123, 99 becomes 0 and -50 becomes 0.
        return String.format(Util.d("E0NZ2Y8=\n"), Math.max(0, price) / 100);
    }

    public void setLogFrom(boolean isFromLink, boolean isFromFav) {
        this.isFromLinkForLog = isFromLink;
        this.isFromFavForLog = isFromFav;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 103177, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE); if (proxyResult.isSupported) return;
        dest.writeStringList(aggAddedAttrs);
        dest.writeString(areaServerName);
        dest.writeString(descSumup);
        dest.writeString(sourceEquipUrl);
        dest.writeString(equipDetailUrl);
        dest.writeString(equipId);
        dest.writeString(equipName);
        dest.writeStringList(highlights);
        dest.writeString(icon);
        dest.writeInt(price);
        dest.writeString(statusDesc);
        dest.writeString(subtitle);
        dest.writeInt(recommendPrice);
        // Written as one byte, 1 or 0, which the constructor's readByte check turns back into the
        // boolean.
        dest.writeByte((byte) (acceptBargain ? 1 : 0));
        dest.writeInt(passFairShow);
        dest.writeString(platform);
        dest.writeString(status);
        dest.writeString(product);
        dest.writeString(gameOrderSn);
        dest.writeString(equipShareUrl);
        dest.writeInt(kindId);
    }

    /**
     * Rebuilds each instance through the Parcel constructor; CbgEquipInfoExt also passes it to
     * createTypedArrayList to read its equips list.
     */
    public static final Creator<CbgEquipInfo> CREATOR = new Creator<CbgEquipInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public CbgEquipInfo createFromParcel(final Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 103178, new Class[]{Parcel.class}, CbgEquipInfo.class); if (proxyResult.isSupported) return (CbgEquipInfo) proxyResult.result;
            return new CbgEquipInfo(in);
        }

        @Override
        public CbgEquipInfo[] newArray(final int size) {
            return new CbgEquipInfo[size];
        }
    };
}
