/*
 * Holds one CC live-room record that JsonUtil maps to and from JSON, and lets it move between
 * Android components through Parcel or Java serialization. parse turns a JSON string into an
 * instance and toString turns it back. position, living and realCCLiveTitle have no @Expose mark
 * and are set locally, through setters or the parcel. writeToParcel and the Parcel constructor
 * must handle the fields in the same order. toCCLiveStatuesEntity copies the core room fields into
 * the status record that Room stores, and assembleId joins the three ids into one key string.
 */
package com.netease.gl.servicecc.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.List;

/**
 * CC开播信息实体类
 */
public class CCLiveEntity implements Parcelable, Serializable {
    /**
     * Static hook checked through PatchProxy.isSupport at the top of several methods; when
     * isSupport reports support, accessDispatch supplies the result and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keeps the generic type List<CCLiveEntity> available at runtime, so a JSON array can be
     * parsed into a typed list; the anonymous subclass is what keeps the type argument.
     */
    public static final TypeToken<List<CCLiveEntity>> LIST_TYPE_TOKEN = new TypeToken<List<CCLiveEntity>>() {
    };


    /**
     * Codes compared with roomType by isLiveRoom and isVoiceRoom; any other value, including the
     * default 0, makes both methods return false.
     */
    public @interface RoomType {
        int Live = -1;
        int Voice = 7;
    }

    /**
     * -1	直播/视频
     * 7	语音连麦
     */
    @Expose
    private int roomType;
    /**
     * 游戏类型
     */
    @Expose
    private String gameType;
    /**
     * cc号
     */
    @Expose
    private String ccId;
    /**
     * Copied into CCLiveStatuesEntity by toCCLiveStatuesEntity and carried second in the parcel.
     */
    @Expose
    private String ccUid;

    @Expose
    private String recommendReason;

    /**
     * getLabel prefers this over contentLabel whenever it is non-empty.
     */
    @Expose
    private String personalLabel;
    /**
     * getLabel falls back to this when personalLabel is null or empty.
     */
    @Expose
    private String contentLabel;

    /**
     * CC主播的昵称
     */
    @Expose
    private String nickname;
    /**
     * 该直播间的channelId
     */
    @Expose
    private String channelId;
    /**
     * 该直播间的roomId
     */
    @Expose
    private String roomId;
    /**
     * 直播间标题
     */
    @Expose
    private String title;
    /**
     * 封面图
     */
    @Expose
    private String cover;
    @Expose
    private String coverGif;

    /**
     * 热度
     */
    @Expose
    @SerializedName(value = "hotscore", alternate = "hotScore")
    private String hotscore;
    /**
     * 主播头像
     */
    @Expose
    private String purl;

    @Expose
    private String scheme;

    @Expose
    private String linkWeb;

    @Expose
    private String uid;

    /**
     * 列表插入位置
     */
    private int position;
    private int living;
    private String realCCLiveTitle;

    /**
     * Builds an entity from the ids and display fields alone. roomType stays 0, which matches
     * neither RoomType code, so isLiveRoom and isVoiceRoom both return false until setRoomType is
     * called.
     */
    public CCLiveEntity(String channelId, String roomId, String ccId, String hotscore, String title, String cover, int position) {
        this.ccId = ccId;
        this.channelId = channelId;
        this.roomId = roomId;
        this.hotscore = hotscore;
        this.title = title;
        this.cover = cover;
        this.position = position;
    }

    /**
     * Leaves every field at its default: strings null and ints 0.
     */
    public CCLiveEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel holds no field
     * names, so reordering either side, or adding a field to only one side, shifts every later
     * value into the wrong field.
     */
    public CCLiveEntity(Parcel in) {
        ccId = in.readString();
        ccUid = in.readString();
        channelId = in.readString();
        roomId = in.readString();
        roomType = in.readInt();
        gameType = in.readString();
        title = in.readString();
        cover = in.readString();
        coverGif = in.readString();
        hotscore = in.readString();
        contentLabel = in.readString();
        nickname = in.readString();
        personalLabel = in.readString();
        purl = in.readString();
        recommendReason = in.readString();
        position = in.readInt();
        living = in.readInt();
        realCCLiveTitle = in.readString();
        uid = in.readString();
    }

    /**
     * Android reads this static field to rebuild instances; createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<CCLiveEntity> CREATOR = new Creator<CCLiveEntity>() {
        @Override
        public CCLiveEntity createFromParcel(Parcel in) {
            return new CCLiveEntity(in);
        }

        @Override
        public CCLiveEntity[] newArray(int size) {
            return new CCLiveEntity[size];
        }
    };

    /**
     * True only when roomType is 7 (RoomType.Voice).
     */
    public boolean isVoiceRoom() {
        if (getRoomType() == RoomType.Voice) {
            return true;
        }
        return false;
    }

    /**
     * True only when roomType is -1 (RoomType.Live); a default 0 gives false.
     */
    public boolean isLiveRoom() {
        if (getRoomType() == RoomType.Live) {
            return true;
        }
        return false;
    }

    /**
     * Sets linkWeb, which getLinkWeb reads back.
     */
    public void setLinkWev(String linkWeb) {
        this.linkWeb = linkWeb;
    }

    public String getLinkWeb() {
        return linkWeb;
    }

    public String getCcId() {
        return ccId;
    }

