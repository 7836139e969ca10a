/*
 * Model of a feed column (album) that Gson fills from JSON and that travels between Android
 * components as a Parcelable; it is also marked Serializable. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order with the same read and write calls,
 * since a Parcel holds no field names. The is… helpers compare the string fields state, columnType
 * and publishStatus with constant strings. Each public method first asks PatchProxy whether
 * changeQuickRedirect handles the call, and if so uses its result instead of the code below.
 */
package com.netease.gl.servicefeed.feed.proto.column.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.List;

public class ColumnInfo implements Parcelable, Serializable {

    /**
     * Shared by every instance: when it is null or does not handle a call, PatchProxy reports it
     * unsupported and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("angle")
    public String angle;
    @SerializedName("area")
    public String area;
    @SerializedName("columnName")
    public String columnName;
    @SerializedName("columnType")
    @ColumnType
    public String columnType;
    @SerializedName("createTime")
    public long createTime;
    @SerializedName("delete")
    public String delete;
    @SerializedName("deleteTime")
    public long deleteTime;
    @SerializedName("feedExtIntro")
    public String feedExtIntro;
    @SerializedName("feedExtTitle")
    public String feedExtTitle;
    @SerializedName("hot")
    public int hot;
    @SerializedName("horizontalIcon")
    public String horizontalIcon;
    @SerializedName("icon")
    public String icon;
    @SerializedName("id")
    public String id;
    @SerializedName("introduction")
    public String introduction;
    @SerializedName("languageType")
    public String languageType;

    @SerializedName("lastPublishTime")
    public long lastPublishTime;
    @SerializedName("score")
    public int score;
    @SerializedName("showFeedExt")
    public boolean showFeedExt;
    @SerializedName("showStateDesc")
    public String showStateDesc;
    @SerializedName("squareTag")
    public String squareTag;
    @SerializedName("style")
    public String style;
    /**
     * Gson reads this from either the "columnState" or the "state" JSON key, so both payload
     * shapes fill the same field.
     */
    @SerializedName(value = "columnState", alternate = "state")
    public String state;
    @SerializedName("topicName")
    public String topicName;
    @SerializedName("uid")
    public String uid;
    /**
     * Unlike the other times here this is an int, and it is parceled with readInt and writeInt, so
     * changing its type means changing both Parcel methods.
     */
    @SerializedName("updateTime")
    public int updateTime;
    @SerializedName("aiGenerate")
    public boolean aiGenerate;
    @SerializedName("columnSource")
    public String columnSource;
    @SerializedName("publishStatus")
    public String publishStatus;
    @SerializedName("lastOfflineTime")
    public long lastOfflineTime;
    @SerializedName("lastOnlineTime")
    public long lastOnlineTime;
    @SerializedName("columnTagList")
    public List<String> columnTagList;
    public List<ColumnContentTag> columnContentTagList;
    /** The column's filing (record) number, shown with the video; empty when it has none. */
    @SerializedName("filingNumber")
    public String filingNumber;

    /**
     * Rebuilds instances through the Parcel constructor and sizes arrays for Parcel readers.
     */
    public static final Creator<ColumnInfo> CREATOR = new Creator<ColumnInfo>() {
        @Override
        public ColumnInfo createFromParcel(Parcel in) {
            return new ColumnInfo(in);
        }

        @Override
        public ColumnInfo[] newArray(int size) {
            return new ColumnInfo[size];
        }
    };


    /**
     * The constants are plain strings, so a field may still hold any other value that the server
     * sends.
     */
    public @interface State {
        String DEFAULT = "DEFAULT";//默认状态
        String FINISH = "FINISH";//完结
        String SERIALLY = "SERIALLY";//连载
    }

    //专题阅读样式类型
    public @interface ColumnType {
        /**
         * Applied to the columnType field as a marker of the values that it is expected to hold.
         */
        String ANIME = "ANIME";//动画
        String COMIC = "COMIC";//漫画
        String DEFAULT = "DEFAULT";//默认
    }

    //专辑数据来源
    public @interface Source {
        String AI_COMIC_PIPELINE = "AI_COMIC_PIPELINE";//AI漫画管线产出
        String DASONG_STUDIO = "DASONG_STUDIO"; //工作室导入
        String USER_UPLOAD = "USER_UPLOAD"; //用户上传
    }

    //专辑上线状态
    public @interface PublishStatus {
        String ONLINE = "ONLINE";  // 上线
        String OFFLINE = "OFFLINE";  // 下线
    }

    /**
     * Kept with no arguments so that Gson and other callers can build an empty instance and set
     * the fields afterwards.
     */
    public ColumnInfo() {
    }

