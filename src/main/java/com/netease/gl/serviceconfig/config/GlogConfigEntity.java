/*
 * Holds one int, four strings and a string list, and moves them across Android Parcels.
 * writeToParcel writes the six fields in a fixed order. The Parcel constructor reads them back in
 * that same order, reached through CREATOR.createFromParcel and then createEntity. Each
 * Parcel-facing method first calls PatchProxy.proxy. When the returned result reports isSupported,
 * that result is used, or the method returns early, instead of running its own body. The class is
 * also marked Serializable, so the same fields can travel through Java serialization.
 */
package com.netease.gl.serviceconfig.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class GlogConfigEntity implements Parcelable, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Android reads this static field to rebuild instances. Both interface methods forward to
     * typed helpers, so createFromParcel ends in the Parcel constructor and newArray in a
     * GlogConfigEntity[] of the requested size.
     */
    public static final Parcelable.Creator<GlogConfigEntity> CREATOR = new Parcelable.Creator() {

        public static ChangeQuickRedirect changeQuickRedirect;

        public GlogConfigEntity createEntity(Parcel in) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            Class[] clsArr = {Parcel.class};
            // If a patch handles this call, its result is cast and returned; otherwise the Parcel
            // constructor reads the fields.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, redirect, false, 102522, clsArr, GlogConfigEntity.class);
            return proxy.isSupported ? (GlogConfigEntity) proxy.result : new GlogConfigEntity(in);
        }

        @Override
        public Object createFromParcel(Parcel in) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            Class[] clsArr = {Parcel.class};
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, redirect, false, 102524, clsArr, Object.class);
            return proxy.isSupported ? proxy.result : createEntity(in);
        }

        public GlogConfigEntity[] newEntityArray(int size) {
            return new GlogConfigEntity[size];
        }

        @Override
        public Object[] newArray(int size) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            Class[] clsArr = {Integer.TYPE};
            // The int is boxed into an Integer because PatchProxy takes its arguments as an Object
            // array, while clsArr with Integer.TYPE records that the declared parameter is a
            // primitive int.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, redirect, false, 102523, clsArr, Object[].class);
            return proxy.isSupported ? (Object[]) proxy.result : newEntityArray(size);
        }
    };

    private int openHandpickWall;
    private String handpickLink;
    private String handpickButtonTitle;
    private String publishGlogButtonLink;
    private String publishGlogButtonTitle;
    private List<String> discussRollText;

    /**
     * Reads in exactly the order writeToParcel writes: the int, four strings, then the string
     * list. Changing one side without the other shifts every later field into the wrong slot.
     */
    public GlogConfigEntity(Parcel in) {
        openHandpickWall = in.readInt();
        handpickLink = in.readString();
        handpickButtonTitle = in.readString();
        publishGlogButtonLink = in.readString();
        publishGlogButtonTitle = in.readString();
        // createStringArrayList rebuilds the list written by writeStringList, and a null list
        // written on the other side comes back as null.
        discussRollText = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ChangeQuickRedirect changeQuickRedirect = GlogConfigEntity.changeQuickRedirect;
        Class[] clsArr = {Parcel.class, Integer.TYPE};
        // When a patch reports it handled the call, nothing is written here, so the patched code
        // owns the whole Parcel layout.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 102521, clsArr, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(openHandpickWall);
        dest.writeString(handpickLink);
        dest.writeString(handpickButtonTitle);
        dest.writeString(publishGlogButtonLink);
        dest.writeString(publishGlogButtonTitle);
        dest.writeStringList(discussRollText);
    }

    public List<String> getDiscussRollText() {
        return discussRollText;
    }

    public String getHandpickButtonTitle() {
        return handpickButtonTitle;
    }

    public String getHandpickLink() {
        return handpickLink;
    }

    public int getOpenHandpickWall() {
        return openHandpickWall;
    }

    public String getPublishGlogButtonLink() {
        return publishGlogButtonLink;
    }

    public String getPublishGlogButtonTitle() {
        return publishGlogButtonTitle;
    }

    public void setDiscussRollText(List<String> discussRollText) {
        this.discussRollText = discussRollText;
    }

    public void setHandpickButtonTitle(String handpickButtonTitle) {
        this.handpickButtonTitle = handpickButtonTitle;
    }

    public void setHandpickLink(String handpickLink) {
        this.handpickLink = handpickLink;
    }

    public void setOpenHandpickWall(int openHandpickWall) {
        this.openHandpickWall = openHandpickWall;
    }

    public void setPublishGlogButtonLink(String publishGlogButtonLink) {
        this.publishGlogButtonLink = publishGlogButtonLink;
    }

    public void setPublishGlogButtonTitle(String publishGlogButtonTitle) {
        this.publishGlogButtonTitle = publishGlogButtonTitle;
    }
}
