package com.netease.gl.servicefeed.feed.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Where the first panel sits in a vertical comic's image (pixels): used to crop its cover.
 */
public class VerticalComicPositionRect implements Serializable, Parcelable {
    private int left;
    private int top;
    private int width;
    private int height;

    public VerticalComicPositionRect(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    protected VerticalComicPositionRect(Parcel in) {
        left = in.readInt();
        top = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    /** A rectangle that can be cut out: not before the image's corner, and not empty. */
    public boolean isLegal() {
        return left >= 0 && top >= 0 && width > 0 && height > 0;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VerticalComicPositionRect> CREATOR = new Creator<VerticalComicPositionRect>() {
        @Override
        public VerticalComicPositionRect createFromParcel(Parcel in) {
            return new VerticalComicPositionRect(in);
        }

        @Override
        public VerticalComicPositionRect[] newArray(int size) {
            return new VerticalComicPositionRect[size];
        }
    };
}