    /**
     * Reads the fields in exactly the order that writeToParcel writes them; adding a field means
     * appending the same read and write at the same spot in both methods, or every later field is
     * misread.
     */
    public ColumnInfo(Parcel in) {
        columnName = in.readString();
        createTime = in.readLong();
        delete = in.readString();
        deleteTime = in.readLong();
        feedExtIntro = in.readString();
        feedExtTitle = in.readString();
        horizontalIcon = in.readString();
        icon = in.readString();
        id = in.readString();
        introduction = in.readString();
        // Booleans travel as one byte, and any nonzero byte reads back as true.
        showFeedExt = in.readByte() != 0;
        squareTag = in.readString();
        state = in.readString();
        topicName = in.readString();
        uid = in.readString();
        updateTime = in.readInt();
        angle = in.readString();
        area = in.readString();
        columnType = in.readString();
        hot = in.readInt();
        languageType = in.readString();
        lastPublishTime = in.readLong();
        score = in.readInt();
        showStateDesc = in.readString();
        style = in.readString();
        aiGenerate = in.readByte() != 0;
        columnSource = in.readString();
        publishStatus = in.readString();
        lastOfflineTime = in.readLong();
        lastOnlineTime = in.readLong();
        // Both lists read back as new lists, and a null list that was written stays null.
        columnTagList = in.createStringArrayList();
        columnContentTagList = in.createTypedArrayList(ColumnContentTag.CREATOR);
        // The last value written, so the Parcel constructor reads it last.
        filingNumber = in.readString();
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If the redirect takes the call, nothing is written here, and the Parcel constructor
        // reading this Parcel would then rely on whatever the redirect wrote.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 105628,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // This order is the wire format that the Parcel constructor depends on.
        dest.writeString(columnName);
        dest.writeLong(createTime);
        dest.writeString(delete);
        dest.writeLong(deleteTime);
        dest.writeString(feedExtIntro);
        dest.writeString(feedExtTitle);
        dest.writeString(horizontalIcon);
        dest.writeString(icon);
        dest.writeString(id);
        dest.writeString(introduction);
        dest.writeByte((byte) (showFeedExt ? 1 : 0));
        dest.writeString(squareTag);
        dest.writeString(state);
        dest.writeString(topicName);
        dest.writeString(uid);
        dest.writeInt(updateTime);
        dest.writeString(angle);
        dest.writeString(area);
        dest.writeString(columnType);
        dest.writeInt(hot);
        dest.writeString(languageType);
        dest.writeLong(lastPublishTime);
        dest.writeInt(score);
        dest.writeString(showStateDesc);
        dest.writeString(style);
        dest.writeByte((byte) (aiGenerate ? 1 : 0));
        dest.writeString(columnSource);
        dest.writeString(publishStatus);
        dest.writeLong(lastOfflineTime);
        dest.writeLong(lastOnlineTime);
        dest.writeStringList(columnTagList);
        dest.writeTypedList(columnContentTagList);
        dest.writeString(filingNumber);
    }

    //是否属于连载状态
    public boolean isSeriallyState() {
        // The result comes from comparing state with a constant through TextUtils.equals, which
        // treats two nulls as equal and is false when only one side is null.
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 105630, new Class[0], boolean.class);
        return patch.isSupported ? (Boolean) patch.result :
                TextUtils.equals(state, Util.d(""));
    }

    //是否属于默认状态
    public boolean isDefaultState() {
        // A null or empty state also counts as the default, so a column whose payload has no state
        // is treated as default.
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 105629, new Class[0], boolean.class);
        return patch.isSupported ? (Boolean) patch.result :
                (TextUtils.isEmpty(state) || TextUtils.equals(state, Util.d("")));
    }

    //是否属于已完结状态
    public boolean isFinishState() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 105631, new Class[0], boolean.class);
        return patch.isSupported ? (Boolean) patch.result :
                TextUtils.equals(state, Util.d(""));
    }

    //是否属于卡片专辑类型
    public boolean isComicType() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 105632, new Class[0], boolean.class);
        // This checks only columnType and ignores style and state.
        return patch.isSupported ? (Boolean) patch.result :
                TextUtils.equals(columnType, Util.d(""));
    }

    //是否上线
    public boolean isPublishOnline() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 105633, new Class[0], boolean.class);
        // This and isPublishOffline both read only publishStatus, so any value other than their
        // two constants makes both of them false.
        return patch.isSupported ? (Boolean) patch.result :
                TextUtils.equals(publishStatus, Util.d(""));
    }

    //是否下线
    public boolean isPublishOffline() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 105634, new Class[0], boolean.class);
        return patch.isSupported ? (Boolean) patch.result :
                TextUtils.equals(publishStatus, Util.d(""));
    }
}
