/*
 * Stand-in for the image editor library's IMGPath (me.kareluo.imaging, not served by Maven Central):
 * a mosaic or doodle path: its points (x, y pairs), colour and width, kept and passed on in a Parcel; nothing is drawn.
 */
package me.kareluo.imaging.core;

import android.os.Parcel;
import android.os.Parcelable;

public class IMGPath implements Parcelable {

    private final float[] points;
    private final int color;
    private final float width;

    public IMGPath(float[] points, int color, float width) {
        this.points = points;
        this.color = color;
        this.width = width;
    }

    protected IMGPath(Parcel in) {
        points = in.createFloatArray();
        color = in.readInt();
        width = in.readFloat();
    }

    public float[] getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloatArray(points);
        dest.writeInt(color);
        dest.writeFloat(width);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IMGPath> CREATOR = new Creator<IMGPath>() {
        @Override
        public IMGPath createFromParcel(Parcel in) {
            return new IMGPath(in);
        }

        @Override
        public IMGPath[] newArray(int size) {
            return new IMGPath[size];
        }
    };
}
