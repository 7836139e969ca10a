/*
 * Holds a pushed message's game code, group id, message type and sender and receiver identities in
 * Parcelable form so it can travel through an Android Parcel. The setters copy roleId, uid and
 * server from SystemNotificationEntity's sender and receiver into local nested types, creating a
 * new object even when the input is null. Reading and writing must keep the same field order:
 * gameCode, groupId, sender, receiver, msgType for the item, and uid, roleId, server for each
 * nested type.
 */
package com.netease.gl.service.base.nim;

import android.os.Parcel;
import android.os.Parcelable;

import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity;

public class MessagePushItem implements Parcelable {
    /**
     * Android's Parcelable mechanism looks up this static CREATOR field to rebuild instances; it
     * delegates to the Parcel constructor.
     */
    public static final Creator<MessagePushItem> CREATOR = new Creator<MessagePushItem>() {
        @Override
        public MessagePushItem createFromParcel(Parcel source) {
            return new MessagePushItem(source);
        }

        @Override
        public MessagePushItem[] newArray(int size) {
            return new MessagePushItem[size];
        }
    };
    private String msgType;
    private Sender sender;
    private Receiver receiver;
    private String gameCode;
    private String groupId;

    public MessagePushItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so changing one side alone shifts every
     * later field. The class loaders let the nested Parcelables be resolved when unparceled.
     */
    public MessagePushItem(Parcel in) {
        this.gameCode = in.readString();
        this.groupId = in.readString();
        this.sender = in.readParcelable(Sender.class.getClassLoader());
        this.receiver = in.readParcelable(Receiver.class.getClassLoader());
        this.msgType = in.readString();
    }

    public Sender getSender() {
        return sender;
    }

    /**
     * Takes the notification's Sender type, not this class's. A null argument still leaves an
     * empty Sender with all fields null, so getSender is non-null after any call to this setter.
     */
    public void setSender(SystemNotificationEntity.Sender sender) {
        this.sender = new Sender();
        if (sender != null) {
            this.sender.roleId = sender.roleId;
            this.sender.uid = sender.uid;
            this.sender.server = sender.server;
        }
    }

    public Receiver getReceiver() {
        return receiver;
    }

    /**
     * Uses the same copy rule as setSender: a null argument yields an empty Receiver rather than
     * null.
     */
    public void setReceiver(SystemNotificationEntity.Receiver receiver) {
        this.receiver = new Receiver();
        if (receiver != null) {
            this.receiver.roleId = receiver.roleId;
            this.receiver.uid = receiver.uid;
            this.receiver.server = receiver.server;
        }
    }

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gameCode);
        dest.writeString(this.groupId);
        // writeParcelable records the class name before the object's fields, which is why the
        // reading side passes a class loader. A sender never set is written as null and read back
        // as null.
        dest.writeParcelable(this.sender, flags);
        dest.writeParcelable(this.receiver, flags);
        dest.writeString(this.msgType);
    }

    public static class Sender implements Parcelable {
        public static final Creator<Sender> CREATOR = new Creator<Sender>() {
            @Override
            public Sender createFromParcel(Parcel source) {
                return new Sender(source);
            }

            @Override
            public Sender[] newArray(int size) {
                return new Sender[size];
            }
        };
        public String roleId;
        public String uid;
        public String server;

        public Sender() {
        }

        /**
         * Reads uid, roleId, then server, the order its writeToParcel uses, not the order the
         * fields are declared.
         */
        public Sender(Parcel in) {
            this.uid = in.readString();
            this.roleId = in.readString();
            this.server = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.uid);
            dest.writeString(this.roleId);
            dest.writeString(this.server);
        }
    }

    public static class Receiver implements Parcelable {
        public static final Creator<Receiver> CREATOR = new Creator<Receiver>() {
            @Override
            public Receiver createFromParcel(Parcel source) {
                return new Receiver(source);
            }

            @Override
            public Receiver[] newArray(int size) {
                return new Receiver[size];
            }
        };
        public String roleId;
        public String uid;
        public String server;

        public Receiver() {
        }

        /**
         * Keeps the same uid, roleId, server order as Sender; Receiver is a separate type with
         * identical layout.
         */
        public Receiver(Parcel in) {
            this.uid = in.readString();
            this.roleId = in.readString();
            this.server = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.uid);
            dest.writeString(this.roleId);
            dest.writeString(this.server);
        }
    }
}