    /**
     * Alias of getPosition; both read the same position field, the index at which the card is
     * inserted into a list.
     */
    public int getInsertPosition() {
        return position;
    }

    public void setInsertPosition(int position) {
        this.position = position;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getHotscore() {
        return hotscore;
    }

    public String getCover() {
        return cover;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getLiving() {
        return living;
    }

    public String getRealCCLiveTitle() {
        return realCCLiveTitle;
    }


    public void setCcId(String ccId) {
        this.ccId = ccId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHotscore(String hotscore) {
        this.hotscore = hotscore;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCoverGif() {
        return coverGif;
    }

    public void setCoverGif(String coverGif) {
        this.coverGif = coverGif;
    }

    public void setLiving(int living) {
        this.living = living;
    }

    public void setRealCCLiveTitle(String realCCLiveTitle) {
        this.realCCLiveTitle = realCCLiveTitle;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Without a patch, the JSON text JsonUtil builds from this instance becomes the string
        // form, so logging an entity prints its JSON.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 102029, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 102029, new Class[0], String.class);
        }
        return JsonUtil.toJsonString(this);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either input returns null without calling
     * JsonUtil.
     */
    public static CCLiveEntity parse(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, null, changeQuickRedirect, true, 102030, new Class[]{String.class}, CCLiveEntity.class)) {
            return (CCLiveEntity) PatchProxy.accessDispatch(new Object[]{content}, null, changeQuickRedirect, true, 102030, new Class[]{String.class}, CCLiveEntity.class);
        }
        if (!TextUtils.isEmpty(content)) {
            // The anonymous TypeToken supplies the target type for JsonUtil.fromJson, and the
            // result is cast to CCLiveEntity.
            return (CCLiveEntity) JsonUtil.fromJson(content, new TypeToken<CCLiveEntity>() {
            }.getType());
        } else {
            return null;
        }
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * 转换为CC直播状态实体
     */
    public CCLiveStatuesEntity toCCLiveStatuesEntity(String from) {
        // Copies ccId, ccUid, channelId, roomId, title, cover, hotscore and nickname, and sets
        // from to the argument. cgid, type and gameType are not set here, so cgid is 0 and the
        // other two are null unless the caller sets them before the record is stored.
        if (PatchProxy.isSupport(new Object[]{from}, this, changeQuickRedirect, false, 102035, new Class[]{String.class}, CCLiveStatuesEntity.class)) {
            return (CCLiveStatuesEntity) PatchProxy.accessDispatch(new Object[]{from}, this, changeQuickRedirect, false, 102035, new Class[]{String.class}, CCLiveStatuesEntity.class);
        }
        CCLiveStatuesEntity cc = new CCLiveStatuesEntity();
        cc.setCcId(ccId);
        cc.setCcUid(ccUid);
        cc.setChannelId(channelId);
        cc.setRoomId(roomId);
        cc.setTitle(title);
        cc.setFrom(from);
        cc.setCover(cover);
        cc.setHotscore(hotscore);
        cc.setNickname(nickname);
        return cc;
    }

    public String assembleId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 102036, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 102036, new Class[0], String.class);
        }
        // The same separator s goes between each pair of ids, so the result has the form ccId + s
        // + roomId + s + channelId.
        final String s = Util.d("0A==\n");
        // Order is ccId, then roomId, then channelId. Concatenation turns a null field into the
        // text "null", so ccId "1", roomId null and channelId "3" gives "1" + s + "null" + s +
        // "3".
        return ccId + s + roomId + s + channelId;
    }

    public String getCcUid() {
        return ccUid;
    }

    public void setCcUid(String ccUid) {
        this.ccUid = ccUid;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public String getLabel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 102033, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 102033, new Class[0], String.class);
        }
        // For example, personalLabel "" and contentLabel "game" give "game", while personalLabel
        // "pro" gives "pro". The result is null when both are null. CcLiveCardLogParam stores this
        // value as anchorName.
        return TextUtils.isEmpty(personalLabel) ? contentLabel : personalLabel;
    }

    public String getPersonalLabel() {
        return personalLabel;
    }

    public void setPersonalLabel(String personalLabel) {
        this.personalLabel = personalLabel;
    }

    public String getContentLabel() {
        return contentLabel;
    }

    public void setContentLabel(String contentLabel) {
        this.contentLabel = contentLabel;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getPurl() {
        return purl;
    }

    public void setPurl(String purl) {
        this.purl = purl;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    @Override
    public int describeContents() {
        // 0 marks the parcel as holding no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // With a patch active, the patched writer fills dest and the fields below are not written.
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 102034, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 102034, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Must match the Parcel constructor field for field: strings go through writeString, and
        // roomType, position and living go through writeInt at the same positions the reader
        // expects.
        dest.writeString(ccId);
        dest.writeString(ccUid);
        dest.writeString(channelId);
        dest.writeString(roomId);
        dest.writeInt(roomType);
        dest.writeString(gameType);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(coverGif);
        dest.writeString(hotscore);
        dest.writeString(contentLabel);
        dest.writeString(nickname);
        dest.writeString(personalLabel);
        dest.writeString(purl);
        dest.writeString(recommendReason);
        dest.writeInt(position);
        dest.writeInt(living);
        dest.writeString(realCCLiveTitle);
        dest.writeString(uid);
    }
}
