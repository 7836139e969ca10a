/*
 * Holds the outcome of a game booking request: the activity and square identifiers, an app key,
 * the success flag and message, a phone-verification flag, and two booking counters. Gson fills it
 * from JSON through the SerializedName keys, and LIST_TYPE_TOKEN lets a JSON array become a typed
 * list. It also travels between Android components as a Parcelable: writeToParcel, the Parcel
 * constructor and readFromParcel must all handle the eight fields in one shared order. Several
 * methods first call PatchProxy.proxy, and when that reports isSupported, its result or an early
 * return replaces the normal body.
 */
package com.netease.gl.servicegamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class GameBookingResultEntity implements Parcelable {
    /**
     * Passed into every PatchProxy.proxy call on the entity itself; nothing shown here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The anonymous subclass keeps the generic argument List<GameBookingResultEntity> at runtime,
     * so Gson can build a typed list from a JSON array, which List.class alone cannot express
     * because of erasure.
     */
    public static final TypeToken<List<GameBookingResultEntity>> LIST_TYPE_TOKEN = new TypeToken<List<GameBookingResultEntity>>() {
    };

    /**
     * Raw Creator whose interface methods createFromParcel and newArray hand off to the typed
     * helpers createEntity and newEntityArray unless a patch supplies the result first.
     */
    public static final Parcelable.Creator<GameBookingResultEntity> CREATOR = new Parcelable.Creator() {
        // A separate hook for the creator instance, distinct from the entity's own
        // changeQuickRedirect.
        public static ChangeQuickRedirect changeQuickRedirect;

        public GameBookingResultEntity createEntity(Parcel parcel) {
            PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 109577, new Class[]{Parcel.class}, GameBookingResultEntity.class);
            return redirectParams.isSupported ? (GameBookingResultEntity) redirectParams.result : new GameBookingResultEntity(parcel);
        }

        // The Parcelable framework calls this to rebuild an entity; without a patch the path is
        // createFromParcel, then createEntity, then the Parcel constructor.
        public Object createFromParcel(Parcel parcel) {
            PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 109579, new Class[]{Parcel.class}, Object.class);
            return redirectParams.isSupported ? redirectParams.result : createEntity(parcel);
        }

        public GameBookingResultEntity[] newEntityArray(int size) {
            return new GameBookingResultEntity[size];
        }

        public Object[] newArray(int size) {
            // The int is boxed so it fits the proxy's Object[] argument list; without a patch the
            // array comes from newEntityArray.
            PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{Integer.valueOf(size)}, this, changeQuickRedirect, false, 109578, new Class[]{int.class}, Object[].class);
            return redirectParams.isSupported ? (Object[]) redirectParams.result : newEntityArray(size);
        }
    };

    //默认的构造方法
    public GameBookingResultEntity() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a mismatch would shift
     * every later read onto the wrong bytes.
     */
    public GameBookingResultEntity(Parcel parcel) {
        actId = parcel.readString();
        // Booleans travel as one byte, and any nonzero byte reads as true, so the 1 written for
        // true comes back as true.
        phoneVerify = parcel.readByte() != 0;
        bookSucceedMsg = parcel.readString();
        bookNum = parcel.readLong();
        totalBookNum = parcel.readLong();
        bookSucceed = parcel.readByte() != 0;
        appKey = parcel.readString();
        squareId = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public String getActId() {
        return this.actId;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public long getBookNum() {
        return this.bookNum;
    }

    public String getBookSucceedMsg() {
        return this.bookSucceedMsg;
    }

    public String getSquareId() {
        return this.squareId;
    }

    public long getTotalBookNum() {
        return this.totalBookNum;
    }

    public boolean isBookSucceed() {
        return this.bookSucceed;
    }

    public boolean isPhoneVerify() {
        return this.phoneVerify;
    }

    /**
     * Refills an existing instance with the same read order as the Parcel constructor, unless a
     * patch handles the call and it returns at once.
     */
    public void readFromParcel(Parcel parcel) {
        if (PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 109576, new Class[]{Parcel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.actId = parcel.readString();
        this.phoneVerify = (parcel.readByte() != 0);
        this.bookSucceedMsg = parcel.readString();
        this.bookNum = parcel.readLong();
        this.totalBookNum = parcel.readLong();
        this.bookSucceed = (parcel.readByte() != 0);
        this.appKey = parcel.readString();
        this.squareId = parcel.readString();
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setBookNum(long bookNum) {
        this.bookNum = bookNum;
    }

    public void setBookSucceed(boolean bookSucceed) {
        this.bookSucceed = bookSucceed;
    }

    public void setBookSucceedMsg(String bookSucceedMsg) {
        this.bookSucceedMsg = bookSucceedMsg;
    }

    public void setPhoneVerify(boolean phoneVerify) {
        this.phoneVerify = phoneVerify;
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

    public void setTotalBookNum(long totalBookNum) {
        this.totalBookNum = totalBookNum;
    }

    /**
     * Copies all eight fields from another result, including totalBookNum. The argument must not
     * be null: without a patch, the first getter would throw a NullPointerException.
     */
    public void update(GameBookingResultEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 109574, new Class[]{GameBookingResultEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        this.actId = entity.getActId();
        this.bookSucceedMsg = entity.getBookSucceedMsg();
        this.bookNum = entity.getBookNum();
        this.bookSucceed = entity.isBookSucceed();
        this.phoneVerify = entity.isPhoneVerify();
        this.appKey = entity.getAppKey();
        this.squareId = entity.getSquareId();
        this.totalBookNum = entity.getTotalBookNum();
    }

    /**
     * The write order is actId, phoneVerify, bookSucceedMsg, bookNum, totalBookNum, bookSucceed,
     * appKey, squareId. The flags argument is not used.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 109575, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        parcel.writeString(this.actId);
        // For example, phoneVerify true is written as byte 1 and false as byte 0.
        parcel.writeByte(this.phoneVerify ? (byte) 1 : (byte) 0);
        parcel.writeString(this.bookSucceedMsg);
        parcel.writeLong(this.bookNum);
        parcel.writeLong(this.totalBookNum);
        parcel.writeByte(this.bookSucceed ? (byte) 1 : (byte) 0);
        parcel.writeString(this.appKey);
        parcel.writeString(this.squareId);
    }


    /**
     * The Gson keys equal the field names, so renaming a field keeps the JSON mapping intact.
     */
    @SerializedName(value = "actId")
    private String actId;

    @SerializedName(value = "phoneVerify")
    private boolean phoneVerify;

    @SerializedName(value = "bookSucceedMsg")
    private String bookSucceedMsg;

    @SerializedName(value = "bookNum")
    private long bookNum;

    @SerializedName(value = "totalBookNum")
    private long totalBookNum;

    @SerializedName(value = "bookSucceed")
    private boolean bookSucceed;

    @SerializedName(value = "appKey")
    private String appKey;

    @SerializedName(value = "squareId")
    private String squareId;

}
