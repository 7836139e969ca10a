/*
 * Stand-in for the image editor library's IMGBitmap (me.kareluo.imaging, not served by Maven Central):
 * an image sticker: its file, the tab and place it was picked from, its name and id, kept and passed on
 * in a Parcel; nothing is drawn.
 */
package me.kareluo.imaging.core;

import android.os.Parcel;
import android.os.Parcelable;

public class IMGBitmap implements Parcelable {

    private final String filePath;
    private final int tabIndex;
    private final int stickerIndex;
    private final String tabName;
    private final String stickerName;
    private final String tabId;
    private final String stickerId;

    public IMGBitmap(String filePath, int tabIndex, int stickerIndex, String tabName, String stickerName, String tabId, String stickerId) {
        this.filePath = filePath;
        this.tabIndex = tabIndex;
        this.stickerIndex = stickerIndex;
        this.tabName = tabName;
        this.stickerName = stickerName;
        this.tabId = tabId;
        this.stickerId = stickerId;
    }

    protected IMGBitmap(Parcel in) {
        filePath = in.readString();
        tabIndex = in.readInt();
        stickerIndex = in.readInt();
        tabName = in.readString();
        stickerName = in.readString();
        tabId = in.readString();
        stickerId = in.readString();
    }

    public String getFilePath() {
        return filePath;
    }

    public String getStickerName() {
        return stickerName;
    }

    public String getTabId() {
        return tabId;
    }

    public String getStickerId() {
        return stickerId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeInt(tabIndex);
        dest.writeInt(stickerIndex);
        dest.writeString(tabName);
        dest.writeString(stickerName);
        dest.writeString(tabId);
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
