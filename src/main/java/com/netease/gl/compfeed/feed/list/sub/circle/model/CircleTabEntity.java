/*
 * Holds a circle tab's id, display name and selection flag, and carries them across Android Parcel
 * boundaries. writeToParcel writes id, then name, then the flag as one byte, and the Parcel
 * constructor reads them back in that same order, so the two must change together. CREATOR is the
 * hook the platform calls to rebuild single instances and arrays.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CircleTabEntity implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String id;
    private String name;
    /**
     * Starts unselected, which is also the state the no-argument constructor leaves.
     */
    private boolean isSelected = false;

    public CircleTabEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any byte other than 0 counts as
     * selected.
     */
    public CircleTabEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        isSelected = in.readByte() != 0;
    }

    public static final Creator<CircleTabEntity> CREATOR = new Creator<CircleTabEntity>() {
        @Override
        public CircleTabEntity createFromParcel(Parcel in) {
            // When a loaded Robust patch claims this method, its result is returned instead of
            // building from the parcel.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 43478, new Class[]{Parcel.class}, CircleTabEntity.class);
            if (proxy.isSupported) {
                return (CircleTabEntity) proxy.result;
            }
            return new CircleTabEntity(in);
        }

        @Override
        public CircleTabEntity[] newArray(int size) {
            return new CircleTabEntity[size];
        }
    };

    public CircleTabEntity(String id, String name, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.isSelected = isSelected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the written data is two strings and one byte, with no special objects
        // such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 43477, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        dest.writeString(id);
        dest.writeString(name);
        // The flag goes out as a single byte, 1 for selected and 0 otherwise, matching the
        // readByte() != 0 test in the constructor.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
