/*
 * Parcelable wrapper that carries an array of parcelables by storing it in a Bundle under one
 * fixed key, so writing and reading the parcel is just writing and reading that Bundle.
 */
package com.netease.android.extension.servicekeeper.service.ipc.parceltype;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.netease.android.extension.util.ELog;

public class TypedArrayParcel<T extends Parcelable> implements Parcelable {
    private static final String KEY = "DATA_KEY";
    private Bundle bundle = new Bundle();

    /**
     * Replaces the default empty Bundle with the one read from the parcel, using this class's
     * class loader to resolve the element classes.
     */
    protected TypedArrayParcel(Parcel in) {
        bundle = in.readBundle(getClass().getClassLoader());
    }

    public TypedArrayParcel(T[] data) {
        bundle.putParcelableArray(KEY, data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public @Nullable
    T[] getData() {
        // Returns null when the key is absent, or when the cast throws ClassCastException, which
        // is logged instead of propagated.
        T[] data = null;
        try {
            data = (T[]) bundle.getParcelableArray(KEY);
        } catch (ClassCastException ex) {
            ELog.e("[TypedArrayParcel]getData error: ", ex);
        }
        return data;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }

    public static final Creator<TypedArrayParcel> CREATOR = new Creator<TypedArrayParcel>() {
        @Override
        public TypedArrayParcel createFromParcel(Parcel in) {
            return new TypedArrayParcel(in);
        }

        @Override
        public TypedArrayParcel[] newArray(int size) {
            return new TypedArrayParcel[size];
        }
    };

}
