/*
 * Holds four string fields describing a video template, filled by Gson from the JSON keys named in
 * the @SerializedName annotations or rebuilt from an Android Parcel. writeToParcel and the Parcel
 * constructor must use the same field order (id, name, introduction, cover), because Parcel reads
 * are positional. Before running its own body, each overridable method calls PatchProxy.proxy, and
 * when the result reports isSupported, that result or an early return replaces the body. CREATOR
 * is the Parcelable entry point, and it routes createFromParcel and newArray through their Impl
 * helpers.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class FeedVideoTemplateInfo implements Serializable, Parcelable, Cloneable {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; the proxy's answer decides
     * whether the normal method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("templateId")
    private String templateId;
    @SerializedName("templateName")
    private String templateName;
    @SerializedName("templateIntroduction")
    private String templateIntroduction;
    @SerializedName("templateCover")
    private String templateCover;

    public FeedVideoTemplateInfo() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; reordering either side
     * would silently swap field values in the rebuilt object.
     */
    public FeedVideoTemplateInfo(Parcel in) {
        this.templateId = in.readString();
        this.templateName = in.readString();
        this.templateIntroduction = in.readString();
        this.templateCover = in.readString();
    }

    /**
     * Shallow field-by-field copy through Object.clone; all fields are immutable Strings, so
     * sharing them between copies cannot leak changes.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104636, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return super.clone();
    }

    /**
     * Nothing here holds a file descriptor, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getTemplateCover() {
        return templateCover;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateIntroduction() {
        return templateIntroduction;
    }

    public String getTemplateName() {
        return templateName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If the proxy handled the call, nothing is written here; otherwise the four strings
        // follow in the fixed order the constructor expects.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 104637, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.templateId);
        dest.writeString(this.templateName);
        dest.writeString(this.templateIntroduction);
        dest.writeString(this.templateCover);
    }

    /**
     * Android looks up this static CREATOR to unparcel the class; createFromParcel goes through
     * createFromParcelImpl to the Parcel constructor.
     */
    public static final Parcelable.Creator<FeedVideoTemplateInfo> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FeedVideoTemplateInfo createFromParcelImpl(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 104638, new Class[]{Parcel.class}, FeedVideoTemplateInfo.class);
            if (proxyResult.isSupported) {
                return (FeedVideoTemplateInfo) proxyResult.result;
            }
            return new FeedVideoTemplateInfo(in);
        }

        public FeedVideoTemplateInfo[] newArrayImpl(int size) {
            return new FeedVideoTemplateInfo[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 104640, new Class[]{Parcel.class}, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            return createFromParcelImpl(source);
        }

        @Override
        public Object[] newArray(int size) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 104639, new Class[]{Integer.TYPE}, Object[].class);
            if (proxyResult.isSupported) {
                return (Object[]) proxyResult.result;
            }
            return newArrayImpl(size);
        }
    };

}
