/*
 * Bundles the arguments a circle feed page is opened with into a Params object that Android can
 * pass through a Parcel. Callers build one with a full constructor or with the onlyLocation and
 * build shortcuts. writeToParcel flattens the fields, and CREATOR rebuilds them through the Parcel
 * constructor, which must read them in the same order they were written. Several methods first ask
 * the Robust PatchProxy whether a loaded hot patch replaces them, and otherwise run their own
 * body.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

public class CirclePageExtras {
    /**
     * Int constants read as Type.gameRecommend and Type.circleHomeRecommend. As an annotation it
     * only marks int parameters; it has no retention or IntDef, so any int is still accepted.
     */
    public @interface Type {
        int gameRecommend = 1;
        int circleHomeRecommend = 2;
    }
    public static class Params implements Parcelable {
        /**
         * Android looks up this static CREATOR to unparcel Params. createFromParcel hands the work
         * to the Parcel constructor, and newArray only allocates an empty array.
         */
        public static final Creator<Params> CREATOR = new Creator<Params>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Params createFromParcel(Parcel source) {
                if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 42845, new Class[]{Parcel.class}, Params.class)) {
                    return (Params) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 42845, new Class[]{Parcel.class}, Params.class);
                }
                return new Params(source);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };

        /**
         * Package-private no-arg constructor that leaves every field at its default: null
         * references, zero type and false flags.
         */
        Params() {}
        /**
         * Reads the fields in exactly the order writeToParcel writes them. Booleans travel as
         * ints, where 1 means true and any other value means false.
         */
        public Params(Parcel source){
            location = source.readString();
            type = source.readInt();
            shouldLayoutBlockByIndex = source.readInt() == 1;
            squareId = source.readString();
            tag = source.readString();
            config = source.readParcelable(AppConfigEntity.class.getClassLoader());
            hasHomePageRecommend = source.readInt() == 1;
        }
        public Params(String location, @Type int type, boolean shouldLayoutBlockByIndex, String squareId, String tag, AppConfigEntity config,
                boolean hasHomePageRecommend) {
            // Shorter form that passes false for enablePackUp and otherwise forwards every
            // argument unchanged.
            this(location, type, shouldLayoutBlockByIndex, false, squareId, tag, config, hasHomePageRecommend);
        }

        public Params(String location, @Type int type, boolean shouldLayoutBlockByIndex, boolean enablePackUp, String squareId, String tag, AppConfigEntity config,
                boolean hasHomePageRecommend) {
            this.location = location;
            this.type = type;
            this.shouldLayoutBlockByIndex = shouldLayoutBlockByIndex;
            this.enablePackUp = enablePackUp;
            this.squareId = squareId;
            this.tag = tag;
            this.config = config;
            this.hasHomePageRecommend = hasHomePageRecommend;
        }

        public String location;
        public int type;
        public boolean shouldLayoutBlockByIndex;
        public boolean enablePackUp;
        public String squareId;
        public String tag;
        public AppConfigEntity config;
        public boolean hasHomePageRecommend = false;

        /**
         * Type 1 is the value of Type.gameRecommend. squareId and tag become empty strings rather
         * than null, config is null, and both flags are false.
         */
        public static Params onlyLocation(String location) {
            if (PatchProxy.isSupport(new Object[]{location}, null, changeQuickRedirect, true, 42842, new Class[]{String.class}, Params.class)) {
                return (Params) PatchProxy.accessDispatch(new Object[]{location}, null, changeQuickRedirect, true, 42842, new Class[]{String.class}, Params.class);
            } else {
                return new Params(location, 1, false, "", "", null, false);
            }
        }

        /**
         * Same defaults as onlyLocation, but keeps the given squareId.
         */
        public static Params build(String squareId, String location) {
            if (PatchProxy.isSupport(new Object[]{squareId, location}, null, changeQuickRedirect, true, 42843, new Class[]{String.class, String.class}, Params.class)) {
                return (Params) PatchProxy.accessDispatch(new Object[]{squareId, location}, null, changeQuickRedirect, true, 42843, new Class[]{String.class, String.class}, Params.class);
            } else {
                return new Params(location, Type.gameRecommend, false, squareId, "", null, false);
            }
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the contents mask is 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 42844, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 42844, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            // This order is the parcel layout. Moving or adding a field needs the same change in
            // the Parcel constructor, or every later read shifts onto the wrong value.
            dest.writeString(location);
            dest.writeInt(type);
            dest.writeInt(shouldLayoutBlockByIndex ? 1 : 0);
            dest.writeString(squareId);
            dest.writeString(tag);
            // config is written as its own Parcelable, and the reader finds its class through
            // AppConfigEntity's class loader.
            dest.writeParcelable(config, flags);
            dest.writeInt(hasHomePageRecommend ? 1 : 0);
        }
        /**
         * Robust sets this when a patch is loaded. While it stays null, the PatchProxy checks let
         * the original bodies run.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
