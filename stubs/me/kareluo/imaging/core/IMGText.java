/*
 * Stand-in for the image editor library's IMGText (me.kareluo.imaging, not served by Maven Central):
 * a text sticker: its text, colour and font, kept and passed on in a Parcel; nothing is drawn.
 */
package me.kareluo.imaging.core;

import android.os.Parcel;
import android.os.Parcelable;

public class IMGText implements Parcelable {

    private final String text;
    private final int color;
    private final String fontName;

    public IMGText(String text, int color, String fontName) {
        this.text = text;
        this.color = color;
        this.fontName = fontName;
    }

    protected IMGText(Parcel in) {
        text = in.readString();
        color = in.readInt();
        fontName = in.readString();
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public String getFontName() {
        return fontName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(color);
        dest.writeString(fontName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IMGText> CREATOR = new Creator<IMGText>() {
        @Override
        public IMGText createFromParcel(Parcel in) {
            return new IMGText(in);
        }

        @Override
        public IMGText[] newArray(int size) {
            return new IMGText[size];
        }
    };
}
