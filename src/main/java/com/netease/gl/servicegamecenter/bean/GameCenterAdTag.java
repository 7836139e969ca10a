/*
 * Parcelable tag with no fields: the Parcel constructor reads nothing and writeToParcel writes
 * nothing, so a round trip through a Parcel yields a fresh empty instance.
 */
package com.netease.gl.servicegamecenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GameCenterAdTag implements Parcelable {
    /**
     * Rebuilds instances from a Parcel through the Parcel constructor, unless a Robust patch
     * supports createFromParcel and supplies the result.
     */
    public static final Creator<GameCenterAdTag> CREATOR = new Creator<GameCenterAdTag>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public GameCenterAdTag createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 107623,
                    new Class[]{Parcel.class}, GameCenterAdTag.class);
            return result.isSupported ? (GameCenterAdTag) result.result : new GameCenterAdTag(parcel);
        }

        public GameCenterAdTag[] newArray(int size) {
            return new GameCenterAdTag[size];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;

    public GameCenterAdTag() {
    }

    public GameCenterAdTag(Parcel parcel) {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
    }
}
