/*
 * Parcelable data holders for a scanned QR code, so the scan result can be passed between Android
 * components. QrCodeInfo carries a nested GameInfo and writes it with writeParcelable. Each Parcel
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.model.mobilegame;

import android.os.Parcel;
import android.os.Parcelable;

public class MobileGame {

    public static class QrCodeInfo implements Parcelable {
        public String action;// 标识扫描类型
        public GameInfo game;// 	扫描到的游戏详情
        public String uuid;

        public QrCodeInfo() {
        }

        /**
         * Reads action, game and uuid in the order writeToParcel wrote them; changing one order
         * without the other shifts every later field.
         */
        public QrCodeInfo(Parcel in) {
            action = in.readString();
            // GameInfo's class loader is passed so the nested object's CREATOR can be found when
            // it is rebuilt.
            game = in.readParcelable(GameInfo.class.getClassLoader());
            uuid = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(action);
            dest.writeParcelable(game, flags);
            dest.writeString(uuid);
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild the object, and the array
         * form for typed arrays.
         */
        public static final Creator<QrCodeInfo> CREATOR = new Creator<QrCodeInfo>() {
            @Override
            public QrCodeInfo createFromParcel(Parcel in) {
                return new QrCodeInfo(in);
            }

            @Override
            public QrCodeInfo[] newArray(int size) {
                return new QrCodeInfo[size];
            }
        };
    }

    public static class GameInfo implements Parcelable {

        public String qrcode_channel_name;
        public String id;
        public String name;
        public int web_token_persist;

        /**
         * The order qrcode_channel_name, id, name, web_token_persist must match writeToParcel
         * below.
         */
        public GameInfo(Parcel in) {
            qrcode_channel_name = in.readString();
            id = in.readString();
            name = in.readString();
            web_token_persist = in.readInt();
        }

        public GameInfo() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(qrcode_channel_name);
            dest.writeString(id);
            dest.writeString(name);
            dest.writeInt(web_token_persist);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GameInfo> CREATOR = new Creator<GameInfo>() {
            @Override
            public GameInfo createFromParcel(Parcel in) {
                return new GameInfo(in);
            }

            @Override
            public GameInfo[] newArray(int size) {
                return new GameInfo[size];
            }
        };
    }
}
