/*
 * Stand-in for the image editor library's IMGBitmap (me.kareluo.imaging, not served by Maven Central):
 * an image sticker: its name and id, kept and passed on in a Parcel; nothing is drawn.
 */
package me.kareluo.imaging.core;

import android.os.Parcel;
import android.os.Parcelable;

public class IMGBitmap implements Parcelable {

    private final String stickerName;
    private final String stickerId;

    public IMGBitmap(String stickerName, String stickerId) {
        this.stickerName = stickerName;
        this.stickerId = stickerId;
    }

    protected IMGBitmap(Parcel in) {
        stickerName = in.readString();
        stickerId = in.readString();
    }

    public String getStickerName() {
        return stickerName;
    }

    public String getStickerId() {
        return stickerId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stickerName);
        dest.writeString(stickerId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IMGBitmap> CREATOR = new Creator<IMGBitmap>() {
        @Override
        public IMGBitmap createFromParcel(Parcel in) {
            return new IMGBitmap(in);
        }

        @Override
        public IMGBitmap[] newArray(int size) {
            return new IMGBitmap[size];
        }
    };
}
